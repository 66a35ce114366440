/*
 * Declares a broadcast receiver whose onReceive takes no action, so any intent delivered to it is
 * dropped.
 */
package com.jalledex.shapshapdriver.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PubnubBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
