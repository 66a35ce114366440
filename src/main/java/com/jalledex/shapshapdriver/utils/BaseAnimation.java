package com.jalledex.shapshapdriver.utils;

import android.app.Activity;

/**
 * Window transitions used when screens are opened or closed. setAnimationTransition must run
 * right after startActivity or finish, because the activity system only picks up a transition
 * requested at that point.
 */
public class BaseAnimation {

    /**
     * The transitions the screens can ask for.
     */
    public enum EFFECT_TYPE {
        /** The default cross-fade between two screens. */
        TAB_DEAFULT
    }

    public static void setAnimationTransition(Activity activity, EFFECT_TYPE type) {
        switch (type) {
            case TAB_DEAFULT:
            default:
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }
}
