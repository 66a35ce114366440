/*
 * ButterKnife binding for DateRevenueFragment. The constructor finds the required tv_revenue
 * TextView in the inflated view and assigns it to the fragment. unbind clears that field and nulls
 * its own target, so a second call throws IllegalStateException.
 */
package com.jalledex.shapshapdriver.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledex.shapshapdriver.R;

public class DateRevenueFragment_ViewBinding implements Unbinder {
  private DateRevenueFragment target;

  @UiThread
  public DateRevenueFragment_ViewBinding(DateRevenueFragment target, View source) {
    this.target = target;

    target.tvRevenue = Utils.findRequiredViewAsType(source, R.id.tv_revenue, "field 'tvRevenue'", TextView.class);
  }

  @Override
  public void unbind() {
    DateRevenueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRevenue = null;
  }
}
