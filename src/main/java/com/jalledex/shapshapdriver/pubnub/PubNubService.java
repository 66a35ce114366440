/*
 * Android service that publishes the driver's location every 20 seconds while it is alive and
 * forwards each fix to the map screen. onCreate gets the shared Pubnub client and schedules a
 * repeating runnable on the main-thread Handler from HandlerClass. The runnable sends an empty
 * message to mHandler, whose handleMessage asks SimpleLocation for the latest fix and hands it to
 * PubNubNetwork.publish and to ShapHandler.hLocation. onStartCommand keeps the service in the
 * foreground with a notification, and onDestroy removes the runnable from the shared Handler.
 */
package com.jalledex.shapshapdriver.pubnub;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.pubnub.api.Pubnub;
import com.jalledex.shapshapdriver.handler.ShapHandler;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.SimpleLocation;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class PubNubService extends Service {

    private final int TIME_INTERVAL = 5 * 1000;
    Timer timer = new Timer();
    /**
     * This Handler is process-wide, so onDestroy must remove this service's runnable from it or
     * the 20-second loop would keep running after the service ends.
     */
    Handler handler = HandlerClass.getInstance();
    private final IBinder mBinder = new LocalBinder();
    Thread t;
    private Handler mHandler;
    private Pubnub pubnub;
    private Context context;


    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        pubnub = PubNubNetwork.getInstance();
        // Called before mHandler exists, which works because the first run is 20 seconds later on
        // the main looper, after onCreate has finished there.
        startPubnubService();

        Log.e("pubnub", "subscribeUser Called");

        if (mHandler == null) {
            // Runs on the main looper; each message it receives triggers one location lookup and
            // at most one publish.
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    SimpleLocation.getInstence(context).getLastUpdatedLocation(new SimpleLocation.Listener() {
                        @Override
                        public void onLocation(Location location) {
                            Log.e("called_pubnub", " true");
                            // When the listener reports no location, falls back to the fix
                            // SimpleLocation last stored; if both are null nothing is published.
                            if (location == null && SimpleLocation.getInstence(context).getmLocation() != null) {
                                location = SimpleLocation.getInstence(context).getmLocation();
                            }
                            if (location != null) {
                                PubNubNetwork.publish(location);
                                sendDataToMap(location);
                            } else {
                                Log.e("location_in_bg", "null");
                            }
                        }
                    });
                }
            };
        }
    }

    private void startPubnubService() {
        handler.postDelayed(runnable, 20 * 1000);
    }


    public class LocalBinder extends Binder {
        PubNubService getService() {
            return PubNubService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent makes the service leave the foreground and stop itself instead of running
        // without its notification.
        if (intent == null) {
            stopForeground(true);
            stopSelf();
            return START_REDELIVER_INTENT;
        } else {
            startForeground(8466503, Util.setCustomNotification(this));
        }
        return Service.START_REDELIVER_INTENT;
    }

    /**
     * Only posts an empty message; the actual lookup and publish happen later in mHandler's
     * handleMessage.
     */
    private void PubnubPublish() {

        Util.showLog("Publish PubnubR", "called");

        Message msg = mHandler.obtainMessage();
        mHandler.sendMessage(msg);

    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            PubnubPublish();
            // Reposts itself, giving a fixed 20-second cycle that ends only when onDestroy removes
            // it.
            handler.postDelayed(this, 20 * 1000);
        }
    };

    @Override
    public void onDestroy() {
        Log.e("ondestroy service ,", "service on destroy succes full");
        handler.removeCallbacks(runnable);
        timer.cancel();

        super.onDestroy();
    }

    /**
     * Wraps the fix in a Message for the map's handler; if no such handler is registered, the fix
     * is dropped.
     */
    private void sendDataToMap(Location location) {
        Message message = new Message();
        message.obj = location;
        if (ShapHandler.hLocation != null) {
            ShapHandler.hLocation.sendMessage(message);
        }
    }

    /**
     * Sends an empty user_id and os_type "1" with the given API and screen names; the outcome is
     * only logged, never retried.
     */
    void callGoogleCountApi(String api, String screen_name) {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("user_id", "");
        stringStringMap.put("os_type", "1");
        stringStringMap.put("api_work", api);
        stringStringMap.put("screen_name", screen_name);

        retrofit2.Call<ResponseBody> call = ApiClient.getClient().create(ApiInterface.class).callGoogleCountApi(stringStringMap);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.e("google_count", " pushed");
                } else {
                    Log.e("google_count", response.message());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                Log.e("google_count", "" + t.getMessage());
            }
        });
    }

}
