// Stand-in for Firebase Instance ID (com.google.firebase.iid.FirebaseInstanceId): the real library
// cannot be had or run here. Written from how the app's code uses it.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.app.Application;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Hands out a push token made on this machine: a random UUID, made once per install and kept in
 * the application's SharedPreferences.
 */
public class FirebaseInstanceId {

    private static final String PREFS = "stand_in_instance_id";
    private static final String KEY_TOKEN = "token";

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The install's token, made and stored on first use. */
    public synchronized String getToken() {
        Application application = ActivityThread.currentApplication();
        SharedPreferences prefs = application.getSharedPreferences(PREFS, Application.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
