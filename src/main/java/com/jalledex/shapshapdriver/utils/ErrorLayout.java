package com.jalledex.shapshapdriver.utils;

import android.view.View;

/**
 * Holds the root view of a screen whose inline error state is managed through this object.
 */
public class ErrorLayout {

    private final View rootView;

    public ErrorLayout(View rootView) {
        this.rootView = rootView;
    }
}
