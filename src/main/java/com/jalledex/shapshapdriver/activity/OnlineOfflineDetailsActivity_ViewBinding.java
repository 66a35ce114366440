/*
 * Connects the details screen's view fields to its layout and routes back-icon taps to
 * onViewClicked, then undoes all of it in unbind. The one-argument constructor searches the
 * window's decor view, and each lookup throws an exception naming the field if the id is missing
 * or the view has the wrong type.
 */
package com.jalledex.shapshapdriver.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.view.TextViewPoppinReguler;

public class OnlineOfflineDetailsActivity_ViewBinding implements Unbinder {
  private OnlineOfflineDetailsActivity target;

  private View ivBackView;

  public OnlineOfflineDetailsActivity_ViewBinding(OnlineOfflineDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineOfflineDetailsActivity_ViewBinding(final OnlineOfflineDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener lets only the first of several rapid taps through to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextViewPoppinReguler.class);
    target.rvOnlineOffline = Utils.findRequiredViewAsType(source, R.id.rv_onlineOffline_details, "field 'rvOnlineOffline'", RecyclerView.class);
    target.tvNoResponse = Utils.findRequiredViewAsType(source, R.id.tv_no_response, "field 'tvNoResponse'", TextViewPoppinReguler.class);
  }

  @Override
  public void unbind() {
    OnlineOfflineDetailsActivity target = this.target;
    // unbind may run only once; the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.rvOnlineOffline = null;
    target.tvNoResponse = null;

    // Removing the listener drops the anonymous class that holds the activity, so the view no
    // longer references it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
