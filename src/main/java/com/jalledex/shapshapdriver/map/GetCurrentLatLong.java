package com.jalledex.shapshapdriver.map;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.jalledex.shapshapdriver.handler.ShapHandler;

/**
 * Keeps the driver's position current while it runs: on creation it asks the framework
 * LocationManager for updates from the GPS and network providers every 20 s, and hands each new
 * fix to the map as a Message whose obj is the Location, sent to ShapHandler.hLocation (dropped
 * while no map has set that handler). Fixes arrive on the main thread. Stopping the service
 * removes the updates. It is started, not bound, and asks to be restarted if killed.
 */
public class GetCurrentLatLong extends Service implements LocationListener {

    private static final String TAG = "GetCurrentLatLong";
    /** Minimum time between two updates from one provider, in ms. */
    private static final long UPDATE_INTERVAL = 20 * 1000;
    /** Minimum distance between two updates, in metres; 0 so a still driver is still reported. */
    private static final float UPDATE_DISTANCE = 0;

    private LocationManager locationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        requestLocationUpdates();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void requestLocationUpdates() {
        if (locationManager == null) {
            return;
        }
        // Without a location permission the framework refuses the request, so nothing is asked.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "location permission not granted");
            return;
        }
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            if (locationManager.getAllProviders().contains(provider)) {
                try {
                    locationManager.requestLocationUpdates(provider, UPDATE_INTERVAL, UPDATE_DISTANCE,
                            this, Looper.getMainLooper());
                } catch (SecurityException e) {
                    // The network provider needs the coarse permission and GPS the fine one.
                    Log.e(TAG, "no permission for " + provider);
                }
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.e(TAG, location.getLatitude() + " " + location.getLongitude());
        Message message = new Message();
        message.obj = location;
        if (ShapHandler.hLocation != null) {
            ShapHandler.hLocation.sendMessage(message);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }
}
