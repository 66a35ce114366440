package com.jalledex.shapshapdriver.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * Gives the device's most recent location fix from the framework LocationManager. The fix is the
 * newest last-known location among the enabled providers, which stays current while
 * GetCurrentLatLong keeps location updates running. The latest fix found is kept in memory, so a
 * caller that gets no fix can fall back to it through getmLocation(). One instance serves the app.
 */
public class SimpleLocation {

    /**
     * Receives the result of getLastUpdatedLocation; the location is null when no fix is known.
     */
    public interface Listener {
        void onLocation(Location location);
    }

    private static SimpleLocation instance;

    private final Context context;
    private final LocationManager locationManager;
    private Location mLocation;

    private SimpleLocation(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized SimpleLocation getInstence(Context context) {
        if (instance == null) {
            instance = new SimpleLocation(context);
        }
        return instance;
    }

    /**
     * Looks up the newest last-known fix and passes it to the listener at once, on the calling
     * thread. Without a location permission, or when no provider has a fix, the listener gets
     * null and the stored fix is kept as it was.
     */
    public void getLastUpdatedLocation(Listener listener) {
        Location best = null;
        if (hasLocationPermission() && locationManager != null) {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        if (best != null) {
            mLocation = best;
        }
        listener.onLocation(best);
    }

    /**
     * The latest fix found by getLastUpdatedLocation, or null if none was found yet.
     */
    public Location getmLocation() {
        return mLocation;
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
