/*
 * Runs on the IntentService worker thread. It reads the current FCM token, saves it through
 * SharedPref, passes it to sendRegistrationToServer and subscribes to a topic. It then records
 * success or failure as the SENT_TOKEN_TO_SERVER flag in the default SharedPreferences. Either way
 * it ends by broadcasting REGISTRATION_COMPLETE locally, so listeners can read that flag once the
 * broadcast arrives. MyInstanceIDListenerService starts it each time the token changes.
 */
package com.jalledex.shapshapdriver.fcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jalledex.shapshapdriver.utils.SharedPref;

import java.io.IOException;

public class RegistrationIntentService extends IntentService
{
    private static final String TAG = "RegIntentService";
    /**
     * Drives how many times subscribeTopics subscribes. With one entry, it subscribes once.
     */
    private static final String[] TOPICS = {"global"};

    public RegistrationIntentService()
    {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        try
        {
            String token = FirebaseInstanceId.getInstance().getToken();

            new SharedPref().setGcmToken(token);
            Log.e(TAG, "GCM Registration Token: " + token);
            sendRegistrationToServer(token);
            subscribeTopics(token);

            // The flag is set to true only after saving, sending and subscribing have all finished
            // without an exception.
            sharedPreferences.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, true).apply();
        }

        catch (Exception e)
        {
            // Any exception from those steps leaves the flag false. Execution still continues to
            // the completion broadcast below.
            Log.d(TAG, "Failed to complete token refresh", e);

            sharedPreferences.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, false).apply();
        }

        // Notify listeners that registration has completed.
        Intent registrationComplete = new Intent(QuickstartPreferences.REGISTRATION_COMPLETE);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    private void subscribeTopics(String token) throws IOException
    {
        FirebaseMessaging pubSub = FirebaseMessaging.getInstance();

        for (String topic : TOPICS)
        {
            pubSub.subscribeToTopic("mytopic");
        }
    }

    private void sendRegistrationToServer(String token)
    {

    }
}
