/*
 * ButterKnife view binding for ExpensesFragment: the constructor finds the total-amount TextView
 * in the inflated layout and assigns it to the fragment, and unbind clears that field and drops
 * the target.
 */
package com.jalledex.shapshapdriver.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledex.shapshapdriver.R;

public class ExpensesFragment_ViewBinding implements Unbinder {
  private ExpensesFragment target;

  @UiThread
  public ExpensesFragment_ViewBinding(ExpensesFragment target, View source) {
    this.target = target;

    target.tvTotalExpensesAmt = Utils.findRequiredViewAsType(source, R.id.tv_total_expenses_amt, "field 'tvTotalExpensesAmt'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpensesFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalExpensesAmt = null;
  }
}
