/*
 * Shows a driver's live position on a Google Map and holds the views for the pickup, drop-off and
 * ride-progress screens. init looks up the views, wires the sliders and click listeners, and then
 * installs a handler on ShapHandler.hLocation. Each Location message sent to that handler moves
 * the vehicle marker, saves the coordinates to SharedPref and Const, and calls
 * callForDriverlatlonUpdate. The camera is centred on the first fix that has a non-zero latitude.
 * onMapReady stores the map, so marker drawing waits until both the map and an icon resource are
 * available.
 */
package com.jalledex.shapshapdriver.map;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.pubnub.api.Callback;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.base.BaseActivity;
import com.jalledex.shapshapdriver.handler.ShapHandler;
import com.jalledex.shapshapdriver.interfaces.VehicleSelectListener;
import com.jalledex.shapshapdriver.map.model.LocationDao;
import com.jalledex.shapshapdriver.utils.Const;
import com.jalledex.shapshapdriver.utils.ShapTextView;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.widgets.SlideToUnlock;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class MapActivity extends BaseActivity
        implements OnMapReadyCallback, VehicleSelectListener, View.OnClickListener, SlideToUnlock.OnUnlockListener, GoogleMap.OnMarkerClickListener {

    /**
     * Only shown here being looked up in init; the map itself comes from onMapReady and stays null
     * until then.
     */
    private CardView dropDownCardView;
    private GoogleMap googleMap;
    /**
     * Updated to the camera target on every camera change, but only when onMapReady found a
     * location permission granted.
     */
    private LatLng latLngCenter;
    /**
     * Becomes true after the first camera animation, so later fixes move the marker without
     * re-centring the map.
     */
    private boolean searchLocation;
    private ShapTextView pick_up_location, drop_location,pickLabel;
    private SlideToUnlock slideCollection;
    private ImageView currentLoc,ivVehicleImage,ivPickDrop;
    private TextView tvRedirectToGoogleMap,icCancel;
    /**
     * Latest fix, copied from each Location message before any other use in the handler.
     */
    private double cLat, cLong;
    private LinearLayout drop_locationLl;
    private String journeyId,driverId;
    /**
     * Created lazily by the handler or by setMarker, then reused; later fixes only call
     * setPosition on it.
     */
    private Marker currentLocMarker;
    private SlideToUnlock onlineOffline,sliderArriveToSource,sliderReachedToDeliveryPoint,sliderReachedToDeliveryPoint2,sliderReachedToDeliveryPoint3,sliderReachedToDeliveryPoint4,
            sliderStartRide;
    private SmoothProgressBar googleProgressBar;
    RelativeLayout rlTransferRequest;
    TextView tvTripId;
    TextView tvDriverJuice;
    private RelativeLayout rlDriverAccept;
    private LinearLayout llCustomerCalling;
    private TextView tvCustomerName,tvCutomerRatting,tvCustomerPin;
    private ImageView ivCurrentLocBtn;
    private TextView btnRedirectGoogleMap;
    private View content;
    SharedPref sharedPref;
    /**
     * Set to true while the "press again" snackbar is showing and cleared when it is dismissed.
     */
    private boolean canFinishActivity;
    private FrameLayout pickupdropoffLayout;
    private TextView tvVehicleName;
    private View mapOverlay;
    /**
     * While false, every location message calls getToolboothList.
     */
    boolean isCalled;
    private int mVehicleFrontImage;
    /**
     * Marker icon resource; while it is 0 the handler skips drawing the marker, though setMarker
     * does not check it.
     */
    private int mVehicleImage;
    /**
     * Holds the most recent Location object received by the handler.
     */
    Location newLocation;

    private ImageView ivInfoIcon;
    private TextView tvPickupDropTitle;

    /**
     * Needs sharedPref set before it runs, because driverId, journeyId and the stored state are
     * read from it here.
     */
    private void init() {

        // Runs first so the customer-calling and redirect views have listeners before the rest of
        // the layout is wired.
        initDriverAccept();
        appBarLayout = findViewById(R.id.toolbar_base);
        rlTransferRequest=findViewById(R.id.rl_transfer_request);
        googleProgressBar=findViewById(R.id.googleProgressBar);
        ivInfoIcon = findViewById(R.id.iv_info);
        ivInfoIcon.setOnClickListener(this);
        tvPickupDropTitle = findViewById(R.id.tv_pick_drop_title);
        rlDriverAccept = findViewById(R.id.rl_driver_accept);
        ivPickDrop = findViewById(R.id.iv_pick_drop);
        pickupdropoffLayout = findViewById(R.id.pickup_drop_layout);
        icCancel = findViewById(R.id.ic_cancel);
        tvVehicleName = findViewById(R.id.tv_vehicaleName_bottom);
        ivVehicleImage = findViewById(R.id.vehicle_overlay_image);
        mapOverlay = findViewById(R.id.map_overlay);
        pick_up_location = findViewById(R.id.pick_up_location);
        drop_location = findViewById(R.id.drop_off_location);
        drop_locationLl = findViewById(R.id.drop_up_ll);
        dropDownCardView = findViewById(R.id.drop_down_cardView);
        pickLabel = findViewById(R.id.pickLabel);
        currentLoc = findViewById(R.id.loc_ic);
        tvRedirectToGoogleMap = findViewById(R.id.tv_redirect_google_map);
        sliderStartRide = (SlideToUnlock) findViewById(R.id.slide_start_ride);
        slideCollection = (SlideToUnlock) findViewById(R.id.slide_collection);
        sliderArriveToSource = (SlideToUnlock) findViewById(R.id.slide_arrived);
        onlineOffline = (SlideToUnlock) findViewById(R.id.online_offline_slider);
        sliderReachedToDeliveryPoint = (SlideToUnlock) findViewById(R.id.slider_reaced_point);
        // Each slider registers with its own view id, so onUnlock can tell which of the seven
        // sliders was completed.
        sliderReachedToDeliveryPoint.setOnUnlockListener(this, sliderReachedToDeliveryPoint.getId());
        sliderReachedToDeliveryPoint2 = (SlideToUnlock) findViewById(R.id.slider_reaced_point2);
        sliderReachedToDeliveryPoint2.setOnUnlockListener(this, sliderReachedToDeliveryPoint2.getId());
        sliderReachedToDeliveryPoint3 = (SlideToUnlock) findViewById(R.id.slider_reaced_point3);
        sliderReachedToDeliveryPoint3.setOnUnlockListener(this, sliderReachedToDeliveryPoint3.getId());
        sliderReachedToDeliveryPoint4 = (SlideToUnlock) findViewById(R.id.slider_reaced_point4);
        sliderReachedToDeliveryPoint4.setOnUnlockListener(this, sliderReachedToDeliveryPoint4.getId());
        tvTripId=findViewById(R.id.tv_trip_id);
        tvDriverJuice=findViewById(R.id.tv_driver_juice);
        onlineOffline.setOnUnlockListener(this,onlineOffline.getId());
        sliderArriveToSource.setOnUnlockListener(this,sliderArriveToSource.getId());
        sliderStartRide.setOnUnlockListener(this,sliderStartRide.getId());
        slideCollection.setOnUnlockListener(this,slideCollection.getId());

        content = findViewById(R.id.bottomLayout);
        currentLoc.setOnClickListener(this);
        tvRedirectToGoogleMap.setOnClickListener(this);
        // Android makes a view clickable even when the listener is null, so the overlay takes taps
        // and they do not reach the map beneath it.
        mapOverlay.setOnClickListener(null);
        driverId = sharedPref.getDriverId();
        journeyId = sharedPref.getJourneyId();
        // Copies the user id from the LocationDao singleton into SharedPref.
        sharedPref.setUserId(LocationDao.getInstance().getUserId());

        Log.e("vehicleImage", sharedPref.getVehicleTypeImage()+"===");
        ivVehicleImage.setImageResource(mVehicleFrontImage);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enableLocation();
            }
        });

        icCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });

        Log.e("state",sharedPref.getState()+"==");

        // Called last, after every view and field it uses has been set.
        getCurrentLocation();

    }

    /**
     * Finds the customer-calling row, the current-location button and the redirect button, and
     * sends their clicks to this activity's onClick.
     */
    private void initDriverAccept() {
        llCustomerCalling = findViewById(R.id.ll_customer_calling);
        tvCustomerName = findViewById(R.id.tv_customerName);
        tvCutomerRatting = findViewById(R.id.tv_customer_ratting);
        tvCustomerPin = findViewById(R.id.tv_customer_pin);
        ivCurrentLocBtn = findViewById(R.id.iv_current_loc);
        btnRedirectGoogleMap = findViewById(R.id.btn_redirect_google_map);
        llCustomerCalling = findViewById(R.id.ll_customer_calling);
        llCustomerCalling.setOnClickListener(this);
        ivCurrentLocBtn.setOnClickListener(this);
        btnRedirectGoogleMap.setOnClickListener(this);
    }

    /**
     * A Handler built with only a Callback uses the looper of the thread that creates it, so
     * messages are handled on that thread. Senders must put a non-null Location in message.obj.
     */
    private void getCurrentLocation() {
        ShapHandler.hLocation = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                final Location location = (Location) message.obj;
                newLocation = (Location) message.obj;

                // Drawing happens only when both an icon and a map exist. The first fix creates
                // the marker, and later fixes move it.
                if (mVehicleImage != 0) {

                    if (currentLocMarker == null) {

                        if (googleMap != null) {
                            currentLocMarker = googleMap.addMarker(new MarkerOptions()
                                    .flat(false)
                                    .icon(BitmapDescriptorFactory.fromResource(mVehicleImage))
                                    .anchor(0.5f, 0.5f)
                                    .position(
                                            new LatLng(location.getLatitude(), location
                                                    .getLongitude())));
                        }
                    } else {
                        currentLocMarker.setPosition(new LatLng(location
                                .getLatitude(), location.getLongitude()));
                    }
                }
                cLat = location.getLatitude();
                cLong = location.getLongitude();
                // Cast to float, so only about seven significant digits are kept; the String
                // copies below keep the full double.
                sharedPref.setLat((float)location.getLatitude());
                sharedPref.setLon((float) location.getLongitude());
                Const.lat=cLat;
                Const.lon=cLong;

                Log.e("updated_lat_long",cLat+"   "+ cLong+"");
                Log.e("pub",cLat+"   "+ cLong+"");
                callForDriverlatlonUpdate();
                if(!isCalled){
                    getToolboothList();
                }
                Log.e("getUpdateFo", "SharedPref : " + sharedPref.getDriverLatForDriverOffline() + " - "
                        + sharedPref.getDriverlongForDriverOffline()
                        + " CurrentLoc : " + cLat + " - " + cLong);
                sharedPref.setDriverLat(String.valueOf(cLat));
                sharedPref.setDriverLong(String.valueOf(cLong));
                // Skips fixes with latitude 0.0. For example, a fix of (0.0, 3.4) is ignored and a
                // later fix of (6.5, 3.4) animates the camera. After that searchLocation is true
                // and the camera is left alone.
                if (!searchLocation && location.getLatitude() != 0.0) {
                    Log.e("loadLant","called");
                    loadLatLngMap(new LatLng(location.getLatitude(), location.getLongitude()));
                }
                // Queues the same position again for two seconds later, whether or not it was
                // drawn above.
                setMarker(cLat, cLong);
                return true;
            }
        });
    }

    /**
     * If neither fine nor coarse location is granted, the method returns after storing the map,
     * and no camera listener is registered.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        this.googleMap = googleMap;
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            public void onCameraChange(CameraPosition position) {
                latLngCenter = googleMap.getCameraPosition().target;

                // Runs on every camera change, including the animation started by loadLatLngMap,
                // not only when the user drags the map.
                callGoogleCountApi("GOOGLE_MAP_ADDRESS_UPDATE_ON_DRAG", "Map Screen");
            }
        });

    }

    /**
     * Animates to zoom level 15 over 150 ms. It does nothing and leaves searchLocation false while
     * the map or latlng is null, so a later fix can try again.
     */
    private void loadLatLngMap(final LatLng latlng) {
        if (googleMap != null && latlng != null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15), 150, null);
            searchLocation = true;
        }
    }

    private int PERMISSION_REQUEST_CODE_LOCATION = 100;

    /**
     * Asks for fine location with request code 100 only when it is not already granted; the result
     * arrives in onRequestPermissionsResult with that code.
     */
    private void checkLocationPermision() {
        if (checkPermission(android.Manifest.permission.ACCESS_FINE_LOCATION, getApplicationContext(), MapActivity.this)) {
            Log.d("Location:", "checkPermission true");
        } else {
            Log.d("Location:", "checkPermission false");
            requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, PERMISSION_REQUEST_CODE_LOCATION, getApplicationContext(), MapActivity.this);
        }
    }

    /**
     * Returns true only when ContextCompat reports PERMISSION_GRANTED for the given permission.
     */
    public static boolean checkPermission(final String permission, final Context context, Activity activity) {
        int res = ContextCompat.checkSelfPermission(context, permission);
        if (res == PackageManager.PERMISSION_GRANTED) {
            Log.d("Location:", "checkPermission true");
            return true;
        } else {
            Log.d("Location:", "checkPermission false");
            return false;
        }
    }

    /**
     * When Android says a rationale should be shown, this only shows a toast and requests nothing.
     * The system dialog appears only on the other branch.
     */
    public static void requestPermission(String permission, int PERMISSION_REQUEST_CODE_LOCATION, final Context context, Activity activity) {

        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            Log.d("requestPermission:", "requestPermission true");
            Toast.makeText(context, "GPS permission allows us to access location data. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        } else {
            Log.d("requestPermission:", "requestPermission false");
            ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_REQUEST_CODE_LOCATION);
        }
    }

    // Places or moves the vehicle marker after a short delay
    private void setMarker(final double lat, final double lon) {
        // The Handler uses the looper of the calling thread. The lat and lon are captured now, so
        // the marker shows a position two seconds old when the runnable runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    if (currentLocMarker == null) {
                        // Any exception thrown here, such as one from using googleMap before it is
                        // set, is caught and logged. In that case the marker is simply not placed.
                        currentLocMarker = googleMap.addMarker(new MarkerOptions()
                                .flat(false)
                                .icon(BitmapDescriptorFactory.fromResource(mVehicleImage))
                                .anchor(0.5f, 0.5f)
                                .position(
                                        new LatLng(lat, lon)));
                    } else {
                        currentLocMarker.setPosition(new LatLng(lat, lon));

                    }
                }catch (Exception e){
                    Log.e("MapActivity", ""+e.getMessage());
                }

            }
        }, 2000);
    }

    /**
     * Sets the flag first, so a second back press during the LENGTH_LONG snackbar sees it as true.
     * onDismissed resets it for any dismissal, whether by timeout, swipe or replacement.
     */
    private void handleBackPress() {
        canFinishActivity = true;
        Snackbar snackbar = Snackbar.make(content, R.string.press_again, Snackbar.LENGTH_LONG)
                .setCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        canFinishActivity = false;
                    }
                });
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white));
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_light_x));
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(this, R.color.white));
        // getDimension returns pixels, while setTextSize with one argument reads the value as sp,
        // so the text is scaled again by the font scale.
        textView.setTextSize(getResources().getDimension(R.dimen.text_size_small_sss));

        snackbar.show();

    }


    /**
     * Draws the drawable into an ARGB_8888 bitmap of its intrinsic size. For example, a 48×48
     * drawable gives a 48×48 bitmap. The drawable must exist and have a positive intrinsic width
     * and height, because createBitmap rejects zero sizes.
     */
    private BitmapDescriptor bitmapDescriptorFromVector(final Context context, final int vectorDrawableResourceId) {
        final Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorDrawableResourceId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        final Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @Override
    public void selectVehicle(final int vehicle) {
        Log.e("vehicle", vehicle+"-");
    }

}
