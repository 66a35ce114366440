/*
 * ButterKnife binding for PLFragment: the constructor finds the expenses, revenue and difference
 * TextViews in the inflated layout and assigns them to the fragment, and unbind nulls all three
 * and drops the target. findRequiredViewAsType throws if an id is missing or belongs to another
 * view type, and a second unbind throws IllegalStateException.
 */
package com.jalledex.shapshapdriver.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledex.shapshapdriver.R;

public class PLFragment_ViewBinding implements Unbinder {
  private PLFragment target;

  @UiThread
  public PLFragment_ViewBinding(PLFragment target, View source) {
    this.target = target;

    target.tvTotalExpensesAmt = Utils.findRequiredViewAsType(source, R.id.tv_total_expenses_amt, "field 'tvTotalExpensesAmt'", TextView.class);
    target.tvTotalRevenueAmt = Utils.findRequiredViewAsType(source, R.id.tv_total_revenue_amt, "field 'tvTotalRevenueAmt'", TextView.class);
    target.tvDifferenceAmt = Utils.findRequiredViewAsType(source, R.id.tv_difference_amt, "field 'tvDifferenceAmt'", TextView.class);
  }

  @Override
  public void unbind() {
    PLFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalExpensesAmt = null;
    target.tvTotalRevenueAmt = null;
    target.tvDifferenceAmt = null;
  }
}
