package com.jalledex.shapshapdriver.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Map helpers: builds the driving-directions request for two points and turns the directions
 * JSON into drawable paths, and runs the trip-request alert (a looping ringtone, and a countdown
 * of the seconds left to answer that is stored in SharedPref while no screen is counting).
 */
public class MapUtils {

    private static final String TAG = "MapUtils";

    /**
     * The directions endpoint; the "shapshap.directions.url" system property replaces it, so a
     * run can point it at another server.
     */
    private static final String DIRECTIONS_URL = "https://maps.googleapis.com/maps/api/directions/json";
    private static final String DIRECTIONS_KEY = "YOUR_GOOGLE_MAPS_KEY";

    private static MediaPlayer mediaPlayer;
    private static Timer secondsTimer;

    /**
     * URL of a driving route from origin to dest.
     */
    public static String getDirectionsUrl(LatLng origin, LatLng dest) {
        String baseUrl = System.getProperty("shapshap.directions.url", DIRECTIONS_URL);
        // Doubles are appended with Java's own formatting, which always uses a dot, whatever the
        // device locale.
        String strOrigin = "origin=" + origin.latitude + "," + origin.longitude;
        String strDest = "destination=" + dest.latitude + "," + dest.longitude;
        return baseUrl + "?" + strOrigin + "&" + strDest + "&sensor=false&mode=driving&key=" + DIRECTIONS_KEY;
    }

    /**
     * Turns a directions response into one list of points per route, each point a map with the
     * keys "lat" and "lng" holding the coordinate as text. The points of a route are the decoded
     * polylines of all steps of all its legs, in order. A malformed response is logged and the
     * routes read before the fault are returned.
     */
    public List<List<HashMap<String, String>>> parse(JSONObject jObject) {
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        try {
            JSONArray jRoutes = jObject.getJSONArray("routes");
            for (int i = 0; i < jRoutes.length(); i++) {
                JSONArray jLegs = jRoutes.getJSONObject(i).getJSONArray("legs");
                List<HashMap<String, String>> path = new ArrayList<>();
                for (int j = 0; j < jLegs.length(); j++) {
                    JSONArray jSteps = jLegs.getJSONObject(j).getJSONArray("steps");
                    for (int k = 0; k < jSteps.length(); k++) {
                        String polyline = jSteps.getJSONObject(k).getJSONObject("polyline").getString("points");
                        for (double[] point : decodePoly(polyline)) {
                            HashMap<String, String> hm = new HashMap<>();
                            hm.put("lat", Double.toString(point[0]));
                            hm.put("lng", Double.toString(point[1]));
                            path.add(hm);
                        }
                    }
                }
                routes.add(path);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return routes;
    }

    /**
     * Decodes an encoded polyline (the directions format: each coordinate is a zig-zag signed
     * delta from the previous one, in 1e-5 degrees, written as 5-bit chunks offset by 63) into
     * {latitude, longitude} pairs.
     */
    private static List<double[]> decodePoly(String encoded) {
        List<double[]> poly = new ArrayList<>();
        int index = 0;
        int len = encoded.length();
        int lat = 0;
        int lng = 0;
        while (index < len) {
            int b;
            int shift = 0;
            int result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            lat += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            lng += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

            poly.add(new double[]{lat / 1E5, lng / 1E5});
        }
        return poly;
    }

    /**
     * Starts the default ringtone on a loop; it plays until cancelSound. Nothing plays if the
     * ringtone cannot be opened.
     */
    public static synchronized void playSound(Context context) {
        cancelSound();
        mediaPlayer = MediaPlayer.create(context.getApplicationContext(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        } else {
            Log.e(TAG, "alert sound could not be opened");
        }
    }

    /**
     * Stops and releases the sound started by playSound, if any.
     */
    public static synchronized void cancelSound() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Counts the seconds left to answer a request that arrived while the app was in the
     * background, once a second on a timer thread. Like the popup's own countdown, each tick
     * stores the count in SharedPref (setSecondsRemain) and then decrements it, so the popup
     * opened later resumes from the seconds left. When the count runs out the alert sound stops
     * and the countdown ends. A new call replaces a countdown still running.
     */
    public static synchronized void calculateNotificationSeconds(final int seconds) {
        cancelCalculateTime();
        final Timer timer = new Timer();
        secondsTimer = timer;
        timer.schedule(new TimerTask() {
            private int count = seconds;

            @Override
            public void run() {
                new SharedPref().setSecondsRemain(count);
                count--;
                if (count < 1) {
                    cancelSound();
                    synchronized (MapUtils.class) {
                        timer.cancel();
                        if (secondsTimer == timer) {
                            secondsTimer = null;
                        }
                    }
                }
            }
        }, 0, 1000);
    }

    /**
     * Stops the countdown of calculateNotificationSeconds; the seconds stored so far are kept.
     */
    public static synchronized void cancelCalculateTime() {
        if (secondsTimer != null) {
            secondsTimer.cancel();
            secondsTimer = null;
        }
    }
}
