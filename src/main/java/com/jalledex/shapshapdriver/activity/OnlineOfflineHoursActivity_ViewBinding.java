/*
 * Binds the date-range screen's thirteen view fields by id and sends clicks on the back icon, the
 * Submit button and both date rows to the single onViewClicked method, which tells them apart by
 * view id. Each clickable view is also kept in a private field so unbind can remove its listener
 * later. ButterKnife.bind in onCreate builds this object, and a missing id or wrong view type
 * fails right then with an exception naming the field, not later as a null view.
 */
package com.jalledex.shapshapdriver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.view.TextViewPoppinReguler;

public class OnlineOfflineHoursActivity_ViewBinding implements Unbinder {
  private OnlineOfflineHoursActivity target;

  private View ivBackView;

  private View rlEndDateView;

  private View rlStartDateView;

  private View tvSubmitView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found.
   */
  public OnlineOfflineHoursActivity_ViewBinding(OnlineOfflineHoursActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineOfflineHoursActivity_ViewBinding(final OnlineOfflineHoursActivity target,
      View source) {
    this.target = target;

    View view;
    // The untyped lookup is used for views that also get a listener, because that view is what is
    // stored and later cleared in unbind, while the typed cast fills the activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener lets only the first of several rapid taps reach onViewClicked, so a
    // quick double tap does not open two pickers or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextViewPoppinReguler.class);
    target.rvOnlineOffline = Utils.findRequiredViewAsType(source, R.id.rv_onlineOffline, "field 'rvOnlineOffline'", RecyclerView.class);
    target.tvNoResponse = Utils.findRequiredViewAsType(source, R.id.tv_no_response, "field 'tvNoResponse'", TextViewPoppinReguler.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv__start_date, "field 'tvStartDate'", TextViewPoppinReguler.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextViewPoppinReguler.class);
    target.tvErrorStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date_error, "field 'tvErrorStartDate'", TextViewPoppinReguler.class);
    target.tvErrorEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date_error, "field 'tvErrorEndDate'", TextViewPoppinReguler.class);
    // The calendar icons are bound as fields only and get no listener, so their ids never reach
    // onViewClicked.
    target.ivStartDate = Utils.findRequiredViewAsType(source, R.id.iv_start_date_calender, "field 'ivStartDate'", ImageView.class);
    target.ivEndDate = Utils.findRequiredViewAsType(source, R.id.iv_end_date_calender, "field 'ivEndDate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextViewPoppinReguler.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_date, "field 'rlStartDate' and method 'onViewClicked'");
    target.rlStartDate = Utils.castView(view, R.id.rl_start_date, "field 'rlStartDate'", RelativeLayout.class);
    rlStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_date, "field 'rlEndDate' and method 'onViewClicked'");
    target.rlEndDate = Utils.castView(view, R.id.rl_end_date, "field 'rlEndDate'", RelativeLayout.class);
    rlEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineOfflineHoursActivity target = this.target;
    // unbind may run only once; the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released even if the activity object
    // outlives its layout.
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.rvOnlineOffline = null;
    target.tvNoResponse = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvErrorStartDate = null;
    target.tvErrorEndDate = null;
    target.ivStartDate = null;
    target.ivEndDate = null;
    target.tvSubmit = null;
    target.rlStartDate = null;
    target.rlEndDate = null;

    // Each anonymous listener captures the activity, so removing them keeps the views from
    // referencing it after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlEndDateView.setOnClickListener(null);
    rlEndDateView = null;
    rlStartDateView.setOnClickListener(null);
    rlStartDateView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
