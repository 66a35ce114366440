/*
 * Records once a second whether the app is in the background, storing a flag and the time of the
 * latest background tick in SharedPref. A java.util.Timer fires the task on its own thread, and
 * the task posts the work to a Handler created with the service, so the SharedPref writes happen
 * on that Handler's thread. START_STICKY asks the system to restart the service after it is
 * killed, and onBind returning null means the service can only be started, not bound.
 */
package com.jalledex.shapshapdriver.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class AppBackgroundService extends Service {

    /**
     * Timer period in ms, so the check runs once a second.
     */
    private static final int BG_TIMER_INTERVAL = 1000;
    // Timer delay in milli sec.
    private static final int BG_TIMER_DELAY = 0;


    private Handler mBgHandler = new Handler();
    // Timer
    private Timer mBagTimer;

    @Override
    public void onCreate() {
        super.onCreate();

        if (mBagTimer != null) {
            mBagTimer = null;
        }
        mBagTimer = new Timer();

        // Start timer
        mBagTimer.scheduleAtFixedRate(new DisplayToastTimerTask(), BG_TIMER_DELAY,
                BG_TIMER_INTERVAL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop timer
        mBagTimer.cancel();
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
            mBgHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (Util.isAppIsInBackground(AppBackgroundService.this)) {
                        // The time is stored in 12-hour hh:mm:ss with no AM/PM marker, so 15:05:09
                        // is saved as "03:05:09".
                        String currentTime = new SimpleDateFormat("hh:mm:ss").format(Calendar.getInstance().getTime());
                        new SharedPref().setTimeBackground(currentTime);
                        new SharedPref().setIsBackGround(true);
                    } else {
                        new SharedPref().setIsBackGround(false);
                    }

                }

            });

        }


    }
}
