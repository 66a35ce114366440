/*
 * Whenever Firebase issues a new registration token, logs it and starts RegistrationIntentService,
 * which fetches, stores and uses the token off the main thread.
 */
package com.jalledex.shapshapdriver.fcm;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyInstanceIDListenerService extends FirebaseMessagingService
{
    private static final String TAG = "MyInstanceIDLS";

    @Override
    public void onNewToken(String s)
    {
        Log.e(TAG, "Refreshed token: " + s);

        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
