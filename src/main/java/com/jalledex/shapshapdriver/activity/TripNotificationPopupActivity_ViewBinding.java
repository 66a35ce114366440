/*
 * Connects TripNotificationPopupActivity's annotated view fields and its refresh click handler to
 * views found under a root view, and clears them all again in unbind. The activity constructor
 * uses the window's decor view as that root, so the layout must already be attached when binding
 * runs.
 */
package com.jalledex.shapshapdriver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalledex.shapshapdriver.R;

public class TripNotificationPopupActivity_ViewBinding implements Unbinder {
  private TripNotificationPopupActivity target;

  /**
   * Keeps the refresh view so that unbind can remove its click listener.
   */
  private View view7f0a01dd;

  @UiThread
  public TripNotificationPopupActivity_ViewBinding(TripNotificationPopupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripNotificationPopupActivity_ViewBinding(final TripNotificationPopupActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field's name if the id is missing or has a different view type,
    // so a layout without one of these views fails during binding instead of leaving a null field.
    target.rvNotification = Utils.findRequiredViewAsType(source, R.id.rv_notification, "field 'rvNotification'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvNoResponse = Utils.findRequiredViewAsType(source, R.id.tv_no_response, "field 'tvNoResponse'", TextView.class);
    target.llNoResponse = Utils.findRequiredViewAsType(source, R.id.ll_no_response, "field 'llNoResponse'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_refresh, "field 'llRefresh' and method 'onViewClicked'");
    target.llRefresh = Utils.castView(view, R.id.ll_refresh, "field 'llRefresh'", LinearLayout.class);
    view7f0a01dd = view;
    // DebouncingOnClickListener drops clicks that follow in quick succession, so a fast double tap
    // on refresh starts only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshAuto = Utils.findRequiredViewAsType(source, R.id.refreshAuto, "field 'refreshAuto'", SwipeRefreshLayout.class);
    target.tvInternet = Utils.findRequiredViewAsType(source, R.id.tv_internet, "field 'tvInternet'", TextView.class);
    target.tvMissedTime = Utils.findRequiredViewAsType(source, R.id.tv_missed_time, "field 'tvMissedTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.ivCross = Utils.findRequiredViewAsType(source, R.id.iv_cross, "field 'ivCross'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripNotificationPopupActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotification = null;
    target.progressBar = null;
    target.tvNoResponse = null;
    target.llNoResponse = null;
    target.llRefresh = null;
    target.refreshAuto = null;
    target.tvInternet = null;
    target.tvMissedTime = null;
    target.llTime = null;
    target.ivCross = null;

    // Removing the listener stops the view from keeping a reference back to the activity.
    view7f0a01dd.setOnClickListener(null);
    view7f0a01dd = null;
  }
}
