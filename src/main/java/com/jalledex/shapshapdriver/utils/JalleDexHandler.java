package com.jalledex.shapshapdriver.utils;

import android.os.Handler;

/**
 * Shared static handler through which background work (such as the address lookup in
 * FetchLocation) hands results to the screen that set it; null until a screen assigns it.
 */
public class JalleDexHandler {

    public static Handler UIHandler;
}
