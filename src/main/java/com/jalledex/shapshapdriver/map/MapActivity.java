/*
 * Runs the driver's main map screen. onCreate builds the layout inside the base frame, starts the
 * PubNub, reminder and background services, and asks for the Google map asynchronously. It then
 * restores the driver's online and overlay switches and the journey state, either from a
 * JourneyRes passed in the intent or from SharedPref. Public static bundles let code without a
 * reference to the activity queue a trip request, parcel transfer, cancellation or logout; each
 * onResume handles at most one of them and clears it. Most lasting state lives in SharedPref
 * rather than in fields, so a recreated activity rebuilds the same screen.
 */
package com.jalledex.shapshapdriver.map;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import com.androidquery.AQuery;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubError;
import com.jalledex.shapshapdriver.LoginActivity;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.activity.NotificationActivity;
import com.jalledex.shapshapdriver.activity.TripNotificationPopupActivity;
import com.jalledex.shapshapdriver.adapter.CommonMultipleReqAdapter;
import com.jalledex.shapshapdriver.adapter.NearCollectionPointAdapter;
import com.jalledex.shapshapdriver.base.BaseActivity;
import com.jalledex.shapshapdriver.interfaces.VehicleSelectListener;
import com.jalledex.shapshapdriver.map.model.CollectionPoint;
import com.jalledex.shapshapdriver.map.model.LocationDao;
import com.jalledex.shapshapdriver.map.model.NearByCollectionPoint;
import com.jalledex.shapshapdriver.model.deliveryTypeMultipeJourneyDto.JourneyRes;
import com.jalledex.shapshapdriver.model.responseJourneyComplete.JourneyTollPaymentDetail;
import com.jalledex.shapshapdriver.model.responseTransactions.requestGenerateFinalFareReturn.JourneyPath;
import com.jalledex.shapshapdriver.pubnub.PubNubService;
import com.jalledex.shapshapdriver.utils.AppBackgroundService;
import com.jalledex.shapshapdriver.utils.AppOpenReminderService;
import com.jalledex.shapshapdriver.utils.Const;
import com.jalledex.shapshapdriver.utils.Constants;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.GpsConnectivity;
import com.jalledex.shapshapdriver.utils.MapUtils;
import com.jalledex.shapshapdriver.utils.ShapTextView;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.TypefaceUtil;
import com.jalledex.shapshapdriver.utils.Util;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;
import com.jalledex.shapshapdriver.widgets.SlideToUnlock;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

/*
 * MapActivity  Screen Display all the functionality and logic
 */
public class MapActivity extends BaseActivity implements OnMapReadyCallback,
        VehicleSelectListener, View.OnClickListener, SlideToUnlock.OnUnlockListener, GoogleMap.OnMarkerClickListener {
    /**
     * Request codes are compared against the code passed back with an activity or settings result,
     * so each code in use needs its own value.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 101;
    private static final int REQUEST_SELECT_PLACE = 102;
    private static final String PROPERTY_REG_ID = "token_";
    private static final int REQUEST_CHECK_SETTINGS = 201;
    public static final String SENDER_ID = "YOUR_SENDER_ID";
    private static String TAG = "Map";
    /**
     * Markers for the pickup and up to four drop-off points are static, so they outlive a single
     * instance of the activity.
     */
    public static Marker pickUpMarker;
    public static Marker dropOffMarker1, dropOffMarker2, dropOffMarker3, dropOffMarker4;
    /**
     * Pending notification payloads are public and static, so they can be set without a reference
     * to the activity. handleRequestNotification reads one of them on the next onResume and then
     * sets it to null.
     */
    public static Bundle tripRequestBundle, tripCancelBundle, tripParecelTransferBundle;
    /* Pubnub call back */
    public static Callback callback = new Callback() {
        @Override
        public void successCallback(String channel, Object message) {

            Log.i(TAG, "Success on Channel  : " + message);
        }

        @Override
        public void errorCallback(String channel, PubnubError error) {
            Log.i(TAG, "Error On Channel  : " + error);
        }
    };
    private static Dialog dialogCancelTrip;
    public static Bundle logoutBundle;
    private static CountDownTimer mCountDownTimer;
    ArrayList<CollectionPoint> arrayListCollectionPoint;
    /**
     * Registered in onCreate with LocalBroadcastManager for the "custom-event-name" action.
     */
    public BroadcastReceiver mGoHomeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
    ListView lvPopup;
    CommonMultipleReqAdapter commonMultipleReqAdapter;
    WhiteProgressDialog progressDialog;
    WhiteProgressDialog whiteProgressDialog;
    List<JourneyPath> journeyPathList;
    private CollectionPoint collectionPoint;
    ArrayList<NearByCollectionPoint> nearByCollectionPointArrayList;
    NearCollectionPointAdapter nearCollectionPointAdapter;
    private RecyclerView horizontal_recycler_view;
    String cancleREASON = "";
    Dialog collectionPointDialog;
    Dialog dialogCollectPayment;
    Dialog dialogCollection;
    boolean isForOngoingPopup = true;
    private double cLat, cLong;
    LocationDao locationDao;
    /**
     * Handed to the base activity through setChangeUiCallback in onCreate, which reports
     * connectivity changes through isNetworkNotAvailable.
     */
    ChangeUiCallback changeUiCallback = new ChangeUiCallback() {
        @Override
        public void isNetworkNotAvailable(boolean isInternet) {
            // Acts only when the saved state is 0 and the network is available; any other state,
            // or a lost connection, leaves the screen unchanged.
            if (sharedPref.getState() == 0) {
                Log.e("isNetwork", isInternet + "===");
                if (isInternet) {
                    if (sharedPref.getDriverState().equalsIgnoreCase("ONLINE")) {
                        // Bundle.getBoolean returns false for a missing key, so this is true only
                        // when a pending trip request exists and explicitly carries
                        // isFromNotification set to true.
                        boolean isFromNotification = !(tripRequestBundle == null) && tripRequestBundle.getBoolean("isFromNotification");
                        if (!isFromNotification) {
                            // When the driver was not brought here by a notification, the status
                            // is re-checked; otherwise only the online view is set, so the pending
                            // request is not disturbed.
                            checkForStatus();
                        } else {
                            setOnlineOfflineView(true);
                        }
                    } else {
                        // A driver whose saved state is not "ONLINE" (compared ignoring case) is
                        // switched to the offline view.
                        onlineOffline(false);
                    }
                    // Runs for every reconnect in state 0, whichever branch was taken above.
                    changeUI();
                }
            }


        }
    };
    private AQuery aQuery;
    private Context mContext;
    SharedPref sharedPref;
    private SlideToUnlock onlineOffline;
    private FrameLayout pickupdropoffLayout;
    private TextView tvGenerateBill;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;

    private GoogleMap googleMap;
    private MapFragment mMapFragment;


    private ImageView ivCurrentLocBtn, ivPickDrop, ivVehicleImage, currentLoc;
    private CardView cvPickupDropoff, dropDownCardView;
    private ShapTextView pick_up_location, drop_location, pickLabel;
    private int count_notification;
    private LatLng pickupLatLng, dropLatLng;
    private EditText mEditText;
    private boolean isDropOff1, isDropOff2, isDropOff3, isDropOff4, isRunning;
    private LocationRequest mLocationRequest;
    private Marker currentLocMarker;
    private GoogleApiClient mGoogleApiClient;
    private boolean canFinishActivity;
    private LinearLayout llCustomerCalling, drop_locationLl, pick_layout;
    private TextView btnRedirectGoogleMap, tvRedirectToGoogleMap;
    private TextView icCancel;
    private TextView tvCustomerName;
    private TextView tvCustomerPin;
    private TextView tvCutomerRatting;
    private TextView tvPickupDropTitle;
    private TextView tvVerify;
    TextView tvDriverJuice;
    TextView tvTripId;
    Button btn_moreDetail;
    Button eta_btn;
    Button orderTrackingHis_btn;
    Button quote_btn;
    private RelativeLayout rlDriverAccept;
    RelativeLayout rlTransferRequest;
    private Place place;
    private View content;
    private SlideToUnlock slideCollection;
    private SlideToUnlock sliderStartRide;
    private SlideToUnlock sliderArriveToSource;
    private SlideToUnlock sliderReachedToDeliveryPoint;
    private SlideToUnlock sliderReachedToDeliveryPoint2;
    private SlideToUnlock sliderReachedToDeliveryPoint3;
    private SlideToUnlock sliderReachedToDeliveryPoint4;
    private Polyline polyline1, polyline2, polyline3, polyline4;
    private String response, accessCode = "";
    private LocationSettingsRequest mLocationSettingsRequest;
    private ImageView ivInfoIcon;
    private TranslateAnimation mAnimation;
    private double mPickupLat, mPickupLon, mDropLat, mDropLon;
    private String regId, slideToRichedPoinText = "";
    private String publishKey, secretKey;
    private Pubnub pubnub;
    private boolean isProduction;
    private String mAmount;
    private TextView tvVehicleName;
    private String mRate;
    private String mReview;
    private LatLng latLngCenter;
    private View mapOverlay;
    private EditText etTransactionId;
    private EditText etAmountCollectCash;
    EditText etPayment;
    EditText etReturnResaon;
    private int mTransId;
    private int mVehicleFrontImage;
    private int mVehicleImage;
    private SmoothProgressBar googleProgressBar;
    /**
     * Distinct codes that tell pickup, drop-off and add-package selections apart.
     */
    private final int PICK_UP = 1;
    private final int DROP_OFF = 2;
    private final int ADD_PACKAGE = 3;
    private int REQUEST_SELECT_PLACE_DROP_OFF_LOCATION = 101;
    private Dialog dialogInfo;
    private Dialog verifyPinDialog;
    String demo = null;
    private View mChatHeadView;
    private WindowManager mWindowManager;
    private boolean searchLocation;
    private WhiteProgressDialog wPialog;
    private Timer notificationTimer;
    private String driverId;
    private String journeyId;
    private String paymentFor;
    private String paymentType;
    private String transKey;
    String transferId;
    private long startClickTime;
    boolean isCalled;
    boolean isFromCollectPayment;
    Location newLocation;
    JourneyRes multipleJourneyRes;
    ArrayList<JourneyTollPaymentDetail> journeyTollPaymentDetailsList = null;
    int cancelID;
    private int PERMISSION_REQUEST_CODE_LOCATION = 100;
    private static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;
    private double mActualDistance = 0.0;
    private boolean isoffline = false;
    double invoicePlusDelivery = 0.0;
    private String encryptionKey = "";
    private boolean isParcelTransfer = false;
    private int paymentModeType = 0;
    String dropOffVerifyMessage = "";
    int count = 0;
    private final int MAX_CLICK_DURATION = 200;
    private int isDropOffArrived = 100;
    boolean isForDriverOffline = true;
    String pinNumber = "null";

    @Override
    public void onBackPressed() {

        // While canFinishActivity is false, back presses go to handleBackPress instead of closing
        // the screen.
        if (!canFinishActivity) {
            handleBackPress();

        } else {

            finish();
            // Resets the shared navigation position to 0 as the screen closes.
            Constants.NAV_POS = 0;
            Log.e("onBackPressed", "call 2");
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static subscription flag, so the next screen or service sees no subscribed
        // driver.
        Const.isSubscribeDriver = false;
        if (notificationTimer != null)
            stopTimer();

        // Removes the current-location marker from the map and drops the reference, so the
        // destroyed map is not held.
        if (currentLocMarker != null) {
            currentLocMarker.remove();
            currentLocMarker = null;
        }
        super.onDestroy();
        stopTimer();

        // Removes the floating overlay view and records in SharedPref that no overlay is shown.
        // onResume and the overlay switch read that flag.
        if (mChatHeadView != null && mWindowManager != null) {
            sharedPref.setIsOverlay(false);
            mWindowManager.removeView(mChatHeadView);

        }


    }

    @Override
    protected void onStop() {

        super.onStop();
        searchLocation = false;
        // Pairs with the register call in onStart, so EventBus delivers events only while the
        // activity is started.
        EventBus.getDefault().unregister(this);
        Log.e("onstop", "Called");
    }

    @Override
    protected void onPause() {

        super.onPause();
        searchLocation = false;
        Log.e("onPause", "Called");
        // Starts the location service on every pause, so position updates continue while the
        // screen is in the background.
        startService(new Intent(this, GetCurrentLatLong.class));
    }

    /**
     * Consumes at most one pending static bundle per call, in a fixed priority: trip request,
     * parcel transfer, cancellation, then logout. Each branch sets its bundle to null, so a bundle
     * is handled once; a lower-priority bundle waits for a later call. For example, if both a trip
     * request and a cancellation are pending, this resume shows the request and the cancellation
     * is handled on the next resume.
     */
    private void handleRequestNotification() {
        if (tripRequestBundle != null) {
            Log.e("background", "up");
            showNotificationDialog(sharedPref.getNotificationType());
            // Stops any running MapUtils time calculation before the incoming trip is shown.
            MapUtils.cancelCalculateTime();

            showNotificatonTrip(tripRequestBundle);
            tripRequestBundle = null;
            // isParcelTransfer records which kind of request is on screen: false for a normal trip
            // here, true in the branch below.
            isParcelTransfer = false;
        } else if (tripParecelTransferBundle != null) {
            Log.e("background", "down");
            showNotificationDialog(sharedPref.getNotificationType());
            MapUtils.cancelCalculateTime();
            showNotificatonTrip(tripParecelTransferBundle);
            tripParecelTransferBundle = null;
            isParcelTransfer = true;
        } else if (tripCancelBundle != null) {
            // A cancelled trip clears acceptance, sets the saved state to 5 and empties the
            // journey id. onResume then skips checkJourneyCompleteStatus, because that check needs
            // a non-empty journey id.
            sharedPref.setAcceptState(false);
            sharedPref.setState(5);
            sharedPref.setJourneyId("");
            onlineOffline(true);
            changeUI();
            DialogUtils.showOkDialog(mContext,
                    tripCancelBundle.getString("message"));

            tripCancelBundle = null;
        } else if (logoutBundle != null) {
            clearDataAndLogOut();
            logoutBundle = null;
        }

        // Unlike onPause, this starts the location service only when Util reports it is not
        // already running.
        if (Util.isServiceLatLongRunning(this)) {
            Log.e("already ", "running service");
        } else {
            startService(new Intent(this, GetCurrentLatLong.class));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("onstart", "called");
        // Registration happens in onStart and unregistration in onStop, keeping the two calls
        // balanced across the activity's visible lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen: checks whether the driver is blocked, marks the
        // popup screen hidden and the map screen visible, and refreshes the notification list.
        checkIsDriverBlock();
        Const.isVisibleTripNotificationPopupScreen = false;
        callNotificationListApi();
        Const.isVisibleMapScreen = true;
        // The listener was attached in onCreate, so setChecked triggers it whenever the stored
        // overlay flag differs from the switch. The listener then creates or removes the overlay
        // to match.
        if (sharedPref.getIsOverlay()) {
            swichOverlay.setChecked(true);

        } else {
            swichOverlay.setChecked(false);
        }
        Log.e("onResume", "Called");
        Log.e("header ", sharedPref.getAuthValue());
        // Asks for the device location settings. The answer comes back with REQUEST_CHECK_SETTINGS
        // (201).
        GpsConnectivity.displayLocationSettingsRequest(this, REQUEST_CHECK_SETTINGS);

        // Pending notifications are handled before the journey check below, so a cancellation that
        // clears the journey id also prevents that check.
        handleRequestNotification();

        Log.v("onResume_journeyId ", journeyId + " " + sharedPref.getJourneyId());
        // A journey is treated as in progress only when the stored journey id is non-empty.
        if (!sharedPref.getJourneyId().equalsIgnoreCase("")) {
            checkJourneyCompleteStatus();
        }
        // A stored driver id of "0" sends the user to LoginActivity with CLEAR_TOP and NEW_TASK
        // and finishes this screen, so Back cannot return here.
        if (sharedPref.getDriverId().equalsIgnoreCase("0")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else if (sharedPref.getIsBackGround()) {
            Log.e("FormMap", "true");
            showNotificationDialog(0);
            Intent notificationIntent = new Intent(
                    MapActivity.this, TripNotificationPopupActivity.class);
            // Request code 10 identifies the result returned from the trip notification popup.
            startActivityForResult(notificationIntent, 10);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The screen layout is inflated without a parent and added to the base activity's
        // frameLayout.
        View contentView = getLayoutInflater().inflate(R.layout.map_screen, null);
        frameLayout.addView(contentView);
        // Keeps the display on for as long as this window is showing, so the map stays visible
        // while driving.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Const.isVisibleMapScreen = true;
        sharedPref = new SharedPref();
        Util.showLogE("vehicle ", mVehicleImage + "==");
        // Permission and vehicle setup come before init, initService and initMap, which build the
        // views and start the map.
        checkLocationPermision();
        setActivityName("MAP");
        setVehicleImage();
        setVehicleImageTop();

        progressDialog = new WhiteProgressDialog(this, 0);

        journeyPathList = new ArrayList<JourneyPath>();

        aQuery = new AQuery(this);
        init();
        initService();
        initMap();
        setVechicleName();
        Log.e("publisher key", sharedPref.getPublisherKey() + "==" + sharedPref.getSubscribeKey());

        locationDao = LocationDao.getInstance();

        TypefaceUtil.SetFontToButton(mContext, orderTrackingHis_btn, TypefaceUtil.REGULAR);
        // Listens for local broadcasts with the "custom-event-name" action through
        // mGoHomeReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mGoHomeReceiver,
                new IntentFilter("custom-event-name"));
        setChangeUiCallback(changeUiCallback);
        // The stored flag is applied before the listener is attached below, so restoring the
        // switch does not call callOnlineOffline. When the flag is true the switch is checked,
        // isoffline is true and the label reads "Offline".
        if (sharedPref.isDriverOnlineOffline()) {
            switchOnlineOffline.setChecked(true);
            isoffline = true;
            tvOfflineOnline.setText("Offline");
        } else {
            switchOnlineOffline.setChecked(false);
            isoffline = false;
            tvOfflineOnline.setText("Online");
        }
        switchOnlineOffline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                drawerLayout.closeDrawers();
                // isoffline follows the switch: checked calls callOnlineOffline(true) and sets it
                // true, unchecked does the opposite.
                if (isChecked) {
                    callOnlineOffline(true);
                    isoffline = true;
                } else {
                    callOnlineOffline(false);
                    isoffline = false;
                }
            }
        });

        swichOverlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                drawerLayout.closeDrawers();
                if (isChecked) {
                    // From API 23 (M), drawing over other apps needs the user's approval in system
                    // settings; the result returns with CODE_DRAW_OVER_OTHER_APP_PERMISSION.
                    // Because of short-circuit evaluation, canDrawOverlays is only called on API
                    // 23 and above, and older versions go straight to createOverlay.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(MapActivity.this)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, CODE_DRAW_OVER_OTHER_APP_PERMISSION);
                    } else {
                        Log.e("switch_overlay", mChatHeadView + "  " + mWindowManager);
                        createOverlay();
                    }
                } else {
                    // The view is removed only if an overlay was created and a WindowManager is
                    // held; otherwise unchecking changes nothing.
                    if (mChatHeadView != null && mWindowManager != null) {
                        sharedPref.setIsOverlay(false);
                        mWindowManager.removeView(mChatHeadView);

                    }
                }
            }
        });

        Intent intent = getIntent();
        // A JourneyRes passed in the intent takes priority over the saved journey.
        multipleJourneyRes = (JourneyRes) intent.getSerializableExtra("journeyResData");
        if (multipleJourneyRes != null) {
            setJourneyDataInLocal();
        } else {
            // Without intent data, the four drop-off flags and the saved state are restored from
            // SharedPref, so a recreated activity resumes the same step.
            isDropOff1 = sharedPref.isDrop1();
            isDropOff2 = sharedPref.isDrop2();
            isDropOff3 = sharedPref.isDrop3();
            isDropOff4 = sharedPref.isDrop4();
            getState(sharedPref.getState());
        }
        rlNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MapActivity.this, NotificationActivity.class));
            }
        });


    }

    private void initService() {
        // Starts PubNubService only when Util reports it is not running, so it is not started
        // twice.
        if (Util.isMyServiceRunning(this)) {
            Util.showLogE("called", "pubnuServiceCalled");
        } else {
            Util.showLogE("called", "pubnuServiceCalled-else");
            startService(new Intent(this, PubNubService.class));
        }

        // The reminder and background services are started on every onCreate, without a running
        // check.
        Intent intent = new Intent(this, AppOpenReminderService.class);
        mContext.startService(intent);


        Intent intentAppBackground = new Intent(this, AppBackgroundService.class);
        mContext.startService(intentAppBackground);
    }

    private void initMap() {

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map is delivered later through this activity's onMapReady, so map objects are not
        // ready when initMap returns.
        mapFragment.getMapAsync(this);
        // Reports a dynamic map load for the "Map Screen" through callGoogleCountApi each time the
        // map is requested.
        callGoogleCountApi("GOOGLE_MAP_DYNAMIC_LOAD", "Map Screen");
    }


}
