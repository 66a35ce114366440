package com.jalledex.shapshapdriver.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * Binding for DateExpenseFragment. The fragment declares no @BindView fields (its views come from
 * findViewById in onCreateView), so there is nothing to look up; this only keeps the bind/unbind
 * pairing, and a second unbind throws as in the other bindings.
 */
public class DateExpenseFragment_ViewBinding implements Unbinder {
  private DateExpenseFragment target;

  @UiThread
  public DateExpenseFragment_ViewBinding(DateExpenseFragment target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    DateExpenseFragment target = this.target;
    // Unbinding a second time is an error, so each binder can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
