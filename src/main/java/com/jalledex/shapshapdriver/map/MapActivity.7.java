/*
 * Drives the driver's map screen for a delivery job: it fills the order popups from an Intent or a
 * Bundle, fetches driving directions for each leg, and draws the route with pickup and drop-off
 * markers. Each direction fetch first frames the camera on the two points, then sends an async GET
 * whose callback parses the routes and hands them to a matching draw method. The draw methods read
 * coordinates saved through SharedPref and the isDropOff flags, so those must be set before the
 * response arrives. A single progress dialog field is created by every fetch and dismissed by the
 * draw methods.
 */
package com.jalledex.shapshapdriver.map;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.OrderDetailAdapter;
import com.jalledex.shapshapdriver.base.BaseActivity;
import com.jalledex.shapshapdriver.database.RealmController;
import com.jalledex.shapshapdriver.interfaces.VehicleSelectListener;
import com.jalledex.shapshapdriver.model.mulitipleDeliveryResDto.MultipleJourneyRes;
import com.jalledex.shapshapdriver.utils.MapUtils;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;
import com.jalledex.shapshapdriver.widgets.SlideToUnlock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the map-ready, vehicle-select, click, slide-to-unlock and marker-click callback all at
 * once, so a single instance handles every event on this screen.
 */
public class MapActivity extends BaseActivity implements OnMapReadyCallback, VehicleSelectListener, View.OnClickListener, SlideToUnlock.OnUnlockListener, GoogleMap.OnMarkerClickListener {

    /**
     * Stays null until the map is ready, and every camera, polyline and marker call in this class
     * goes through it.
     */
    private GoogleMap googleMap;
    /**
     * Holds one drawn route per leg, so redrawing a leg removes only that leg's old line and
     * leaves the other legs on the map.
     */
    private Polyline polyline1;
    private Polyline polyline2;
    private Polyline polyline3;
    /**
     * Decides which drop-off markers the draw methods add; a false flag skips that stop even if
     * SharedPref holds coordinates for it.
     */
    private boolean isDropOff1;
    private boolean isDropOff2;
    private boolean isDropOff3;
    private boolean isDropOff4;
    /**
     * These are static, so they outlive this activity instance and can be read from other classes;
     * each draw call points them at the newest marker.
     */
    public static Marker pickUpMarker;
    public static Marker dropOffMarker1;
    public static Marker dropOffMarker2;
    public static Marker dropOffMarker3;
    public static Marker dropOffMarker4;
    /**
     * Set from the "jid" extra and shown as the order id in the shop popup, so it has to be
     * assigned before setDataShop or setDataShopFromBackground runs.
     */
    private String journeyId;
    /**
     * Every direction fetch overwrites this with a new dialog, and the draw methods dismiss
     * whichever dialog it holds when their response arrives.
     */
    private WhiteProgressDialog wPialog;
    SharedPref sharedPref;

    /**
     * Fills the shop popup from a Bundle; setDataShop does the same from an Intent, so changes to
     * the keys must be made in both.
     */
    private void setDataShopFromBackground(Bundle  bundle) {
        tv_pickup_location_shop.setText(bundle.getString("pickup_address"));
        tv_count_shop.setText( bundle.getString("journey_count"));
        tv_order_id_shop.setText(journeyId);
        tv_estimated_time_shop.setText( bundle.getString("pickup_time"));
        ArrayList orderDetails = new ArrayList<>();
        // The empty list made just above is always replaced by the deserialized extra, which is
        // null when the "orderDetail" key is missing.
        orderDetails = (ArrayList) bundle.getSerializable("orderDetail");
        // With no order details the recycler keeps its previous adapter, so any stale product rows
        // stay visible.
        if(orderDetails!=null) {
            OrderDetailAdapter adapter = new OrderDetailAdapter(this,orderDetails);
            // A new layout manager and adapter are attached on every call, so calling this again
            // rebuilds the product list from the current extra.
            rv_product_detail_shop.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rv_product_detail_shop.setAdapter(adapter);
        }

    }
    /**
     * Reads the same keys as setDataShopFromBackground, for the case where the data arrives as
     * Intent extras.
     */
    private void setDataShop(Intent intent) {
        tv_pickup_location_shop.setText(intent.getStringExtra("pickup_address"));
        tv_count_shop.setText( intent.getStringExtra("journey_count"));
        tv_order_id_shop.setText(journeyId);
        tv_estimated_time_shop.setText( intent.getStringExtra("pickup_time"));
        ArrayList orderDetails = new ArrayList<>();
        orderDetails = (ArrayList) intent.getSerializableExtra("orderDetail");
        if(orderDetails!=null) {
            OrderDetailAdapter adapter = new OrderDetailAdapter(this,orderDetails);
            rv_product_detail_shop.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rv_product_detail_shop.setAdapter(adapter);
        }

    }

    /**
     * Shows only the popup that matches the industry code and hides the rest; for example 3 makes
     * the pharmacy layout visible and hides the shop, food, delivery, new-delivery layouts and the
     * app bar.
     */
    private void showNotificationDialog(int industryType) {
        switch (industryType) {
            case 1:
                llShopNotification.setVisibility(View.VISIBLE);
                llFoodNotification.setVisibility(View.GONE);
                llPharmacyNotification.setVisibility(View.GONE);
                llDeliveryNotification.setVisibility(View.GONE);
                appBarLayout.setVisibility(View.GONE);
                llNewDeliveryNotification.setVisibility(View.GONE);
                break;
            case 2:
                llShopNotification.setVisibility(View.GONE);
                llFoodNotification.setVisibility(View.VISIBLE);
                llPharmacyNotification.setVisibility(View.GONE);
                llDeliveryNotification.setVisibility(View.GONE);
                appBarLayout.setVisibility(View.GONE);
                llNewDeliveryNotification.setVisibility(View.GONE);
                break;
            case 3:
                llShopNotification.setVisibility(View.GONE);
                llFoodNotification.setVisibility(View.GONE);
                llPharmacyNotification.setVisibility(View.VISIBLE);
                llDeliveryNotification.setVisibility(View.GONE);
                appBarLayout.setVisibility(View.GONE);
                llNewDeliveryNotification.setVisibility(View.GONE);
                break;
            // Code 4 shows the new-delivery layout, not llDeliveryNotification, which stays hidden
            // in every branch.
            case 4:
                llShopNotification.setVisibility(View.GONE);
                llFoodNotification.setVisibility(View.GONE);
                llPharmacyNotification.setVisibility(View.GONE);
                appBarLayout.setVisibility(View.GONE);
                llDeliveryNotification.setVisibility(View.GONE);
                llNewDeliveryNotification.setVisibility(View.VISIBLE);
                break;
            // Any code other than 1 to 4 hides every popup and brings back the app bar, so this
            // branch is the way back to the plain map view.
            default:
                llShopNotification.setVisibility(View.GONE);
                llFoodNotification.setVisibility(View.GONE);
                llPharmacyNotification.setVisibility(View.GONE);
                llDeliveryNotification.setVisibility(View.GONE);
                appBarLayout.setVisibility(View.VISIBLE);
                llNewDeliveryNotification.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Rebuilds a pending trip popup from a saved Bundle: it stores the journey id, restarts the
     * countdown from the seconds kept in SharedPref, and then picks the popup filler by industry
     * code.
     */
    private void showNotificatonTrip(Bundle  intent){
        journeyId = intent.getString("jid");
        Log.e("journeyId", journeyId);
        // The industry code is compared as a string, so it must be present; a missing key leaves
        // this null and the equalsIgnoreCase call below throws.
        String industryType = intent.getString("industry_type");
        // The timer resumes from the stored remaining seconds rather than a full period, so a
        // popup reopened after 20 of 30 seconds shows 10.
        int seconds = sharedPref.getSecondsRemain();
        timerNotificationBackground(seconds);
        tvNotiPickupAdd.setText(intent.getString("pickup_address"));
        // Code "4" reads a serialized MultipleJourneyRes from the Bundle; codes "1" to "3" pass
        // the whole Bundle to their fillers, and any other code only sets the timer and pickup
        // address.
        if (industryType.equalsIgnoreCase("4")) {
            MultipleJourneyRes multipleJourneyRes = (MultipleJourneyRes) intent.getSerializable("multipleJourneyRes");
            setMultipleDeliveryPopupData(multipleJourneyRes);
        } else if (industryType.equalsIgnoreCase("3")) {
            setPharmacyPopupDataBackground(intent);
        } else if (industryType.equalsIgnoreCase("2")) {
            setEatPopupDataBackground(intent);
        } else if (industryType.equalsIgnoreCase("1")) {
            setShopPopupDataBackground(intent);
        }

    }

    // Stores the pickup and drop-off coordinates in preferences
    private void storePickupDropoffLatlng(double pickup_latitude,double pickup_longitude, double drop_latitude, double drop_longitude) {
        // Each coordinate is narrowed to float before it is stored, which keeps about seven
        // significant digits; for example 12.3456789123 is kept as roughly 12.345679, close to ten
        // centimetres of precision.
        sharedPref.setPickupLat((float) pickup_latitude);
        sharedPref.setPickupLon((float) pickup_longitude);
        sharedPref.setDropLat ((float) drop_latitude);
        sharedPref.setDropLon( (float) drop_longitude);
    }


    /**
     * Fetches the route for the first leg and draws it through setPolylinesForStartRide1; the
     * camera moves before the request, so the two points are framed while the path loads.
     */
    private void getDirectionPathForStartRide1(final LatLng source, final LatLng dest) {
         // The dialog is made non-cancelable here and is dismissed only by the draw method, so if
         // drawing never runs it is never dismissed.
         wPialog = new WhiteProgressDialog(this, R.string.fetching_path);
        wPialog.setCancelable(false);
        BoundMarkers(source, dest);
        // All fetches share the tag "test", so cancelling requests by that tag stops every pending
        // path fetch on this screen, not just this leg.
        AndroidNetworking.get(MapUtils.getDirectionsUrl(source, dest))
                .setTag("test")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The callback runs after the request finishes, possibly after the user
                        // has left the screen, so anything it touches may already be gone.
                        Log.e("response", response.toString() + "====");

                        MapUtils mapUtils = new MapUtils();
                        try {
                            // Parsing and drawing share one catch, so a bad response, a missing
                            // "lat" or "lng" key or a drawing failure is only printed, and the
                            // dialog is then not dismissed.
                            List<List<HashMap<String, String>>> routes = mapUtils.parse(response);
                            setPolylinesForStartRide1(routes);
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                        try {
                            // Only logs the distance worked out from the record RealmController
                            // returns; a JSONException from that work is printed and changes
                            // nothing on screen.
                            Log.e("Location", Util.distance(RealmController.getInstance().viewRecord()) + "------" + RealmController.getInstance().viewRecord());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // A failed request only logs the error; the path is not drawn and the draw
                        // method that dismisses the dialog never runs.
                        Log.e("response", error.toString() + "====");
                    }
                });

    }
    /**
     * Same flow as the first leg, but the result goes to setPolylinesForStartRide2 and replaces
     * only polyline2.
     */
    private void getDirectionPathForStartRide2(final LatLng source, final LatLng dest) {
          wPialog = new WhiteProgressDialog(this, R.string.fetching_path);
        wPialog.setCancelable(false);
        BoundMarkers(source, dest);
        AndroidNetworking.get(MapUtils.getDirectionsUrl(source, dest))
                .setTag("test")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response", response.toString() + "====");

                        MapUtils mapUtils = new MapUtils();
                        try {
                            List<List<HashMap<String, String>>> routes = mapUtils.parse(response);
                            setPolylinesForStartRide2(routes);
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                        try {
                            Log.e("Location", Util.distance(RealmController.getInstance().viewRecord()) + "------" + RealmController.getInstance().viewRecord());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("response", error.toString() + "====");
                    }
                });
        // This count call runs right after the request is queued, not when its response comes
        // back, so it is counted even if the fetch fails.
        callGoogleCountApi("GOOGLE_MAP_ADD_POLYLINES_ON_EACH_DROP_POINT","Map Screen");

    }
    /**
     * Same flow as the first leg, but it draws through setPolylinesForStartRide3 and replaces only
     * polyline3.
     */
    private void getDirectionPathForStartRide3(final LatLng source, final LatLng dest) {
        wPialog = new WhiteProgressDialog(this, R.string.fetching_path);
        wPialog.setCancelable(false);
        BoundMarkers(source, dest);
        AndroidNetworking.get(MapUtils.getDirectionsUrl(source, dest))
                .setTag("test")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response", response.toString() + "====");

                        MapUtils mapUtils = new MapUtils();
                        try {
                            List<List<HashMap<String, String>>> routes = mapUtils.parse(response);
                            setPolylinesForStartRide3(routes);
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                        try {
                            Log.e("Location", Util.distance(RealmController.getInstance().viewRecord()) + "------" + RealmController.getInstance().viewRecord());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("response", error.toString() + "====");
                    }
                });

    }
    /**
     * Same flow as the first leg, but it hands the parsed routes to setPolylinesForStartRide4.
     */
    private void getDirectionPathForStartRide4(final LatLng source, final LatLng dest) {
        wPialog = new WhiteProgressDialog(this, R.string.fetching_path);
        wPialog.setCancelable(false);
        BoundMarkers(source, dest);
        AndroidNetworking.get(MapUtils.getDirectionsUrl(source, dest))
                .setTag("test")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response", response.toString() + "====");

                        MapUtils mapUtils = new MapUtils();
                        try {
                            List<List<HashMap<String, String>>> routes = mapUtils.parse(response);
                            setPolylinesForStartRide4(routes);
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                        try {
                            Log.e("Location", Util.distance(RealmController.getInstance().viewRecord()) + "------" + RealmController.getInstance().viewRecord());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("response", error.toString() + "====");
                    }
                });

    }
    /**
     * Fetches and draws the path to a collection point; unlike the start-ride fetches it skips the
     * Realm distance log after drawing.
     */
    private void getDirectionPathForCollectionPoint(final LatLng source, final LatLng dest) {
        wPialog = new WhiteProgressDialog(this, R.string.fetching_path);
        wPialog.setCancelable(false);
        BoundMarkers(source, dest);
        AndroidNetworking.get(MapUtils.getDirectionsUrl(source, dest))
                .setTag("test")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response", response.toString() + "====");

                        MapUtils mapUtils = new MapUtils();
                        try {
                            List<List<HashMap<String, String>>> routes = mapUtils.parse(response);
                            setPolylinesForCollectionPoint(routes);
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("response", error.toString() + "====");
                    }
                });
    }
    /**
     * Fetches the basic source-to-destination route and hands the parsed result to setPolylines;
     * like the others it frames both points before the request.
     */
    private void getDirectionPath(final LatLng source, final LatLng dest) {
        wPialog = new WhiteProgressDialog(this, R.string.fetching_path);
        wPialog.setCancelable(false);
        BoundMarkers(source, dest);
        AndroidNetworking.get(MapUtils.getDirectionsUrl(source, dest))
                .setTag("test")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response", response.toString() + "====");

                        MapUtils mapUtils = new MapUtils();
                        try {
                            List<List<HashMap<String, String>>> routes = mapUtils.parse(response);
                            setPolylines(routes);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("response", error.toString() + "====");
                    }
                });
    }

    /**
     * Moves the camera so both points fit on screen with 100 pixels of padding on each side.
     */
    private void BoundMarkers(LatLng pick_latitude, LatLng drop_latitude) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(pick_latitude);
        builder.include(drop_latitude);
        LatLngBounds bounds = builder.build();
        try {
            // newLatLngBounds throws while the map has not been laid out yet, and a null map
            // throws too; both are caught, so the camera just stays where it is.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,100));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Draws the first leg from the parsed routes and then re-adds the pickup marker and any
     * enabled drop-off markers at the coordinates saved in SharedPref.
     */
    private void setPolylinesForStartRide1( List<List<HashMap<String, String>>> routes) {
        // Only this leg's earlier line is removed; markers from earlier calls are not, so each
        // call adds a new set on top.
        if (polyline1 != null) {
            polyline1.remove();
        }
        Log.e("setPolylinesForStartRide1","called");
        ArrayList<LatLng> points;
        PolylineOptions polyLineOptions = null;
        // Each route builds a fresh PolylineOptions that replaces the previous one, so only the
        // points of the last route reach addPolyline; with two routes, route 0 is built and then
        // discarded.
        for (int i = 0; i < routes.size(); i++) {
            points = new ArrayList<>();
            polyLineOptions = new PolylineOptions();
            List<HashMap<String, String>> path = routes.get(i);
            for (int j = 0; j < path.size(); j++) {
                HashMap<String, String> point = path.get(j);
                // Each point is a map of strings from the parser; Double.parseDouble turns "12.34"
                // into 12.34 and throws on a missing key or bad text.
                double lat = Double.parseDouble(point.get("lat"));
                double lng = Double.parseDouble(point.get("lng"));
                LatLng position = new LatLng(lat, lng);
                points.add(position);
            }
            polyLineOptions.addAll(points);
            // A width of 8 pixels and the sky-blue colour are set the same way for every leg, so
            // all legs look alike on the map.
            polyLineOptions.width(8);
            polyLineOptions.color(getResources().getColor(R.color.skyBlue));
        }

         // The new line is kept in polyline1 so the next call for this leg can remove it first.
         polyline1 = googleMap.addPolyline(polyLineOptions);
        if (googleMap != null){
            // The pickup point is read back from the floats saved by storePickupDropoffLatlng, so
            // its position carries that float precision.
            pickUpMarker = googleMap.addMarker(new MarkerOptions().flat(false).icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_d3)).anchor(0.5f, 0.5f)
                    .position(new LatLng(sharedPref.getPickupLat(),sharedPref.getPickupLon())));
            // Drop-off 1 uses the plain getDropLat and getDropLon values, while stops 2 to 4 use
            // their numbered getters, each with its own marker icon.
            if (isDropOff1) {
                dropOffMarker1 = googleMap.addMarker(new MarkerOptions().flat(false).icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_d1)).anchor(0.5f, 0.5f)
                        .position(new LatLng(sharedPref.getDropLat(),sharedPref.getDropLon())));
            }
            if (isDropOff2) {
                dropOffMarker2 = googleMap.addMarker(new MarkerOptions().flat(false).icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_d2)).anchor(0.5f, 0.5f)
                        .position(new LatLng(sharedPref.getDropLat2(), sharedPref.getDropLon2())));
            }
            if (isDropOff3) {
                dropOffMarker3 = googleMap.addMarker(new MarkerOptions().flat(false).icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_d3)).anchor(0.5f, 0.5f)
                        .position(new LatLng(sharedPref.getDropLat3(),sharedPref.getDropLon3())));
            }
            if (isDropOff4) {
                dropOffMarker4 = googleMap.addMarker(new MarkerOptions().flat(false).icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_d4)).anchor(0.5f, 0.5f)
                        .position(new LatLng(sharedPref.getDropLat4(),sharedPref.getDropLon4())));
            }
        }
        // Dismisses the dialog made by the fetch that was called last, which may not be the fetch
        // whose response is being drawn here.
        wPialog.dismiss();
    }
    /**
     * Matches setPolylinesForStartRide1 except that it replaces polyline2; the marker code is
     * repeated, so icon or position changes must go into every copy.
     */
    private void setPolylinesForStartRide2( List<List<HashMap<String, String>>> routes) {


        // Removing the old second-leg line first keeps repeated fetches for this leg from stacking
        // lines on the map.
        if (polyline2 != null) {
            polyline2.remove();
        }
        ArrayList<LatLng> points;
        PolylineOptions polyLineOptions = null;
        for (int i = 0; i < routes.size(); i++) {
            points = new ArrayList<>();
            polyLineOptions = new PolylineOptions();
            List<HashMap<String, String>> path = routes.get(i);
            for (int j = 0; j < path.size(); j++) {
                HashMap<String, String> point = path.get(j);
                double lat = Double.parseDouble(point.get("lat"));
                double lng = Double.parseDouble(point.get("lng"));
                LatLng position = new LatLng(lat, lng);
                points.add(position);
            }
            polyLineOptions.addAll(points);
            polyLineOptions.width(8);
            polyLineOptions.color(getResources().getColor(R.color.skyBlue));
        }

        // Only polyline2 is replaced, so the lines for the first and third legs stay where they
        // are.
        polyline2 = googleMap.addPolyline(polyLineOptions);
        if (googleMap != null){
            pickUpMarker = googleMap.addMarker(new MarkerOptions().flat(false).icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_d3)).anchor(0.5f, 0.5f)
                    .position(new LatLng(sharedPref.getPickupLat(),sharedPref.getPickupLon())));
            if (isDropOff1) {
                dropOffMarker1 = googleMap.addMarker(new MarkerOptions().flat(false).icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_d1)).anchor(0.5f, 0.5f)
                        .position(new LatLng(sharedPref.getDropLat(),sharedPref.getDropLon())));
            }
            if (isDropOff2) {
                dropOffMarker2 = googleMap.addMarker(new MarkerOptions().flat(false).icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_d2)).anchor(0.5f, 0.5f)
                        .position(new LatLng(sharedPref.getDropLat2(), sharedPref.getDropLon2())));
            }
            if (isDropOff3) {
                dropOffMarker3 = googleMap.addMarker(new MarkerOptions().flat(false).icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_d3)).anchor(0.5f, 0.5f)
                        .position(new LatLng(sharedPref.getDropLat3(),sharedPref.getDropLon3())));
            }
            if (isDropOff4) {
                dropOffMarker4 = googleMap.addMarker(new MarkerOptions().flat(false).icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_d4)).anchor(0.5f, 0.5f)
                        .position(new LatLng(sharedPref.getDropLat4(),sharedPref.getDropLon4())));
            }
        }
        // Runs only when parsing and drawing finish without an exception, since the caller's catch
        // skips it otherwise.
        wPialog.dismiss();
    }
    /**
     * Matches the other start-ride draw methods, but its line is kept in polyline3.
     */
    private void setPolylinesForStartRide3( List<List<HashMap<String, String>>> routes) {


        if (polyline3 != null) {
            polyline3.remove();
        }
        ArrayList<LatLng> points;
        PolylineOptions polyLineOptions = null;
        for (int i = 0; i < routes.size(); i++) {
            points = new ArrayList<>();
            polyLineOptions = new PolylineOptions();
            List<HashMap<String, String>> path = routes.get(i);
            for (int j = 0; j < path.size(); j++) {
                HashMap<String, String> point = path.get(j);
                double lat = Double.parseDouble(point.get("lat"));
                double lng = Double.parseDouble(point.get("lng"));
                LatLng position = new LatLng(lat, lng);
                points.add(position);
            }
            polyLineOptions.addAll(points);
            polyLineOptions.width(8);
            polyLineOptions.color(getResources().getColor(R.color.skyBlue));
        }

        // The new line is saved in polyline3 so the next third-leg draw removes it before adding
        // its own.
        polyline3 = googleMap.addPolyline(polyLineOptions);
        if (googleMap != null){
            pickUpMarker = googleMap.addMarker(new MarkerOptions().flat(false).icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_d3)).anchor(0.5f, 0.5f)
                    .position(new LatLng(sharedPref.getPickupLat(),sharedPref.getPickupLon())));
            if (isDropOff1) {
                dropOffMarker1 = googleMap.addMarker(new MarkerOptions().flat(false).icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_d1)).anchor(0.5f, 0.5f)
                        .position(new LatLng(sharedPref.getDropLat(),sharedPref.getDropLon())));
            }
            if (isDropOff2) {
                dropOffMarker2 = googleMap.addMarker(new MarkerOptions().flat(false).icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_d2)).anchor(0.5f, 0.5f)
                        .position(new LatLng(sharedPref.getDropLat2(), sharedPref.getDropLon2())));
            }
            if (isDropOff3) {
                dropOffMarker3 = googleMap.addMarker(new MarkerOptions().flat(false).icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_d3)).anchor(0.5f, 0.5f)
                        .position(new LatLng(sharedPref.getDropLat3(),sharedPref.getDropLon3())));
            }
            if (isDropOff4) {
                dropOffMarker4 = googleMap.addMarker(new MarkerOptions().flat(false).icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_d4)).anchor(0.5f, 0.5f)
                        .position(new LatLng(sharedPref.getDropLat4(),sharedPref.getDropLon4())));
            }
        }
        // Hides the progress dialog once the third leg and its markers have been added.
        wPialog.dismiss();
    }

}
