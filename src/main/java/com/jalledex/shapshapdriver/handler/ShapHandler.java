/*
 * Holds two static Handler references that any class can set or read.
 */
package com.jalledex.shapshapdriver.handler;

import android.os.Handler;

public class ShapHandler {

    public static Handler hLocation;
    public static Handler hOfflinestate;
}
