/*
 * Sets the regular typeface from TypefaceUtil in each of the three constructors, so the font is
 * applied whether the view is built in code or inflated from layout XML, with or without a default
 * style attribute.
 */
package com.jalledex.shapshapdriver.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalledex.shapshapdriver.utils.TypefaceUtil;

/**
 * A TextView that always draws its text in the Poppins regular font from the app's assets.
 */
public class TextViewPoppinReguler extends AppCompatTextView {

    public TextViewPoppinReguler(Context context) {
        super(context);
        init(context);
    }

    public TextViewPoppinReguler(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextViewPoppinReguler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Runs after the superclass constructor, so it overrides any typeface set there; a later
        // setTypeface call would replace it in turn.
        setTypeface(TypefaceUtil.getTypeface(context, TypefaceUtil.REGULAR));
    }
}
