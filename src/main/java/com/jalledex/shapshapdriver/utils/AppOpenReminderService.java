/*
 * Checks once a second whether the app is in the background. While it is, the service runs a
 * five-minute countdown that ends by asking the server for the driver's ongoing journey count and
 * showing a wake-up notification with that count. The Timer task runs on the Timer's thread but
 * posts countdown creation to a Handler built with the service, because CountDownTimer needs a
 * looper thread. The countDownTimer field and the static Util.managerForWakUp are the shared
 * state: a countdown starts only when both are null, and returning to the foreground clears both
 * so the cycle starts over next time.
 */
package com.jalledex.shapshapdriver.utils;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.jalledex.shapshapdriver.model.notificationRes.NotificationAllRes;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppOpenReminderService extends Service {

    /**
     * Timer period in ms, so the background check runs once a second.
     */
    private static final int TIMER_INTERVAL = 1000;
    // Timer delay in milli sec.
    private static final int TIMER_DELAY = 0;
    /**
     * The current countdown, or null when none is running. It is set and cleared on the Handler
     * thread.
     */
    private CountDownTimer countDownTimer;
       private Handler mHandler = new Handler();
    // Timer
    private Timer mTimer;

    @Override
    public void onCreate() {
        super.onCreate();

        if (mTimer != null) {
            mTimer = null;
        }
        mTimer = new Timer();

        // Start timer
        mTimer.scheduleAtFixedRate(new DisplayToastTimerTask(), TIMER_DELAY,
                TIMER_INTERVAL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop timer
        mTimer.cancel();
        mHandler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    private class DisplayToastTimerTask extends TimerTask {
        @Override
        public void run() {
            if (Util.isAppIsInBackground(AppOpenReminderService.this)) {

                Log.e("background_process", "managerForWakUp  true");
                Log.e("background_process", "State : "+new SharedPref().getDriverState());
                // A countdown starts only for a stored driver id other than "0" and only while
                // Util.managerForWakUp is null.
                if(Util.managerForWakUp == null && !(new SharedPref().getDriverId()).equalsIgnoreCase("0")){
                        mHandler.post(new Runnable() {
                        @Override
                        public void run() {



                                if(countDownTimer == null){

                                    // 60000*5 gives 300000 ms, five minutes, ticking every 1000
                                    // ms. The null check stops the once-a-second Timer ticks from
                                    // stacking new countdowns.
                                    countDownTimer  =       new CountDownTimer(60000*5, 1000) {
                                        public void onTick(long millisUntilFinished) {
                                            // Only a tick with under one second left, near the end
                                            // of the five minutes, triggers the API call, and only
                                            // while the stored driver state is exactly ONLINE or
                                            // OFFLINE.
                                            if(millisUntilFinished < 1000) {
                                                if (new SharedPref().getDriverState().equals("ONLINE") || new SharedPref().getDriverState().equals("OFFLINE")) {

                                                    callNotificationListApi();
                                                    Log.e("background_process", "true");
                                                }
                                            }
                                            Log.e("background_process", "countDownTimer  "+millisUntilFinished);
                                        }

                                        // Clearing both fields lets the next background tick start
                                        // a fresh countdown, so while the app stays in the
                                        // background the call repeats about every five minutes.
                                        public void onFinish() {
                                            Util.managerForWakUp = null;
                                            countDownTimer=null;
                                        }
                                    }.start();

                                }


                        }
                    });
                }


            } else {
                Log.e("background_process", "managerForWakUp  false");
                // Back in the foreground, the wake-up state is reset and any running countdown is
                // cancelled.
                Util.managerForWakUp = null;

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(countDownTimer != null){
                            countDownTimer.cancel();
                            // onFinish is called by hand because cancel does not run it; this
                            // applies the same reset as a completed countdown.
                            countDownTimer.onFinish();
                            countDownTimer=null;
                        }
                    }
                });
            }

        }
    }

    /**
     * Posts the stored driver id as driver_id and turns the reply into a notification count. A
     * successful HTTP reply with a true status passes getJourneyStatusCount, so a count of 3 shows
     * 3. A false status, an unsuccessful HTTP code or a network failure all pass 0.
     */
    void callNotificationListApi() {


        HashMap<String, Object> mapcounts = new HashMap<>();
        mapcounts.put("driver_id", new SharedPref().getDriverId());

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        apiService.getOnGoingResponseList(mapcounts).enqueue(new Callback<NotificationAllRes>() {
            @Override
            public void onResponse(Call<NotificationAllRes> call, Response<NotificationAllRes> response) {

                NotificationAllRes notificationCountRes = response.body();
                if (response.isSuccessful()) {
                    if (notificationCountRes.getStatus()) {
                        Log.e("WakeUpNotification", ": onResponse " + notificationCountRes.getNotificationRes().getJourneyStatusCount());
                        Util.setCustomWakeUpNotification(AppOpenReminderService.this, notificationCountRes.getNotificationRes().getJourneyStatusCount());

                    } else {
                        Log.e("WakeUpNotification", ": onResponse " + notificationCountRes.getMessage());
                        Util.setCustomWakeUpNotification(AppOpenReminderService.this, 0);
                    }
                } else {
                    Log.e("WakeUpNotification", ": onResponse " + response.message());
                    Util.setCustomWakeUpNotification(AppOpenReminderService.this, 0);
                }
            }

            @Override
            public void onFailure(Call<NotificationAllRes> call, Throwable t) {

                Log.e("WakeUpNotification", ": onFailure " + t.getMessage());
                Util.setCustomWakeUpNotification(AppOpenReminderService.this, 0);
            }
        });

    }
}
