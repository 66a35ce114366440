/*
 * Binds four views of a SettingActivity into its fields and clears them again. The constructor
 * looks each view up by id and casts it to the field's type. unbind nulls those fields and works
 * once per binding; a second call throws IllegalStateException. The one-argument form searches the
 * window's decor view, so it needs the layout to be set first.
 */
package com.jalledex.shapshapdriver.navigationDrawer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.utils.ShapTextView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Butter Knife throws IllegalStateException, naming the field in the quoted text, when an id
    // is missing from source or the view has another type.
    target.rlChangeSecurityPin = Utils.findRequiredViewAsType(source, R.id.rl_change_security_pin, "field 'rlChangeSecurityPin'", RelativeLayout.class);
    target.llIsTraining = Utils.findRequiredViewAsType(source, R.id.ll_is_training, "field 'llIsTraining'", LinearLayout.class);
    target.tvIsTraining = Utils.findRequiredViewAsType(source, R.id.tv_is_training, "field 'tvIsTraining'", ShapTextView.class);
    target.llStartQuiz = Utils.findRequiredViewAsType(source, R.id.ll_start_quiz, "field 'llStartQuiz'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlChangeSecurityPin = null;
    target.llIsTraining = null;
    target.tvIsTraining = null;
    target.llStartQuiz = null;
  }
}
