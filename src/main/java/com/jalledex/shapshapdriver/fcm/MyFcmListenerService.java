/*
 * Handles Firebase data messages whose "data" entry holds a JSON string. It parses that string
 * twice: into a MultipleJourneyRes with Gson and into a raw JSONObject. It then dispatches on the
 * "type" field to trip request, parcel transfer, trip cancel, logout or generic-notification
 * handling. Each specific handler checks whether the app is in the foreground. In the foreground
 * it posts a "custom-event-name" Intent for a live screen. In the background it builds a
 * MapActivity intent, keeps its Bundle in static fields on MapActivity (and, for requests,
 * NotificationHandleActivity) and, except for logout, shows a notification through
 * NotificationHelper. onMessageReceived sets pref, multipleJourneyRes and mMessage before any
 * handler runs, and the handlers read them.
 */
package com.jalledex.shapshapdriver.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.TaskStackBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.jalledex.shapshapdriver.JalledexApplication;
import com.jalledex.shapshapdriver.activity.NotificationHandleActivity;
import com.jalledex.shapshapdriver.map.MapActivity;
import com.jalledex.shapshapdriver.model.OrderDetail;
import com.jalledex.shapshapdriver.model.mulitipleDeliveryResDto.MultipleJourneyRes;
import com.jalledex.shapshapdriver.utils.Const;
import com.jalledex.shapshapdriver.utils.MapUtils;
import com.jalledex.shapshapdriver.utils.NotificationHelper;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFcmListenerService extends FirebaseMessagingService {

    private static final String TAG = "MyFcmListenerService";
    private static final String CHANNEL_ID = "101";
    public static NotificationManager notificationManager;
    /**
     * Title for trip and parcel-transfer request notifications. Other notifications pass their own
     * title.
     */
    private static String mTitle = "Incoming Delivery Request";
    /**
     * The four type codes below are matched case-insensitively against the payload's "type". Any
     * other value falls through to the generic notification.
     */
    private static final String TRIP_REQUEST = "D1";
    private static final String TRIP_CANCEL_REQUEST = "D2";
    private static final String PARCEL_TRANSFER_REQUEST = "D3";
    private static final String LOG_OUT = "LOGOUT";
    /**
     * Public static field overwritten by every parcel transfer message with its "transfer_id". It
     * is empty when that key is absent.
     */
    public static String TRANSFER_TRIP_ID = "0";

    private static int id = 1;
    private Bitmap remote_picture;
    SharedPref pref;
    String driverId;
    String driverName;
    String driverContact;
    String refrenceNumber;
    /**
     * "message" text from the most recent payload. The cancel and generic notifications show it as
     * their body.
     */
    private String mMessage = "";
    /**
     * Gson view of the most recent payload. Request broadcasts and bundles carry it, and
     * showAllTypeNotification reads its notification type.
     */
    MultipleJourneyRes multipleJourneyRes;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String from = message.getFrom();
        Map data = message.getData();
        // The FCM data map is wrapped so the nested "data" string can be read. The real payload
        // lives inside that string, not in the map's other keys.
        JSONObject data1 = new JSONObject(data);
        Log.e(TAG, "notification" + from + "=============" + data + "===");

        pref = new SharedPref();


        try {
            // getString throws JSONException when "data" is missing. The catch at the bottom
            // swallows it, so such a message produces no broadcast and no notification.
            String jsonString = data1.getString("data");
            multipleJourneyRes = new Gson().fromJson(jsonString, MultipleJourneyRes.class);

            Log.e("notificiatindto", multipleJourneyRes.getIndustryType() + "===");

            Log.e("notification_data", jsonString);

            JSONObject jsonmessage = new JSONObject(jsonString);
            Log.e("journeyStatus", jsonmessage.optString("journey_id") + "===");
            // optString returns an empty string when "type" is missing, which falls to the final
            // else and shows a generic notification.
            String type = jsonmessage.optString("type");
            mMessage = jsonmessage.optString("message");

            Log.e("type", type + "===" + mMessage);


            // When the stored driver id equals "0", every message is shown as a generic
            // notification, whatever its type, and no request handler runs.
            if (new SharedPref().getDriverId().equalsIgnoreCase("0")) {

                showAllTypeNotification();

            } else {

                if (type.equalsIgnoreCase(TRIP_REQUEST)) {

                    Const.IS_APP_OPEN_BASE = true;
                    new SharedPref().setIsBackGround(false);
                    setTripRequest(jsonmessage);
                } else if (type.equalsIgnoreCase(PARCEL_TRANSFER_REQUEST)) {

                    Const.IS_APP_OPEN_Notification = true;
                    new SharedPref().setIsBackGround(false);
                    setParcelTransferRequest(jsonmessage);
                } else if (type.equalsIgnoreCase(TRIP_CANCEL_REQUEST)) {

                    tripCancelNotification();
                } else if (type.equalsIgnoreCase(LOG_OUT)) {

                    Log.e("enter in logout", "enter" + type);
                    logOutNotification();

                } else {

                    showAllTypeNotification();

                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e(TAG, "From: " + data);
        Log.e(TAG, "Message: " + message);

    }

    /**
     * Fields are read with opt* getters, so missing keys become defaults instead of exceptions: an
     * empty string, NaN for the coordinates, 0 for notification_type.
     */
    private void setTripRequest(JSONObject message) throws JSONException {

        String pickupAddress = message.optString("pickup_address");
        String journeyId = message.optString("journey_id");
        String jouUUID = message.optString("jou_uuid");
        double pickupLat = message.optDouble("pickup_lat");
        double pickupLon = message.optDouble("pickup_lon");
        double dropOffLat = message.optDouble("drop_off_lat");
        double dropOffLon = message.optDouble("drop_off_lon");
        String estimatedTime = message.optString("estimated_time");
        String pinNumber = message.optString("pin_number");
        String dropOffPin = message.optString("drop_off_pin");
        String dropOffAddress = message.optString("drop_off_address");
        String quantity = message.optString("quantity");
        String type = message.optString("type");
        String weight = message.optString("weight");
        String industryType = message.optString("industry_type");
        int notificationType = message.optInt("notification_type");
        String journeyCount = message.optString("journey_count");
        String distanceInMiles = message.optString("distance");

        // Saved before the offline check, so it is stored even when the request is then dropped.
        pref.setNotificationType(notificationType);


        // "orderDetail" is optional, and a missing or empty array yields an empty list. Each
        // element must be an object, otherwise getJSONObject throws and onMessageReceived's catch
        // ends the handling.
        JSONArray jsonArray = message.optJSONArray("orderDetail");

        ArrayList<OrderDetail> orderDetails = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {


            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject orderDetailsObject = jsonArray.getJSONObject(i);
                OrderDetail orderDetail = new OrderDetail();
                orderDetail.setProduct_id(orderDetailsObject.optString("product_id"));
                orderDetail.setProduct_name(orderDetailsObject.optString("product_name"));
                orderDetail.setQuantity(orderDetailsObject.optString("quantity"));

                orderDetails.add(orderDetail);

            }
        }


        // Requests are dropped with no sound or notification while the stored driver state is
        // "OFFLINE", compared case-insensitively.
        if (!new SharedPref().getDriverState().equalsIgnoreCase("OFFLINE")) {

            if (!Util.isAppIsInBackground(JalledexApplication.getAppContext())) {

                // Any alert still playing is stopped before the new one starts, so repeated
                // requests do not overlap.
                MapUtils.cancelSound();
                MapUtils.playSound(MyFcmListenerService.this);
                System.out.println("FORGROUND");
                Log.e("", "FORGROUND State===");
                Log.d("sender", "Broadcasting message");
                Intent intent = new Intent("custom-event-name");
                Intent intent1 = new Intent("goHomeIntent");
                intent1.putExtra("done", "done");
                intent.putExtra("pickup_address", pickupAddress);
                intent.putExtra("jid", journeyId);
                intent.putExtra("jou_uuid", jouUUID);
                intent.putExtra("pickup_lat", pickupLat);
                intent.putExtra("pickup_lon", pickupLon);
                intent.putExtra("pickup_time", estimatedTime);
                intent.putExtra("dropoff_lat", dropOffLat);
                intent.putExtra("dropoff_lon", dropOffLon);
                intent.putExtra("pickup_pin", pinNumber);
                intent.putExtra("dropoff_pin", dropOffPin);
                intent.putExtra("dropoff_address", dropOffAddress);
                intent.putExtra("weight", weight);
                intent.putExtra("type", type);
                intent.putExtra("industry_type", industryType);
                intent.putExtra("notification_type", notificationType);
                intent.putExtra("journey_count", journeyCount);
                intent.putExtra("distance", distanceInMiles);
                intent.putExtra("status", "ride");
                intent.putExtra("quantity", quantity);
                // The ArrayList goes in as a Serializable extra, so OrderDetail must be
                // serializable for the broadcast to carry it.
                intent.putExtra("orderDetail", orderDetails);
                intent.putExtra("multipleJourneyRes", multipleJourneyRes);

                // The static request bundles are cleared because this request is delivered live. A
                // later screen start therefore does not replay an older background request.
                MapActivity.tripRequestBundle = null;
                NotificationHandleActivity.tripRequestBundle = null;

                // The same Intent goes both to LocalBroadcastManager receivers and to EventBus
                // subscribers, so a screen listening on either channel gets it.
                LocalBroadcastManager.getInstance(JalledexApplication.getAppContext()).sendBroadcast(intent);
                EventBus.getDefault().post(intent);

            } else {

                MapUtils.cancelSound();
                MapUtils.playSound(MyFcmListenerService.this);
                MapUtils.calculateNotificationSeconds(90);
                System.out.println("BACKGROUND");
                Log.e("", "BACKGROUND State===");
                Intent intentNew = new Intent(this, MapActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing MapActivity on the back stack and
                // passes it this intent through onNewIntent, instead of stacking a new copy.
                intentNew.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // The keys mirror the foreground extras plus isFromNotification=true. Renaming a
                // key here means changing the code that reads it on the MapActivity side.
                Bundle bundleNew = new Bundle();
                bundleNew.putString("pickup_address", pickupAddress);
                bundleNew.putString("jid", journeyId);
                bundleNew.putString("jou_uuid", jouUUID);
                bundleNew.putDouble("pickup_lat", pickupLat);
                bundleNew.putDouble("pickup_lon", pickupLon);
                bundleNew.putString("pickup_time", estimatedTime);
                bundleNew.putDouble("dropoff_lat", dropOffLat);
                bundleNew.putDouble("dropoff_lon", dropOffLon);
                bundleNew.putString("distance", distanceInMiles);
                bundleNew.putString("pickup_pin", pinNumber);
                bundleNew.putString("dropoff_pin", dropOffPin);
                bundleNew.putString("dropoff_address", dropOffAddress);
                bundleNew.putString("weight", weight);
                bundleNew.putString("industry_type", industryType);
                bundleNew.putInt("notification_type", notificationType);
                bundleNew.putString("status", "ride");
                bundleNew.putString("type", type);
                bundleNew.putString("journey_count", journeyCount);
                bundleNew.putString("quantity", quantity);
                bundleNew.putSerializable("orderDetail", orderDetails);
                bundleNew.putBoolean("isFromNotification", true);
                bundleNew.putSerializable("multipleJourneyRes", multipleJourneyRes);

                intentNew.putExtras(bundleNew);
                // The bundle is also kept in static fields, so the activities can find the request
                // even when they are opened without this intent.
                MapActivity.tripRequestBundle = bundleNew;
                NotificationHandleActivity.tripRequestBundle = bundleNew;

                // A NullPointerException while building the notification is swallowed. The static
                // bundles above are already set by then.
                try {

                    PendingIntent pendingIntent = PendingIntent.getActivity(JalledexApplication.getAppContext(), 0, intentNew,
                            PendingIntent.FLAG_ONE_SHOT);
                    NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
                    notificationHelper.createNotification(mTitle, pickupAddress, intentNew);

                } catch (NullPointerException ignored) {

                }

            }


        }


    }

    /**
     * Notification types "55" and "56" are broadcast at once, with status "isShowQuiz" and
     * "complete", whether or not the app is in the foreground. The same Intent is then reused as
     * the notification's target. Every other type targets MapActivity.
     */
    private void showAllTypeNotification() {

        Intent intentNew = null;

        try {
            if (multipleJourneyRes.getNotificationType().equalsIgnoreCase("55")) {

                Intent intent = new Intent("custom-event-name");
                intent.putExtra("status", "isShowQuiz");
                LocalBroadcastManager.getInstance(JalledexApplication.getAppContext()).sendBroadcast(intent);
                EventBus.getDefault().post(intent);
                intentNew = intent;

            } else if (multipleJourneyRes.getNotificationType().equalsIgnoreCase("56")) {

                Intent intent = new Intent("custom-event-name");
                intent.putExtra("status", "complete");
                LocalBroadcastManager.getInstance(JalledexApplication.getAppContext()).sendBroadcast(intent);
                EventBus.getDefault().post(intent);
                intentNew = intent;

            } else {

                intentNew = new Intent(this, MapActivity.class);

            }

        } catch (Exception e) {

            Log.e("notification_exep", e.getMessage());
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(MapActivity.class);
        stackBuilder.addNextIntent(intentNew);


        NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
        // The title is fixed and the body is the payload's "message", which is an empty string
        // when that key is absent.
        notificationHelper.createNotification("JalleDex", mMessage, intentNew);

    }

    /**
     * Same flow as setTripRequest, but without order details. It uses status "parcelTransfer" and
     * the tripParecelTransferBundle static fields.
     */
    private void setParcelTransferRequest(JSONObject message) throws JSONException {
        String pickupAddress = message.optString("pickup_address");
        String journeyId = message.optString("journey_id");
        String jouUUID = message.optString("jou_uuid");
        double pickupLat = message.optDouble("pickup_lat");
        double pickupLon = message.optDouble("pickup_lon");
        double dropOffLat = message.optDouble("drop_off_lat");
        double dropOffLon = message.optDouble("drop_off_lon");
        String estimatedTime = message.optString("estimated_time");
        String type = message.optString("type");
        String pinNumber = message.optString("pin_number");
        String dropOffPin = message.optString("drop_off_pin");
        String dropOffAddress = message.optString("drop_off_address");
        String industryType = message.optString("industry_type");
        int notificationType = message.optInt("notification_type");

        pref.setNotificationType(notificationType);

        String quantity = message.optString("quantity");
        String weight = message.optString("weight");
        String distance = message.optString("distance");
        // Stored before the offline check, so the id is updated even when the transfer request is
        // dropped.
        TRANSFER_TRIP_ID = message.optString("transfer_id");

        if (!new SharedPref().getDriverState().equalsIgnoreCase("OFFLINE")) {


            if (!Util.isAppIsInBackground(JalledexApplication.getAppContext())) {

                MapUtils.cancelSound();
                MapUtils.playSound(MyFcmListenerService.this);
                System.out.println("FORGROUND");
                Log.d("sender", "Broadcasting message");
                Intent intent = new Intent("custom-event-name");
                Intent intent1 = new Intent("goHomeIntent");
                intent1.putExtra("done", "done");
                intent.putExtra("pickup_address", pickupAddress);
                intent.putExtra("jid", journeyId);
                intent.putExtra("jou_uuid", jouUUID);
                intent.putExtra("pickup_lat", pickupLat);
                intent.putExtra("pickup_lon", pickupLon);
                intent.putExtra("pickup_time", estimatedTime);
                intent.putExtra("dropoff_lat", dropOffLat);
                intent.putExtra("dropoff_lon", dropOffLon);
                intent.putExtra("pickup_pin", pinNumber);
                intent.putExtra("dropoff_pin", dropOffPin);
                intent.putExtra("dropoff_address", dropOffAddress);
                intent.putExtra("weight", weight);
                intent.putExtra("distance", distance);
                intent.putExtra("industry_type", industryType);
                intent.putExtra("notification_type", notificationType);
                intent.putExtra("type", type);
                intent.putExtra("status", "parcelTransfer");
                intent.putExtra("quantity", quantity);
                intent.putExtra("multipleJourneyRes", multipleJourneyRes);

                // The parcel-transfer bundles are cleared for the same reason the trip bundles are
                // cleared in the foreground branch of setTripRequest.
                MapActivity.tripParecelTransferBundle = null;
                NotificationHandleActivity.tripParecelTransferBundle = null;

                LocalBroadcastManager.getInstance(JalledexApplication.getAppContext()).sendBroadcast(intent);
                EventBus.getDefault().post(intent);

            } else {

                MapUtils.cancelSound();
                MapUtils.playSound(MyFcmListenerService.this);
                MapUtils.calculateNotificationSeconds(90);
                System.out.println("BACKGROUND");
                Intent intentNew = new Intent(this, MapActivity.class);
                intentNew.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                Bundle bundleNew = new Bundle();
                bundleNew.putString("pickup_address", pickupAddress);
                bundleNew.putString("jid", journeyId);
                bundleNew.putString("jou_uuid", jouUUID);
                bundleNew.putDouble("pickup_lat", pickupLat);
                bundleNew.putDouble("pickup_lon", pickupLon);
                bundleNew.putString("pickup_time", estimatedTime);
                bundleNew.putDouble("dropoff_lat", dropOffLat);
                bundleNew.putDouble("dropoff_lon", dropOffLon);
                bundleNew.putString("distance", distance);
                bundleNew.putString("pickup_pin", pinNumber);
                bundleNew.putString("dropoff_pin", dropOffPin);
                bundleNew.putString("type", type);
                bundleNew.putString("dropoff_address", dropOffAddress);
                bundleNew.putString("weight", weight);
                bundleNew.putString("status", "parcelTransfer");
                bundleNew.putString("quantity", quantity);
                bundleNew.putString("industry_type", industryType);
                bundleNew.putInt("notification_type", notificationType);
                // journey_count is put explicitly as null, so a reader gets null rather than a
                // leftover value.
                bundleNew.putString("journey_count", null);
                bundleNew.putBoolean("isFromNotification", true);
                bundleNew.putSerializable("multipleJourneyRes", multipleJourneyRes);

                intentNew.putExtras(bundleNew);
                MapActivity.tripParecelTransferBundle = bundleNew;
                NotificationHandleActivity.tripParecelTransferBundle = bundleNew;

                try {

                    NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
                    notificationHelper.createNotification(mTitle, pickupAddress, intentNew);

                } catch (NullPointerException ignored) {

                }

            }
        }

    }

    /**
     * Unlike the request handlers, cancellations are handled even when the driver is OFFLINE. Only
     * MapActivity's static bundle is set here, not NotificationHandleActivity's.
     */
    private void tripCancelNotification() throws JSONException {

        if (!Util.isAppIsInBackground(JalledexApplication.getAppContext())) {
            Intent intent = new Intent("custom-event-name");
            Intent intent1 = new Intent("goHomeIntent");
            intent1.putExtra("done", "done");


            intent.putExtra("status", "cancel");
            intent.putExtra("message", mMessage);

            MapActivity.tripCancelBundle = null;

            LocalBroadcastManager.getInstance(JalledexApplication.getAppContext()).sendBroadcast(intent);
            EventBus.getDefault().post(intent);

        } else {

            System.out.println("BACKGROUND");
            Intent intentNew = new Intent(this, MapActivity.class);
            intentNew.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Bundle bundleNew = new Bundle();
            bundleNew.putString("status", "cancel");
            bundleNew.putString("message", mMessage);
            intentNew.putExtras(bundleNew);
            MapActivity.tripCancelBundle = bundleNew;

            try {

                NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
                notificationHelper.createNotification("JalleDex Driver", mMessage, intentNew);

            } catch (NullPointerException ignored) {

            }


        }

    }

    /**
     * In the foreground, logout is posted only to EventBus, not LocalBroadcastManager, so only
     * EventBus subscribers see it. In the background no notification is shown. The logout reaches
     * MapActivity only through the static logoutBundle.
     */
    private void logOutNotification() throws JSONException {

        if (!Util.isAppIsInBackground(JalledexApplication.getAppContext())) {

            Intent intent = new Intent("custom-event-name");
            Intent intent1 = new Intent("goHomeIntent");
            intent1.putExtra("done", "done");
            intent.putExtra("status", "Logout");

            MapActivity.logoutBundle = null;

            EventBus.getDefault().post(intent);


        } else {

            System.out.println("BACKGROUND");
            Intent intentNew = new Intent(this, MapActivity.class);
            intentNew.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Bundle bundleNew = new Bundle();
            bundleNew.putString("status", "Logout");


            intentNew.putExtras(bundleNew);
            MapActivity.logoutBundle = bundleNew;


        }


    }

}
