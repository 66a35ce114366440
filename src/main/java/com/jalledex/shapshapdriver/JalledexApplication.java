package com.jalledex.shapshapdriver;

import android.app.Application;
import android.content.Context;

import com.jalledex.shapshapdriver.network.BackendInterface;
import com.server.HTTPRequest;
import com.squareup.picasso.Picasso;

import co.paystack.android.PaystackSdk;
import io.realm.Realm;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Application. It keeps the application context for code that has no Context of its
 * own (SharedPref, RealmController, services, network callbacks) and sets up the libraries the
 * screens use: Realm for the recorded path, the Paystack SDK for card payments and the Picasso
 * instance behind Picasso.get().
 */
public class JalledexApplication extends Application {

    private static JalledexApplication instance;
    private static Context appContext;
    private static BackendInterface backendInterface;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();

        Realm.init(this);
        PaystackSdk.initialize(getApplicationContext());
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException e) {
            // Picasso's singleton was already set; that one is kept.
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static JalledexApplication getInstance() {
        return instance;
    }

    /**
     * The form-encoded Retrofit interface on the service server (HTTPRequest.SERVICE_URL), built
     * on first use and shared afterwards.
     */
    public static synchronized BackendInterface getBackendInterface() {
        if (backendInterface == null) {
            backendInterface = new Retrofit.Builder()
                    .baseUrl(HTTPRequest.SERVICE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(BackendInterface.class);
        }
        return backendInterface;
    }
}
