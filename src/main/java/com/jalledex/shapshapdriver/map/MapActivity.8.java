/*
 * Runs the driver's map screen for a delivery job. It reads the job's pickup point, up to four
 * drop-offs, collection point, vehicle type and state from SharedPref, and sends job actions
 * (accept, reject, cancel, transfer, collection point) to the server through HttpConnector, with
 * this activity as the response listener. getState turns a stored state number into a UI refresh
 * and, for accepted or started jobs, into route requests. The routes come back into the
 * setPolylines methods, which replace the matching polyline, add markers and dismiss wPialog. The
 * markers and tripRequestBundle are static, so every instance shares them and they stay alive
 * after the activity is destroyed.
 */
package com.jalledex.shapshapdriver.map;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.server.HTTPRequest;
import com.server.HttpConnector;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.base.BaseActivity;
import com.jalledex.shapshapdriver.database.RealmController;
import com.jalledex.shapshapdriver.fcm.MyFcmListenerService;
import com.jalledex.shapshapdriver.interfaces.VehicleSelectListener;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.ShapTextView;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;
import com.jalledex.shapshapdriver.widgets.SlideToUnlock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements several listener interfaces so that map readiness, vehicle choice, view clicks, the
 * slide control and marker taps all call back into this one activity.
 */
public class MapActivity extends BaseActivity implements OnMapReadyCallback, VehicleSelectListener, View.OnClickListener, SlideToUnlock.OnUnlockListener, GoogleMap.OnMarkerClickListener {

    /**
     * Read by getState only for the "isFromNotification" flag; when it is null, state 0 is handled
     * as if the request did not come from a notification.
     */
    public static Bundle tripRequestBundle;
    /**
     * Decide which drop-off legs and markers are drawn: onStartRide checks flags 2 to 4 before
     * requesting extra legs, and setPolylinesForStartRide4 checks all four before adding drop
     * markers.
     */
    private boolean isDropOff1, isDropOff2, isDropOff3, isDropOff4;
    /**
     * Drawable id set by setVehicleImageTop; it stays 0 if the stored vehicle name matches none of
     * its cases.
     */
    private int mVehicleImage;
    private GoogleMap googleMap;
    /**
     * Dismissed at the end of every setPolylines variant, so it must exist before any route result
     * is drawn.
     */
    private WhiteProgressDialog wPialog;
    /**
     * Reassigned each time a route is drawn; the old Marker objects are not removed first, so
     * these fields only point at the most recent markers.
     */
    public static Marker pickUpMarker, dropOffMarker1, dropOffMarker2, dropOffMarker3, dropOffMarker4;
    /**
     * polyline1 is shared by setPolylines and setPolylinesForCollectionPoint, so drawing either
     * route removes the other; polyline4 holds only the last start-ride leg.
     */
    private Polyline polyline1, polyline4;
    private ImageView ivPickDrop;
    private SlideToUnlock onlineOffline;
    /**
     * Sent as the driver's position in the parcelTransfer request; nothing shown here assigns
     * them, so they may still be 0.0.
     */
    private double cLat, cLong;
    private TextView tvPickupDropTitle;
    private ShapTextView pick_up_location;
    SharedPref sharedPref;
    private FrameLayout pickupdropoffLayout;
    /**
     * Drawable id set by setVehicleImage; like mVehicleImage, it keeps its old value for an
     * unknown vehicle name.
     */
    private int mVehicleFrontImage;
    private String journeyId;
    /**
     * Computed by parcelTransfer from the stored Realm records; reachToCollectionPoint sends
     * whatever value it holds at that moment, which is 0.0 if parcelTransfer has not run.
     */
    private double mActualDistance;
    private TextView tvVehicleName;
    private Marker currentLocMarker;
    TextView tvDriverJuice, tvTripId;
    /**
     * Both values are stored by parcelTransfer before its request is sent, so they stay available
     * after the call returns.
     */
    String cancleREASON;
    int cancelID;


    /**
     * Routes from the driver's last saved location to the pickup; the result is drawn by
     * setPolylines.
     */
    private void onAccept() {
        getDirectionPath(new LatLng(sharedPref.getLat(), sharedPref.getLon()), new LatLng(sharedPref.getPickupLat(), sharedPref.getPickupLon()));
    }

    /**
     * Builds the delivery as a chain of legs: pickup to drop 1 always, then each later leg starts
     * at the previous drop point. A leg is requested only when its flag is set and the previous
     * drop's pin value equals 101. For example, if drop 2 is set but pin 1 is not 101, neither leg
     * 2 nor leg 3 gets drawn, because leg 3 also needs pin 2.
     */
    private void onStartRide() {
        getDirectionPathForStartRide1(new LatLng(sharedPref.getPickupLat(), sharedPref.getPickupLon()), new LatLng(sharedPref.getDropLat(), sharedPref.getDropLon()));
        if (isDropOff2) {
            if (sharedPref.getIsVerifiedDropOffPin1() == 101) {
                getDirectionPathForStartRide2(new LatLng(sharedPref.getDropLat(), sharedPref.getDropLon()), new LatLng(sharedPref.getDropLat2(), sharedPref.getDropLon2()));
            }
        }
        if (isDropOff3) {
            if (sharedPref.getIsVerifiedDropOffPin2() == 101) {
                getDirectionPathForStartRide3(new LatLng(sharedPref.getDropLat2(), sharedPref.getDropLon2()), new LatLng(sharedPref.getDropLat3(), sharedPref.getDropLon3()));
            }
        }
        if (isDropOff4) {
            if (sharedPref.getIsVerifiedDropOffPin3() == 101) {
                getDirectionPathForStartRide4(new LatLng(sharedPref.getDropLat3(), sharedPref.getDropLon3()), new LatLng(sharedPref.getDropLat4(), sharedPref.getDropLon4()));
            }
        }
    }

    /**
     * Posts the journeyId field, not sharedPref.getJourneyId() as the later job calls do, so the
     * field must be set before accepting.
     */
    private void tripAccept() {
        Util.showLog("tripAccept", journeyId + "==" + sharedPref.getDriverId() + "====" + sharedPref.getAuthValue());
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        connector.executeAsyncTask("Driver/Journey/acceptRequestNew", 66, "post", false, HTTPRequest.acceptRequest(journeyId, sharedPref.getDriverId()), null, 1, true);
    }

    /**
     * Sends the static MyFcmListenerService.TRANSFER_TRIP_ID along with the journey and driver, so
     * that value must be filled in before this runs.
     */
    private void parcelTransferTripAccept() {
        Util.showLog("tripAccept", journeyId + "==" + sharedPref.getDriverId() + "====" + sharedPref.getAuthValue());
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        connector.executeAsyncTask("Driver/Journey/acceptTransferRequest", 46, "post", false, HTTPRequest.acceptParcelTransfer(journeyId, sharedPref.getDriverId(), MyFcmListenerService.TRANSFER_TRIP_ID), null, 1, true);
    }

    /**
     * Sends the distance as a string built with "" + mActualDistance, together with the caller's
     * verification flag and collection-point array.
     */
    private void reachToCollectionPoint(String isPinAutomaticVerification, JSONArray collectionPonitArray) {
        Util.showLog("tripAccept", journeyId + "==" + sharedPref.getDriverId() + "====" + sharedPref.getAuthValue());
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        connector.executeAsyncTask("Driver/journey/dropOnCollectionPoint", 24, "post", false, HTTPRequest.reachToCollectionPoint(sharedPref.getJourneyId(), isPinAutomaticVerification, "" + mActualDistance, collectionPonitArray), null, 1, true);
    }

    /**
     * Same endpoint, number and payload as tripCancelAfterTimeStop; the two differ only in the
     * fourth argument, false here and true there.
     */
    private void tripCancel() {
        Util.showLog("tripAccept", journeyId + "==" + sharedPref.getDriverId() + "====" + sharedPref.getAuthValue());
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        connector.executeAsyncTask("Driver/Journey/rejectRequest", 12, "post", false, HTTPRequest.cancelRequest(journeyId, sharedPref.getDriverId(), 100), null, 1, true);
    }

    private void tripCancelAfterTimeStop() {
        Util.showLog("tripAccept", journeyId + "==" + sharedPref.getDriverId() + "====" + sharedPref.getAuthValue());
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        connector.executeAsyncTask("Driver/Journey/rejectRequest", 12, "post", true, HTTPRequest.cancelRequest(journeyId, sharedPref.getDriverId(), 100), null, 1, true);
    }

    /**
     * Sends an empty parameter body. It is the only call here that passes 7 instead of 1 as the
     * seventh argument to executeAsyncTask.
     */
    private void getAllCollectionPoint() {
        Util.showLog("tripAccept", journeyId + "==" + sharedPref.getDriverId() + "====" + sharedPref.getAuthValue());
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        connector.executeAsyncTask("Collection/collectionPoints", 22, "post", false, HTTPRequest.emptyParameter(), null, 7, true);
    }

    /**
     * Cancels the stored journey. othersEmptyState is turned into a string before sending, so a
     * value of 0 goes out as "0".
     */
    private void cancelJourney(String reason_id, int othersEmptyState) {
        Util.showLog("tripAccept", journeyId + "==" + sharedPref.getDriverId() + "====" + sharedPref.getAuthValue());
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        connector.executeAsyncTask("Driver/Journey/cancelRequest", 14, "post", false, HTTPRequest.cancelJourney(sharedPref.getJourneyId(), sharedPref.getDriverId(), reason_id, "" + othersEmptyState), null, 1, true);
    }

    /**
     * Works out the travelled distance and the path from the Realm records before posting the
     * transfer. The request is sent even if the JSON step fails. If the distance call throws, both
     * values keep their previous state. If only the path call throws, the new distance goes out
     * with a null path.
     */
    private void parcelTransfer(String reason_id, int othersEmptyState) {
        this.cancleREASON = reason_id;
        this.cancelID = othersEmptyState;
        Log.e("parcelTransfer", cancleREASON + " " + cancelID);
        JSONArray journeyPathArray = null;
        try {
            mActualDistance = Util.distance(RealmController.getInstance().viewRecord());
            journeyPathArray = Util.journeyPath(RealmController.getInstance().viewRecord());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Util.showLog("tripAccept", journeyId + "==" + sharedPref.getDriverId() + "====" + sharedPref.getAuthValue());
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        // The address is sent as the literal text "address"; the position comes from cLat and
        // cLong.
        connector.executeAsyncTask("Driver/Journey/transferOngoingTripNew", 73, "post", false, HTTPRequest.parcelTransfer(sharedPref.getJourneyId(), sharedPref.getDriverId(), reason_id, "" + othersEmptyState, "" + cLat, "" + cLong, "address", "" + mActualDistance, journeyPathArray), null, 1, true);
    }

    /**
     * Always refreshes the trip id and task juice first, then picks the card by val: 0 hides it, 1
     * shows pickup, 2 drop 1, 3 the collection point, and 4 to 6 drops 2 to 4. Any other val only
     * refreshes the two text lines.
     */
    private void showPickupDropOff(int val) {
        tvTripId.setText("Trip Id : " + sharedPref.getTripId());
        tvDriverJuice.setText("Task Juice : " + sharedPref.getTaskJuice());
        // Juice below zero is shown in red; zero and above go back to black.
        if (sharedPref.getTaskJuice() < 0) {
            tvDriverJuice.setTextColor(getResources().getColor(R.color.red));
        } else {
            tvDriverJuice.setTextColor(getResources().getColor(R.color.black));
        }
        switch (val) {
            case 0:
                pickupdropoffLayout.setVisibility(View.GONE);
                break;
            case 1:
                pickupdropoffLayout.setVisibility(View.VISIBLE);
                pick_up_location.setText(sharedPref.getPickupAddress());
                tvPickupDropTitle.setText("Pickup Address");
                ivPickDrop.setImageResource(R.drawable.ic_marker_d3);
                break;
            case 2:
                // Industry type "4" labels drop 1 as a numbered drop point and gives the title its
                // own colour. Cases 1 and 3, and the other branch of case 2, leave the title
                // colour as the previous call set it.
                if (sharedPref.getIndustryType().equalsIgnoreCase("4")) {
                    pickupdropoffLayout.setVisibility(View.VISIBLE);
                    tvPickupDropTitle.setText("Drop Point Address 1");
                    pick_up_location.setText(sharedPref.getdropoffAddress());
                    ivPickDrop.setImageResource(R.drawable.ic_marker_d1);
                    tvPickupDropTitle.setTextColor(getResources().getColor(R.color.d1_clr));
                } else {
                    pickupdropoffLayout.setVisibility(View.VISIBLE);
                    tvPickupDropTitle.setText("Drop-off Address");
                    pick_up_location.setText(sharedPref.getdropoffAddress());
                    ivPickDrop.setImageResource(R.drawable.ic_marker_d1);
                }
                break;
            case 3:
                pickupdropoffLayout.setVisibility(View.VISIBLE);
                tvPickupDropTitle.setText("Collection Point");
                pick_up_location.setText(sharedPref.getCollectionPointAddress());
                ivPickDrop.setImageResource(R.mipmap.ic_collection_point);
                break;
            case 4:
                pickupdropoffLayout.setVisibility(View.VISIBLE);
                tvPickupDropTitle.setText("Drop Point Address 2");
                pick_up_location.setText(sharedPref.getdropoffAddress2());
                ivPickDrop.setImageResource(R.drawable.ic_marker_d2);
                tvPickupDropTitle.setTextColor(getResources().getColor(R.color.d2_clr));
                break;
            case 5:
                pickupdropoffLayout.setVisibility(View.VISIBLE);
                tvPickupDropTitle.setText("Drop Point Address 3");
                pick_up_location.setText(sharedPref.getdropoffAddress3());
                ivPickDrop.setImageResource(R.drawable.ic_marker_d3);
                tvPickupDropTitle.setTextColor(getResources().getColor(R.color.d3_clr));
                break;
            case 6:
                pickupdropoffLayout.setVisibility(View.VISIBLE);
                tvPickupDropTitle.setText("Drop Point Address 4");
                pick_up_location.setText(sharedPref.getdropoffAddress4());
                ivPickDrop.setImageResource(R.drawable.ic_marker_d4);
                tvPickupDropTitle.setTextColor(getResources().getColor(R.color.d4_clr));
                break;
        }
    }


    /**
     * Turns the stored type into a display label: "Cycle" shows as Bicycle, "Auto" as Tricycle,
     * and both "Roller" and "Rollers" as Rollers. A name that matches no case leaves the text
     * unchanged.
     */
    private void setVechicleName() {
        switch (sharedPref.getVehicleTypeName()) {
            case "Car":
                tvVehicleName.setText("Car");
                break;
            case "Cycle":
                tvVehicleName.setText("Bicycle");
                break;
            case "Bike":
                tvVehicleName.setText("Bike");
                break;
            case "Auto":
                tvVehicleName.setText("Tricycle");
                break;
            case "Van":
                tvVehicleName.setText("Van");
                break;
            case "Roller":
                tvVehicleName.setText("Rollers");
                break;
            case "Rollers":
                tvVehicleName.setText("Rollers");
                break;
        }
    }

    /**
     * Picks the front-view drawable for the same type names used by setVechicleName; both roller
     * spellings share one image.
     */
    private void setVehicleImage() {
        Util.showLog("vehicletype name", sharedPref.getVehicleTypeName() + "==");
        switch (sharedPref.getVehicleTypeName()) {
            case "Car":
                mVehicleFrontImage = R.drawable.ic_car;
                break;
            case "Cycle":
                mVehicleFrontImage = R.drawable.ic_cycle;
                break;
            case "Bike":
                mVehicleFrontImage = R.drawable.ic_bike;
                break;
            case "Auto":
                mVehicleFrontImage = R.drawable.ic_auto;
                break;
            case "Van":
                mVehicleFrontImage = R.drawable.ic_van;
                break;
            case "Roller":
                mVehicleFrontImage = R.drawable.ic_roller;
                break;
            case "Rollers":
                mVehicleFrontImage = R.drawable.ic_roller;
                break;
        }
    }

    /**
     * Picks the top-view drawable using the same name-to-case mapping as setVehicleImage.
     */
    private void setVehicleImageTop() {
        Util.showLog("vehicletype name", sharedPref.getVehicleTypeName() + "==");
        switch (sharedPref.getVehicleTypeName()) {
            case "Car":
                mVehicleImage = R.drawable.ic_car_top;
                break;
            case "Cycle":
                mVehicleImage = R.drawable.ic_cycle_top;
                break;
            case "Bike":
                mVehicleImage = R.drawable.ic_bike_top;
                break;
            case "Auto":
                mVehicleImage = R.drawable.ic_auto_top;
                break;
            case "Van":
                mVehicleImage = R.drawable.ic_van_top;
                break;
            case "Roller":
                mVehicleImage = R.drawable.ic_roller_top;
                break;
            case "Rollers":
                mVehicleImage = R.drawable.ic_roller_top;

        }
    }

    /**
     * Turns the stored state into UI work. States 0 and 4 set online status and then refresh.
     * State 1 refreshes and routes to pickup. States 3, 11, 12 and 13 refresh and draw the
     * delivery legs. States 2, 8 and 9 only refresh. Any other value does nothing.
     */
    private void getState(int state) {
        Util.showLogE("state", state + "=====");
        switch (state) {
            case 0:
                if (sharedPref.getDriverState().equalsIgnoreCase("ONLINE")) {
                    // The ternary is true when there is no bundle, or when the bundle's
                    // isFromNotification is false. Example: bundle null leads to
                    // onlineOffline(true). A bundle with isFromNotification true leads only to
                    // setOnlineOfflineView(true).
                    if (MapActivity.tripRequestBundle != null ? !MapActivity.tripRequestBundle.getBoolean("isFromNotification") : !false) {
                        onlineOffline(true);
                    } else {
                        setOnlineOfflineView(true);
                    }
                } else {
                    // A stored driver state other than "ONLINE", compared without regard to case,
                    // always goes to onlineOffline(false).
                    onlineOffline(false);
                }
                changeUI();
                break;

            // Unlike state 0, this case forces online without checking the stored driver state or
            // the bundle.
            case 4:
                onlineOffline(true);
                changeUI();
                break;

            case 1:
                changeUI();
                onAccept();
                break;

            case 3:
            case 11:
            case 12:
            case 13:
                changeUI();
                onStartRide();
                break;
            case 2:
                changeUI();
                break;
            case 8:
                changeUI();
                break;
            case 9:
                changeUI();
                break;
        }
    }

    /**
     * Each route in result is a list of point maps. A new PolylineOptions is built for every
     * route, so only the last one reaches the map. The method then adds the pickup marker and one
     * marker for each drop flag that is set.
     */
    private void setPolylinesForStartRide4(List<List<HashMap<String, String>>> result) {
        if (polyline4 != null) polyline4.remove();
        ArrayList<LatLng> points = null;
        PolylineOptions lineOptions = null;
        for (int i = 0; i < result.size(); i++) {
            points = new ArrayList<>();
            lineOptions = new PolylineOptions();

            // Fetching i-th route
            List<HashMap<String, String>> path = result.get(i);

            // Fetching all the points in i-th route
            for (int j = 0; j < path.size(); j++) {
                HashMap<String, String> point = path.get(j);

                // Each point map must hold both "lat" and "lng" as numeric strings;
                // Double.parseDouble throws when the text is not a number.
                double lat = Double.parseDouble(point.get("lat"));
                double lng = Double.parseDouble(point.get("lng"));
                LatLng position = new LatLng(lat, lng);
                points.add(position);
            }
            // Adding all the points in the route to LineOptions
            lineOptions.addAll(points);
            lineOptions.width(8);
            lineOptions.color(getResources().getColor(R.color.skyBlue));
        }
        // Drawing the last route as a polyline on the map
        polyline4 = googleMap.addPolyline(lineOptions);
        if (googleMap != null) {
            // The pickup marker uses ic_marker_d3, the same icon as drop 3 and as the pickup card
            // in showPickupDropOff.
            pickUpMarker = googleMap.addMarker(new MarkerOptions()
                    .flat(false)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_d3))
                    .anchor(0.5f, 0.5f)
                    .position(new LatLng(sharedPref.getPickupLat(), sharedPref.getPickupLon())));

            // Drop 1 is drawn here only when isDropOff1 is set; onStartRide requests the leg to
            // drop 1 without checking that flag.
            if (isDropOff1) {
                dropOffMarker1 = googleMap.addMarker(new MarkerOptions()
                        .flat(false)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_d1))
                        .anchor(0.5f, 0.5f)
                        .position(new LatLng(sharedPref.getDropLat(), sharedPref.getDropLon())));
            }

            if (isDropOff2) {
                dropOffMarker2 = googleMap.addMarker(new MarkerOptions()
                        .flat(false)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_d2))
                        .anchor(0.5f, 0.5f)
                        .position(new LatLng(sharedPref.getDropLat2(), sharedPref.getDropLon2())));

            }
            if (isDropOff3) {
                dropOffMarker3 = googleMap.addMarker(new MarkerOptions()
                        .flat(false)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_d3))
                        .anchor(0.5f, 0.5f)
                        .position(new LatLng(sharedPref.getDropLat3(), sharedPref.getDropLon3())));

            }

            if (isDropOff4) {
                dropOffMarker4 = googleMap.addMarker(new MarkerOptions()
                        .flat(false)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_d4))
                        .anchor(0.5f, 0.5f)
                        .position(new LatLng(sharedPref.getDropLat4(), sharedPref.getDropLon4())));

            }

        }
        wPialog.dismiss();
    }

    /**
     * Draws the route to the collection point in the same way as setPolylines, reusing polyline1.
     * It then marks the driver's saved location and the collection point.
     */
    private void setPolylinesForCollectionPoint(List<List<HashMap<String, String>>> result) {
        if (polyline1 != null) polyline1.remove();
        ArrayList<LatLng> points = null;
        PolylineOptions lineOptions = null;
        for (int i = 0; i < result.size(); i++) {
            points = new ArrayList<>();
            lineOptions = new PolylineOptions();

            // Fetching i-th route
            List<HashMap<String, String>> path = result.get(i);

            // Fetching all the points in i-th route
            for (int j = 0; j < path.size(); j++) {
                HashMap<String, String> point = path.get(j);

                double lat = Double.parseDouble(point.get("lat"));
                double lng = Double.parseDouble(point.get("lng"));
                LatLng position = new LatLng(lat, lng);
                points.add(position);
            }
            // Adding all the points in the route to LineOptions
            lineOptions.addAll(points);
            lineOptions.width(8);
            lineOptions.color(getResources().getColor(R.color.skyBlue));
        }
        // Drawing the last route as a polyline on the map
        polyline1 = googleMap.addPolyline(lineOptions);
        // currentLocMarker is cleared just before setMarker places the driver at the last saved
        // coordinates.
        currentLocMarker = null;
        if (googleMap != null) {
            setMarker(sharedPref.getLat(), sharedPref.getLon());

            // The collection point marker is not stored in a field, so nothing here can later
            // remove it.
            googleMap.addMarker(new MarkerOptions()
                    .flat(false)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_collection_point))
                    .anchor(0.5f, 0.5f)
                    .position(new LatLng(sharedPref.getCollectionPointLat(), sharedPref.getCollectionPointLon())));
        }
        wPialog.dismiss();
    }

    /**
     * Draws the pickup route built by onAccept into polyline1 and always adds the pickup marker.
     */
    private void setPolylines(List<List<HashMap<String, String>>> result) {
        if (polyline1 != null) polyline1.remove();
        Log.e("setPolylines", "called");
        ArrayList<LatLng> points = null;
        PolylineOptions lineOptions = null;
        for (int i = 0; i < result.size(); i++) {
            points = new ArrayList<>();
            lineOptions = new PolylineOptions();

            // Fetching i-th route
            List<HashMap<String, String>> path = result.get(i);

            // Fetching all the points in i-th route
            for (int j = 0; j < path.size(); j++) {
                HashMap<String, String> point = path.get(j);

                double lat = Double.parseDouble(point.get("lat"));
                double lng = Double.parseDouble(point.get("lng"));
                LatLng position = new LatLng(lat, lng);
                points.add(position);
            }
            // Adding all the points in the route to LineOptions
            lineOptions.addAll(points);
            lineOptions.width(8);
            lineOptions.color(getResources().getColor(R.color.skyBlue));
        }
        // Drawing the last route as a polyline on the map
        polyline1 = googleMap.addPolyline(lineOptions);
        if (googleMap != null) {
            pickUpMarker = googleMap.addMarker(new MarkerOptions()
                    .flat(false)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_d3))
                    .anchor(0.5f, 0.5f)
                    .position(new LatLng(sharedPref.getPickupLat(), sharedPref.getPickupLon())));
        }
        // The drop 1 marker is added only when the stored state is 3; in every other state only
        // the pickup marker is shown with this route.
        if (sharedPref.getState() == 3) {
            if (googleMap != null) {
                dropOffMarker1 = googleMap.addMarker(new MarkerOptions()
                        .flat(false)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_d1))
                        .anchor(0.5f, 0.5f)
                        .position(new LatLng(sharedPref.getDropLat(), sharedPref.getDropLon())));
            }
        }
        // Dismissing here means the progress dialog stays up until the route has been drawn,
        // whatever state triggered it.
        wPialog.dismiss();
    }
}
