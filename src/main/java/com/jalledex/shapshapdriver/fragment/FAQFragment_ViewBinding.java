/*
 * ButterKnife binding for FAQFragment: the constructor finds the expandable FAQ list in the
 * inflated layout and assigns it to elvFaqList, and unbind nulls it; a second unbind throws
 * IllegalStateException.
 */
package com.jalledex.shapshapdriver.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledex.shapshapdriver.R;

public class FAQFragment_ViewBinding implements Unbinder {
  private FAQFragment target;

  @UiThread
  public FAQFragment_ViewBinding(FAQFragment target, View source) {
    this.target = target;

    target.elvFaqList = Utils.findRequiredViewAsType(source, R.id.elv_faqList, "field 'elvFaqList'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    FAQFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elvFaqList = null;
  }
}
