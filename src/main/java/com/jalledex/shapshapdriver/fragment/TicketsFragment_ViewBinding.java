/*
 * Binds TicketsFragment's tvResponseMessage for ButterKnife. The constructor looks the view up by
 * id, and unbind clears the field.
 */
package com.jalledex.shapshapdriver.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledex.shapshapdriver.R;

public class TicketsFragment_ViewBinding implements Unbinder {
    private TicketsFragment target;

    public TicketsFragment_ViewBinding(TicketsFragment target, View source) {
        this.target = target;

        // The lookup fails at once if the inflated layout has no TextView with this id.
        target.tvResponseMessage = Utils.findRequiredViewAsType(source, R.id.tv_response_message, "field 'tvResponseMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        TicketsFragment target = this.target;
        // Nulling target on the first unbind makes any later call throw instead of running
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvResponseMessage = null;
    }
}
