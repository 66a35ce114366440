package com.jalledex.shapshapdriver.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.map.GetCurrentLatLong;
import com.jalledex.shapshapdriver.map.MapActivity;
import com.jalledex.shapshapdriver.model.LocationDistance;
import com.jalledex.shapshapdriver.model.getToolbothList.ToolBooth;
import com.jalledex.shapshapdriver.model.responseTransactions.requestGenerateFinalFareReturn.JourneyPath;
import com.jalledex.shapshapdriver.model.responseTransactions.requestGenerateFinalFareReturn.JourneyReturnPath;
import com.jalledex.shapshapdriver.pubnub.PubNubService;
import com.jalledex.shapshapdriver.splash.SplashActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers shared by the screens and services: logging and toasts, amount and code labels,
 * phone and Play Store intents, connectivity and running-service checks, the travelled path and
 * distance built from the recorded location points, and the app's two status notifications.
 */
public class Util {

    /** Prefix that the login contact field keeps in front of the typed number. */
    private static final String CONTACT_PREFIX = "(0)";
    /** A recorded point this close to a toll booth counts as passing it. */
    private static final float TOLLBOOTH_RADIUS_METERS = 150f;
    private static final String LOCATION_CHANNEL_ID = "10002";
    private static final String REMINDER_CHANNEL_ID = "10003";
    private static final int WAKE_UP_NOTIFICATION_ID = 8466504;

    /**
     * Set when the wake-up reminder is shown; AppOpenReminderService starts a new reminder
     * countdown only while this is null and clears it when the countdown ends or the app comes
     * back to the foreground.
     */
    public static NotificationManager managerForWakUp;

    public static void showLog(String tag, String message) {
        Log.d(tag, message);
    }

    public static void showLogE(String tag, String message) {
        Log.e(tag, message);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The installed version name, e.g. "1.0"; "" if the package cannot be read.
     */
    public static String getPackgeName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Opens this app's page in the Play Store app, or in the browser when no store app is there.
     */
    public static void redirectToPlayStore(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Opens the dialer with the number filled in; the driver places the call.
     */
    public static void callToNumber(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        context.startActivity(intent);
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * True unless one of this app's processes is in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.pkgList != null) {
                    for (String activePackage : process.pkgList) {
                        if (activePackage.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * True when PubNubService is running.
     */
    public static boolean isMyServiceRunning(Context context) {
        return isServiceRunning(context, PubNubService.class);
    }

    /**
     * True when the location service GetCurrentLatLong is running.
     */
    public static boolean isServiceLatLongRunning(Context context) {
        return isServiceRunning(context, GetCurrentLatLong.class);
    }

    private static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the contact field in the form "(0)" + number: the first typed character gets the
     * prefix, and zeros typed at the start of the number are dropped because the prefix stands
     * for them. LoginActivity strips the three prefix characters and puts "0" back in front. The
     * watcher is detached while the text is rewritten, so the rewrite does not call it again.
     */
    public static void addZero(TextWatcher watcher, EditText editText, CharSequence s) {
        String text = s.toString();
        if (text.length() == 0 || text.startsWith(CONTACT_PREFIX)) {
            return;
        }
        String number = text.replaceAll("[^0-9]", "").replaceFirst("^0+", "");
        editText.removeTextChangedListener(watcher);
        editText.setText(number.length() == 0 ? "" : CONTACT_PREFIX + number);
        editText.setSelection(editText.getText().length());
        editText.addTextChangedListener(watcher);
    }

    /**
     * Whole amount with thousands separators, e.g. 15000 gives "15,000".
     */
    public static String addCommaInValue(int value) {
        return new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /**
     * Amount with thousands separators and two decimals, e.g. 15000.5 gives "15,000.50".
     */
    public static String seprateFromComma(double value) {
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /**
     * A server date-time "yyyy-MM-dd HH:mm:ss" as "07 Mar 2020, 02:05 PM"; text that does not
     * parse is returned unchanged.
     */
    public static String convertStrinToDateFormate(String dateTime) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateTime);
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return dateTime;
        }
    }

    /**
     * Label of an inquiry type; the types are the positions + 1 of the inquiry screen's list.
     */
    public static String getInquiryType(int inquiryType) {
        switch (inquiryType) {
            case 1:
                return "How do I update my details?";
            case 2:
                return "Driver earnings";
            case 3:
                return "Use of toll roads";
            case 4:
                return "JalleDex commission";
            default:
                return "Other";
        }
    }

    /**
     * Label of a report (complaint) type.
     */
    public static String getReportType(int reportType) {
        switch (reportType) {
            case 1:
                return "Trip issue";
            case 2:
                return "Payment issue";
            case 3:
                return "App issue";
            default:
                return "Other";
        }
    }

    /**
     * Label of a payment type code, the same codes SharedPref.setPaymentType stores.
     */
    public static String getPaymentType(int paymentType) {
        switch (paymentType) {
            case 0:
                return "Any";
            case 1:
                return "Cash";
            case 2:
                return "Card";
            case 3:
                return "Pos";
            case 4:
                return "Wallet";
            default:
                return "-";
        }
    }

    /**
     * Delivery payment status: 1 unpaid, 2 or 3 paid, as in SharedPref.setPaymentStatus.
     */
    public static String getPaymentStatus(int paymentStatus) {
        switch (paymentStatus) {
            case 1:
                return "Unpaid";
            case 2:
            case 3:
                return "Paid";
            default:
                return "-";
        }
    }

    /**
     * Invoice payment status from the same payment_status code: only 3 (delivery and invoice
     * paid) marks the invoice as paid.
     */
    public static String getPaymentStatusForInvoice(int paymentStatus) {
        return paymentStatus == 3 ? "Paid" : "Unpaid";
    }

    /**
     * Who pays the trip: 100 the receiver at drop-off, 101 the sender at pickup, 102 (the stored
     * default) the customer who booked it.
     */
    public static String paymentFrom(int paymentFrom) {
        switch (paymentFrom) {
            case 100:
                return "Receiver";
            case 101:
                return "Sender";
            case 102:
                return "Customer";
            default:
                return "-";
        }
    }

    /**
     * Length of the recorded path in kilometres: the sum of the straight distances between
     * consecutive points; 0 for fewer than two points.
     */
    public static double distance(ArrayList<LocationDistance> points) {
        double meters = 0;
        float[] result = new float[1];
        for (int i = 1; i < points.size(); i++) {
            LocationDistance from = points.get(i - 1);
            LocationDistance to = points.get(i);
            Location.distanceBetween(from.getLat(), from.getLon(), to.getLat(), to.getLon(), result);
            meters += result[0];
        }
        return meters / 1000;
    }

    /**
     * The recorded points as the JSON path the fare and transfer requests send:
     * [{"travel_lat":..,"travel_long":..,"timeStamp":..}, ...].
     */
    public static JSONArray journeyPath(ArrayList<LocationDistance> points) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (LocationDistance point : points) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("travel_lat", point.getLat());
            jsonObject.put("travel_long", point.getLon());
            jsonObject.put("timeStamp", point.getTimeStamp());
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }

    /**
     * The outbound points as the Retrofit path model of the return-fare request.
     */
    public static List<JourneyPath> journeyPathRetrofit(ArrayList<LocationDistance> points) {
        List<JourneyPath> path = new ArrayList<>();
        for (LocationDistance point : points) {
            JourneyPath journeyPath = new JourneyPath();
            journeyPath.setTravelLat(point.getLat());
            journeyPath.setTravelLong(point.getLon());
            journeyPath.setTimeStamp(point.getTimeStamp());
            path.add(journeyPath);
        }
        return path;
    }

    /**
     * The return-leg points as the Retrofit path model of the return-fare request.
     */
    public static List<JourneyReturnPath> journeyPathReturn(ArrayList<LocationDistance> points) {
        List<JourneyReturnPath> path = new ArrayList<>();
        for (LocationDistance point : points) {
            JourneyReturnPath journeyReturnPath = new JourneyReturnPath();
            journeyReturnPath.setTravelLat(point.getLat());
            journeyReturnPath.setTravelLong(point.getLon());
            journeyReturnPath.setTimeStamp(point.getTimeStamp());
            path.add(journeyReturnPath);
        }
        return path;
    }

    /**
     * Ids of the toll booths (from the list cached in SharedPref) that some recorded point came
     * within TOLLBOOTH_RADIUS_METERS of, each once, in the cached order. Booths whose coordinates
     * do not parse are skipped.
     */
    public static List<String> getToolboothIds(ArrayList<LocationDistance> points) {
        List<String> ids = new ArrayList<>();
        List<ToolBooth> toolBooths = new SharedPref().getToolBoothList();
        if (toolBooths == null) {
            return ids;
        }
        float[] result = new float[1];
        for (ToolBooth toolBooth : toolBooths) {
            double boothLat;
            double boothLon;
            try {
                boothLat = Double.parseDouble(toolBooth.getTollboothLat());
                boothLon = Double.parseDouble(toolBooth.getTollboothLon());
            } catch (NumberFormatException | NullPointerException e) {
                continue;
            }
            for (LocationDistance point : points) {
                Location.distanceBetween(point.getLat(), point.getLon(), boothLat, boothLon, result);
                if (result[0] <= TOLLBOOTH_RADIUS_METERS) {
                    ids.add(toolBooth.getTollboothId());
                    break;
                }
            }
        }
        return ids;
    }

    /**
     * The ongoing notification PubNubService runs in the foreground with; a tap opens the map.
     */
    public static Notification setCustomNotification(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(LOCATION_CHANNEL_ID,
                    context.getString(R.string.location_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MapActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(context, LOCATION_CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.location_notification_text))
                .setOngoing(true)
                .setContentIntent(pendingIntent)
                .build();
    }

    /**
     * Reminds a driver who left the app in the background to open it again, with the number of
     * ongoing trips when there are any; a tap opens the app. Keeps the manager in managerForWakUp.
     */
    public static void setCustomWakeUpNotification(Context context, int journeyCount) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(REMINDER_CHANNEL_ID,
                    context.getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        String message = journeyCount > 0
                ? context.getString(R.string.wake_up_notification_text_trips, journeyCount)
                : context.getString(R.string.wake_up_notification_text);
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, REMINDER_CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        notificationManager.notify(WAKE_UP_NOTIFICATION_ID, notification);
        managerForWakUp = notificationManager;
    }
}
