/*
 * Binds BaseActivity's refer-and-earn text view through ButterKnife and routes its clicks to
 * onViewClicked. The one-argument constructor looks the view up in the window's decor view, so it
 * must run after the content view is set, or the required-view lookup fails. unbind clears the
 * field and the listener and may run only once; a second call throws IllegalStateException.
 */
package com.jalledex.shapshapdriver.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.utils.ShapTextView;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    private View view7f0a04b8;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseActivity_ViewBinding(final BaseActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_refer_n_earn, "field 'tvReferNEarn' and method 'onViewClicked'");
        target.tvReferNEarn = Utils.castView(view, R.id.tv_refer_n_earn, "field 'tvReferNEarn'", ShapTextView.class);
        view7f0a04b8 = view;
        // DebouncingOnClickListener ignores taps that arrive in quick succession, so rapid
        // repeated taps trigger onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReferNEarn = null;

        // Removing the listener stops the view from holding the activity through the anonymous
        // class once the bindings are cleared.
        view7f0a04b8.setOnClickListener(null);
        view7f0a04b8 = null;
    }
}
