package com.jalledex.shapshapdriver.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's standard TextView: it draws its text in the app's regular asset font, keeping the
 * bold or italic style given in the layout.
 */
public class ShapTextView extends AppCompatTextView {

    public ShapTextView(Context context) {
        super(context);
        init(context);
    }

    public ShapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShapTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Typeface current = getTypeface();
        int style = current != null ? current.getStyle() : Typeface.NORMAL;
        setTypeface(TypefaceUtil.getTypeface(context, TypefaceUtil.REGULAR), style);
    }
}
