/*
 * Replaces the CheckBox button with circle drawables built in code, so no drawable resources are
 * needed. Each constructor ends in init after the superclass has applied any XML or theme button,
 * so init's drawable takes its place.
 */
package com.jalledex.shapshapdriver.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.jalledex.shapshapdriver.R;

/**
 * A CheckBox drawn as a round mark: an outlined circle when unchecked and a filled circle in the
 * app's primary colour when checked.
 */
public class CircleCheckBox extends AppCompatCheckBox {

    public CircleCheckBox(Context context) {
        super(context);
        init(context);
    }

    public CircleCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Converts 22dp to pixels, for example 44 px at density 2.0, which gives a stroke of 44 /
        // 11 = 4 px. Math.max keeps the stroke at least 1 px when size is under 11.
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22,
                context.getResources().getDisplayMetrics()));
        int stroke = Math.max(1, size / 11);
        int color = ContextCompat.getColor(context, R.color.colorPrimary);

        GradientDrawable checked = new GradientDrawable();
        checked.setShape(GradientDrawable.OVAL);
        checked.setColor(color);
        checked.setStroke(stroke, color);
        checked.setSize(size, size);

        GradientDrawable unchecked = new GradientDrawable();
        unchecked.setShape(GradientDrawable.OVAL);
        unchecked.setColor(Color.TRANSPARENT);
        unchecked.setStroke(stroke, color);
        unchecked.setSize(size, size);

        StateListDrawable states = new StateListDrawable();
        // The checked state must be added first, because StateListDrawable uses the first matching
        // entry and the empty state set matches every state.
        states.addState(new int[]{android.R.attr.state_checked}, checked);
        states.addState(new int[]{}, unchecked);
        setButtonDrawable(states);
    }
}
