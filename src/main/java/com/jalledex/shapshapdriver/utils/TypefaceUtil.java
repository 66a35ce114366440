package com.jalledex.shapshapdriver.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;

import java.util.Hashtable;

/**
 * Loads the app's asset fonts and applies them to views. Each font file is read from assets once
 * and then served from a cache, since every Typeface.createFromAsset call builds a new typeface.
 */
public class TypefaceUtil {

    /**
     * Asset path of the regular text font, used by the app's text views and buttons.
     */
    public static final String REGULAR = "fonts/Poppins-Regular.ttf";

    private static final Hashtable<String, Typeface> cache = new Hashtable<>();

    /**
     * Returns the typeface stored under the given asset path, loading it on first use.
     */
    public static Typeface getTypeface(Context context, String assetPath) {
        synchronized (cache) {
            Typeface typeface = cache.get(assetPath);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), assetPath);
                cache.put(assetPath, typeface);
            }
            return typeface;
        }
    }

    /**
     * Sets the font at the given asset path on a button. A button that was never looked up
     * (null) is left alone, as the map screen calls this for a button its layout may not have.
     */
    public static void SetFontToButton(Context context, Button button, String assetPath) {
        if (button == null) {
            return;
        }
        button.setTypeface(getTypeface(context, assetPath));
    }
}
