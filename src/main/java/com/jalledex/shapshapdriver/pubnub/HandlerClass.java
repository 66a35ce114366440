/*
 * Creates one Handler on the main thread's looper on the first getInstance call, then returns that
 * stored Handler on every later call.
 */
package com.jalledex.shapshapdriver.pubnub;

import android.os.Handler;
import android.os.Looper;

public class HandlerClass {

    private static Handler handler;

    private static Handler init(){

        handler = new Handler(Looper.getMainLooper());

        return handler;
    }

    public static Handler getInstance(){

        if (handler == null){
            return init();
        }
        return handler;

    }

}
