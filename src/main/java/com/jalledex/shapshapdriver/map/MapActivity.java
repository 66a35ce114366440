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

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import co.paystack.android.Paystack;
import co.paystack.android.PaystackSdk;
import co.paystack.android.Transaction;
import co.paystack.android.model.Charge;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.craftman.cardform.Card;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.flutterwave.raveandroid.RavePayActivity;
import com.flutterwave.raveandroid.RaveUiManager;
import com.flutterwave.raveandroid.rave_java_commons.Meta;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.jalledex.shapshapdriver.activity.AddCardFormActivity;
import com.jalledex.shapshapdriver.activity.CurrentTaskActivity;
import com.jalledex.shapshapdriver.activity.QuizActivity;
import com.jalledex.shapshapdriver.activity.TollImageUploadActivity;
import com.jalledex.shapshapdriver.adapter.OrderDetailAdapter;
import com.jalledex.shapshapdriver.database.RealmController;
import com.jalledex.shapshapdriver.fcm.MyFcmListenerService;
import com.jalledex.shapshapdriver.handler.ShapHandler;
import com.jalledex.shapshapdriver.jsonRequest.ChangeStateReq;
import com.jalledex.shapshapdriver.jsonRequest.ReqAuthLogin;
import com.jalledex.shapshapdriver.jsonRequest.RequestCollectionPointDto;
import com.jalledex.shapshapdriver.jsonRequest.VerifyVendorPinReq;
import com.jalledex.shapshapdriver.jsonResponse.CheckDriverBlockInitRes;
import com.jalledex.shapshapdriver.jsonResponse.CommonRes;
import com.jalledex.shapshapdriver.jsonResponse.RequestSentToCollectionPointRes;
import com.jalledex.shapshapdriver.jsonResponse.ResponseAuthlogin;
import com.jalledex.shapshapdriver.jsonResponse.changeState.ChangeStateRes;
import com.jalledex.shapshapdriver.model.JourneyCompletionRes;
import com.jalledex.shapshapdriver.model.deliveryTypeMultipeJourneyDto.ReceiverList;
import com.jalledex.shapshapdriver.model.driverStatus.DriverStatusInitRes;
import com.jalledex.shapshapdriver.model.getToolbothList.ResponseToolboothList;
import com.jalledex.shapshapdriver.model.getToolbothList.ToolBooth;
import com.jalledex.shapshapdriver.model.getToolbothList.ToolBoothReq;
import com.jalledex.shapshapdriver.model.mulitipleDeliveryResDto.EstimatedFare;
import com.jalledex.shapshapdriver.model.mulitipleDeliveryResDto.MultipleJourneyRes;
import com.jalledex.shapshapdriver.model.notificationRes.NotificationAllRes;
import com.jalledex.shapshapdriver.model.onlineOfflineRes.OnlineOfflineRes;
import com.jalledex.shapshapdriver.model.reponseGenerateFareReturn.ResponseFinalFareReturn;
import com.jalledex.shapshapdriver.model.reqChangePin.ResponseChangePin;
import com.jalledex.shapshapdriver.model.requestReturn.RequestReturn;
import com.jalledex.shapshapdriver.model.requestTollImageUpload.RequestUploadTollImage;
import com.jalledex.shapshapdriver.model.requestTollImageUpload.TollboothImage;
import com.jalledex.shapshapdriver.model.responseOrderReturn.ResponseOrderReturn;
import com.jalledex.shapshapdriver.model.responseTransactions.requestGenerateFinalFareReturn.JourneyReturnPath;
import com.jalledex.shapshapdriver.model.responseTransactions.requestGenerateFinalFareReturn.RequestGenarateFinalFareReturn;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.pubnub.PubNubNetwork;
import com.jalledex.shapshapdriver.utils.JsonParser;
import com.server.HTTPRequest;
import com.server.HttpConnector;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimerTask;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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
     * Static markers outlive a single activity instance; changeUI removes them from the map in
     * states 4 and 5.
     */
    /**
     * These are static, so they outlive this activity instance and can be read from other classes;
     * each draw call points them at the newest marker.
     */
    /**
     * Reassigned each time a route is drawn; the old Marker objects are not removed first, so
     * these fields only point at the most recent markers.
     */
    /**
     * Markers for the pickup and up to four drop-off points are static, so they outlive a single
     * instance of the activity.
     */
    public static Marker pickUpMarker;
    public static Marker dropOffMarker1, dropOffMarker2, dropOffMarker3, dropOffMarker4;
    /**
     * Read by getState only for the "isFromNotification" flag; when it is null, state 0 is handled
     * as if the request did not come from a notification.
     */
    /**
     * Pending notification payloads are public and static, so they can be set without a reference
     * to the activity. handleRequestNotification reads one of them on the next onResume and then
     * sets it to null.
     */
    public static Bundle tripRequestBundle, tripCancelBundle, tripParecelTransferBundle;
    /* Pubnub call back */
    public static com.pubnub.api.Callback callback = new com.pubnub.api.Callback() {
        @Override
        public void successCallback(String channel, Object message) {

            Log.i(TAG, "Success on Channel  : " + message);
        }

        @Override
        public void errorCallback(String channel, PubnubError error) {
            Log.i(TAG, "Error On Channel  : " + error);
        }
    };
    /**
     * Static, so one reference is shared by every instance of the activity; the accept, cancel and
     * transfer responses dismiss it when it is set.
     */
    /**
     * Static, so one cancel dialog reference is shared by every instance of this activity;
     * cancelDialog replaces it each time it runs.
     */
    private static Dialog dialogCancelTrip;
    public static Bundle logoutBundle;
    /**
     * Static, so one timer is shared by every instance of this activity. The reject and cancel
     * paths call its onFinish directly when it is non-null.
     */
    /**
     * Static, so every instance of this activity shares one timer; timerNotification builds it
     * only when it is null, which means a timer made by an earlier instance is reused.
     */
    private static CountDownTimer mCountDownTimer;
    /**
     * Filled by the collection-points response in the same order as the markers are added to the
     * map.
     */
    /**
     * List of collection points searched by getCollectionPointInfo; entries are matched only by
     * latitude.
     */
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
    /**
     * Shown before most Retrofit calls and dismissed in their callbacks, on success and on failure
     * alike.
     */
    WhiteProgressDialog progressDialog;
    /**
     * Replaced on every navigation tap. The delayed runnable dismisses whichever instance the
     * field holds when it runs.
     */
    /**
     * Blocking progress dialog shown while a parcel transfer waits for a nearby driver; the
     * verify-transfer response (45) dismisses it.
     */
    WhiteProgressDialog whiteProgressDialog;
    List<JourneyPath> journeyPathList;
    /**
     * Supplies the contact number saved when the server confirms a collection point choice (48).
     */
    /**
     * When null, changeUiForcollectionPoint leaves the name, rating and address views showing what
     * they held before.
     */
    private CollectionPoint collectionPoint;
    /**
     * Rebuilt from the response's "response" array whenever a transfer fails, just before
     * initiatePopupWindow is called.
     */
    /**
     * Handed to a new NearCollectionPointAdapter each time setPopUPWindowAdapter runs.
     */
    ArrayList<NearByCollectionPoint> nearByCollectionPointArrayList;
    NearCollectionPointAdapter nearCollectionPointAdapter;
    private RecyclerView horizontal_recycler_view;
    /**
     * The reason text and id are replayed unchanged into parcelTransfer when the driver picks
     * retry in the failed-transfer dialog.
     */
    /**
     * Both values are stored by parcelTransfer before its request is sent, so they stay available
     * after the call returns.
     */
    /**
     * Reason and id passed to parcelTransfer when the cancel-transfer text in the collection-point
     * popup is tapped.
     */
    String cancleREASON = "";
    // Collection point
    Dialog collectionPointDialog;
    /**
     * Dismissed first thing in both collect-payment responses (20 and 71), so it closes whether or
     * not the payment call succeeded.
     */
    Dialog dialogCollectPayment;
    /**
     * Stored so the confirm listener of the collection-point dialog can close that dialog before
     * loading the points.
     */
    Dialog dialogCollection;
    /**
     * Both ride and parcelTransfer events reset this to false before the offer popup is shown.
     */
    boolean isForOngoingPopup = true;
    /**
     * Latest fix, copied from each Location message before any other use in the handler.
     */
    /**
     * Sent as the driver's position in the parcelTransfer request; nothing shown here assigns
     * them, so they may still be 0.0.
     */
    private double cLat, cLong;
    /**
     * Holds the chosen pickup and drop-off coordinates; enableLocation clears them one step at a
     * time, drop-off first.
     */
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
    /**
     * Context used for every dialog, progress dialog and phone call started here, so it must be
     * assigned before the first click arrives.
     */
    /**
     * Context used to build the dialogs, the toasts and the service stop intents in this class.
     */
    private Context mContext;
    /**
     * Source of all trip state read here: payment flags, the current, pickup and drop coordinates,
     * the trip state code and the contact numbers. It must be initialised before any click.
     */
    SharedPref sharedPref;
    /**
     * This field shares its name with the onlineOffline(boolean) method used in
     * apiReachedToVendor. Java keeps field and method names apart, so the call still resolves to
     * the method.
     */
    private SlideToUnlock onlineOffline;
    private FrameLayout pickupdropoffLayout;
    private TextView tvGenerateBill;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;

    /**
     * Stays null until the map is ready, and every camera, polyline and marker call in this class
     * goes through it.
     */
    /**
     * Stays null until it is assigned, so changeUiForcollectionPoint skips the camera move while
     * it is null.
     */
    private GoogleMap googleMap;
    private MapFragment mMapFragment;


    private ImageView ivCurrentLocBtn, ivPickDrop, ivVehicleImage, currentLoc;
    /**
     * Only shown here being looked up in init; the map itself comes from onMapReady and stays null
     * until then.
     */
    private CardView cvPickupDropoff, dropDownCardView;
    private ShapTextView pick_up_location, drop_location, pickLabel;
    /**
     * Seconds left on the offer. The UI thread sets it when the countdown starts, the Timer thread
     * decrements it, and both threads read it.
     */
    private volatile int count_notification;
    private LatLng pickupLatLng, dropLatLng;
    /**
     * Input field returned by verifyPinDialog. It is kept as a field because the verify listener
     * reads its text later, after the dialog has been built.
     */
    /**
     * Pin field of the most recently opened verify dialog; the click listeners read it when
     * tapped, so opening a second pin dialog changes which field a listener reads.
     */
    private EditText mEditText;
    /**
     * Becomes true on the first tick and false in onFinish; timerNotification uses it to decide
     * between restarting the existing timer and creating one.
     */
    /**
     * Decides which drop-off markers the draw methods add; a false flag skips that stop even if
     * SharedPref holds coordinates for it.
     */
    /**
     * Decide which drop-off legs and markers are drawn: onStartRide checks flags 2 to 4 before
     * requesting extra legs, and setPolylinesForStartRide4 checks all four before adding drop
     * markers.
     */
    /**
     * Each drop-off flag is set to true in this file only when the receiver list reaches that
     * index, and its value is mirrored into SharedPref at the same time.
     */
    private boolean isDropOff1, isDropOff2, isDropOff3, isDropOff4, isRunning;
    private LocationRequest mLocationRequest;
    /**
     * Created lazily by the handler or by setMarker, then reused; later fixes only call
     * setPosition on it.
     */
    /**
     * Set to null each time googleMap.clear() runs, because clear drops every marker and the old
     * reference would then point at nothing on screen.
     */
    private Marker currentLocMarker;
    private Handler locationHandler;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Set to true while the "press again" snackbar is showing and cleared when it is dismissed.
     */
    private boolean canFinishActivity;
    private LinearLayout llCustomerCalling, drop_locationLl, pick_layout;
    /**
     * Both views start the same delayed navigation flow. They differ only in the log tag they
     * write.
     */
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
    /**
     * Made visible while a transfer request is pending and hidden again as soon as the
     * verify-transfer response comes in.
     */
    RelativeLayout rlTransferRequest;
    /**
     * Holds the most recent autocomplete result; pickup and drop-off handling both overwrite it.
     */
    private Place place;
    private View content;
    private SlideToUnlock slideCollection;
    /**
     * Only one of the three trip sliders is meant to be visible at a time; setSlider hides the
     * others. onlineOffline is hidden and reset whenever a trip status other than 0 is applied.
     */
    /**
     * Each trip stage shows one of these sliders; the collection-point and return-to-vendor flows
     * both reuse sliderReachedToDeliveryPoint and only change its label and colour.
     */
    /**
     * sliderStartRide is reset only when apiReachedToVendor succeeds, while
     * sliderReachedToDeliveryPoint is reset on every reply that call receives.
     */
    private SlideToUnlock sliderStartRide;
    private SlideToUnlock sliderArriveToSource;
    private SlideToUnlock sliderReachedToDeliveryPoint;
    private SlideToUnlock sliderReachedToDeliveryPoint2;
    private SlideToUnlock sliderReachedToDeliveryPoint3;
    private SlideToUnlock sliderReachedToDeliveryPoint4;
    /**
     * States 4 and 5 both remove all four route lines.
     */
    /**
     * Holds one drawn route per leg, so redrawing a leg removes only that leg's old line and
     * leaves the other legs on the map.
     */
    /**
     * polyline1 is shared by setPolylines and setPolylinesForCollectionPoint, so drawing either
     * route removes the other; polyline4 holds only the last start-ride leg.
     */
    private Polyline polyline1, polyline2, polyline3, polyline4;
    /**
     * Keeps the raw Rave result string, which is also passed whole as the transaction id to
     * collectPayment.
     */
    /**
     * Passed unchanged to every collectPayment call in the submit handler; it is not assigned in
     * the code shown here.
     */
    /**
     * Sent as the transaction details text in updateTransDetails, together with mTransId, so both
     * must be set before that call.
     */
    /**
     * Receives the Paystack transaction reference in onSuccess, which is then passed to
     * collectPayment.
     */
    private String response, accessCode = "";
    private LocationSettingsRequest mLocationSettingsRequest;
    private ImageView ivInfoIcon;
    private TranslateAnimation mAnimation;
    private double mPickupLat, mPickupLon, mDropLat, mDropLon;
    /**
     * Copied from the delivery slider's label on each unlock; its exact text selects the
     * isDropOffArrived value.
     */
    private String regId, slideToRichedPoinText = "";
    private String publishKey, secretKey;
    private Pubnub pubnub;
    private boolean isProduction;
    /**
     * Sent as the amount when a Rave charge comes back with response code 0.
     */
    /**
     * Parsed with Integer.parseInt for Paystack and Double.parseDouble for Rave. A value such as
     * "1500" works for both, while "1500.50" works only for Rave and throws NumberFormatException
     * in paystackPayment.
     */
    private String mAmount;
    private TextView tvVehicleName;
    /**
     * Holds the rating as text written by the rating bar listener, for example 4.0 becomes "4.0";
     * the YES button only acts once this is non-null.
     */
    private String mRate;
    private String mReview;
    /**
     * Updated to the camera target on every camera change, but only when onMapReady found a
     * location permission granted.
     */
    private LatLng latLngCenter;
    private View mapOverlay;
    private EditText etTransactionId;
    private EditText etAmountCollectCash;
    EditText etPayment;
    /**
     * Text field returned by the order-return dialog; both of its buttons read the typed reason
     * from here when they are clicked.
     */
    EditText etReturnResaon;
    /**
     * This field and the key fields below are all filled from the payment-gateway response (37)
     * before the chosen payment flow starts.
     */
    private int mTransId;
    /**
     * Drawable id set by setVehicleImage; like mVehicleImage, it keeps its old value for an
     * unknown vehicle name.
     */
    private int mVehicleFrontImage;
    /**
     * Marker icon resource; while it is 0 the handler skips drawing the marker, though setMarker
     * does not check it.
     */
    /**
     * Drawable id set by setVehicleImageTop; it stays 0 if the stored vehicle name matches none of
     * its cases.
     */
    private int mVehicleImage;
    /**
     * Runs its progressive animation from the moment a transfer request is accepted by the server
     * until the verify-transfer response arrives.
     */
    private SmoothProgressBar googleProgressBar;
    /**
     * Distinct codes that tell pickup, drop-off and add-package selections apart.
     */
    private final int PICK_UP = 1;
    private final int DROP_OFF = 2;
    private final int ADD_PACKAGE = 3;
    private int REQUEST_SELECT_PLACE_DROP_OFF_LOCATION = 103;
    /**
     * Kept as a field so the inner listeners can dismiss the dialog that created them.
     */
    private Dialog dialogInfo;
    /**
     * Set from the tag of the button pressed inside the PIN dialog, so it stays null until that
     * button has been pressed at least once.
     */
    /**
     * Dismissed only after the vendor pin is verified, and null-checked there, so a verification
     * reply can arrive without the dialog ever having been created.
     */
    private Dialog verifyPinDialog;
    String demo = null;
    private View mChatHeadView;
    private WindowManager mWindowManager;
    /**
     * Becomes true after the first camera animation, so later fixes move the marker without
     * re-centring the map.
     */
    private boolean searchLocation;
    /**
     * Every direction fetch overwrites this with a new dialog, and the draw methods dismiss
     * whichever dialog it holds when their response arrives.
     */
    /**
     * Dismissed at the end of every setPolylines variant, so it must exist before any route result
     * is drawn.
     */
    private WhiteProgressDialog wPialog;
    /**
     * Non-null while the offer countdown runs; timerNotificationBackground refuses to start a
     * second one while it is set.
     */
    /**
     * Cleared by stopTimer, which cancels it and sets it back to null.
     */
    private Timer notificationTimer;
    private String driverId;
    /**
     * Set from the "jid" extra and shown as the order id in the shop popup, so it has to be
     * assigned before setDataShop or setDataShopFromBackground runs.
     */
    /**
     * Starts as null and is assigned only in setJourneyDataInLocal, from where the shop, food and
     * pharmacy popups take the order id they display.
     */
    private String journeyId;
    private String paymentFor;
    private String paymentType;
    private String transKey;
    String transferId;
    /**
     * Written on ACTION_DOWN and read on ACTION_UP, so the overlay can tell a short tap from a
     * longer press or drag.
     */
    private long startClickTime;
    /**
     * While false, every location message calls getToolboothList.
     */
    /**
     * Becomes true once a toll booth reply is successful at HTTP level, whatever its status flag.
     * A transport failure or a non-2xx reply leaves it unchanged.
     */
    boolean isCalled;
    /**
     * Records which info-dialog action led to generateBill: true for the collect-payment action,
     * false for the plain bill action. It is always set just before the call.
     */
    /**
     * Decides what happens after a bill is generated: true goes straight to collectCash, false
     * shows the bill dialog.
     */
    /**
     * Set to true just before generateBill in every payment event of showVerifyAndPaymentDialog.
     */
    boolean isFromCollectPayment;
    /**
     * Holds the most recent Location object received by the handler.
     */
    Location newLocation;
    /**
     * Read throughout setJourneyDataInLocal without a null check, so it has to be assigned before
     * that method is called.
     */
    JourneyRes multipleJourneyRes;
    /**
     * Recreated on every successful reached-delivery response (21 or 69), with one entry per item
     * of the journeyTollPaymentDetail array.
     */
    ArrayList<JourneyTollPaymentDetail> journeyTollPaymentDetailsList = null;
    int cancelID;
    private int PERMISSION_REQUEST_CODE_LOCATION = 100;
    private static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;
    /**
     * Computed from the stored path records on a delivery slider unlock, and later read by
     * generateBill. A bill generated before any unlock therefore sends 0.0.
     */
    /**
     * Computed by parcelTransfer from the stored Realm records; reachToCollectionPoint sends
     * whatever value it holds at that moment, which is 0.0 if parcelTransfer has not run.
     */
    /**
     * Computed from the Realm records in callSelectCollectionPoint and sent as text in the fare
     * requests, for example 12.5 is sent as "12.5".
     */
    private double mActualDistance = 0.0;
    /**
     * Set true when the server reports driver_status "1" and false otherwise, in step with the
     * online/offline flag saved in SharedPref.
     */
    /**
     * Set to true when the server confirms the driver is online and to false when it confirms
     * offline.
     */
    private boolean isoffline = false;
    /**
     * Sum of the delivery amount and the invoice amount, set by collectCash only when payment
     * comes from 100 with an invoice; the submit check compares the typed text against its
     * String.valueOf form.
     */
    double invoicePlusDelivery = 0.0;
    private String encryptionKey = "";
    /**
     * Chooses the accept call: parcelTransferTripAccept when true, tripAccept otherwise.
     */
    /**
     * True only for a parcelTransfer event, false for an ordinary ride offer.
     */
    private boolean isParcelTransfer = false;
    /**
     * Read when the payment-gateway keys arrive: 1 starts ravePayment, 2 opens AddCardFormActivity
     * with request code 321, and any other value does nothing.
     */
    /**
     * Sent as text in createOnlineTransaction, for example 2 becomes "2".
     */
    /**
     * Set to 1 or 2 by the payment-mode dialog buttons just before createOnlineTransaction runs.
     */
    private int paymentModeType = 0;
    /**
     * Its text decides which drop-off status code verifyPin sends.
     */
    /**
     * Holds the last failure message from start-ride (74) or reached-delivery (69); a later
     * successful 69 reads it to decide which drop-off pin flag becomes 101.
     */
    String dropOffVerifyMessage = "";
    int count = 0;
    private final int MAX_CLICK_DURATION = 200;
    /**
     * Stays 0 until the delivery slider sets it to 101 or 100. Until then, the arrived and
     * start-ride status calls send 0.
     */
    /**
     * Set to 100 at the start of response 69, whether that reached-delivery call succeeds or
     * fails.
     */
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
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mGoHomeReceiver);
        if (locationHandler != null) {
            locationHandler.removeCallbacksAndMessages(null);
            if (ShapHandler.hLocation == locationHandler) {
                ShapHandler.hLocation = null;
            }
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
        // isoffline is true and the label reads "Online".
        if (sharedPref.isDriverOnlineOffline()) {
            switchOnlineOffline.setChecked(true);
            isoffline = true;
            tvOfflineOnline.setText("Online");
        } else {
            switchOnlineOffline.setChecked(false);
            isoffline = false;
            tvOfflineOnline.setText("Offline");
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
                        mChatHeadView = null;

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


    /*
     * Shows a driver's live position on a Google Map and holds the views for the pickup, drop-off and
     * ride-progress screens. init looks up the views, wires the sliders and click listeners, and then
     * installs a handler on ShapHandler.hLocation. Each Location message sent to that handler moves
     * the vehicle marker, saves the coordinates to SharedPref and Const, and calls
     * callForDriverlatlonUpdate. The camera is centred on the first fix that has a non-zero latitude.
     * onMapReady stores the map, so marker drawing waits until both the map and an icon resource are
     * available.
     */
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
        ShapHandler.hLocation = locationHandler = new Handler(new Handler.Callback() {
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

    /*
     * Handles every tap on the driver's map screen and dispatches it by comparing the clicked view
     * with the activity's widgets. The info icon opens a dialog with four actions: collect payment
     * (replaced by a notice when the stored payment and invoice flags show it is settled), generate a
     * bill, verify a PIN, and move the destination to a collection point. The two navigation buttons
     * read the trip coordinates from SharedPref, show a progress dialog for one second, then open a
     * maps link whose waypoints depend on the stored trip state. The same state chooses which contact
     * is called. Accept and reject buttons from several order layouts all end in the shared setAccept
     * and setCancel sequences.
     */
    /*
     * Map screen. Handles click events: the info dialog and its payment, PIN and
     * collection choices, navigation launches to external maps, calling the
     * customer, and accepting or rejecting a trip.
     */
    @Override
    public void onClick(View v) {
        // The base class handles the click first. The iv_info test below is a separate if, so that
        // view is still compared against the rest of the chain afterwards.
        super.onClick(v);
        if (v.getId() == R.id.iv_info) {

            // The four listeners are passed in this order: collect payment, bill, verify PIN,
            // collection point.
            dialogInfo = DialogUtils.infoDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Show a notice when payment is already done, otherwise generate the bill for collecting payment.

                    if (sharedPref.getPaymentStaus().equalsIgnoreCase("Paid") && sharedPref.getPaymentFor().equalsIgnoreCase("1")) {
                        // Status is compared case-insensitively. For example, status "PAID" with
                        // paymentFor "1" shows the notice, and no bill is generated.
                        DialogUtils.showOkDialogWithDismiss(mContext, getResources().getString(R.string.payment_has_been_done));
                    } else if (sharedPref.isInvoice() && sharedPref.isInvoiceDone()) {
                        // When an invoice exists and is already done, the notice is shown whatever
                        // the payment status is.
                        DialogUtils.showOkDialogWithDismiss(mContext, getResources().getString(R.string.payment_has_been_done));
                    } else if (sharedPref.getPaymentStaus().equalsIgnoreCase("paid")
                            && sharedPref.getPaymentFor().equalsIgnoreCase("2") && !sharedPref.isInvoice()) {
                        // Paid with paymentFor "2" counts as settled only when there is no
                        // invoice. With paymentFor "2" and an invoice that is not done, the tap
                        // falls through to billing.
                        DialogUtils.showOkDialogWithDismiss(mContext, getResources().getString(R.string.payment_has_been_done));
                    }
                    else {
                        // The flag is set before generateBill so that the call runs with the
                        // collect-payment value.
                        isFromCollectPayment = true;
                        generateBill(sharedPref.getRequestFor());
                    }

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This dialog is closed first, then billing runs with the flag cleared.
                    dialogInfo.dismiss();
                    isFromCollectPayment = false;
                    generateBill(sharedPref.getRequestFor());
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogInfo.dismiss();
                    // The info dialog is closed before the PIN dialog opens. The returned input
                    // field is stored for the verify listener.
                    mEditText = DialogUtils.verifyPinDialog(mContext, "Verify Pin", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // verifyPin gets the typed text before the dialog reference is read
                            // from the button tag. During that call, the field still holds
                            // whatever an earlier press stored.
                            verifyPin(mEditText.getText().toString());
                            verifyPinDialog = (Dialog) v.getTag();
                        }
                    });

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing changes until the driver confirms. Only the confirm listener calls
                    // getAllCollectionPoint.
                    dialogCollection=DialogUtils.showCollectionPointDialog(mContext, "This Will Change Your Destination To The Nearest " +
                            "JalleDex Collection Point. Are You Sure You Want To Change Destination?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogCollection.dismiss();
                            getAllCollectionPoint();
                        }
                    });
                }
            });
        }
        if (v == pick_up_location || v == drop_location) {

        } else if (v == currentLoc) {
            // Recentres the map on the last location stored in SharedPref, not on a fresh location
            // fix.
            loadLatLngMap(new LatLng(sharedPref.getLat(), sharedPref.getLon()));
        }else if(v==tvRedirectToGoogleMap){
            // The dialog is made non-cancelable, so it stays up until the delayed runnable
            // dismisses it one second later.
            whiteProgressDialog = new WhiteProgressDialog(mContext, 0);
            whiteProgressDialog.show();
            whiteProgressDialog.setCancelable(false);

            // All coordinates are read at tap time into locals that the runnable captures. Any
            // change to SharedPref during the one-second delay does not affect the link, though
            // the state code is read again when the runnable runs.
            double currLat = sharedPref.getLat();
            double currLng = sharedPref.getLon();
            double originLatitude = sharedPref.getPickupLat();
            double originLongitude = sharedPref.getPickupLon();
            double destinationLatitude = sharedPref.getDropLat();
            double destinationLongitude = sharedPref.getDropLon();
            double destinationLatitude2 = sharedPref.getDropLat2();
            double destinationLongitude2 = sharedPref.getDropLon2();
            double destinationLatitude3 = sharedPref.getDropLat3();
            double destinationLongitude3 = sharedPref.getDropLon3();
            double destinationLatitude4 = sharedPref.getDropLat4();
            double destinationLongitude4 = sharedPref.getDropLon4();

            // A Handler built without arguments uses the looper of the current thread, here the UI
            // thread handling the click. The runnable therefore runs on that thread after 1000 ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (whiteProgressDialog != null)
                        whiteProgressDialog.dismiss();
                    Log.e("tvstateForNavigate", sharedPref.getState() + "==");
                    // Mapping of state codes: 0 and 2 show the current position; 1 routes from the
                    // current position to the pickup; 3 routes from the pickup to the first drop;
                    // 11, 12 and 13 route from the pickup through 2, 3 and 4 drops. For any other
                    // code the progress dialog closes and nothing opens.
                    switch (sharedPref.getState()) {

                        case 0:
                            // Plain query link with no target class set, so any app that handles
                            // the link may open it. For example, with currLat 1.5 and currLng 2.5
                            // it becomes "...?q=1.5,2.5()&iwloc=A&hl=es".
                            String strUri = "http://maps.google.com/maps?q=" + currLat + "," + currLng + "()&iwloc=A&hl=es";
                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(strUri));
                            startActivity(intent);
                            break;
                        case 1:
                            // Each waypoint after daddr is joined with "+to:". For example,
                            // current position (1.0, 2.0) and pickup (3.0, 4.0) give
                            // "daddr=1.0,2.0+to:3.0,4.0".
                            String currLatToPickUp = "http://maps.google.com/maps?daddr=" + currLat + "," + currLng + "+to:" + originLatitude
                                    + "," + originLongitude;
                            Intent intentCurrLatToPickUp = new Intent(Intent.ACTION_VIEW, Uri.parse(currLatToPickUp));
                            intentCurrLatToPickUp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The explicit component sends the intent only to the maps app. If
                            // that app is not installed, resolveActivity returns null and the tap
                            // does nothing, which avoids an ActivityNotFoundException.
                            intentCurrLatToPickUp.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            if (intentCurrLatToPickUp.resolveActivity(getPackageManager()) != null) {
                                startActivity(intentCurrLatToPickUp);
                            }
                            break;
                        case 2:
                            String strUri5 = "http://maps.google.com/maps?q=" + currLat + "," + currLng + "()&iwloc=A&hl=es";
                            Intent intent5 = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(strUri5));
                            startActivity(intent5);
                            break;
                        case 3:
                            //1 Stop
                            String uri = "http://maps.google.com/maps?daddr=" + originLatitude + "," + originLongitude + "+to:" + destinationLatitude + "," + destinationLongitude;
                            // Unlike state 1, this route starts at the pickup rather than the
                            // driver's current position.
                            Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                            navigation.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            navigation.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            if (navigation.resolveActivity(getPackageManager()) != null) {
                                startActivity(navigation);
                            }
                            break;
                        // Adds the second drop as a further "+to:" waypoint after the first drop.
                        case 11:
                            //2Stop
                            String uri2 = "http://maps.google.com/maps?daddr=" + originLatitude + "," + originLongitude + "+to:" + destinationLatitude + "," + destinationLongitude
                                    + "+to:" + destinationLatitude2 + "," + destinationLongitude2;
                            Intent navigation2 = new Intent(Intent.ACTION_VIEW, Uri.parse(uri2));
                            navigation2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            navigation2.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            if (navigation2.resolveActivity(getPackageManager()) != null) {
                                startActivity(navigation2);
                            }
                            break;
                        // Same as the two-stop route, with the third drop appended.
                        case 12:
                            //3Stop
                            String uri3 = "http://maps.google.com/maps?daddr=" + originLatitude + "," + originLongitude + "+to:" + destinationLatitude + "," + destinationLongitude
                                    + "+to:" + destinationLatitude2 + "," + destinationLongitude2
                                    + "+to:" + destinationLatitude3 + "," + destinationLongitude3;
                            Intent navigation3 = new Intent(Intent.ACTION_VIEW, Uri.parse(uri3));
                            navigation3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            navigation3.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            if (navigation3.resolveActivity(getPackageManager()) != null) {
                                startActivity(navigation3);
                            }
                            break;
                        // All four drop coordinates are appended, in order, after the pickup.
                        case 13:
                            //4Stop
                            String uri4 = "http://maps.google.com/maps?daddr=" + originLatitude + "," + originLongitude + "+to:" + destinationLatitude + "," + destinationLongitude
                                    + "+to:" + destinationLatitude2 + "," + destinationLongitude2
                                    + "+to:" + destinationLatitude3 + "," + destinationLongitude3
                                    + "+to:" + destinationLatitude4 + "," + destinationLongitude4;
                            Intent navigation4 = new Intent(Intent.ACTION_VIEW, Uri.parse(uri4));
                            navigation4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            navigation4.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            if (navigation4.resolveActivity(getPackageManager()) != null) {
                                startActivity(navigation4);
                            }
                            break;
                    }


                }
            }, 1000L);

        }else if (v == tvAccept) {
            // From here on, the steps match setAccept: Realm records are deleted, the sound and
            // timer are stopped, the trip is accepted, then notification dialog 0 is shown.
            Util.showLogE("mapclick", "called");

            // Both stored records are removed before the accept call.
            RealmController.getInstance().deleteRecord();
            RealmController.getInstance().deleteRecordReturn();
            MapUtils.cancelSound();
            stopTimer();
            sharedPref.resetSeconds();

            // isParcelTransfer decides which accept request is sent.
            if (isParcelTransfer)
                parcelTransferTripAccept();
            else
                tripAccept();

            showNotificationDialog(0);

        } else if (v == tvReject) {
            // Same sequence as setCancel. The timer's finish handling runs now instead of when it
            // expires.
            MapUtils.cancelSound();
            stopTimer();
            sharedPref.resetSeconds();
            if (mCountDownTimer != null)
                mCountDownTimer.onFinish();
            showNotificationDialog(0);
            stopTimer();
            tripCancel();
        } else if (v == ivCurrentLocBtn) {
            // Same recentring as the currentLoc view, using the stored location.
            loadLatLngMap(new LatLng(sharedPref.getLat(), sharedPref.getLon()));
        }else if(v==btnRedirectGoogleMap){
            // Same flow as tvRedirectToGoogleMap: a one-second progress dialog, then a link chosen
            // by the state code.
            whiteProgressDialog = new WhiteProgressDialog(mContext, 0);
            whiteProgressDialog.show();
            whiteProgressDialog.setCancelable(false);

            // Captured at tap time, so the runnable uses these values even if SharedPref changes
            // during the delay.
            double currLat = sharedPref.getLat();
            double currLng = sharedPref.getLon();
            double originLatitude = sharedPref.getPickupLat();
            double originLongitude = sharedPref.getPickupLon();
            double destinationLatitude = sharedPref.getDropLat();
            double destinationLongitude = sharedPref.getDropLon();
            double destinationLatitude2 = sharedPref.getDropLat2();
            double destinationLongitude2 = sharedPref.getDropLon2();
            double destinationLatitude3 = sharedPref.getDropLat3();
            double destinationLongitude3 = sharedPref.getDropLon3();
            double destinationLatitude4 = sharedPref.getDropLat4();
            double destinationLongitude4 = sharedPref.getDropLon4();

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (whiteProgressDialog != null)
                        whiteProgressDialog.dismiss();
                    Log.e("btnstateForNavigate", sharedPref.getState() + "==");

                    // Same state mapping as the other navigation button: 0 and 2 show the current
                    // position, 1 routes to the pickup, and 3, 11, 12 and 13 route from the pickup
                    // through one to four drops.
                    switch (sharedPref.getState()) {

                        case 0:
                            String strUri = "http://maps.google.com/maps?q=" + currLat + "," + currLng + "()&iwloc=A&hl=es";
                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(strUri));
                            startActivity(intent);
                            break;

                        case 1:
                            // Route from the current position to the pickup, with the points
                            // joined by "+to:".
                            String currLatToPickUp = "http://maps.google.com/maps?daddr=" + currLat + "," + currLng + "+to:" + originLatitude
                                    + "," + originLongitude;
                            Intent intentCurrLatToPickUp = new Intent(Intent.ACTION_VIEW, Uri.parse(currLatToPickUp));
                            intentCurrLatToPickUp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intentCurrLatToPickUp.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            if (intentCurrLatToPickUp.resolveActivity(getPackageManager()) != null) {
                                startActivity(intentCurrLatToPickUp);
                            }
                            break;

                        case 2:
                            String strUri5 = "http://maps.google.com/maps?q=" + currLat + "," + currLng + "()&iwloc=A&hl=es";
                            Intent intent5 = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(strUri5));
                            startActivity(intent5);
                            break;
                        case 3:
                            //1 Stop
                            String uri = "http://maps.google.com/maps?daddr=" + originLatitude + "," + originLongitude + "+to:" + destinationLatitude + "," + destinationLongitude;
                            Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                            navigation.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            navigation.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            // Nothing happens if the maps app cannot resolve the intent.
                            if (navigation.resolveActivity(getPackageManager()) != null) {
                                startActivity(navigation);
                            }
                            break;
                        case 11:
                            //2Stop
                            String uri2 = "http://maps.google.com/maps?daddr=" + originLatitude + "," + originLongitude + "+to:" + destinationLatitude + "," + destinationLongitude
                                    + "+to:" + destinationLatitude2 + "," + destinationLongitude2;
                            Intent navigation2 = new Intent(Intent.ACTION_VIEW, Uri.parse(uri2));
                            navigation2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            navigation2.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            if (navigation2.resolveActivity(getPackageManager()) != null) {
                                startActivity(navigation2);
                            }
                            break;
                        case 12:
                            //3Stop
                            String uri3 = "http://maps.google.com/maps?daddr=" + originLatitude + "," + originLongitude + "+to:" + destinationLatitude + "," + destinationLongitude
                                    + "+to:" + destinationLatitude2 + "," + destinationLongitude2
                                    + "+to:" + destinationLatitude3 + "," + destinationLongitude3;
                            Intent navigation3 = new Intent(Intent.ACTION_VIEW, Uri.parse(uri3));
                            navigation3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            navigation3.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            if (navigation3.resolveActivity(getPackageManager()) != null) {
                                startActivity(navigation3);
                            }
                            break;
                        case 13:
                            //4Stop
                            String uri4 = "http://maps.google.com/maps?daddr=" + originLatitude + "," + originLongitude + "+to:" + destinationLatitude + "," + destinationLongitude
                                    + "+to:" + destinationLatitude2 + "," + destinationLongitude2
                                    + "+to:" + destinationLatitude3 + "," + destinationLongitude3
                                    + "+to:" + destinationLatitude4 + "," + destinationLongitude4;
                            // Four-drop route: the pickup is followed by drops 1 to 4, each joined
                            // with "+to:".
                            Intent navigation4 = new Intent(Intent.ACTION_VIEW, Uri.parse(uri4));
                            navigation4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            navigation4.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            if (navigation4.resolveActivity(getPackageManager()) != null) {
                                startActivity(navigation4);
                            }
                            break;
                    }

                }
            }, 1000L);

        } else if (v == llCustomerCalling) {

            // The state code also picks the contact number for the call.
            Log.e("state", sharedPref.getState() + "===");

            // States below 3 call the sender. States 3, 11, 12 and 13 call the receiver of drops 1
            // to 4. Any other code of 3 or more, such as 4 or 10, places no call.
            if (sharedPref.getState() < 3) {
                Util.callToNumber(mContext, sharedPref.getSenderContact());
            } else {
                switch (sharedPref.getState()) {

                    case 3:
                        Util.callToNumber(mContext, sharedPref.getReceiverContact());
                        break;
                    case 11:
                        Util.callToNumber(mContext, sharedPref.getReceiverContact2());
                        break;
                    case 12:
                        Util.callToNumber(mContext, sharedPref.getReceiverContact3());
                        break;
                    case 13:
                        Util.callToNumber(mContext, sharedPref.getReceiverContact4());
                        break;
                }

            }
        } else if (v == btn_accpet_shop) {
            // The shop, food, delivery, pharmacy and multiple-delivery layouts each have an accept
            // and a cancel button, all routed to the two shared helpers.
            setAccept();
        } else if (v == btn_cancel_shop) {
            setCancel();
        } else if (v == btn_accpet_food) {
            setAccept();
        } else if (v == btn_cancel_food) {
            setCancel();
        } else if (v == btn_accpet_delivery) {
            setAccept();
        } else if (v == btn_cancel_delivery) {
            setCancel();
        } else if (v == btn_accpet_pharmacy) {
            setAccept();
        } else if (v == btn_cancel_pharmacy) {
            setCancel();
        } else if (v == btnAcceptDeliveryMultiple) {
            setAccept();
        } else if (v == btnCancelDeliveryMultiple) {
            setCancel();
        }
    }

    /**
     * Stops the alert sound and timer and resets the stored seconds. It then calls the timer's
     * onFinish directly when one exists, shows notification dialog 0 and finally sends the cancel
     * request through tripCancel.
     */
    private void setCancel() {
        MapUtils.cancelSound();
        stopTimer();
        sharedPref.resetSeconds();
        // Calling onFinish directly runs the timer's completion handling at once rather than at
        // expiry.
        if (mCountDownTimer != null)
            mCountDownTimer.onFinish();
        showNotificationDialog(0);
        stopTimer();
        // The cancel request is sent last, after the UI and timer have been reset.
        tripCancel();
    }

    /**
     * Clears both stored Realm records, stops the sound and timer, sends the parcel-transfer or
     * normal accept request depending on isParcelTransfer, then shows notification dialog 0.
     */
    private void setAccept() {

        Util.showLogE("mapclick", "called");

        // Both records are deleted before the accept request is sent.
        RealmController.getInstance().deleteRecord();
        RealmController.getInstance().deleteRecordReturn();
        MapUtils.cancelSound();
        stopTimer();
        sharedPref.resetSeconds();

        if (isParcelTransfer)
            parcelTransferTripAccept();
        else
            tripAccept();

        // Dialog 0 is the same one shown by the cancel path.
        showNotificationDialog(0);
    }

    /*
     * Drives the driver's map screen, which moves a journey from going online through pickup,
     * delivery, fare, payment and rating. Results from other screens (trip notification, card entry,
     * Rave payment, place autocomplete, image upload, overlay permission) arrive in onActivityResult,
     * and slider gestures arrive in onUnlock. Both hand off to small request methods. Each request
     * method builds an HttpConnector with its own progress dialog, registers this activity as the
     * response listener and posts a body from HTTPRequest, so results come back through the listener
     * rather than as return values. Journey id, driver id and journey state are read from SharedPref
     * at call time. The fields isDropOffArrived, mActualDistance, mAmount and dropOffVerifyMessage
     * must be set before the requests that read them.
     */
    /*
     * Serves as the map-ready, vehicle-select, click, slider-unlock and marker-click callback, so a
     * single instance receives all of these events.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 10 returns from the trip notification. The dialog is reset, completion is
        // checked only when a journey id is stored, and the journey is read from the intent only
        // on RESULT_OK with data.
        if (requestCode == 10) {
            showNotificationDialog(0);
            Log.e("trip_ovelay_result", mChatHeadView + " " + mWindowManager + " " + journeyId);
            if (!sharedPref.getJourneyId().equalsIgnoreCase("")) {
                checkJourneyCompleteStatus();
            }
            if (resultCode == RESULT_OK && intent != null) {
                getJourneyFromTripNotification(intent);
            }
        }

        // The card form's result switches payment mode to 2 before the card is handed to
        // addCardInfoByPaystack.
        if (requestCode == 321 && resultCode == RESULT_OK) {
            Card card = (Card) intent.getSerializableExtra("card");
            paymentModeType = 2;
            Log.e("paymentModeType ", paymentModeType + "");
            addCardInfoByPaystack(card);
        }
        if (requestCode == 4199 && intent != null) {
            response = intent.getStringExtra("response");
            if (resultCode == RavePayActivity.RESULT_SUCCESS) {
                try {
                    // Only chargeResponseCode 0 leads to collectPayment, with mode "2" and the raw
                    // response. Code 2 and any other code both toast acctvalrespmsg. Malformed
                    // JSON is only logged.
                    JSONObject jsonObject = new JSONObject(response).optJSONObject("data");
                    int responseCode = jsonObject.optInt("chargeResponseCode");
                    String account_message = jsonObject.optString("acctvalrespmsg");
                    if (responseCode == 2) {
                        Toast.makeText(mContext, account_message, Toast.LENGTH_LONG).show();
                    } else if (responseCode == 0) {
                        collectPayment(mAmount, "2", response);
                    } else {
                        Toast.makeText(mContext, account_message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("rave", "response received=====");
            } else if (resultCode == RavePayActivity.RESULT_ERROR) {
                Toast.makeText(this, "ERROR " + response, Toast.LENGTH_SHORT).show();
            } else if (resultCode == RavePayActivity.RESULT_CANCELLED) {
                Toast.makeText(this, "cancel " + response, Toast.LENGTH_SHORT).show();
            }

        }
        // The three checks above are separate ifs, so codes 10, 321 and 4199 also fall through
        // this chain to the final else and reach super. Only codes matched inside this chain skip
        // super.
        if (requestCode == 102) {

            if (resultCode == RESULT_OK) {
                place = PlaceAutocomplete.getPlace(this, intent);
                LatLng placeLatlng = place.getLatLng();
                Log.e("address", place.getAddress() + "");
                pick_up_location.setText(place.getAddress());
                loadLatLngMap(placeLatlng);
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Status status = PlaceAutocomplete.getStatus(this, intent);
                Log.i("GOOGLE", status.getStatusMessage());
            }
        }  else if (requestCode == REQUEST_SELECT_PLACE_DROP_OFF_LOCATION) {
            if (resultCode == RESULT_OK) {
                place = PlaceAutocomplete.getPlace(this, intent);
                Log.e("locationDrop", place.getAddress() + "==");
                drop_location.setText(place.getAddress());
                loadLatLngMap(place.getLatLng());
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Status status = PlaceAutocomplete.getStatus(this, intent);
                Log.i("GOOGLE", status.getStatusMessage());
            }
        } else if (requestCode == 1002) {
            String des = intent.getStringExtra("result");

            // the comparison result is not used
            des.equalsIgnoreCase("5");

        }
        else if(requestCode==33){

            // Any uploaded images are sent first, then the rating dialog opens for the stored
            // journey, and only then are the local path records deleted.
            if (intent != null) {
                ArrayList uploadImage = (ArrayList) intent.getSerializableExtra("uploadImage");
                uploadToolBoothImage(uploadImage);
            }
            rattingDialog(sharedPref.getJourneyId());
            RealmController.getInstance().deleteRecord();
        }

        else if (requestCode == 2084) {
            // Settings.canDrawOverlays exists only from API 23, hence the version check. On older
            // devices this branch does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    Log.e("overlay", "called from result");
                    createOverlay();
                } else {
                    Toast.makeText(this, "Draw over other app permission not available. Closing the application", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * true hides the main toolbar and fades in the drop-off toolbar; false does the reverse with
     * the pickup title. Each fade lasts 1000 ms.
     */
    private void changeToolbar(boolean dropATisVisible) {
        if (dropATisVisible) {
            toolbar.setVisibility(View.GONE);
            pickUpToolbar.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.FadeIn).duration(1000).playOn(pickUpToolbar);
            titleToolbar.setText("SELECT DROP-OFF LOCATION");
        } else {
            toolbar.setVisibility(View.VISIBLE);
            pickUpToolbar.setVisibility(View.GONE);
            YoYo.with(Techniques.FadeIn).duration(1000).playOn(toolbar);
            setActivityName("SELECT PICKUP LOCATION");

        }
    }


    /**
     * Steps back one selection per call. With both points set, the first call clears only the
     * drop-off and the second clears the pickup and hides the drop-off card. With neither set,
     * both are cleared again and the pickup toolbar is shown.
     */
    private void enableLocation() {
        if (locationDao.getDropLatLng() != null) {

            // make edit text of drop clickable
            titleToolbar.setText("SELECT DROP-OFF LOCATION");
            drop_location.setClickable(true);

            // clear text and dao
            drop_location.setText("");
            locationDao.setDropLatLng(null);
            setPickLableTitle(2);

        } else if (locationDao.getPickLatLng() != null) {
            setActivityName("SELECT PICKUP LOCATION");
            pick_up_location.setClickable(true);
            dropDownCardView.setVisibility(View.GONE);
            pick_up_location.setText("");
            locationDao.setPickLatLng(null);
            setPickLableTitle(1);

            changeToolbar(false);
        } else {

            changeToolbar(false);
            // set dao null
            locationDao.setDropLatLng(null);
            locationDao.setPickLatLng(null);

            setPickLableTitle(1);
        }
    }

    // 1: pick up, 2: drop off, anything else: package details
    private void setPickLableTitle(int i) {
        if (i == 1) {
            pickLabel.setText("Set Pick Up Location");
        } else if (i == 2) {
            pickLabel.setText("Set Drop-Off Location");
        } else {
            pickLabel.setText("Add Package Details");
        }

    }


    @Override
    public void onUnlock(int identifier) {

        // The slider's view id chooses the action, and ids not listed are ignored.
        switch (identifier) {
            case R.id.online_offline_slider:
                // The flag flips only after the request is started. When isoffline is true, the
                // Offline path is posted and the flag becomes false, and the other way round. The
                // flag changes even if the request later fails.
                if (isoffline) {
                    onlineOffline(false);
                    isoffline = false;
                } else {
                    onlineOffline(true);
                    isoffline = true;
                }
                break;
            case R.id.slide_arrived:
                arrivedToSource();
                Util.showLog("slider", "arrived");
                break;
            case R.id.slide_start_ride:
                startRide();
                break;
            case R.id.slider_reaced_point:

                // Only the four exact labels give 101. Any other text, including a change in case
                // or spacing, gives 100.
                slideToRichedPoinText = sliderReachedToDeliveryPoint.label.getText().toString();
                switch (slideToRichedPoinText) {
                    case "Reached Delivery 1":
                        isDropOffArrived = 101;
                        break;
                    case "Reached Delivery 2":
                        isDropOffArrived = 101;
                        break;
                    case "Reached Delivery 3":
                        isDropOffArrived = 101;
                        break;
                    case "Reached Delivery 4":
                        isDropOffArrived = 101;
                        break;
                    default:
                        isDropOffArrived = 100;
                }

                // A collection-point journey takes this branch whatever its state. State 8 and
                // state 9 are only checked after it.
                if (sharedPref.isFromCollectionPoint()) {

                    try {

                        // Distance and path are both built from the same outbound records, so they
                        // describe the same route.
                        mActualDistance = Util.distance(RealmController.getInstance().viewRecord());
                        JSONArray jsonArray = Util.journeyPath(RealmController.getInstance().viewRecord());
                        reachToCollectionPoint(sharedPref.getCollectionPointId(), jsonArray);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (sharedPref.getState() == 8) {
                    Log.e("RETURN_TO_VENDOR ", "called");
                    // The progress dialog is shown here, before the request starts.
                    progressDialog.show();
                    apiReturnToVendor();
                }
                else if (sharedPref.getState() == 9) {
                    Log.e("REACHED_TO_VENDOR ", "called");
                    progressDialog.show();

                    try {

                        // State 9 combines the outbound records (viewRecord) and the return
                        // records (viewRecordReturn). For each it computes a distance, a path list
                        // and toll booth ids, and all six go to one return-fare request.
                        mActualDistance = Util.distance(RealmController.getInstance().viewRecord());
                        List<JourneyPath> retrofitModel = Util.journeyPathRetrofit(RealmController.getInstance().viewRecord());
                        List<JourneyReturnPath> journyPath = Util.journeyPathReturn(RealmController.getInstance().viewRecordReturn());
                        List<String> tollBoothIds = Util.getToolboothIds(RealmController.getInstance().viewRecord());
                        List<String> returnBoothIds = Util.getToolboothIds(RealmController.getInstance().viewRecordReturn());
                        Double val = Util.distance(RealmController.getInstance().viewRecordReturn());
                        requestGenerateFinalFareReturn(mActualDistance,val,retrofitModel,journyPath,tollBoothIds,returnBoothIds);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    try {

                        // The distance is stored in the field before the fare request, so a later
                        // generateBill sends this same value.
                        mActualDistance = Util.distance(RealmController.getInstance().viewRecord());
                        JSONArray jsonArray = Util.journeyPath(RealmController.getInstance().viewRecord());
                        List<String> tollBoothIds = Util.getToolboothIds(RealmController.getInstance().viewRecord());
                        Log.e("generateFinalFare", "   called");

                        generateFinalFare(jsonArray,tollBoothIds);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }


    /**
     * Both branches post the same driver body and differ only in the endpoint path.
     */
    private void onlineOffline(boolean onlineStatus) {
        if (onlineStatus) {
            HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
            httpConnector.setHttpResponseListener(this);
            httpConnector.executeAsyncTask("Driver/Signin/Online", HTTPRequest.REQ_CODE_ONLINE, "post", false, HTTPRequest.onlineOffline(driverId), null, 1, true);
        } else {
            HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
            httpConnector.setHttpResponseListener(this);
            httpConnector.executeAsyncTask("Driver/Signin/Offline", 8, "post", false, HTTPRequest.onlineOffline(driverId), null, 1, true);
        }
    }

    private void collectPayment(String amount, String paymentModeType, String transactionId) {

        // Any open info dialog is closed before the payment request starts.
        if (dialogInfo != null) {
            dialogInfo.dismiss();
        }
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsyncTask("Driver/Journey/collectPaymentNew", HTTPRequest.REQ_CODE_COLLECT_PAYMENT_NEW, "post", false, HTTPRequest.collectPayment(sharedPref.getJourneyId(), sharedPref.getDriverId(), amount, paymentModeType, transactionId), null, 1, true);

    }

    private void generateBill(String lastLatLong) {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        // The double is concatenated into a string, so a distance of 12.5 is sent as "12.5".
        httpConnector.executeAsyncTask("Driver/Journey/generateBillNew", HTTPRequest.REQ_CODE_GENERATE_BILL_NEW, "post", false, HTTPRequest.generateBill(sharedPref.getJourneyId(), lastLatLong, "" + mActualDistance), null, 1, true);

    }

    private void checkAppVersionApi(String type) {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        // Unlike the other requests here, this passes true as the fourth argument.
        httpConnector.executeAsyncTask("Utility/Utility/appVersion", HTTPRequest.REQ_CODE_CHECK_VERSION_NAME, "post", true, HTTPRequest.getVersionName(type), null, 1, true);

    }

    private void verifyPin(String otp) {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        Log.e("getState", sharedPref.getState() + "==");
        // From state 3 on, the drop-off pin is verified; below 3, the pickup pin is verified with
        // only the journey id and the otp.
        if (sharedPref.getState() >= 3) {
            // from state 3 on, verify the drop-off pin
            int pinStatus = 0;
            // dropOffVerifyMessage must be set before this point, because switching on a null
            // String throws NullPointerException.
            switch (dropOffVerifyMessage) {
                case "Verify D1 Dropoff Pin":
                    pinStatus = 0;
                    break;
                case "Verify D2 Dropoff Pin":
                    pinStatus = 1;
                    break;
                case "Verify D3 Dropoff Pin":
                    pinStatus = 2;
                    break;
                case "Verify D4 Dropoff Pin":
                    pinStatus = 3;
                    break;
                default:
                    pinStatus = -1;
                    break;
            }

            int statusCode = 4;
            // D1 to D3 map to codes 11 to 13. "Verify D4 Dropoff Pin" gives pinStatus 3, which has
            // no case, so it keeps code 4, as does any unmatched label (pinStatus -1).
            switch (pinStatus) {

                case 0:
                    statusCode = 11;
                    break;
                case 1:
                    statusCode = 12;
                    break;
                case 2:
                    statusCode = 13;
                    break;
            }

            httpConnector.executeAsyncTask("Driver/Journey/verifyPinNew", HTTPRequest.REQ_CODE_VERIFY_PIN_FOR_MULTIPLE_DELIVERY, "post", false, HTTPRequest.verifyDropOffPinNew(sharedPref.getJourneyId(), otp, statusCode), null, 1, true);
        } else {

            httpConnector.executeAsyncTask("Driver/Journey/verifyPinNew", HTTPRequest.REQ_CODE_VERIFY_PIN_FOR_MULTIPLE_DELIVERY, "post", false, HTTPRequest.verifyPinNumber(sharedPref.getJourneyId(), otp), null, 1, true);
        }

    }

    private void verifyTansferPin(String otp) {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        Log.e("getState", sharedPref.getState() + "==");
        // Uses the stored transfer id and a different endpoint from verifyPin, so a transfer pin
        // is never checked against the drop-off codes.
        httpConnector.executeAsyncTask("Driver/Journey/verifyPin", HTTPRequest.REQ_CODE_VERIFY_TRANSFER_PIN, "post", false, HTTPRequest.verifyTransferPin(sharedPref.getJourneyId(), otp, sharedPref.getTransferId()), null, 1, true);


    }

    private void reachedDeliveryPoint() {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        // Shares its endpoint and body builder with arrivedToSource (3, 2) and startRide (4, 3);
        // only the two integers differ, here 5 and 4. The last argument is the value last set by
        // the delivery slider.
        httpConnector.executeAsyncTask("Driver/Journey/changeRequestStatusNew", HTTPRequest.REQ_CODE_REACHED_TO_DELIVERY_POINT_NEW, "post", false, HTTPRequest.arrivedToSourceNew(sharedPref.getJourneyId(), 5, 4, isDropOffArrived), null, 1, true);
    }

    private void rateToCustomer(String star) {
        Log.e("USER_ID ", sharedPref.getUserId() + " " + sharedPref.getCustomerUserId());
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        // mRate and mReview are read from fields, so they must be set before this is called. The
        // rated user is the stored customer user id.
        httpConnector.executeAsyncTask("Driver/Journey/ratingToCustomer", HTTPRequest.REQ_CODE_RATTING_TO_CUSTOMER, "post", false, HTTPRequest.ratingToCustomer(sharedPref.getCustomerUserId(), sharedPref.getDriverId(), star, mRate, mReview), null, 1, true);
    }

    private void uploadJourneyLatlng(String latLongs) {

        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        // latLongs is sent as a single string together with the stored journey id.
        httpConnector.executeAsyncTask("Driver/Journey/journeyPath", HTTPRequest.REQ_CODE_UPLOAD_DRIVER_LATLNG, "post", false, HTTPRequest.uploadDriverLatlng(sharedPref.getJourneyId(), latLongs), null, 1, true);
    }

    private void arrivedToSource() {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsyncTask("Driver/Journey/changeRequestStatusNew", HTTPRequest.REQ_CODE_ARRIVED_TO_SOURCE, "post", false, HTTPRequest.arrivedToSourceNew(sharedPref.getJourneyId(), 3, 2, isDropOffArrived), null, 1, true);
    }

    private void startRide() {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsyncTask("Driver/Journey/changeRequestStatusNew", HTTPRequest.REQ_CODE_START_RIDE_NEW, "post", false, HTTPRequest.arrivedToSourceNew(sharedPref.getJourneyId(), 4, 3, isDropOffArrived), null, 1, true);
    }


    private void verifyTransferRequest() {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        // Sends the driver id and the stored transfer id only; no pin is involved, unlike
        // verifyTansferPin.
        httpConnector.executeAsyncTask("Driver/Journey/verifyTransferRequest", HTTPRequest.REQ_CODE_VERIFY_TRANSFER_REQUEST, "post", false, HTTPRequest.verifyTransferRequest(sharedPref.getDriverId(), sharedPref.getTransferId()), null, 1, true);
    }

    /*
     * Handles every server response for the driver's map screen, picking a branch by request code and
     * then updating the trip state kept in SharedPref, the swipe sliders, the map overlays and the
     * dialogs. Trip progress is a number in SharedPref. It becomes 2 after arriving at pickup, 3 after
     * the ride starts, 4 after reaching delivery or a collection point, and 5 after a cancel or an
     * accepted transfer; 11 to 13 mark skipped multi-drop pins. Many branches test getState() < 3 to
     * decide whether a confirmed payment or pin belongs to the pickup step (startRide) or the drop-off
     * step (reachedDeliveryPoint). Exact server message texts act as control values: they choose which
     * verify or payment dialog opens, and dropOffVerifyMessage and the stored payment message carry
     * that text into later responses.
     */
    /*
     * Besides being the response sink, the activity serves as its own map, vehicle, click, slider and
     * marker listener; in the code here it only registers itself as the marker-click listener, while
     * drawing collection points.
     */
    /**
     * Single entry point for finished requests; the requestCode picks the branch, and statusCode
     * is only passed to the superclass. JSONException escapes from the branches that build a
     * JSONObject straight from the raw text (39, 44/73, 45), while the direction-path branches
     * (10, 17, 23) catch all their own exceptions.
     */
    @Override
    public void onResponse(int requestCode, int statusCode, String response) throws JSONException {
        // The base class sees every response before the branch for its code runs here.
        super.onResponse(requestCode, statusCode, response);
        switch (requestCode) {
            case 8: // driver online / offline
                Util.showLogE("onlineOffline", response.toString());
                JsonParser jsonParse = new JsonParser(this);
                // checkStatus must come before getResponseJson or getMessage, because those read
                // what the check parsed.
                if (jsonParse.checkStatus(response)) {
                    JSONObject jsonObject = jsonParse.getResponseJson();
                    String status = jsonObject.optString("driver_status");
                    // Only the exact text "1", in any case, counts as online; a missing field
                    // becomes "" through optString and so takes the offline branch.
                    if (status.equalsIgnoreCase("1")) {
                        setOnlineOfflineView(true);
                        // The online state goes to PubNub 2000 ms later, while the offline branch
                        // sends its state at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PubNubNetwork.changeState(Const.ONLINE);
                            }
                        }, 2000);

                        // Going online also clears the in-collection-point flag, so any earlier
                        // collection-point mode is dropped.
                        sharedPref.setDriverState(Const.ONLINE);
                        sharedPref.setIncollectionPoint(false);
                        setActivityName("Online");
                        isoffline = true;
                        sharedPref.setDriverOnlineOffline(true);
                        switchOnlineOffline.setChecked(true);

                        tvOfflineOnline.setText("Online");
                    } else {
                        setOnlineOfflineView(false);
                        PubNubNetwork.changeState("OFFLINE");
                        setActivityName("Offline");
                        sharedPref.setIncollectionPoint(false);
                        sharedPref.setDriverState("OFFLINE");
                        isoffline = false;
                        sharedPref.setDriverOnlineOffline(false);
                        switchOnlineOffline.setChecked(false);
                        tvOfflineOnline.setText("Offline");
                    }
                } else {
                    // On failure the slider is reset so the driver can swipe again instead of
                    // being left on a half-done toggle.
                    DialogUtils.showOkDialog(mContext, jsonParse.getMessage());
                    onlineOffline.reset();
                }
                break;

            case HTTPRequest.REQ_CODE_RATTING_TO_CUSTOMER: // rating
                Log.e("ratting_res", response.toString());
                JsonParser rattingParser = new JsonParser(this);
                // Success and failure both show the server message as a toast.
                if (rattingParser.checkStatus(response)) {
                    Util.showToast(this, rattingParser.getMessage());
                } else {
                    Util.showToast(this, rattingParser.getMessage());
                }
                break;

            case HTTPRequest.REQ_CODE_RAVE_CHECK_OUT: // payment gateway keys
                JsonParser jsonParser = new JsonParser(MapActivity.this);
                // If the status check fails, nothing is shown and no payment flow starts.
                if (jsonParser.checkStatus(response)) {
                    JSONObject jsonObject = jsonParser.getResponseJson();
                    publishKey = jsonObject.optString("public_key");
                    secretKey = jsonObject.optString("secret_key");
                    encryptionKey = jsonObject.optString("encryption_key");
                    transKey = jsonObject.optString("txRef");
                    mTransId = jsonObject.optInt("transaction_id");
                    isProduction = jsonObject.optBoolean("isProduction");
                    // paystack is optional; when it is absent, accessCode keeps whatever value an
                    // earlier response left in it.
                    if (jsonObject.optJSONObject("paystack") != null) {
                        accessCode = jsonObject.optJSONObject("paystack").optString("access_code");
                    }
                    if (isProduction) {
                        isProduction = false;
                    } else {
                        isProduction = true;
                    }
                    // The payment screen opens only after the keys are stored, so ravePayment and
                    // the card form can read them.
                    if (paymentModeType == 1) {
                        ravePayment();
                    } else if (paymentModeType == 2) {
                        Intent intent = new Intent(MapActivity.this, AddCardFormActivity.class);
                        startActivityForResult(intent, 321);
                    }
                }

                break;

            case 10: // direction path
                Log.e("google path response", response.toString());
                try {
                    JSONObject jsonObject1 = new JSONObject(response.toString());
                    // The directions JSON is parsed into a path and drawn; any parse error is only
                    // printed, which leaves the map as it was.
                    setPolylines(new MapUtils().parse(jsonObject1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case HTTPRequest.REQ_CODE_ARRIVED_TO_SOURCE: // reached pickup point
                JsonParser jsonParser1 = new JsonParser(mContext);
                // On success the state is written as 2 and the driver state is set before changeUI
                // runs.
                if (jsonParser1.checkStatus(response)) {
                    sharedPref.setIncollectionPoint(false);
                    sliderArriveToSource.reset();
                    sharedPref.setState(2);
                    sharedPref.setDriverState(Const.REACHED_TO_PICKUP_POINT);
                    changeUI();

                } else {
                    DialogUtils.showOkDialog(mContext, jsonParser1.getMessage());
                    // The failure path shows the server message and resets the slider for another
                    // attempt.
                    sliderArriveToSource.reset();
                }
                break;
            case 19: // generate bill
                Log.e("generateBill", response);
                JsonParser jsonParser2 = new JsonParser(MapActivity.this);
                if (jsonParser2.checkStatus(response)) {
                    // A state below 3 means the ride has not started, so the confirmation is saved
                    // as the pickup status; otherwise it is saved as the drop-off status.
                    if (sharedPref.getState() < 3) {
                        sharedPref.setTempStatus("Confirmed Payment");
                    } else {
                        sharedPref.setTempStatusForDrop("Confirmed Payment");
                    }
                    setSlider(sharedPref.getState());

                    JSONObject jsonObject1 = jsonParser2.getResponseJson();
                    // optInt gives 0 when the field is missing or not a number; the amount is
                    // stored as text, so 150 is saved as "150".
                    int amountToCharge = jsonObject1.optInt("amount_to_charge");
                    sharedPref.setCollectAmount("" + amountToCharge);
                    // A bill asked for from the collect-payment path goes straight to cash
                    // collection; otherwise the driver sees the bill first.
                    if (isFromCollectPayment) {
                        collectCash();
                    } else {
                        DialogUtils.generateBillDialog(mContext, jsonParser2.getMessage(), jsonObject1);
                    }

                } else {
                    DialogUtils.showOkDialog(mContext, jsonParser2.getMessage());
                }
                break;

            case 20: // collect payment
                Log.e("collectPayment", response);
                // The payment dialog is closed before parsing, so it goes away on failure as well.
                if (dialogCollectPayment != null) {
                    dialogCollectPayment.dismiss();
                }
                JsonParser jsonParser4 = new JsonParser(MapActivity.this);
                if (jsonParser4.checkStatus(response)) {

                    DialogUtils.showOkDialog(mContext, jsonParser4.getMessage());
                    // Payment-for is stored as text and must be numeric here; an empty or
                    // non-numeric value makes parseInt throw NumberFormatException.
                    int paymentFor = Integer.parseInt(sharedPref.getPaymentFor());
                    // For "1" the payment status becomes 2; for "2" it becomes 2 and the invoice
                    // is marked paid too; any other value leaves both unchanged.
                    switch (paymentFor) {
                        case 1:
                            sharedPref.setPaymentStatus(2);
                            break;
                        case 2:
                            sharedPref.setPaymentStatus(2);
                            sharedPref.setInvoicePaymentStatus(true);
                            break;
                    }
                    // When payment-from is 100 and the trip has an invoice, both are marked paid
                    // whatever payment-for held.
                    if (sharedPref.getPaymentFrom() == 100) {
                        if (sharedPref.isInvoice()) {
                            sharedPref.setPaymentStatus(2);
                            sharedPref.setInvoicePaymentStatus(true);
                        }
                    }

                    // The step that was blocked by the payment is retried; for example, at state 2
                    // the pickup status is saved and startRide runs again.
                    if (sharedPref.getState() < 3) {
                        sharedPref.setTempStatus("Confirmed Payment");
                        startRide();
                    } else {
                        sharedPref.setTempStatusForDrop("Confirmed Payment");
                        reachedDeliveryPoint();
                    }


                } else {
                    DialogUtils.showOkDialog(mContext, jsonParser4.getMessage());
                }
                break;

            case 16: // start ride
                JsonParser sparser = new JsonParser(mContext);
                // The older start-ride response sends every failure message to
                // showVerifyAndPaymentDialog, with no industry-type filter.
                if (sparser.checkStatus(response)) {
                    sharedPref.setRequestFor("2");
                    sliderStartRide.reset();
                    sharedPref.setState(3);
                    sharedPref.setDriverState(Const.START_RIDE);
                    // The state is saved as 3 before getState is given the same value.
                    getState(3);
                } else {
                    sliderStartRide.reset();
                    Log.e("response", sparser.getMessage() + "==");
                    showVerifyAndPaymentDialog(sparser.getMessage());
                }
                break;

            case HTTPRequest.REQ_CODE_START_RIDE_NEW: // start ride (new flow)
                JsonParser startRideParser = new JsonParser(mContext);
                if (startRideParser.checkStatus(response)) {
                    // The stored payment message is cleared on success, so the accept-journey
                    // responses (11, 46, 66) no longer find a pending-payment text and stop
                    // blocking.
                    sharedPref.setPaymentMessage("");
                    sharedPref.setRequestFor("2");
                    sliderStartRide.reset();
                    sharedPref.setState(3);
                    sharedPref.setDriverState(Const.START_RIDE);
                    getState(3);
                } else {
                    sliderStartRide.reset();
                    Log.e("REQ_CODE_START_RIDE_NEW ", startRideParser.getMessage() + "==");

                    // For industry type "4" only three exact messages open the dialog, and every
                    // other failure message shows nothing; other industry types show every
                    // message.
                    if (sharedPref.getIndustryType().equalsIgnoreCase("4")) {
                        dropOffVerifyMessage = startRideParser.getMessage();
                        sharedPref.setPaymentMessage(dropOffVerifyMessage);
                        switch (dropOffVerifyMessage) {
                            case "Delivery Payment Is Due Take Payment From Pickup Point":
                                // Records that the pending payment is the delivery payment ("1"),
                                // which the collect-payment responses later parse to set the
                                // payment status.
                                sharedPref.setPymentFor("1");
                                showVerifyAndPaymentDialog(startRideParser.getMessage());
                                break;
                            case "Verify Pickup Pin":
                                showVerifyAndPaymentDialog(startRideParser.getMessage());
                                break;
                            case "Verify Transfer Pin":
                                showVerifyAndPaymentDialog(startRideParser.getMessage());
                                break;
                        }
                    } else {
                        showVerifyAndPaymentDialog(startRideParser.getMessage());
                    }

                }
                break;


            case 18: // verify pin
                Log.e("response", response.toString());
                // The pin dialog is closed before parsing, so it is gone on both outcomes.
                if (verifyPinDialog != null) {
                    verifyPinDialog.dismiss();
                }
                JsonParser jsonParser5 = new JsonParser(MapActivity.this);
                // A correct pin retries the blocked step (startRide below state 3,
                // reachedDeliveryPoint otherwise), then updates the slider for the current state.
                if (jsonParser5.checkStatus(response)) {
                    if (sharedPref.getState() < 3) {
                        sharedPref.setTempStatus("Confirmed Pin");
                        startRide();
                    } else {
                        sharedPref.setTempStatusForDrop("Confirmed Pin");
                        reachedDeliveryPoint();
                    }
                    setSlider(sharedPref.getState());

                } else {
                    DialogUtils.showOkDialog(mContext, jsonParser5.getMessage());
                }
                break;

            case HTTPRequest.REQ_CODE_REACHED_TO_DELIVERY_POINT_NEW: // reached delivery point (new flow)
                // The stored payment message is cleared up front; the failure path below stores a
                // new one for everything except the return-parcel prompt.
                sharedPref.setPaymentMessage("");
                isDropOffArrived = 100;
                Log.e("REQ_CODE_REACHED_TO_DELIVERY_POINT_NEW", "Reached to delivery" + response);
                JsonParser reachedJsonParse = new JsonParser(mContext);
                if (reachedJsonParse.checkStatus(response)) {
                    JSONObject jsonObject = reachedJsonParse.getResponseJson();
                    // On success the previous failure text chooses the pin to mark verified: after
                    // "Verify D3 Dropoff Pin" failed, this success sets pin 3 to 101. Any other
                    // text marks none.
                    switch (dropOffVerifyMessage) {
                        case "Verify D1 Dropoff Pin":
                            sharedPref.setIsVerifiedDropOffPin1(101);
                            break;
                        case "Verify D2 Dropoff Pin":
                            sharedPref.setIsVerifiedDropOffPin2(101);
                            break;
                        case "Verify D3 Dropoff Pin":
                            sharedPref.setIsVerifiedDropOffPin3(101);
                            break;
                        case "Verify D4 Dropoff Pin":
                            sharedPref.setIsVerifiedDropOffPin4(101);
                            break;
                    }
                    sliderReachedToDeliveryPoint.reset();
                    sharedPref.setRequestFor("2");
                    sharedPref.setAcceptState(false);
                    sharedPref.setDriverState(Const.REACH_TO_DESTINATION);
                    sliderStartRide.reset();
                    // State 4 is saved and the driver is put back online before getState(4) runs.
                    sharedPref.setState(4);
                    onlineOffline(true);
                    getState(4);
                    String journeyId = jsonObject.optString("journey_id");
                    journeyTollPaymentDetailsList = new ArrayList<JourneyTollPaymentDetail>();
                    JSONArray jsonTollListArray = jsonObject.optJSONArray("journeyTollPaymentDetail");
                    // With no toll records the rating dialog opens and the saved Realm record is
                    // deleted at once; with tolls the record stays until a successful toll-image
                    // upload (40) deletes it.
                    if (jsonTollListArray == null || jsonTollListArray.length() == 0) {
                        rattingDialog(journeyId);
                        RealmController.getInstance().deleteRecord();
                    } else {
                        for (int i = 0; i < jsonTollListArray.length(); i++) {
                            JSONObject obj = jsonTollListArray.optJSONObject(i);
                            JourneyTollPaymentDetail journeyTollPaymentDetail = new JourneyTollPaymentDetail();
                            journeyTollPaymentDetail.setJourneyId(obj.optString("journey_id"));
                            // Each toll entry overwrites the journey id in SharedPref, so the last
                            // entry's id is the one kept.
                            sharedPref.setJourneyId(obj.optString("journey_id"));
                            journeyTollPaymentDetail.setTollboothId(obj.optString("tollbooth_id"));
                            journeyTollPaymentDetail.setTollPaymentId(obj.optString("toll_payment_id"));
                            journeyTollPaymentDetailsList.add(journeyTollPaymentDetail);
                        }
                        uploadTollImage(journeyTollPaymentDetailsList);
                    }
                    Log.e("listTollId", journeyTollPaymentDetailsList.toString());
                } else {
                    sliderReachedToDeliveryPoint.reset();
                    // The return-parcel prompt is matched ignoring case, unlike the exact,
                    // case-sensitive message switch below.
                    if (reachedJsonParse.getMessage().equalsIgnoreCase("Please ask from customer is that return parcel")) {
                        etReturnResaon = DialogUtils.showOrderReturnDialog(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((Dialog) v.getTag()).dismiss();
                                requestOrderReturn(etReturnResaon.getText().toString(), Const.RETURN_ORDER);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((Dialog) v.getTag()).dismiss();
                                requestOrderReturn(etReturnResaon.getText().toString(), Const.CANCEL_RETURN_ORDER);
                            }
                        });
                    } else {
                        Log.e("error_message  ", reachedJsonParse.getMessage());
                        // The failure text is kept in both the field and SharedPref, so the next
                        // successful 69 and the accept-journey checks can read it.
                        dropOffVerifyMessage = reachedJsonParse.getMessage();
                        sharedPref.setPaymentMessage(dropOffVerifyMessage);
                        switch (dropOffVerifyMessage) {
                            case "Payment Due Take Delivery & Invoice Payment From Dropoff":
                                showVerifyAndPaymentDialog(reachedJsonParse.getMessage());
                                break;
                            case "Payment Due Take Delivery Payment From Dropoff":
                                showVerifyAndPaymentDialog(reachedJsonParse.getMessage());
                                break;
                            case "Delivery Payment Is Due Take Payment From Pickup Point":
                                showVerifyAndPaymentDialog(reachedJsonParse.getMessage());
                                break;
                            case "Payment Due Take Payment From Receiver":
                                showVerifyAndPaymentDialog(reachedJsonParse.getMessage());
                                break;
                            case "Verify D1 Dropoff Pin":
                                showVerifyAndPaymentDialog(reachedJsonParse.getMessage());
                                break;
                            case "Verify D2 Dropoff Pin":
                                // The D2 dialog opens only if pin 1 is already marked 101; either
                                // way pin 1 is then marked and the state becomes 11. So the first
                                // D2 failure opens nothing and moves on, and a repeat D2 failure
                                // does open the dialog.
                                if (sharedPref.getIsVerifiedDropOffPin1() == 101) {
                                    showVerifyAndPaymentDialog(reachedJsonParse.getMessage());
                                }
                                sharedPref.setIsVerifiedDropOffPin1(101);
                                sharedPref.setState(11);
                                getState(sharedPref.getState());
                                break;
                            case "Verify D3 Dropoff Pin":
                                // Same pattern one stop later: the D3 dialog needs pin 2 already
                                // marked, then pin 2 is marked and the state becomes 12.
                                if (sharedPref.getIsVerifiedDropOffPin2() == 101) {
                                    showVerifyAndPaymentDialog(reachedJsonParse.getMessage());
                                }
                                sharedPref.setIsVerifiedDropOffPin2(101);
                                sharedPref.setState(12);
                                getState(sharedPref.getState());
                                break;
                            case "Verify D4 Dropoff Pin":
                                // Same pattern for D4: the dialog needs pin 3 already marked, then
                                // pin 3 is marked and the state becomes 13.
                                if (sharedPref.getIsVerifiedDropOffPin3() == 101) {
                                    showVerifyAndPaymentDialog(reachedJsonParse.getMessage());
                                }
                                sharedPref.setIsVerifiedDropOffPin3(101);
                                sharedPref.setState(13);
                                getState(sharedPref.getState());
                                break;
                            case "Verify Dropoff Pin":
                                showVerifyAndPaymentDialog(reachedJsonParse.getMessage());
                                break;
                            case "Verify Dropoff Pin For Return Parcel":
                                showVerifyAndPaymentDialog(reachedJsonParse.getMessage());
                                break;
                            case "Verify Pickup Pin":
                                showVerifyAndPaymentDialog(reachedJsonParse.getMessage());
                                break;
                            case "Verify Transfer Pin":
                                showVerifyAndPaymentDialog(reachedJsonParse.getMessage());
                                break;
                            default:
                                // Any unlisted message passes the response's error_code to the
                                // distance popup handler and then shows the message itself.
                                if (reachedJsonParse.getmJsonObject().optString("error_code") != null) {
                                    handleDistanceAwayPopupwithStates(reachedJsonParse.getmJsonObject().optString("error_code"));
                                }
                                DialogUtils.showOkDialog(mContext, dropOffVerifyMessage);
                        }
                    }
                }
                break;
            // Same steps as response 20.
            case HTTPRequest.REQ_CODE_COLLECT_PAYMENT_NEW: // collect payment (new flow)
                Log.e("collectPayment", response);
                if (dialogCollectPayment != null) {
                    dialogCollectPayment.dismiss();
                }
                JsonParser jsonParser7 = new JsonParser(MapActivity.this);
                if (jsonParser7.checkStatus(response)) {

                    DialogUtils.showOkDialog(mContext, jsonParser7.getMessage());
                    int paymentFor = Integer.parseInt(sharedPref.getPaymentFor());
                    switch (paymentFor) {
                        case 1:
                            sharedPref.setPaymentStatus(2);
                            break;
                        case 2:
                            sharedPref.setPaymentStatus(2);
                            sharedPref.setInvoicePaymentStatus(true);
                            break;
                    }
                    if (sharedPref.getPaymentFrom() == 100) {
                        if (sharedPref.isInvoice()) {
                            sharedPref.setPaymentStatus(2);
                            sharedPref.setInvoicePaymentStatus(true);
                        }
                    }

                    if (sharedPref.getState() < 3) {
                        sharedPref.setTempStatus("Confirmed Payment");
                        startRide();
                    } else {
                        sharedPref.setTempStatusForDrop("Confirmed Payment");
                        reachedDeliveryPoint();
                    }


                } else {
                    DialogUtils.showOkDialog(mContext, jsonParser7.getMessage());
                }
                break;

            // Same handling as the older generate-bill response (19): status tag, slider update,
            // amount stored, then cash collection or bill dialog.
            case HTTPRequest.REQ_CODE_GENERATE_BILL_NEW: // generate bill (new flow)
                Log.e("generateBill", response);
                JsonParser jsonParser6 = new JsonParser(MapActivity.this);
                if (jsonParser6.checkStatus(response)) {
                    if (sharedPref.getState() < 3) {
                        sharedPref.setTempStatus("Confirmed Payment");
                    } else {
                        sharedPref.setTempStatusForDrop("Confirmed Payment");
                    }
                    setSlider(sharedPref.getState());

                    JSONObject jsonObject1 = jsonParser6.getResponseJson();
                    int amountToCharge = jsonObject1.optInt("amount_to_charge");
                    sharedPref.setCollectAmount("" + amountToCharge);
                    if (isFromCollectPayment) {
                        collectCash();
                    } else {
                        DialogUtils.generateBillDialog(mContext, jsonParser6.getMessage(), jsonObject1);
                    }

                } else {
                    DialogUtils.showOkDialog(mContext, jsonParser6.getMessage());
                }
                break;
            case 42: // generate final fare
                Log.e("generate final fare", response.toString());
                JsonParser jsonParser8 = new JsonParser(MapActivity.this);
                // Both amounts are stored before reachedDeliveryPoint runs again; a failed status
                // is dropped without a message.
                if (jsonParser8.checkStatus(response)) {
                    JSONObject jsonObject1 = jsonParser8.getResponseJson();
                    int amountToCharge = jsonObject1.optInt("amount_to_charge");
                    int invoice_amount = jsonObject1.optInt("invoice_amount");

                    sharedPref.setInvoiceAmount(invoice_amount);
                    sharedPref.setCollectAmount("" + amountToCharge);
                    Log.e("generate_final_fare   ", sharedPref + "  " + amountToCharge);

                    reachedDeliveryPoint();

                }
                break;
            case HTTPRequest.REQ_CODE_GENERATE_FINAL_FARE_NEW: // generate final fare (new flow)
                Log.e("generate final fare", response.toString());
                JsonParser jsonParser9 = new JsonParser(MapActivity.this);
                if (jsonParser9.checkStatus(response)) {
                    JSONObject jsonObject1 = jsonParser9.getResponseJson();
                    int amountToCharge = jsonObject1.optInt("amount_to_charge");
                    int invoice_amount = jsonObject1.optInt("invoice_amount");
                    // This newer fare response also stores isInvoice, which the collect-payment
                    // branches read when payment-from is 100.
                    int isInvoice = jsonObject1.optInt("isInvoice");
                    sharedPref.setInvoiceAmount(invoice_amount);
                    sharedPref.setIsInvoice(isInvoice);
                    sharedPref.setCollectAmount("" + amountToCharge);
                    Log.e("new_generate_final_fare   ", invoice_amount + "  " + amountToCharge);
                    reachedDeliveryPoint();

                }
                break;


            case 21: // reached delivery point
                Log.e("map Activity", "Reached to delivery" + response);
                JsonParser jsonParser1o = new JsonParser(mContext);
                // Older reached-delivery flow: the success steps match 69 but no drop-off pin flag
                // is updated.
                if (jsonParser1o.checkStatus(response)) {
                    JSONObject jsonObject = jsonParser1o.getResponseJson();

                    sliderReachedToDeliveryPoint.reset();
                    sharedPref.setRequestFor("2");
                    sharedPref.setAcceptState(false);
                    sharedPref.setDriverState(Const.REACH_TO_DESTINATION);
                    sliderStartRide.reset();
                    sharedPref.setState(4);
                    onlineOffline(true);
                    getState(4);

                    String journeyId = jsonObject.optString("journey_id");
                    journeyTollPaymentDetailsList = new ArrayList<JourneyTollPaymentDetail>();
                    JSONArray jsonTollListArray = jsonObject.optJSONArray("journeyTollPaymentDetail");
                    if (jsonTollListArray == null || jsonTollListArray.length() == 0) {
                        rattingDialog(journeyId);
                        RealmController.getInstance().deleteRecord();
                    } else {
                        for (int i = 0; i < jsonTollListArray.length(); i++) {
                            JSONObject obj = jsonTollListArray.optJSONObject(i);
                            JourneyTollPaymentDetail journeyTollPaymentDetail = new JourneyTollPaymentDetail();
                            journeyTollPaymentDetail.setJourneyId(obj.optString("journey_id"));
                            sharedPref.setJourneyId(obj.optString("journey_id"));
                            journeyTollPaymentDetail.setTollboothId(obj.optString("tollbooth_id"));
                            journeyTollPaymentDetail.setTollPaymentId(obj.optString("toll_payment_id"));
                            journeyTollPaymentDetailsList.add(journeyTollPaymentDetail);
                        }
                        uploadTollImage(journeyTollPaymentDetailsList);
                    }

                    Log.e("listTollId", journeyTollPaymentDetailsList.toString());

                } else {
                    sliderReachedToDeliveryPoint.reset();

                    if (jsonParser1o.getMessage().equalsIgnoreCase("Please ask from customer is that return parcel")) {

                        etReturnResaon = DialogUtils.showOrderReturnDialog(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((Dialog) v.getTag()).dismiss();
                                requestOrderReturn(etReturnResaon.getText().toString(), Const.RETURN_ORDER);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((Dialog) v.getTag()).dismiss();
                                requestOrderReturn(etReturnResaon.getText().toString(), Const.CANCEL_RETURN_ORDER);
                            }
                        });
                    } else {
                        // Every failure except the return-parcel prompt goes to
                        // showVerifyAndPaymentDialog, with no message-by-message routing.
                        showVerifyAndPaymentDialog(jsonParser1o.getMessage());
                    }
                }
                break;


            case 11: // accept journey
                // The alert sound stops as soon as any accept response arrives, before its status
                // is checked.
                MapUtils.cancelSound();
                Log.e("tripAccept", response.toString());
                if (dialogCancelTrip != null) {
                    dialogCancelTrip.dismiss();
                }
                JsonParser acceptParser = new JsonParser(mContext);
                if (acceptParser.checkStatus(response)) {
                    // Any of the four pending-payment messages blocks the move to
                    // CurrentTaskActivity with a toast until payment is taken.
                    String paymentMessage = new SharedPref().getPaymentMessage();
                    switch (paymentMessage) {
                        case "Payment Due Take Delivery Payment From Dropoff":
                        case "Delivery Payment Is Due Take Payment From Pickup Point":
                        case "Payment Due Take Delivery & Invoice Payment From Dropoff":
                        case "Payment Due Take Payment From Receiver":
                            Toast.makeText(mContext, "Make payment first", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            // With no pending payment the current-task screen opens, with
                            // FLAG_ACTIVITY_CLEAR_TASK set on the intent.
                            startActivity(new Intent(this, CurrentTaskActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            break;
                    }
                } else {
                    DialogUtils.showOkDialog(this, acceptParser.getMessage());
                }
                break;

            case HTTPRequest.REQ_CODE_ACCEPT_PARCEL_TRANSFER_REQUEST: // accept journey, call sender
            case HTTPRequest.REQ_CODE_TRIP_ACCEPT_FOR_MULTIPLE_DELIVER:
                MapUtils.cancelSound();
                Log.e("tripAccept", response.toString());
                if (dialogCancelTrip != null) {
                    dialogCancelTrip.dismiss();
                }
                JsonParser jsonParser2o = new JsonParser(mContext);
                if (jsonParser2o.checkStatus(response)) {

                    JSONObject jsonObject = jsonParser2o.getResponseJson();
                    // The sender object provides the name saved to SharedPref and the number the
                    // call dialog dials.
                    JSONObject jsonObject1 = jsonObject.optJSONObject("sender");
                    sharedPref.setSenderName(jsonObject1.optString("sender_name"));
                    String tempStatus = new SharedPref().getPaymentMessage();
                    final String senderContact = jsonObject1.optString("sender_contact");
                    // flag stays -1 unless the stored payment message is one of the four pending
                    // texts; for example, "Payment Due Take Payment From Receiver" gives 3, which
                    // shows the toast instead of the call dialog.
                    int flag = -1;
                    switch (tempStatus) {
                        case "Payment Due Take Payment From Receiver":
                            flag = 3;
                            break;

                        case "Payment Due Take Delivery & Invoice Payment From Dropoff":
                            flag = 0;
                            break;

                        case "Delivery Payment Is Due Take Payment From Pickup Point":
                            flag = 1;
                            break;
                        case "Payment Due Take Delivery Payment From Dropoff":
                            flag = 2;
                            break;
                    }
                    switch (flag) {

                        case 3:
                            Toast.makeText(mContext, "Make payment first", Toast.LENGTH_SHORT).show();

                            break;
                        case 0:
                            Toast.makeText(mContext, "Make payment first", Toast.LENGTH_SHORT).show();

                            break;

                        case 1:
                            Toast.makeText(mContext, "Make payment first", Toast.LENGTH_SHORT).show();

                            break;
                        case 2:
                            Toast.makeText(mContext, "Make payment first", Toast.LENGTH_SHORT).show();
                            break;

                        default:
                            // Only when no payment is pending is the driver asked to call the
                            // sender; the dialog comes from its button tag and is closed before
                            // dialing.
                            DialogUtils.showCallCustomerDialogDialog(this, "Order accepted successfully, call customer immediately", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((Dialog) v.getTag()).dismiss();
                                    Util.callToNumber(MapActivity.this, senderContact);

                                }
                            });
                            break;
                    }


                } else if (requestCode == HTTPRequest.REQ_CODE_TRIP_ACCEPT_FOR_MULTIPLE_DELIVER) {
                    DialogUtils.showOkDialog(MapActivity.this, jsonParser2o.getMessage());
                }
                break;
            case HTTPRequest.REQ_CODE_TRIP_CANCEL: // trip cancel
                Log.e("tripCancel", response.toString());
                // The seconds count is reset on every cancel response and once more on success.
                sharedPref.resetSeconds();
                JsonParser jsonParse0 = new JsonParser(mContext);
                if (jsonParse0.checkStatus(response)) {
                    sharedPref.setIncollectionPoint(false);
                    sharedPref.resetSeconds();
                } else {
                    Util.showToast(MapActivity.this, jsonParse0.getMessage());
                }
                break;


            case HTTPRequest.REQ_CODE_CANCEL_JOURNEY: // cancel journey
                Util.showLogE("responseCancelJourney", response.toString());
                JsonParser jsonParse1 = new JsonParser(mContext);
                if (dialogCancelTrip != null) {
                    dialogCancelTrip.dismiss();
                }
                // A successful cancel clears acceptance, collection-point mode and the journey id,
                // saves state 5 and puts the driver back online before changeUI runs.
                if (jsonParse1.checkStatus(response)) {
                    sharedPref.setAcceptState(false);
                    sharedPref.setIncollectionPoint(false);
                    sharedPref.setState(5);
                    sharedPref.setJourneyId("");
                    onlineOffline(true);
                    changeUI();
                } else {
                    Util.showToast(mContext, jsonParse1.getMessage());
                }
                break;

            case 17: // direction path during ride
                try {
                    JSONObject jsonObject1 = new JSONObject(response.toString());
                    // Ride-time path drawing; parse errors are only printed, and the distance of
                    // the stored Realm record is logged either way.
                    setPolylinesForStartRide1(new MapUtils().parse(jsonObject1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("Location", Util.distance(RealmController.getInstance().viewRecord()) + "------" + RealmController.getInstance().viewRecord());
                break;


            case HTTPRequest.REQ_CODE_VERIFY_PIN_FOR_MULTIPLE_DELIVERY: // verify pin for multiple delivery
                Log.e("REQ_CODE_VERIFY_PIN_FOR_MULTIPLE_DELIVERY ", response.toString());
                if (verifyPinDialog != null) {
                    verifyPinDialog.dismiss();
                }
                JsonParser jsonParser1p = new JsonParser(MapActivity.this);
                // Multi-delivery pin success retries the blocked step exactly as the single-pin
                // response (18) does.
                if (jsonParser1p.checkStatus(response)) {
                    if (sharedPref.getState() < 3) {
                        sharedPref.setTempStatus("Confirmed Pin");
                        startRide();
                    } else {
                        sharedPref.setTempStatusForDrop("Confirmed Pin");
                        reachedDeliveryPoint();

                    }
                    setSlider(sharedPref.getState());

                } else {
                    DialogUtils.showOkDialog(mContext, jsonParser1p.getMessage());
                }
                break;

            case HTTPRequest.REQ_CODE_VERIFY_TRANSFER_PIN: // verify pin, message only
                if (verifyPinDialog != null) {
                    verifyPinDialog.dismiss();
                }
                JsonParser verifyPinParser = new JsonParser(MapActivity.this);
                // Both outcomes just show the server message in a dialog.
                if (verifyPinParser.checkStatus(response)) {
                    DialogUtils.showOkDialog(mContext, verifyPinParser.getMessage());
                } else {
                    DialogUtils.showOkDialog(mContext, verifyPinParser.getMessage());
                }
                break;

            case HTTPRequest.REQ_CODE_CHECK_VERSION_NAME: // app version check
                Log.e("Version_name", response.toString());
                JsonParser jsonParser11p = new JsonParser(MapActivity.this);
                // The update dialog opens only when the version check fails; message and appUrl
                // are read from the top level of the raw response.
                if (!jsonParser11p.checkStatus(response)) {
                    JSONObject jsonObject1 = new JSONObject(response);
                    final String message = jsonObject1.optString("message");
                    final String appUrl = jsonObject1.optString("appUrl");
                    DialogUtils.updateAppDialog(mContext, message, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = appUrl;
                            // Opens the app URL with ACTION_VIEW so the device picks an app that
                            // can handle the link.
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            startActivity(i);
                        }
                    });
                }
                break;

            case HTTPRequest.REQ_CODE_UPDATE_TRANS_DEATILS: // payment done
                Log.e("response", response);
                DialogUtils.showOkDialog(this, "Successfully  Paid ", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pressing OK on the payment-success dialog closes this activity.
                        finish();
                    }
                });
                break;

            case 44: // parcel transfer
            case HTTPRequest.REQ_CODE_PARCEL_TRANSFER_NEW:
                // Codes 44 and 73 differ only in log tags and in which log line the failure path
                // writes.
                if (requestCode == HTTPRequest.REQ_CODE_PARCEL_TRANSFER_NEW) {
                    Log.e("REQ_CODE_PARCEL_TRANSFER_NEW ", response);
                } else {
                    Log.e("On transafer parcel response", response);
                }
                JsonParser jsonParser13p = new JsonParser(MapActivity.this);
                if (jsonParser13p.checkStatus(response)) {

                    if (dialogCancelTrip != null) {
                        dialogCancelTrip.dismiss();
                    }
                    // A non-cancellable wait dialog, the transfer banner and the progress bar go
                    // up together and come down together in the verify-transfer response.
                    whiteProgressDialog = new WhiteProgressDialog(mContext, R.string.request_to_near_by_drivers);
                    whiteProgressDialog.show();
                    whiteProgressDialog.setCancelable(false);
                    rlTransferRequest.setVisibility(View.VISIBLE);
                    googleProgressBar.setVisibility(View.VISIBLE);
                    googleProgressBar.progressiveStart();
                    JSONObject jsonObject1 = new JSONObject(response);
                    // The transfer id is read from the top level of the raw response and saved in
                    // SharedPref.
                    sharedPref.setTransferId(jsonObject1.optString("transfer_id"));
                    if(requestCode == HTTPRequest.REQ_CODE_PARCEL_TRANSFER_NEW)
                    Log.e("REQ_CODE_PARCEL_TRANSFER_NEW", "wait transfer to nearby driver");



                    // verifyTransferRequest runs once, 35 × 1000 = 35,000 ms after the transfer
                    // request succeeded.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            verifyTransferRequest();
                        }
                    }, 35 * 1000);

                } else {
                    if (dialogCancelTrip != null) {
                        dialogCancelTrip.dismiss();
                    }
                    // On failure the "response" array, if present, lists nearby collection points
                    // for the popup; an empty or missing array leads to the cancel-or-retry
                    // dialog.
                    nearByCollectionPointArrayList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.optJSONArray("response");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // jsonObject is reused for each array element, and getJSONObject
                            // throws JSONException if an element is not an object.
                            jsonObject = jsonArray.getJSONObject(i);
                            NearByCollectionPoint nearByCollectionPoint=new NearByCollectionPoint();
                            nearByCollectionPoint.setName(jsonObject.optString("name"));
                            nearByCollectionPoint.setAddress(jsonObject.optString("address"));
                            nearByCollectionPoint.setContactNo(jsonObject.optString("contact_no"));
                            nearByCollectionPointArrayList.add(nearByCollectionPoint);
                        }
                        initiatePopupWindow();
                    } else {
                        if(requestCode == 44) {
                            Log.e("cncl", "REQ_CODE_VERIFY_TRANSFER_REQUEST");
                            // Cancel asks again ("Cancellation charges may apply") before
                            // cancelling with reason "Other" and id 4; retry sends the saved
                            // reason and id back into parcelTransfer.
                            DialogUtils.showOkCanelJourneyDialog(mContext, jsonParser13p.getMessage(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtils.showOkCloseDialog(mContext, "Cancellation charges may apply", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v1) {
                                            ((Dialog) v.getTag()).dismiss();
                                            ((Dialog) v1.getTag()).dismiss();
                                            cancelJourney("Other", 4);
                                            checkJourneyCompleteStatus();
                                        }
                                    });
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((Dialog) v.getTag()).dismiss();
                                    parcelTransfer(cancleREASON, cancelID);
                                }
                            });
                        }else {
                            // This branch repeats the code-44 dialog exactly; only the log lines
                            // differ.
                            Log.e("cncl", "REQ_CODE_PARCEL_TRANSFER_NEW");

                            Log.e("cncl", "REQ_CODE_VERIFY_TRANSFER_REQUEST");
                            DialogUtils.showOkCanelJourneyDialog(mContext, jsonParser13p.getMessage(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtils.showOkCloseDialog(mContext, "Cancellation charges may apply", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v1) {
                                            ((Dialog) v.getTag()).dismiss();
                                            ((Dialog) v1.getTag()).dismiss();
                                            cancelJourney("Other", 4);
                                            checkJourneyCompleteStatus();
                                        }
                                    });
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((Dialog) v.getTag()).dismiss();
                                    parcelTransfer(cancleREASON, cancelID);
                                }
                            });
                        }
                    }
                }
                break;
            case HTTPRequest.REQ_CODE_VERIFY_TRANSFER_REQUEST: // verify transfer request
                Log.e("REQ_CODE_VERIFY_TRANSFER_REQUEST ", response);
                // The transfer banner, wait dialog and progress bar come down before parsing, so
                // they clear whatever the outcome.
                rlTransferRequest.setVisibility(View.GONE);
                if (whiteProgressDialog != null) {
                    whiteProgressDialog.dismiss();
                }
                googleProgressBar.progressiveStop();
                JsonParser jsonParserVerifyTransfer = new JsonParser(MapActivity.this);
                // An accepted transfer resets the trip just as a successful cancel (14) does:
                // state 5, journey id cleared, driver back online.
                if (jsonParserVerifyTransfer.checkStatus(response)) {
                    Log.e("REQ_CODE_VERIFY_TRANSFER_REQUEST", "transferd true");
                    sharedPref.setAcceptState(false);
                    sharedPref.setIncollectionPoint(false);
                    sharedPref.setState(5);
                    sharedPref.setJourneyId("");
                    onlineOffline(true);
                    changeUI();
                } else {
                    // With notification type 2, a failed transfer check is dropped silently.
                    if (sharedPref.getNotificationType() != 2) {
                        nearByCollectionPointArrayList = new ArrayList<>();
                        JSONObject jsonObj = new JSONObject(response);
                        JSONArray jsonArray = jsonObj.optJSONArray("response");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObj = jsonArray.getJSONObject(i);
                                NearByCollectionPoint nearByCollectionPoint=new NearByCollectionPoint();
                                nearByCollectionPoint.setName(jsonObj.optString("name"));
                                nearByCollectionPoint.setAddress(jsonObj.optString("address"));
                                nearByCollectionPoint.setContactNo(jsonObj.optString("contact_no"));
                                nearByCollectionPointArrayList.add(nearByCollectionPoint);
                            }
                            initiatePopupWindow();
                        } else {
                            Log.e("cncl", "REQ_CODE_VERIFY_TRANSFER_REQUEST");
                            // Same cancel-or-retry dialog as in the transfer response, shown when
                            // no nearby collection points are returned.
                            DialogUtils.showOkCanelJourneyDialog(mContext, jsonParserVerifyTransfer.getMessage(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtils.showOkCloseDialog(mContext, "Cancellation charges may apply", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v1) {
                                            ((Dialog) v.getTag()).dismiss();
                                            ((Dialog) v1.getTag()).dismiss();
                                            cancelJourney("Other", 4);
                                            checkJourneyCompleteStatus();
                                        }
                                    });
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((Dialog) v.getTag()).dismiss();
                                    parcelTransfer(cancleREASON, cancelID);
                                }
                            });
                        }
                    }
                }
                break;

            case HTTPRequest.REQ_CODE_UPLOAD_DRIVER_LATLNG: // journey path upload
                Log.e("uploadResponse", response);
                JsonParser jsonParser14p = new JsonParser(MapActivity.this);
                // The stored Realm record is deleted only after the journey path upload succeeds.
                if (jsonParser14p.checkStatus(response)) {
                    RealmController.getInstance().deleteRecord();
                }
                break;

            case HTTPRequest.REQ_CODE_GET_ALL_COLLECTION_POINT: // collection points list
                Log.e("response", response.toString());
                JsonParser jsonParser16p = new JsonParser(MapActivity.this);
                if (jsonParser16p.checkStatus(response)) {
                    // The list is replaced, collection-point mode is turned on and the map is
                    // cleared before any new markers are drawn.
                    arrayListCollectionPoint = new ArrayList<>();
                    sharedPref.setIncollectionPoint(true);
                    if (googleMap != null) {
                        googleMap.clear();
                    }
                    changeUiForcollectionPoint(false);
                    JSONArray jsonArray = jsonParser16p.getJsonArray();
                    // With an empty array no markers are added, and the info dialog stays open.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        CollectionPoint pickupPoints = new CollectionPoint();
                        pickupPoints.setAddress(jsonObject.optString("address"));
                        pickupPoints.setCity(jsonObject.optString("city"));
                        pickupPoints.setContactNo(jsonObject.optString("contact_no"));
                        // The point's coordinates are narrowed to float for storage, while the
                        // marker uses the original double values.
                        pickupPoints.setLat((float) jsonObject.optDouble("latitude"));
                        pickupPoints.setLon((float) jsonObject.optDouble("longitude"));
                        pickupPoints.setCollectionPointId(jsonObject.optString("collection_point_id"));
                        arrayListCollectionPoint.add(pickupPoints);
                        if (dialogInfo != null) {
                            dialogInfo.dismiss();
                        }
                        // The marker listener and the info-dialog dismissal run again on each pass
                        // of the loop.
                        googleMap.setOnMarkerClickListener(this);
                        googleMap.addMarker(new MarkerOptions().position(new LatLng(jsonObject.optDouble("latitude"), jsonObject.optDouble("longitude"))).rotation(0f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_collection_point)));
                    }
                } else {
                    Toast.makeText(mContext, jsonParser16p.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;
            case 23: // direction path to collection point
                try {
                    JSONObject jsonObject1 = new JSONObject(response.toString());
                    // Draws the route to a collection point; parse errors are only printed.
                    setPolylinesForCollectionPoint(new MapUtils().parse(jsonObject1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case HTTPRequest.REQ_CODE_REACH_TO_COLLECTION_POINT: // reached collection point
                JsonParser jsonParser18p = new JsonParser(mContext);
                // Success matches the reached-delivery success steps, then deletes the saved Realm
                // record and clears the from-collection-point flag; there is no toll or rating
                // handling here.
                if (jsonParser18p.checkStatus(response)) {
                    jsonParser18p.getResponseJson();

                    sliderReachedToDeliveryPoint.reset();
                    sharedPref.setRequestFor("2");
                    sharedPref.setAcceptState(false);
                    sharedPref.setDriverState(Const.REACH_TO_DESTINATION);
                    sliderStartRide.reset();
                    sharedPref.setState(4);
                    onlineOffline(true);
                    getState(4);
                    RealmController.getInstance().deleteRecord();
                    sharedPref.setFromCollectionPoint(false);
                } else {
                    sliderReachedToDeliveryPoint.reset();
                    // On failure the slider is reset and the message is shown in a dialog.
                    DialogUtils.showOkDialogWithDismiss(mContext, jsonParser18p.getMessage());
                }


                break;

            case HTTPRequest.REQ_CODE_GENERATE_FINAL_FARE_COLLECTION_POINT: // collection point selected, route to it
                JsonParser collectionPointParser = new JsonParser(MapActivity.this);
                if (collectionPointParser.checkStatus(response)) {
                    // Once the server confirms the chosen point, the UI switches to routing mode
                    // and marker clicks are turned off so no other point can be picked.
                    changeUiForcollectionPoint(true);
                    if (googleMap != null) {
                        googleMap.setOnMarkerClickListener(null);
                    }
                    sharedPref.setCustomerContact(collectionPoint.getContactNo());
                    // The route runs from the driver's saved position to the saved collection
                    // point, with each coordinate narrowed to float before a LatLng is built.
                    getDirectionPathForCollectionPoint(new LatLng(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue()),
                            new LatLng(sharedPref.getCollectionPointLat().floatValue(), sharedPref.getCollectionPointLon().floatValue()));
                } else {
                    DialogUtils.showOkDialog(mContext, collectionPointParser.getMessage());
                }
                break;

        }
    }

    /*
     * Drives a delivery driver's map screen from a journey state number kept in SharedPref. changeUI
     * reads that number and sets the visible views, the driver marker, the route lines, the slider
     * labels and the driver state sent through PubNubNetwork. Push events reach onEvent on the main
     * thread. It either writes a new state (4 completed, 5 cancelled) and then calls changeUI, or it
     * opens a ride offer popup that checkIndustryType fills. A one-second Timer guards that popup,
     * counting down the seconds stored in SharedPref. The map, the static markers and the polylines
     * are shared by all these paths, so changeUI removes them whenever a journey ends.
     */
    /**
     * true means online: the slider resets to a black "Go Offline" and the dimming overlay is
     * hidden. false shows the overlay with a sky-blue "Go Online" slider, and the overlay's click
     * listener is cleared.
     */
    private void setOnlineOfflineView(boolean b) {
        if (b) {
            onlineOffline.reset();
            onlineOffline.setLabel("Go Offline");
            onlineOffline.setBackgroundColorSeekBar(R.color.black);
            mapOverlay.setVisibility(View.GONE);
        } else {
            onlineOffline.reset();
            onlineOffline.setLabel("Go Online");
            onlineOffline.setBackgroundColorSeekBar(R.color.skyBlue);
            mapOverlay.setVisibility(View.VISIBLE);
            // Clears the overlay's click listener, so taps on it trigger no handler.
            mapOverlay.setOnClickListener(null);
        }
    }


    /**
     * Rebuilds the screen from sharedPref.getState(). 0 is idle, 1 accepted, 2 and 3 active legs,
     * 4 completed, 5 cancelled, 8 and 9 return to vendor, and 11 to 13 the second to fourth drop.
     * Any other value matches no case and leaves the screen unchanged. States 4 and 5 write 0
     * back, so the next call takes the idle path.
     */
    private void changeUI() {

        Util.showLog("state",sharedPref.getState()+"==");
        switch (sharedPref.getState()) {
            // init state
            case 0:
                icCancel.setVisibility(View.GONE);
                showPickupDropOff(0);
                rlDriverAccept.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                currentLoc.setVisibility(View.VISIBLE);
                tvRedirectToGoogleMap.setVisibility(View.VISIBLE);
                setSlider(sharedPref.getState());
                visibleInfoIcon(false);
                break;

            // journey accept
            case 1:
                icCancel.setVisibility(View.VISIBLE);
                setActivityName("Arriving");

                onlineOffline.reset();
                mapOverlay.setVisibility(View.GONE);
                showPickupDropOff(1);
                rlDriverAccept.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                currentLoc.setVisibility(View.GONE);
                tvRedirectToGoogleMap.setVisibility(View.GONE);
                setSlider(sharedPref.getState());
                // State 1 does not clear the map, so markers and lines already drawn stay; only
                // the driver marker is placed again at the stored location.
                setMarker(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue());
                // Payment target "1" is written only here. States 3, 8, 9 and 11 to 13 write "2",
                // and state 2 leaves the stored value unchanged.
                sharedPref.setPymentFor("1");

                tvCustomerName.setText(sharedPref.getSenderName());
                tvCutomerRatting.setText(sharedPref.getCustomerRatting());
                tvCustomerPin.setText("Pickup Pin-" + sharedPref.getPickupPin());
                visibleInfoIcon(true);
                break;

            case 2:
                // clear removes every marker and polyline from the map, which is why
                // currentLocMarker is nulled right after and setMarker redraws the driver below.
                if (googleMap != null) {
                    googleMap.clear();
                }
                currentLocMarker = null;

                mapOverlay.setVisibility(View.GONE);
                icCancel.setVisibility(View.VISIBLE);
                setMarker(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue());
                rlDriverAccept.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                currentLoc.setVisibility(View.GONE);
                tvRedirectToGoogleMap.setVisibility(View.GONE);
                setSlider(sharedPref.getState());
                showPickupDropOff(1);
                tvCustomerName.setText(sharedPref.getSenderName());
                tvCutomerRatting.setText(sharedPref.getCustomerRatting());
                tvCustomerPin.setText("Drop-Off Pin-" + sharedPref.getDropoffPin());
                visibleInfoIcon(true);
                break;

            case 3:
                if (googleMap != null) {
                    googleMap.clear();
                }
                currentLocMarker = null;
                mapOverlay.setVisibility(View.GONE);
                icCancel.setVisibility(View.VISIBLE);
                setMarker(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue());
                rlDriverAccept.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                currentLoc.setVisibility(View.GONE);
                tvRedirectToGoogleMap.setVisibility(View.GONE);
                setSlider(sharedPref.getState());
                showPickupDropOff(2);

                // From state 3 on, the card shows the receiver name; states 1 and 2 show the
                // sender.
                tvCustomerName.setText(sharedPref.getReceiverName());
                tvCutomerRatting.setText(sharedPref.getCustomerRatting());
                sharedPref.setPymentFor("2");
                tvCustomerPin.setText("Drop-off pin-" + sharedPref.getDropoffPin());
                visibleInfoIcon(true);
                break;
            // journey completed
            case 4:
                if (googleMap != null) {
                    googleMap.clear();
                }
                currentLocMarker = null;
                icCancel.setVisibility(View.GONE);
                showPickupDropOff(0);
                rlDriverAccept.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                currentLoc.setVisibility(View.VISIBLE);
                tvRedirectToGoogleMap.setVisibility(View.VISIBLE);
                // The slider is configured for state 4 here, and the state only becomes 0
                // afterwards.
                setSlider(sharedPref.getState());
                visibleInfoIcon(false);

                onlineOffline.setVisibility(View.VISIBLE);
                // Each reference is checked because a journey may have drawn only some of the
                // lines and markers.
                if (polyline1 != null) {
                    polyline1.remove();
                }

                if (polyline2 != null) {
                    polyline2.remove();
                }

                if (polyline3 != null) {
                    polyline3.remove();
                }

                if (polyline4 != null) {
                    polyline4.remove();
                }

                if (pickUpMarker!=null){
                    pickUpMarker.remove();
                }

                if (dropOffMarker1!=null){
                    dropOffMarker1.remove();
                }

                if (dropOffMarker2!=null){
                    dropOffMarker2.remove();
                }

                setMarker(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue());
                // Reset to idle after the completed layout is built, so the next changeUI call
                // takes case 0.
                sharedPref.setState(0);
                break;
            // journey cancelled
            case 5:
                icCancel.setVisibility(View.GONE);
                showPickupDropOff(0);
                // The state becomes 0 before setSlider runs further down, so unlike state 4 the
                // slider is set up for idle.
                sharedPref.setState(0);

                // The map is cleared, which removes every route line and marker drawn for the
                // journey; the driver marker is placed again below.
                if (googleMap != null) {
                    googleMap.clear();
                }
                currentLocMarker = null;
                if (polyline1 != null) {
                    polyline1.remove();
                }

                if(pickUpMarker != null){
                    pickUpMarker.remove();
                }

                if(dropOffMarker1 != null){
                    dropOffMarker1.remove();
                }
                setMarker(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue());
                rlDriverAccept.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                onlineOffline.setVisibility(View.VISIBLE);
                currentLoc.setVisibility(View.VISIBLE);
                tvRedirectToGoogleMap.setVisibility(View.VISIBLE);
                setSlider(sharedPref.getState());
                visibleInfoIcon(false);
                break;

            //Return To Vendor
            case 8:
                if (googleMap != null) {
                    googleMap.clear();
                }
                currentLocMarker = null;
                mapOverlay.setVisibility(View.GONE);
                icCancel.setVisibility(View.VISIBLE);
                setMarker(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue());
                rlDriverAccept.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                currentLoc.setVisibility(View.GONE);
                tvRedirectToGoogleMap.setVisibility(View.GONE);
                showPickupDropOff(2);

                tvCustomerName.setText(sharedPref.getReceiverName());
                tvCutomerRatting.setText(sharedPref.getCustomerRatting());
                sharedPref.setPymentFor("2");
                tvCustomerPin.setText("Drop-off pin-" +sharedPref.getPickupPin());
                visibleInfoIcon(true);

                //  set to return to vendor slider
                sharedPref.setDriverState(Const.RETURN_TO_VENDOR);
                sharedPref.setState(8);
                sliderReachedToDeliveryPoint.setLabel("Return To Vendor");
                sliderReachedToDeliveryPoint.setBackgroundColorSeekBar(R.color.skyBlue_dark);
                setSlider(sharedPref.getState());
                // Draws a route from the driver's stored location back to the pickup point.
                // floatValue narrows each coordinate to float precision, about seven significant
                // digits, before LatLng widens it again.
                getDirectionPath(new LatLng(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue()),
                        new LatLng(sharedPref.getPickupLat().floatValue(), sharedPref.getPickupLon().floatValue()));

                break;

            //Reached To Vendor
            case 9:
                if (googleMap != null) {
                    googleMap.clear();
                }
                currentLocMarker = null;
                mapOverlay.setVisibility(View.GONE);
                icCancel.setVisibility(View.VISIBLE);
                setMarker(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue());

                rlDriverAccept.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                currentLoc.setVisibility(View.GONE);
                tvRedirectToGoogleMap.setVisibility(View.GONE);
                showPickupDropOff(2);
                tvCustomerName.setText(sharedPref.getReceiverName());
                tvCutomerRatting.setText(sharedPref.getCustomerRatting());
                sharedPref.setPymentFor("2");
                tvCustomerPin.setText("Drop-off pin-" +sharedPref.getPickupPin());
                visibleInfoIcon(true);

                // Compared with state 8, only the slider label and colour change. No new route is
                // requested and the driver state is not rewritten.
                sliderReachedToDeliveryPoint.setLabel("Reached To Vendor");
                sliderReachedToDeliveryPoint.setBackgroundColorSeekBar(R.color.black);
                setSlider(sharedPref.getState());
                break;

            //  driver state for 2nd journey
            case 11:
                if (googleMap != null) {
                    googleMap.clear();
                }
                currentLocMarker = null;
                mapOverlay.setVisibility(View.GONE);
                icCancel.setVisibility(View.VISIBLE);
                setMarker(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue());
                rlDriverAccept.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                currentLoc.setVisibility(View.GONE);
                tvRedirectToGoogleMap.setVisibility(View.GONE);
                setSlider(sharedPref.getState());
                // States 11, 12 and 13 pass panel indexes 4, 5 and 6 and show receiver names 2, 3
                // and 4 for the matching drop.
                showPickupDropOff(4);
                tvCustomerName.setText(sharedPref.getReceiverName2());
                tvCutomerRatting.setText(sharedPref.getCustomerRatting());
                sharedPref.setPymentFor("2");
                tvCustomerPin.setText("Drop-off pin-" +sharedPref.getDropoffPin2());
                visibleInfoIcon(true);

                sharedPref.setDriverState(Const.START_RIDE_2);
                // Publishes the new driver state so the remote side learns which drop is now
                // active; states 12 and 13 do the same with START_RIDE_3 and START_RIDE_4.
                PubNubNetwork.changeState(sharedPref.getDriverState());
                break;

            // driver state for 3rd journey
            case 12:
                if (googleMap != null) {
                    googleMap.clear();
                }
                currentLocMarker = null;
                mapOverlay.setVisibility(View.GONE);
                icCancel.setVisibility(View.VISIBLE);

                setMarker(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue());
                rlDriverAccept.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                currentLoc.setVisibility(View.GONE);
                tvRedirectToGoogleMap.setVisibility(View.GONE);
                setSlider(sharedPref.getState());
                showPickupDropOff(5);
                tvCustomerName.setText(sharedPref.getReceiverName3());
                tvCutomerRatting.setText(sharedPref.getCustomerRatting());
                sharedPref.setPymentFor("2");
                tvCustomerPin.setText("Drop-off pin-" +sharedPref.getDropoffPin3());
                visibleInfoIcon(true);

                sharedPref.setDriverState(Const.START_RIDE_3);
                PubNubNetwork.changeState(sharedPref.getDriverState());
                break;


            // for 4th journey
            case 13:
                if (googleMap != null) {
                    googleMap.clear();
                }
                currentLocMarker = null;
                mapOverlay.setVisibility(View.GONE);
                icCancel.setVisibility(View.VISIBLE);

                setMarker(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue());

                rlDriverAccept.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                currentLoc.setVisibility(View.GONE);
                tvRedirectToGoogleMap.setVisibility(View.GONE);
                setSlider(sharedPref.getState());
                showPickupDropOff(6);
                tvCustomerName.setText(sharedPref.getReceiverName4());
                tvCutomerRatting.setText(sharedPref.getCustomerRatting());
                sharedPref.setPymentFor("2");
                tvCustomerPin.setText("Drop-off pin-" +sharedPref.getDropoffPin4());
                visibleInfoIcon(true);

                sharedPref.setDriverState(Const.START_RIDE_4);
                PubNubNetwork.changeState(sharedPref.getDriverState());
                break;

        }

    }

    // counts the notification seconds down once per second and cancels the trip when they run out
    private void timerNotificationBackground(int count_notification){


        // An event arriving while a countdown is already running is only logged, so two countdowns
        // never decrement the same counter.
        if(notificationTimer == null){

            // Removes the popup container's click handler while the offer counts down.
            flNotificationView.setOnClickListener(null);
            this.count_notification = count_notification;
            notificationTimer = new Timer();
            final Timer timer = notificationTimer;

            // A delay of 0 with a period of 1000 ms makes the first tick run at once on the
            // Timer's background thread.
            notificationTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The count is saved before it is decremented. Starting from 30, the first
                    // tick stores 30 and displays "0:29"; once the display reaches "0:0" the
                    // cancel branch runs, after 30 ticks.
                    sharedPref.setSecondsRemain(MapActivity.this.count_notification);
                    MapActivity.this.count_notification--;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("timer","set timer value to textview  "+MapActivity.this.count_notification);
                            // No zero padding is applied, so 5 seconds shows as "0:5".
                            tvNotificationTimer.setText("0:"+ MapActivity.this.count_notification);
                            setTimerOnTextView(MapActivity.this.count_notification);
                        }
                    });

                    Log.e("countDown",sharedPref.getSecondsRemain()+"== MapActivity");
                    // This check runs on the Timer thread, so stopTimer, the cancel and the popup
                    // change are posted to the UI thread, and skipped if the offer was already
                    // answered there.
                    if(MapActivity.this.count_notification < 1){
                        // Clears the stored seconds so the next offer does not resume from this
                        // finished count.
                        sharedPref.resetSeconds();
                        MapUtils.cancelSound();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (notificationTimer != timer) {
                                    return;
                                }
                                stopTimer();
                                tripCancelAfterTimeStop();
                                showNotificationDialog(0);
                            }
                        });
                    }
                }
            },0,1000);

        }else {
            Log.e("timer ","else part called=================================================");
        }

    }

    /**
     * Mirrors the count onto the timer label of the popup layout that checkIndustryType filled for
     * the same notification type. Types outside 1 to 4 update no layout label.
     */
    private void setTimerOnTextView(int count_notification) {

        switch (sharedPref.getNotificationType()){
            case 1:
                tv_timer_shop.setText("0:"+ count_notification);
                break;

            case 2:
                tv_timer_food.setText("0:"+ count_notification);
                break;

            case 3:
                tv_timer_pharmacy.setText("0:"+ count_notification);
                break;

            case 4:
                tvTimerDeliveryMultiple.setText("0:"+ count_notification);
                break;
        }
    }

    /**
     * Uses an Android CountDownTimer that ticks every 1000 ms, with sharedPref.getSecondsRemain()
     * passed as its duration argument. Each tick shows whole seconds as millisUntilFinished /
     * 1000, so 25400 shows "0:25".
     */
    private void timerNotification() {

        flNotificationView.setOnClickListener(null);

        // If a countdown is running, it is cancelled and started again from its full duration
        // rather than replaced.
        if (!isRunning) {

            if (mCountDownTimer == null) {
                mCountDownTimer = new CountDownTimer(sharedPref.getSecondsRemain(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        isRunning = true;
                        Log.e("secondsRemainLive",millisUntilFinished + "==");
                        tvNotificationTimer.setText("0:" + millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {
                        tvNotificationTimer.setText("0:0");
                        // When the countdown finishes, the popup switches to view 0, the sound
                        // stops, the stored seconds reset, and the same timer is started again.
                        showNotificationDialog(0);
                        MapUtils.cancelSound();
                        isRunning = false;
                        sharedPref.resetSeconds();
                        mCountDownTimer.cancel();
                        mCountDownTimer.start();
                    }
                }.start();
            }
        } else {
            mCountDownTimer.cancel();
            mCountDownTimer.start();
        }

    }

    /**
     * Runs on the main thread for every posted Intent and refreshes the notification list first.
     * Each branch reads the "status" extra, so every event must carry it. Any status not matched
     * below logs the driver out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Intent intent) {
        callNotificationListApi();

        Util.showLogE("broadcast", "Map screen callled");

        if (intent.getStringExtra("status").equalsIgnoreCase("isShowQuiz")) {

            DialogUtils.dialogRedirectToQuizeFlow(MapActivity.this, "Admin assigned your training centre, let's go and complete training", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Dialog) view.getTag()).dismiss();
                    startActivity(new Intent(MapActivity.this, QuizActivity.class).
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            });
        }

        // journey completed
        else if (intent.getStringExtra("status").equalsIgnoreCase("complete")) {
            sharedPref.setPaymentMessage("");
            sharedPref.setAcceptState(false);
            // changeUI draws the completed layout for state 4 and then stores 0.
            sharedPref.setState(4);
            onlineOffline(true);
            changeUI();
        }

        // cancelled dialog
        else if (intent.getStringExtra("status").equalsIgnoreCase("cancel")) {
            sharedPref.setAcceptState(false);
            sharedPref.setState(5);
            // The journey id is cleared before changeUI runs state 5, which removes the route and
            // returns to idle; the server's message is shown after the reset.
            sharedPref.setJourneyId("");
            onlineOffline(true);
            changeUI();

            DialogUtils.showOkDialog(mContext, intent.getStringExtra("message"));

        }
        // new ride request
        else if (intent.getStringExtra("status").equalsIgnoreCase("ride")) {

            // A ride and a parcelTransfer differ only in this flag and in the pickup address
            // written to tvNotiPickupAdd.
            isForOngoingPopup = false;
            isParcelTransfer = false;
            // The type is stored before the popup opens, because setTimerOnTextView later reads it
            // from SharedPref to pick which label to update.
            sharedPref.setNotificationType(intent.getIntExtra("notification_type", 0));
            showNotificationDialog(sharedPref.getNotificationType());
            checkIndustryType(intent);

        } else if(intent.getStringExtra("status").equalsIgnoreCase("parcelTransfer")){

            isForOngoingPopup = false;
            isParcelTransfer = true;
            tvNotiPickupAdd.setText(intent.getStringExtra("pickup_address"));
            sharedPref.setNotificationType(intent.getIntExtra("notification_type", 0));
            showNotificationDialog(sharedPref.getNotificationType());
            checkIndustryType(intent);

        }
        else {
            clearDataAndLogOut();
        }

    }

    /**
     * Fills the offer popup for the notification type and stores the pickup and drop-off
     * coordinates, using 0 for any missing one. It then starts the background countdown from the
     * stored seconds.
     */
    private void checkIndustryType(Intent intent) {

        int notificationType = intent.getIntExtra("notification_type", 0);
        Log.e("notificationtype =-=-=-", "" + notificationType);
        // Assigned before the switch because the pharmacy and food fillers display journeyId as
        // the order id.
        journeyId = intent.getStringExtra("jid");

        switch (notificationType) {
            case 1:
                setDataShop(intent);
                break;
            case 2:
                setDataEat(intent);
                break;
            case 3:
                setDataPharmacy(intent);
                break;
            case 4:
                setDataDelivery(intent);
                break;
        }

        mPickupLat = intent.getDoubleExtra("pickup_lat", 0);
        mPickupLon = intent.getDoubleExtra("pickup_lon", 0);
        mDropLat = intent.getDoubleExtra("dropoff_lat", 0);
        mDropLon = intent.getDoubleExtra("dropoff_lon", 0);

        storePickupDropoffLatlng(mPickupLat, mPickupLon, mDropLat, mDropLon);
        Util.showLogE("remainSeconds",sharedPref.getSecondsRemain()+"==");
        timerNotificationBackground(sharedPref.getSecondsRemain());

    }

    private void setDataDelivery(Intent intent) {
        Log.e("foreground","yes");
        // The "multipleJourneyRes" extra must be a MultipleJourneyRes, or this cast throws.
        setMultipleDeliveryPopupData((MultipleJourneyRes)intent.getSerializableExtra("multipleJourneyRes"));

    }

    /**
     * Fills the pharmacy layout. The order list is attached only when an "orderDetail" extra
     * exists; otherwise the recycler keeps whatever adapter it had.
     */
    private void setDataPharmacy(Intent intent) {
        tv_pickup_location_pharmacy.setText(intent.getStringExtra("pickup_address"));
        tv_count_pharmacy.setText(intent.getStringExtra("journey_count"));
        tv_order_id_pharmacy.setText(journeyId);
        tv_estimated_time_pharmacy.setText(intent.getStringExtra("pickup_time"));

        ArrayList orderDetailModelResList = new ArrayList<>();
        orderDetailModelResList = (ArrayList)intent.getSerializableExtra("orderDetail");
        if(orderDetailModelResList!=null){

            OrderDetailAdapter  orderDetailAdapter = new OrderDetailAdapter(MapActivity.this, orderDetailModelResList);
            rv_product_detail_pharmacy.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rv_product_detail_pharmacy.setAdapter(orderDetailAdapter);
        }
    }

    /**
     * Same filling as the pharmacy popup, applied to the food layout's views.
     */
    private void setDataEat(Intent intent) {
        tv_pickup_location_food.setText(intent.getStringExtra("pickup_address"));
        tv_count_food.setText(intent.getStringExtra("journey_count"));
        tv_order_id_food.setText(journeyId);
        tv_estimated_time_food.setText(intent.getStringExtra("pickup_time"));

        ArrayList orderDetailModelResList = new ArrayList<>();
        orderDetailModelResList = (ArrayList)intent.getSerializableExtra("orderDetail");
        if(orderDetailModelResList!=null){
            OrderDetailAdapter  orderDetailAdapter = new OrderDetailAdapter(MapActivity.this, orderDetailModelResList);
            rv_product_detail_food.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rv_product_detail_food.setAdapter(orderDetailAdapter);
        }
    }

    /*
     * Drives the driver's map screen for a delivery job: it fills the order popups from an Intent or a
     * Bundle, fetches driving directions for each leg, and draws the route with pickup and drop-off
     * markers. Each direction fetch first frames the camera on the two points, then sends an async GET
     * whose callback parses the routes and hands them to a matching draw method. The draw methods read
     * coordinates saved through SharedPref and the isDropOff flags, so those must be set before the
     * response arrives. A single progress dialog field is created by every fetch and dismissed by the
     * draw methods.
     */
    /*
     * Serves as the map-ready, vehicle-select, click, slide-to-unlock and marker-click callback all at
     * once, so a single instance handles every event on this screen.
     */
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
    /*
     * Implements several listener interfaces so that map readiness, vehicle choice, view clicks, the
     * slide control and marker taps all call back into this one activity.
     */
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
        connector.executeAsyncTask("Driver/Journey/acceptRequestNew", HTTPRequest.REQ_CODE_TRIP_ACCEPT_FOR_MULTIPLE_DELIVER, "post", false, HTTPRequest.acceptRequest(journeyId, sharedPref.getDriverId()), null, 1, true);
    }

    /**
     * Sends the static MyFcmListenerService.TRANSFER_TRIP_ID along with the journey and driver, so
     * that value must be filled in before this runs.
     */
    private void parcelTransferTripAccept() {
        Util.showLog("tripAccept", journeyId + "==" + sharedPref.getDriverId() + "====" + sharedPref.getAuthValue());
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        connector.executeAsyncTask("Driver/Journey/acceptTransferRequest", HTTPRequest.REQ_CODE_ACCEPT_PARCEL_TRANSFER_REQUEST, "post", false, HTTPRequest.acceptParcelTransfer(journeyId, sharedPref.getDriverId(), MyFcmListenerService.TRANSFER_TRIP_ID), null, 1, true);
    }

    /**
     * Sends the distance as a string built with "" + mActualDistance, together with the caller's
     * verification flag and collection-point array.
     */
    private void reachToCollectionPoint(String isPinAutomaticVerification, JSONArray collectionPonitArray) {
        Util.showLog("tripAccept", journeyId + "==" + sharedPref.getDriverId() + "====" + sharedPref.getAuthValue());
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        connector.executeAsyncTask("Driver/journey/dropOnCollectionPoint", HTTPRequest.REQ_CODE_REACH_TO_COLLECTION_POINT, "post", false, HTTPRequest.reachToCollectionPoint(sharedPref.getJourneyId(), isPinAutomaticVerification, "" + mActualDistance, collectionPonitArray), null, 1, true);
    }

    /**
     * Same endpoint, number and payload as tripCancelAfterTimeStop; the two differ only in the
     * fourth argument, false here and true there.
     */
    private void tripCancel() {
        Util.showLog("tripAccept", journeyId + "==" + sharedPref.getDriverId() + "====" + sharedPref.getAuthValue());
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        connector.executeAsyncTask("Driver/Journey/rejectRequest", HTTPRequest.REQ_CODE_TRIP_CANCEL, "post", false, HTTPRequest.cancelRequest(journeyId, sharedPref.getDriverId(), 100), null, 1, true);
    }

    private void tripCancelAfterTimeStop() {
        Util.showLog("tripAccept", journeyId + "==" + sharedPref.getDriverId() + "====" + sharedPref.getAuthValue());
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        connector.executeAsyncTask("Driver/Journey/rejectRequest", HTTPRequest.REQ_CODE_TRIP_CANCEL, "post", true, HTTPRequest.cancelRequest(journeyId, sharedPref.getDriverId(), 100), null, 1, true);
    }

    /**
     * Sends an empty parameter body. It is the only call here that passes 7 instead of 1 as the
     * seventh argument to executeAsyncTask.
     */
    private void getAllCollectionPoint() {
        Util.showLog("tripAccept", journeyId + "==" + sharedPref.getDriverId() + "====" + sharedPref.getAuthValue());
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        connector.executeAsyncTask("Collection/collectionPoints", HTTPRequest.REQ_CODE_GET_ALL_COLLECTION_POINT, "post", false, HTTPRequest.emptyParameter(), null, 7, true);
    }

    /**
     * Cancels the stored journey. othersEmptyState is turned into a string before sending, so a
     * value of 0 goes out as "0".
     */
    private void cancelJourney(String reason_id, int othersEmptyState) {
        Util.showLog("tripAccept", journeyId + "==" + sharedPref.getDriverId() + "====" + sharedPref.getAuthValue());
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        connector.executeAsyncTask("Driver/Journey/cancelRequest", HTTPRequest.REQ_CODE_CANCEL_JOURNEY, "post", false, HTTPRequest.cancelJourney(sharedPref.getJourneyId(), sharedPref.getDriverId(), reason_id, "" + othersEmptyState), null, 1, true);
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
        connector.executeAsyncTask("Driver/Journey/transferOngoingTripNew", HTTPRequest.REQ_CODE_PARCEL_TRANSFER_NEW, "post", false, HTTPRequest.parcelTransfer(sharedPref.getJourneyId(), sharedPref.getDriverId(), reason_id, "" + othersEmptyState, "" + cLat, "" + cLong, "address", "" + mActualDistance, journeyPathArray), null, 1, true);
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

    /*
     * Drives the driver's trip screen on a Google map: a journey status code chooses which swipe
     * slider is shown and how it is labelled. Dialogs collect cash payment at delivery and gather a
     * reason for cancelling or transferring a trip. Tapping a map marker looks up the matching
     * collection point and asks the driver to confirm it. Most decisions read values kept in
     * sharedPref, such as temporary slider labels, payment amounts, industry type and state. Results
     * are passed on to helpers such as collectPayment, cancelJourney, parcelTransfer and
     * callSelectCollectionPoint.
     */
    // Shows the slider that matches the current journey status
    private void setSlider(int status) {
        // Status codes handled are 0, 1, 2, 3, 8, 9, 11, 12 and 13; any other value falls through
        // the switch and leaves every slider as it was.
        switch (status) {
            // Status 0 hides all trip sliders and clears both saved temporary labels, but does not
            // change onlineOffline's visibility.
            case 0:
                sliderArriveToSource.setVisibility(View.GONE);
                sliderStartRide.setVisibility(View.GONE);
                sliderReachedToDeliveryPoint.setVisibility(View.GONE);
                sharedPref.setTempStatus("");
                sharedPref.setTempStatusForDrop("");
                break;
            // Status 1 shows the arrive slider and clears the saved temporary labels, so the later
            // start and drop stages begin with their default text.
            case 1:
                onlineOffline.setVisibility(View.GONE);
                onlineOffline.reset();
                sliderArriveToSource.setVisibility(View.VISIBLE);
                sliderReachedToDeliveryPoint.setVisibility(View.GONE);
                sliderArriveToSource.setLabel(getResources().getString(R.string.arrive_now));
                sliderArriveToSource.setBackgroundColorSeekBar(R.color.trip_dark_green);
                sharedPref.setTempStatus("");
                sharedPref.setTempStatusForDrop("");
                break;
            case 2:
                onlineOffline.setVisibility(View.GONE);
                onlineOffline.reset();
                sliderArriveToSource.setVisibility(View.GONE);
                sliderStartRide.setVisibility(View.VISIBLE);
                // A saved temporary status wins over the default start_ride text, so a label set
                // earlier in the trip is restored when this status is applied again.
                if (sharedPref.getTempStatus().isEmpty()) {
                    sliderStartRide.setLabel(getResources().getString(R.string.start_ride));
                }else {
                    sliderStartRide.setLabel(sharedPref.getTempStatus());
                }
                sliderStartRide.setBackgroundColorSeekBar(R.color.trip_green);
                setActivityName(getResources().getString(R.string.start_ride));
                break;
            case 3:
                onlineOffline.setVisibility(View.GONE);
                onlineOffline.reset();
                sliderArriveToSource.setVisibility(View.GONE);
                sliderStartRide.setVisibility(View.GONE);
                sliderReachedToDeliveryPoint.setVisibility(View.VISIBLE);
                sliderReachedToDeliveryPoint.setBackgroundColorSeekBar(R.color.trip_green);
                setActivityName(getResources().getString(R.string.end_ride));

                // Same rule for the drop slider: a saved drop label replaces the default end_ride
                // text when one exists.
                if (sharedPref.getTempStatusForDrop().isEmpty()) {
                    sliderReachedToDeliveryPoint.setLabel(getResources().getString(R.string.end_ride));
                }else {
                    sliderReachedToDeliveryPoint.setLabel(sharedPref.getTempStatusForDrop());
                }

                // Industry type "4" overrides both the label and the colour set just above, so for
                // that type the drop slider always reads end_ride1 whatever label was saved.
                if(sharedPref.getIndustryType().equalsIgnoreCase("4")){
                    sliderReachedToDeliveryPoint.setLabel(getResources().getString(R.string.end_ride1));
                    sliderReachedToDeliveryPoint.setBackgroundColorSeekBar(R.color.d1_clr);
                    setActivityName(getResources().getString(R.string.end_ride1));
                }
                break;
            // Statuses 9 and 8 reuse the drop slider with fixed vendor labels and their own
            // colours; no saved temporary label is consulted.
            case 9:
                onlineOffline.setVisibility(View.GONE);
                onlineOffline.reset();
                sliderArriveToSource.setVisibility(View.GONE);
                sliderStartRide.setVisibility(View.GONE);
                sliderReachedToDeliveryPoint.setVisibility(View.VISIBLE);
                sliderReachedToDeliveryPoint.setLabel(getResources().getString(R.string.reached_to_vendor));
                sliderReachedToDeliveryPoint.setBackgroundColorSeekBar(R.color.black);
                setActivityName(getResources().getString(R.string.reached_to_vendor));
                break;
            case 8:
                onlineOffline.setVisibility(View.GONE);
                onlineOffline.reset();
                sliderArriveToSource.setVisibility(View.GONE);
                sliderStartRide.setVisibility(View.GONE);
                sliderReachedToDeliveryPoint.setVisibility(View.VISIBLE);
                sliderReachedToDeliveryPoint.setLabel(getResources().getString(R.string.return_to_vendor));
                sliderReachedToDeliveryPoint.setBackgroundColorSeekBar(R.color.skyBlue_dark);
                setActivityName(getResources().getString(R.string.return_to_vendor));
                break;
            case 11:
                onlineOffline.setVisibility(View.GONE);
                onlineOffline.reset();
                sliderArriveToSource.setVisibility(View.GONE);
                sliderStartRide.setVisibility(View.GONE);
                sliderReachedToDeliveryPoint.setVisibility(View.VISIBLE);
                // The label chosen here is replaced straight away by end_ride2, so the slider ends
                // up reading end_ride2 whether or not a drop label was saved.
                if (sharedPref.getTempStatusForDrop().isEmpty()) {
                    sliderReachedToDeliveryPoint.setLabel(getResources().getString(R.string.end_ride));
                }else {
                    sliderReachedToDeliveryPoint.setLabel(sharedPref.getTempStatusForDrop());
                }
                sliderReachedToDeliveryPoint.setLabel(getResources().getString(R.string.end_ride2));
                sliderReachedToDeliveryPoint.setBackgroundColorSeekBar(R.color.d2_clr);
                setActivityName(getResources().getString(R.string.end_ride2));
                break;
            case 12:
                onlineOffline.setVisibility(View.GONE);
                onlineOffline.reset();
                sliderArriveToSource.setVisibility(View.GONE);
                sliderStartRide.setVisibility(View.GONE);
                sliderReachedToDeliveryPoint.setVisibility(View.VISIBLE);
                // As in status 11, the saved or default label is overwritten, and end_ride3 is
                // what remains.
                if (sharedPref.getTempStatusForDrop().isEmpty()) {
                    sliderReachedToDeliveryPoint.setLabel(getResources().getString(R.string.end_ride));
                }else {
                    sliderReachedToDeliveryPoint.setLabel(sharedPref.getTempStatusForDrop());
                }
                sliderReachedToDeliveryPoint.setLabel(getResources().getString(R.string.end_ride3));
                sliderReachedToDeliveryPoint.setBackgroundColorSeekBar(R.color.d3_clr);
                setActivityName(getResources().getString(R.string.end_ride3));
                break;
            case 13:
                onlineOffline.setVisibility(View.GONE);
                onlineOffline.reset();
                sliderArriveToSource.setVisibility(View.GONE);
                sliderStartRide.setVisibility(View.GONE);
                sliderReachedToDeliveryPoint.setVisibility(View.VISIBLE);
                // As in statuses 11 and 12, the final label is end_ride4 with the d4 colour.
                if (sharedPref.getTempStatusForDrop().isEmpty()) {
                    sliderReachedToDeliveryPoint.setLabel(getResources().getString(R.string.end_ride));
                }else {
                    sliderReachedToDeliveryPoint.setLabel(sharedPref.getTempStatusForDrop());
                }
                sliderReachedToDeliveryPoint.setLabel(getResources().getString(R.string.end_ride4));
                sliderReachedToDeliveryPoint.setBackgroundColorSeekBar(R.color.d4_clr);
                setActivityName(getResources().getString(R.string.end_ride4));
                break;
        }

    }

    /**
     * GONE rather than INVISIBLE, so the icon gives up its layout space when hidden.
     */
    private void visibleInfoIcon(boolean b) {
        if (b) {
            ivInfoIcon.setVisibility(View.VISIBLE);
        } else {
            ivInfoIcon.setVisibility(View.GONE);
        }
    }
    /**
     * Builds and shows the payment dialog. The amount field is filled from sharedPref and cannot
     * take focus, so the shown value comes from stored amounts rather than from typing.
     */
    private void collectCash() {
        dialogCollectPayment = new Dialog(mContext, R.style.AlertDialogCustom);
        dialogCollectPayment.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCollectPayment.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogCollectPayment.setContentView(R.layout.collect_payment_dialog);
        dialogCollectPayment.setCanceledOnTouchOutside(false);
        TextView title = dialogCollectPayment.findViewById(R.id.title_tv);
        final RadioGroup radioGroup = dialogCollectPayment.findViewById(R.id.rg_paymentMethod);
        etAmountCollectCash = dialogCollectPayment.findViewById(R.id.et_amount);
        etAmountCollectCash.setFocusable(false);
        // getPaymentFor must hold an integer string or parseInt throws NumberFormatException. For
        // 1 the delivery amount is shown. For 2 the invoice amount is shown when an invoice
        // exists, otherwise the delivery amount. Any other value leaves the field and title as set
        // in the layout.
        switch (Integer.parseInt(sharedPref.getPaymentFor())){
            case 1:
                etAmountCollectCash.setText(""+sharedPref.getCollectAmount());
                title.setText("Delivery Payment");
                break;
            case 2:
                if(sharedPref.isInvoice()){
                    etAmountCollectCash.setText(""+sharedPref.getInvoiceAmount());
                    title.setText("Invoice Payment");
                }else{
                    etAmountCollectCash.setText(""+sharedPref.getCollectAmount());
                    title.setText("Delivery Payment");
                }
                break;
        }

        // Payment from 100 with an invoice replaces whatever the switch set. For example, a stored
        // collect amount "50" and an invoice amount of 20.0 give 70.0, and the field shows "70.0".
        if(sharedPref.getPaymentFrom()==100){
            if(sharedPref.isInvoice()){
                double amount= Double.parseDouble(sharedPref.getCollectAmount());
                double invoice= sharedPref.getInvoiceAmount();
                invoicePlusDelivery=amount+invoice;
                etAmountCollectCash.setText(""+invoicePlusDelivery);
                Log.e("amount",amount+"   "+invoice);
                title.setText("Delivery + Invoice Payment");
            }
        }

        final LinearLayout llCardView = dialogCollectPayment.findViewById(R.id.ll_card_view);
        TextView tvSubmit = dialogCollectPayment.findViewById(R.id.tv_submit);
        EditText et_name = dialogCollectPayment.findViewById(R.id.et_name);
        EditText et_cardNumber = dialogCollectPayment.findViewById(R.id.et_cardNumber);
        EditText et_expire_date = dialogCollectPayment.findViewById(R.id.et_expire_date);
        EditText et_cvv = dialogCollectPayment.findViewById(R.id.et_cvv);
        // Same view as et_expire_date found again under a second name; the watcher below copies
        // its text into et_expire_date_click in a formatted shape.
        EditText et_expiredateWatched = dialogCollectPayment.findViewById(R.id.et_expire_date);
        EditText et_expiredateClicked = dialogCollectPayment.findViewById(R.id.et_expire_date_click);

        et_expiredateWatched.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.e("textchange", start + "==" + before + "==" + count);
                // count is 0 on a deletion; the mirror is cleared here, and the loop below
                // rebuilds it from the remaining text, so the clear only sticks when the field is
                // now empty.
                if (count == 0) {
                    et_expiredateClicked.setText("");
                }
                // Each pass overwrites the mirror, so the pass for the full length wins. For
                // example, "1225" ends as "12 / 25". Characters past the sixth are not copied, and
                // the " / " separator appears once two characters are present.
                for (int i = 1; i <= s.length(); i++) {
                    switch (i) {
                        case 1:
                            et_expiredateClicked.setText("" + s.charAt(0));
                            break;
                        case 2:
                            et_expiredateClicked.setText("" + s.charAt(0) + s.charAt(1) + " / ");
                            break;
                        case 3:
                            et_expiredateClicked.setText("" + s.charAt(0) + s.charAt(1) + " / " + s.charAt(2));
                            break;
                        case 4:
                            et_expiredateClicked.setText("" + s.charAt(0) + s.charAt(1) + " / " + s.charAt(2) + s.charAt(3));
                            break;
                        case 5:
                            et_expiredateClicked.setText("" + s.charAt(0) + s.charAt(1) + " / " + s.charAt(2) + s.charAt(3) + s.charAt(4));
                            break;
                        case 6:
                            et_expiredateClicked.setText("" + s.charAt(0) + s.charAt(1) + " / " + s.charAt(2) + s.charAt(3) + s.charAt(4) + s.charAt(5));
                            break;
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // One-element array so the anonymous listeners below can change the choice; 1 is cash and
        // 2 is card, and cash is the default until the radio group changes.
        final int[] payment = {1};  // 1 cash 2 card

        llCardView.setVisibility(View.GONE);

        // Stores the dialog on the submit view as its tag.
        tvSubmit.setTag(dialogCollectPayment);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("done", "click");
                // Card mode skips the amount checks and hands off to showPaymentMode.
                if (payment[0] == 2) {
                    showPaymentMode();
                } else {
                    // An empty amount only raises a toast. Otherwise the text must match the
                    // expected amount exactly as a string before collectPayment is called with
                    // method "1".
                    if (etAmountCollectCash.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(mContext, "please enter amount", Toast.LENGTH_LONG).show();
                    }else {
                        if(sharedPref.getPaymentFor().equalsIgnoreCase("1")){
                            // For the combined delivery and invoice case the text must equal the
                            // String.valueOf form of the sum, for example "70.0". When it differs,
                            // nothing happens and no toast is shown.
                            if(sharedPref.getPaymentFrom()==100 && sharedPref.isInvoice()){
                                if(etAmountCollectCash.getText().toString().equalsIgnoreCase(String.valueOf((invoicePlusDelivery)))){
                                    collectPayment(etAmountCollectCash.getText().toString(), "1",response);
                                }
                            }else{
                                // Delivery-only payment compares against the stored collect amount
                                // string itself, so "50" and "50.0" count as different.
                                if (etAmountCollectCash.getText().toString().equalsIgnoreCase(sharedPref.getCollectAmount())) {
                                    collectPayment(etAmountCollectCash.getText().toString(), "1",response);
                                }else {
                                    Util.showToast(mContext,"Enter Amount Properly");
                                }

                            }
                        }else {
                            // Mirrors the branch for payment-for "1", except that a lone invoice
                            // is checked against String.valueOf of the invoice amount instead of
                            // the collect amount.
                            if(sharedPref.getPaymentFrom()==100 && sharedPref.isInvoice()){
                                if(etAmountCollectCash.getText().toString().equalsIgnoreCase(String.valueOf((invoicePlusDelivery)))){
                                    collectPayment(etAmountCollectCash.getText().toString(), "1",response);
                                }
                            }else{
                                if(sharedPref.isInvoice()){
                                    if(etAmountCollectCash.getText().toString().equalsIgnoreCase(String.valueOf((sharedPref.getInvoiceAmount())))){
                                        collectPayment(etAmountCollectCash.getText().toString(), "1",response);
                                    }else {
                                        Util.showToast(mContext,"Enter Amount Properly");
                                    }
                                }else {
                                    if (etAmountCollectCash.getText().toString().equalsIgnoreCase(sharedPref.getCollectAmount())) {
                                        collectPayment(etAmountCollectCash.getText().toString(), "1",response);
                                    }else {
                                        Util.showToast(mContext,"Enter Amount Properly");
                                    }
                                }
                            }

                        }
                    }
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the cash button is named here; any other checked button is treated as card.
                // Choosing card records the current amount text in mAmount.
                RadioButton selectButton = group.findViewById(checkedId);
                if (selectButton.getId() == R.id.rb_cash) {
                    Log.e("radiogroup", "cash");
                    // The card layout is hidden at setup and again when cash is chosen; nothing
                    // here makes it visible.
                    llCardView.setVisibility(View.GONE);
                    payment[0] = 1;
                }
                else {
                    payment[0] = 2;
                    mAmount = etAmountCollectCash.getText().toString();
                    Log.e("radiogroup", "card");
                }
            }
        });

        dialogCollectPayment.show();
    }

    /**
     * Shows the cancel-trip dialog. The driver either checks a preset reason or types one, and
     * submit routes it to parcelTransfer or cancelJourney.
     */
    private void cancelDialog() {
        dialogCancelTrip = new Dialog(this, R.style.AlertDialogCustom);
        dialogCancelTrip.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCancelTrip.setContentView(R.layout.cancel_trip_dialog);
        dialogCancelTrip.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogCancelTrip.setCanceledOnTouchOutside(false);
        final RadioGroup radioGroup = dialogCancelTrip.findViewById(R.id.rg_cancel_trip);
        radioGroup.clearCheck();

        RadioButton rb_custNotAvail=dialogCancelTrip.findViewById(R.id.rb_customer_not_available);
        String status=sharedPref.getJourneyStatus();

        Log.e("cancelDialog", sharedPref.getState()+"=="+status);

        // The customer-not-available reason is offered only when the saved state is 2.
        if(sharedPref.getState()==2){
            rb_custNotAvail.setVisibility(View.VISIBLE);
        }else {
            rb_custNotAvail.setVisibility(View.GONE);
        }

        // One-element arrays let the listeners share the reason text, its id and whether the typed
        // reason is in use. The id starts at 1 but is only sent once a reason is picked or text is
        // typed.
        final String[] cancleREASON = {""};
        final int[] cancelReasonId= {1};
        TextView tv_submit = dialogCancelTrip.findViewById(R.id.tv_submit);
        EditText et_other = dialogCancelTrip.findViewById(R.id.et_other);
        final boolean[] isChecked={false};
        et_other.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("other",s+"==");
                // Typing switches to a free-text reason with id 4 and unchecks every radio button,
                // so a typed reason and a checked preset are never active together.
                cancelReasonId[0] =4;
                isChecked[0]=true;
                radioGroup.clearCheck();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb_accident =   group.findViewById(checkedId);

                // clearCheck fires this listener with an id of -1, and findViewById then gives
                // null, so the null check stops the typing handler's clear from resetting the
                // reason.
                if(rb_accident!=null){
                    switch (rb_accident.getId()){
                        // Preset ids are 1, 2, 3, 5, 6 and 7; 4 is left for the typed reason.
                        // Picking a preset sets isChecked back to false but leaves any typed text
                        // in the box.
                        case R.id.rb_accident:
                            cancleREASON[0] =  "Accident";
                            cancelReasonId[0]=1;
                            Log.e("called",cancleREASON[0]);
                            isChecked[0]=false;
                            break;
                        case R.id.rb_vehicle_malfunction:
                            cancleREASON[0] =  "Vehicle Malfunction";
                            cancelReasonId[0]=2;
                            isChecked[0]=false;
                            break;
                        case R.id.rb_long_pickup_time:
                            cancleREASON[0] =  "Long Pickup Time";
                            cancelReasonId[0]=3;
                            isChecked[0]=false;
                            break;
                        case R.id.rb_pickup_pin_miss_match:
                            cancleREASON[0] =  "Pick-Up Pin Mismatch";
                            cancelReasonId[0]=5;
                            isChecked[0]=false;
                            break;
                        case R.id.rb_transfer:
                            cancleREASON[0] =  "Transfer";
                            cancelReasonId[0]=6;
                            isChecked[0]=false;
                            break;
                        case R.id.rb_customer_not_available:
                            cancleREASON[0] =  "Customer Not Available";
                            cancelReasonId[0]=7;
                            isChecked[0]=false;
                            break;

                    }
                }

            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a typed reason, the text itself is sent along with id 4. Otherwise the
                // preset label and its id are sent.
                if(isChecked[0]){
                    String other=et_other.getText().toString();
                    if(et_other.getText().toString().equalsIgnoreCase("")){
                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                    }else {
                        // Industry type "4" always goes to parcelTransfer. For other types, state
                        // 3 also transfers and every other state cancels the journey.
                        if(sharedPref.getIndustryType().equalsIgnoreCase("4")){
                            parcelTransfer(other,cancelReasonId[0]);
                        }else {
                        if(sharedPref.getState()==3){
                            parcelTransfer(other,cancelReasonId[0]);
                        }else {
                            cancelJourney(other,cancelReasonId[0]);
                        }
                        }

                    }

                }else {
                    // The reason text stays empty until a preset is checked, so submitting with
                    // nothing chosen only raises a toast.
                    if (cancleREASON[0].equalsIgnoreCase("")) {
                        Toast.makeText(mContext, "Please select the reason", Toast.LENGTH_LONG).show();
                    } else {
                        if(sharedPref.getIndustryType().equalsIgnoreCase("4")){
                            parcelTransfer(cancleREASON[0],cancelReasonId[0]);
                        }else {
                        if(sharedPref.getState()==3){
                            parcelTransfer(cancleREASON[0],cancelReasonId[0]);
                        }else {
                            cancelJourney(cancleREASON[0],cancelReasonId[0]);
                        }
                        }
                    }
                }

            }
        });

        dialogCancelTrip.show();
    }


    @Override
    public boolean onMarkerClick(final Marker marker) {
        // The marker position is narrowed to float before saving, and getCollectionPointInfo then
        // matches against these saved values rather than the marker's double coordinates.
        float lat = (float) marker.getPosition().latitude;
        float lon = (float) marker.getPosition().longitude;
        sharedPref.setCollectionPointLat(lat);
        sharedPref.setCollectionPointLon(lon);
        // One-element array so the click handler can store the dialog it reads from the button's
        // tag.
        final Dialog[] dialog = new Dialog[1];
        CollectionPoint previousPoint = collectionPoint;
        collectionPoint = null;
        getCollectionPointInfo();
        // A tap on a marker that matches no collection point keeps the earlier point and opens
        // no dialog.
        if (collectionPoint == null) {
            collectionPoint = previousPoint;
            return false;
        }
            // Reads collectionPoint right after the lookup.
            sharedPref.setCollectionPointAddress(collectionPoint.getAddress());
            Log.e("collection point id",collectionPoint.getCollectionPointId()+"===");
            dialog[0] = DialogUtils.showYESNoDialogCollectionPoint(mContext, collectionPoint.getAddress(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the map's markers and overlays before the chosen point id is saved
                    // and sent to callSelectCollectionPoint; its string id must parse as an
                    // integer.
                    if (googleMap != null) {
                        googleMap.clear();
                    }
                    dialog[0] = (Dialog) v.getTag();
                    dialog[0].dismiss();
                    sharedPref.setCollectionPointId(collectionPoint.getCollectionPointId());
                    callSelectCollectionPoint(Integer.parseInt(collectionPoint.getCollectionPointId()));
                }
            });

        // Returning false lets the map also apply its default marker behaviour, such as moving the
        // camera and opening the info window.
        return false;
    }

    /**
     * Linear search that keeps the first point whose latitude equals the saved collection-point
     * latitude via equals, so the match depends on both values having the same boxed type and
     * exact value. When nothing matches, collectionPoint is left unchanged.
     */
    private void getCollectionPointInfo(){
        for (int i=0;i<arrayListCollectionPoint.size();i++){
            if(sharedPref.getCollectionPointLat().equals(arrayListCollectionPoint.get(i).getLat())){
                collectionPoint=arrayListCollectionPoint.get(i);
                break;
            }
        }
    }

    /*
     * Runs the map screen through the later stages of a delivery. It swaps sliders and labels to match
     * the trip stage, shows pin, rating and collection-point dialogs, and sends fare, payment, state
     * and return requests. Two network styles sit side by side: HttpConnector tasks that report back
     * to this activity as their response listener, and Retrofit calls built from ApiClient whose
     * callbacks update the views directly. Trip facts such as the journey id, coordinates and stage
     * numbers are read from and written to sharedPref, and the travelled path comes from
     * RealmController records. Most methods assume sharedPref, progressDialog and the slider and text
     * views are already assigned before they run.
     */
    /**
     * Posts the journey id, the distance text, the path array and the toll booth ids to the
     * collection-point fare endpoint; the result comes back through this activity as response
     * listener, not as a return value.
     */
    private void generateFinalFareCollectinPointCase(JSONArray accMap, List<String> tollBoothIds) {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        // Reads mActualDistance at call time, so it must already hold the travelled distance;
        // callSelectCollectionPoint sets it just before calling here.
        httpConnector.executeAsyncTask("Driver/Journey/generateFinalFare", HTTPRequest.REQ_CODE_GENERATE_FINAL_FARE_COLLECTION_POINT, "post", false,
                HTTPRequest.generateFinalFare(sharedPref.getJourneyId(), mActualDistance + "",
                        accMap, tollBoothIds), null, 1, true);

    }


    /**
     * Puts the trip panel into the collection-point stage; isVisible decides whether the delivery
     * slider and accept panel are shown, while the online, arrive and start sliders are hidden in
     * both cases.
     */
    private void changeUiForcollectionPoint(boolean isVisible) {
        if (collectionPoint != null) {
            tvCustomerName.setText(collectionPoint.getName());
            tvCutomerRatting.setText(sharedPref.getCustomerRatting());
            tvCustomerPin.setText(collectionPoint.getAddress());
        }

        // Centres the camera on the stored current position at zoom 12, animated over 150 ms.
        if (googleMap != null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(sharedPref.getLat().floatValue(),
                    sharedPref.getLon().floatValue()), 12.0f), 150, null);

        }
        if (isVisible) {
            sliderReachedToDeliveryPoint.setVisibility(View.VISIBLE);
            rlDriverAccept.setVisibility(View.VISIBLE);

        } else {
            sliderReachedToDeliveryPoint.setVisibility(View.GONE);
            rlDriverAccept.setVisibility(View.GONE);
        }
        onlineOffline.setVisibility(View.GONE);
        // Reset after hiding, so the online toggle is back at its start position when it is shown
        // again.
        onlineOffline.reset();
        sliderArriveToSource.setVisibility(View.GONE);
        sliderStartRide.setVisibility(View.GONE);


        // Label and colour are applied even when the slider is hidden, so it is ready whenever it
        // is made visible.
        sliderReachedToDeliveryPoint.setLabel(getResources().getString(R.string.collection_point_label));
        sliderReachedToDeliveryPoint.setBackgroundColorSeekBar(R.color.trip_green);

        setActivityName(getResources().getString(R.string.collection_point_label));
        showPickupDropOff(3);

        icCancel.setVisibility(View.GONE);

    }

    /**
     * Rating dialog that back presses and outside taps cannot close; only the NO and YES buttons
     * dismiss it.
     */
    public void rattingDialog(final String journeyId) {

        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.ratting_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);
        final EditText etReview = (EditText) dialog.findViewById(R.id.et_review);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Log.e("rating", rating + "==");
                // Stores the float rating as text, for example 3.5 becomes "3.5"; it only changes
                // when the bar's rating changes.
                mRate = rating + "";
            }
        });
        // set custom dialog components - text, button
        TextView cancelBtn = (TextView) dialog.findViewById(R.id.cancel_btn);
        cancelBtn.setText(R.string.NO);
        cancelBtn.setTag(dialog);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog captured by the closure; the tag set above is not read
                // here.
                dialog.dismiss();
            }
        });

        TextView yesBtn = (TextView) dialog.findViewById(R.id.ok_btn);
        yesBtn.setText(R.string.YES);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Review text is read at the moment YES is tapped and may be empty.
                mReview = etReview.getText().toString();

                // While mRate is still null the tap does nothing and the dialog stays open; an
                // empty string shows the toast instead.
                if (mRate != null) {
                    if (mRate.equalsIgnoreCase("")) {
                        Toast.makeText(mContext, "Please give rating", Toast.LENGTH_LONG).show();
                    } else {
                        // Dialog is dismissed before rateToCustomer runs, so it is no longer on
                        // screen while the rating is sent.
                        dialog.dismiss();
                        rateToCustomer(journeyId);

                    }
                }


            }
        });

        dialog.show();
    }


    /**
     * Cancels the timer and clears the reference, so calling this again is a no-op.
     */
    private void stopTimer() {
        if (notificationTimer != null) {
            notificationTimer.cancel();
            notificationTimer = null;
        }
    }


    /**
     * Maps an event text to an action by exact, case-sensitive string match; text that matches no
     * case does nothing, and a null event throws NullPointerException from the switch.
     */
    private void showVerifyAndPaymentDialog(String event) {
        switch (event) {
            case "Verify Pickup Pin":
                // The listener takes the dialog from the clicked view's tag, so DialogUtils must
                // have tagged the button with its Dialog or the cast fails.
                mEditText = DialogUtils.verifyPinDialog(mContext, "Verify Pin", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyPin(mEditText.getText().toString());
                        verifyPinDialog = (Dialog) v.getTag();
                    }
                });
                break;
            case "Verify Transfer Pin":

                mEditText = DialogUtils.verifyPinDialog(mContext, "Verify Pin", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyTansferPin(mEditText.getText().toString());
                        verifyPinDialog = (Dialog) v.getTag();
                    }
                });

                break;
            // Payment events open no pin dialog; they set the flag and generate the bill for the
            // request type stored in sharedPref.
            case "Payment Due Take Payment From Receiver":

                isFromCollectPayment = true;
                generateBill(sharedPref.getRequestFor());
                break;

            case "Delivery Payment Is Due Take Payment From Pickup Point":
                isFromCollectPayment = true;
                generateBill(sharedPref.getRequestFor());
                break;

            case "Verify Dropoff Pin":
                mEditText = DialogUtils.verifyPinDialog(mContext, "Verify Pin", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyPin(mEditText.getText().toString());
                        verifyPinDialog = (Dialog) v.getTag();
                    }
                });
                break;
            // Both delivery-payment texts share this branch and behave the same way.
            case "Payment Due Take Delivery Payment From Dropoff":
            case "Payment Due Take Delivery & Invoice Payment From Dropoff":
                isFromCollectPayment = true;
                generateBill(sharedPref.getRequestFor());
                break;
            case "Verify Dropoff Pin For Return Parcel":
                mEditText = DialogUtils.verifyPinDialog(mContext, "Verify Pin", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the other pin cases, this one shows progress and stores the
                        // dialog first, then sends the pin to the vendor verification call.
                        progressDialog.show();
                        verifyPinDialog = (Dialog) v.getTag();
                       apiVerifyVendorPin(mEditText.getText().toString());
                    }
                });
                break;

            // The D1 to D4 cases are identical and all go through verifyPin.
            case "Verify D1 Dropoff Pin":

                mEditText = DialogUtils.verifyPinDialog(mContext, "Verify Pin", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyPin(mEditText.getText().toString());
                        verifyPinDialog = (Dialog) v.getTag();
                    }
                });

                break;

            case "Verify D2 Dropoff Pin":

                mEditText = DialogUtils.verifyPinDialog(mContext, "Verify Pin", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyPin(mEditText.getText().toString());
                        verifyPinDialog = (Dialog) v.getTag();
                    }
                });

                break;

            case "Verify D3 Dropoff Pin":

                mEditText = DialogUtils.verifyPinDialog(mContext, "Verify Pin", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyPin(mEditText.getText().toString());
                        verifyPinDialog = (Dialog) v.getTag();
                    }
                });

                break;

            case "Verify D4 Dropoff Pin":

                mEditText = DialogUtils.verifyPinDialog(mContext, "Verify Pin", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyPin(mEditText.getText().toString());
                        verifyPinDialog = (Dialog) v.getTag();
                    }
                });

                break;

        }
    }

    /**
     * Returns the app's versionName rather than a version code, or "" when the package lookup
     * throws NameNotFoundException.
     */
    private String getVersionCode() {
        String versionName = "";
        try {
            // Flag 0 asks the package manager for no extra package details.
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo("com.jalledex.shapshapdriver", 0);
            versionName = pInfo.versionName;
            Log.e("versionName", versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return versionName;
    }

    /**
     * Same payload as generateFinalFareCollectinPointCase, posted to a different endpoint, with
     * the result again delivered through the listener.
     */
    private void generateFinalFare(JSONArray jsonArray, List<String> tollboothIds) {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsyncTask("Driver/Journey/generateFinalFareNew", HTTPRequest.REQ_CODE_GENERATE_FINAL_FARE_NEW, "post", false,
                HTTPRequest.generateFinalFare(sharedPref.getJourneyId(), mActualDistance + "",
                        jsonArray, tollboothIds), null, 1, true);
    }


    /**
     * Logs the driver out: OFFLINE is published and the channel unsubscribed, stored ids and
     * preferences are reset, the location and PubNub services are stopped, and login opens in a
     * fresh task.
     */
    private void clearDataAndLogOut() {
        PubNubNetwork.changeState("OFFLINE");
        PubNubNetwork.unSubscibeChannel();
        sharedPref.setSubscribe(false);
        // Ids are set to "0" before the clear, and the accept state, state 0 and popup flag are
        // written after it, so these later values are the ones left once the clear has run.
        sharedPref.setDriverUuid("0");
        sharedPref.setDriverId("0");
        sharedPref.setClearPrefrence();
        // Both background services are stopped, so location updates and PubNub messaging end with
        // the logout.
        mContext.stopService(new Intent(mContext, GetCurrentLatLong.class));
        mContext.stopService(new Intent(mContext, PubNubService.class));
        sharedPref.setAcceptState(false);
        sharedPref.setState(0);
        sharedPref.setCustomLocationFetchPopupShow(true);
        // Navigation position goes back to 0, so the next screen starts from the first navigation
        // entry.
        Constants.NAV_POS = 0;
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("isFromBroadcast", true);
        // Start login in a fresh task, clearing the current back stack
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Posts the journey id, the fixed text "7" and the payment mode as text to create the online
     * transaction; the outcome arrives through the response listener.
     */
    private void createOnlineTransaction(String journeyId) {

        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsyncTask("Utility/Payment/createOnlineTransaction", HTTPRequest.REQ_CODE_RAVE_CHECK_OUT, "post", false,
                HTTPRequest.getTransactionDetails(journeyId, "7", paymentModeType + ""),
                null, 1, true);

    }

    /**
     * Sends the driver id, mTransId as text and the stored response string; a transaction id of 0
     * is sent as "0" if it was never set.
     */
    private void updateTransDetails() {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsyncTask("Driver/Payment/driverPaymentStatusUpdate", HTTPRequest.REQ_CODE_UPDATE_TRANS_DEATILS, "post", false,
                HTTPRequest.uploadTransactionDetailsForJourney(sharedPref.getDriverId(), mTransId + "", response),
                null, 1, true);
    }

    /**
     * Builds a new collection-point dialog on every call and replaces the previous reference;
     * lvPopup is found here, so setPopUPWindowAdapter must only run after this.
     */
    private void initiatePopupWindow() {
        collectionPointDialog = new Dialog(mContext);
        collectionPointDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        collectionPointDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        collectionPointDialog.setCanceledOnTouchOutside(false);
        collectionPointDialog.setContentView(R.layout.popup_window_collection_point);

        lvPopup = (ListView) collectionPointDialog.findViewById(R.id.lv_collection_point);
        TextView tvcancelTransfer = (TextView) collectionPointDialog.findViewById(R.id.tv_cancel);
        final ImageView iv_close = (ImageView) collectionPointDialog.findViewById(R.id.iv_close);


        // Adapter is attached before show, so the list is filled when the dialog appears.
        setPopUPWindowAdapter();
        collectionPointDialog.show();

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectionPointDialog.dismiss();
            }
        });

        tvcancelTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Popup is dismissed before parcelTransfer runs with the reason and id stored in
                // cancleREASON and cancelID.
                collectionPointDialog.dismiss();
                parcelTransfer(cancleREASON, cancelID);
            }
        });
    }

    /**
     * Creates a new adapter over the current list each call; lvPopup is null until
     * initiatePopupWindow has run, and calling this earlier throws.
     */
    public void setPopUPWindowAdapter() {
        nearCollectionPointAdapter = new NearCollectionPointAdapter(this, R.layout.collection_point_popup, nearByCollectionPointArrayList);
        lvPopup.setAdapter(nearCollectionPointAdapter);
    }

    /**
     * Sends the chosen point id with the journey id; on a true status it derives distance, path
     * and toll ids from the same Realm records, requests the fare, sets the collection-point flag
     * and deletes the records.
     */
    private void callSelectCollectionPoint(int id) {

        progressDialog.show();
        RequestCollectionPointDto requestCollectionPointDto = new RequestCollectionPointDto();
        requestCollectionPointDto.setCollectionPointId(id);
        requestCollectionPointDto.setJourneyId(sharedPref.getJourneyId());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<RequestSentToCollectionPointRes> responseCall = apiInterface.
                selectCollectionPoint(requestCollectionPointDto);
        responseCall.enqueue(new retrofit2.Callback<RequestSentToCollectionPointRes>() {
            @Override
            public void onResponse(Call<RequestSentToCollectionPointRes> call, Response<RequestSentToCollectionPointRes> response) {
                Log.e("respone", response.message() + "==" + response.body() + "===" + response.code());
                progressDialog.dismiss();
                // Only a true status continues; a false status leaves the Realm records and the
                // collection-point flag untouched.
                if (response.body() != null && response.body().getStatus()) {
                    try {
                        // All three values are read from the records before deleteRecord runs,
                        // since the fare request depends on them.
                        mActualDistance = Util.distance(RealmController.getInstance().viewRecord());
                        JSONArray jsonArray = Util.journeyPath(RealmController.getInstance().viewRecord());
                        List<String> tollboothIds = Util.getToolboothIds(RealmController.getInstance().viewRecord());

                        generateFinalFareCollectinPointCase(jsonArray, tollboothIds);
                        sharedPref.setFromCollectionPoint(true);
                        RealmController.getInstance().deleteRecord();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

            }

            @Override
            public void onFailure(Call<RequestSentToCollectionPointRes> call, Throwable t) {
                // A failed call only hides the progress dialog and is not retried.
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Sends the return flag and reason for the journey; unless the flag equals
     * Const.CANCEL_RETURN_ORDER, a true status moves the driver to the return-to-vendor stage with
     * state 8.
     */
    private void requestOrderReturn(String reason, final int status) {
        progressDialog.show();
        RequestReturn requestReturn = new RequestReturn();
        requestReturn.setJourneyId(sharedPref.getJourneyId());
        requestReturn.setIsReturnOrder(status);
        requestReturn.setReturnReason(reason);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseOrderReturn> call = apiService.requestForOrderReturn(requestReturn);

        call.enqueue(new retrofit2.Callback<ResponseOrderReturn>() {
            @Override
            public void onResponse(Call<ResponseOrderReturn> call, Response<ResponseOrderReturn> response) {
                progressDialog.dismiss();
                if (response.body() != null && response.body().getStatus()) {
                    if (status != Const.CANCEL_RETURN_ORDER) {
                        sharedPref.setDriverState(Const.RETURN_TO_VENDOR);
                        sharedPref.setState(8);
                        sliderReachedToDeliveryPoint.setLabel("Return To Vendor");
                        sliderReachedToDeliveryPoint.setBackgroundColorSeekBar(R.color.skyBlue_dark);
                        // Draws the route from the stored current position back to the stored
                        // pickup coordinates.
                        getDirectionPath(new LatLng(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue()),
                                new LatLng(sharedPref.getPickupLat().floatValue(), sharedPref.getPickupLon().floatValue()));
                    }
                }

                // Logged whether or not the status was true.
                Log.e("response", response.code() + "==" + response.body());

            }

            @Override
            public void onFailure(Call<ResponseOrderReturn> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Distances go out as text through String.valueOf, for example 3.2 becomes "3.2" and a null
     * Double becomes "null".
     */
    private void requestGenerateFinalFareReturn(Double finalDistance, Double returnDistance,
                                                List<JourneyPath> finalJourneyPathList,
                                                List<JourneyReturnPath> returnJourneyPathList,
                                                List<String> finalTollBoothIds, List<String> returnTollBoothIds) {
        RequestGenarateFinalFareReturn requestGenarateFinalFareReturn = new RequestGenarateFinalFareReturn();

        requestGenarateFinalFareReturn.setJourneyId(sharedPref.getJourneyId());
        requestGenarateFinalFareReturn.setFinalDistance(String.valueOf(finalDistance));
        requestGenarateFinalFareReturn.setReturnDistance(String.valueOf(returnDistance));

        requestGenarateFinalFareReturn.setJourneyPath(finalJourneyPathList);
        requestGenarateFinalFareReturn.setReturnTravelledPath(returnJourneyPathList);

        requestGenarateFinalFareReturn.setTollbotthIds(finalTollBoothIds);
        requestGenarateFinalFareReturn.setReturnTollboothIds(returnTollBoothIds);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseFinalFareReturn> call = apiService.getGenerateFareReturnRequest(requestGenarateFinalFareReturn);

        call.enqueue(new retrofit2.Callback<ResponseFinalFareReturn>() {
            @Override
            public void onResponse(Call<ResponseFinalFareReturn> call, Response<ResponseFinalFareReturn> response) {
                // Reached-to-vendor call runs on any HTTP response, including error codes; a
                // network failure calls nothing.
                apiReachedToVendor();
                Log.e("response", response.code() + "==" + response.body());
            }

            @Override
            public void onFailure(Call<ResponseFinalFareReturn> call, Throwable t) {
                progressDialog.dismiss();
                sliderReachedToDeliveryPoint.reset();
            }
        });
    }

    /**
     * Sends status 8 with the driver's stored coordinates and journey id; a true reply sets stored
     * state 9 and relabels the slider to Reached To Vendor, otherwise the server message is shown.
     */
    private void apiReturnToVendor() {
        ChangeStateReq changeStateReq = new ChangeStateReq();
        changeStateReq.setDriverLat(sharedPref.getDriverLat());
        changeStateReq.setDriverLon(sharedPref.getDriverlong());
        changeStateReq.setJourneyId(sharedPref.getJourneyId());
        changeStateReq.setStatus(8);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ChangeStateRes> call = apiService.changeDriverState(changeStateReq);

        call.enqueue(new retrofit2.Callback<ChangeStateRes>() {
            @Override
            public void onResponse(Call<ChangeStateRes> call, Response<ChangeStateRes> response) {
                // Slider reset and progress dismissal come before the body is checked, so the
                // slider returns to its start whichever way the reply goes.
                sliderReachedToDeliveryPoint.reset();
                progressDialog.dismiss();
                ChangeStateRes changeStateRes = response.body();
                if (changeStateRes == null) {
                    Toast.makeText(MapActivity.this, "" + response.message(), Toast.LENGTH_LONG).show();
                    return;
                }
                if (changeStateRes.getStatus()) {
                    sharedPref.setState(9);
                    sharedPref.setDriverState(Const.REACHED_TO_VENDOR);
                    sliderReachedToDeliveryPoint.setLabel("Reached To Vendor");
                    sliderReachedToDeliveryPoint.setBackgroundColorSeekBar(R.color.black);

                } else {
                    Toast.makeText(MapActivity.this, changeStateRes.getMessage(), Toast.LENGTH_LONG).show();
                }


                Log.e("response", response.code() + "==" + response.body());

            }

            // On failure the slider is not reset and the stored state stays unchanged; only the
            // progress dialog is hidden.
            @Override
            public void onFailure(Call<ChangeStateRes> call, Throwable t) {
                Log.e("apiReturnToVendor ", "" + t.getMessage());
                progressDialog.dismiss();
            }
        });
    }

    /*
     * Moves a delivery driver through a journey on the map screen by sending Retrofit requests and
     * storing the results in SharedPref. Each network step follows the same pattern: read the journey
     * id and driver position from SharedPref, enqueue the request, then dismiss progressDialog in the
     * callback and act on the status flag. setJourneyDataInLocal copies a whole journey response into
     * SharedPref and into the journeyId field, and the popup fillers show that id. It must run before
     * them, and multipleJourneyRes must already be set. Toll booths are fetched for the current city
     * and cached, and toll receipt images are gathered in another activity before they are uploaded.
     */
    /*
     * Besides the screen logic, the class is registered for map readiness, marker clicks, vehicle
     * selection, view clicks and slide-to-unlock events.
     */
    /**
     * Sends status 9 with the stored driver position and journey id. The callback then either
     * moves the journey on locally or shows the server's message.
     */
    private void apiReachedToVendor() {

        ChangeStateReq chausageerReq = new ChangeStateReq();
        chausageerReq.setDriverLat(sharedPref.getDriverLat());
        chausageerReq.setDriverLon(sharedPref.getDriverlong());
        chausageerReq.setJourneyId(sharedPref.getJourneyId());
        chausageerReq.setStatus(9);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ChangeStateRes> commonResCall = apiService.changeDriverState(chausageerReq);
        commonResCall.enqueue(new retrofit2.Callback<ChangeStateRes>() {
            @Override
            public void onResponse(Call<ChangeStateRes> call, Response<ChangeStateRes> response) {
                // Reset on every server reply, whatever its status, so the driver can slide again
                // after a rejection. onFailure does not reset this slider.
                sliderReachedToDeliveryPoint.reset();
                progressDialog.dismiss();

                ChangeStateRes rr = response.body();
                // A missing body ends the callback; otherwise the status flag decides everything
                // here.
                if (rr == null) {
                    return;
                }
                if (rr.getStatus()) {
                    sliderReachedToDeliveryPoint.reset();

                    // Updates the stored request type, accept flag and driver state before state 4
                    // is stored and getState(4) is called, so these values are already in place
                    // when the screen changes.
                    sharedPref.setRequestFor("2");
                    sharedPref.setAcceptState(false);
                    sharedPref.setDriverState(Const.REACH_TO_DESTINATION);
                    sliderStartRide.reset();
                    sharedPref.setState(4);
                    onlineOffline(true);
                    getState(4);
                    // The locally stored Realm record is deleted only on a successful reply, after
                    // the state switch has been made.
                    RealmController.getInstance().deleteRecord();

                } else {
                    // On a false status nothing in SharedPref changes, and the driver sees the
                    // server's message in the verify-and-payment dialog.
                    showVerifyAndPaymentDialog(rr.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ChangeStateRes> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }




    /**
     * Sends the journey id from SharedPref together with the entered pin. The server's message is
     * toasted whether the pin is accepted or rejected.
     */
    private void apiVerifyVendorPin(String pinCode) {
        VerifyVendorPinReq verifyVendorPinReq = new VerifyVendorPinReq();
        verifyVendorPinReq.setJourneyId(sharedPref.getJourneyId());
        verifyVendorPinReq.setVerifyPin(pinCode);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<CommonRes> commonResCall = apiService.verifyVendorPin(verifyVendorPinReq);
        commonResCall.enqueue(new retrofit2.Callback<CommonRes>() {
            @Override
            public void onResponse(Call<CommonRes> call, Response<CommonRes> response) {
                progressDialog.dismiss();
                CommonRes rr = response.body();
                if (rr == null) {
                    return;
                }
                // Only an accepted pin closes verifyPinDialog. After a rejection the dialog stays
                // open so the driver can enter another pin.
                if (rr.getStatus()) {
                    if (verifyPinDialog != null) {
                        verifyPinDialog.dismiss();
                    }
                    Toast.makeText(MapActivity.this, rr.getMessage(), Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(MapActivity.this, rr.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<CommonRes> call, Throwable t) {
                // A transport failure only removes the progress dialog and shows no message.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Resolves the city from the stored coordinates and requests the toll booths for that city,
     * then caches the whole reply in SharedPref.
     */
    public void getToolboothList() {


        // The stored values are narrowed to float and then widened to double for
        // Geocoder.getFromLocation, which takes doubles.
        double lat = sharedPref.getLat().floatValue();
        double lon = sharedPref.getLon().floatValue();

        Geocoder geocoder;
        List<Address> addressesList;
        String city = "";
        geocoder = new Geocoder(this, Locale.getDefault());
        ArrayList<String> arrList = new ArrayList<>();
        try {
            // Only the first match is requested. If the geocoder throws IOException or finds no
            // address, city stays "" and the request is still sent with an empty city. getLocality
            // can return null, and that null is passed on unchanged.
            addressesList = geocoder.getFromLocation(lat, lon, 1);
            if (addressesList.size() > 0) {
                city = addressesList.get(0).getLocality();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        ToolBoothReq listreq = new ToolBoothReq();
        listreq.setCity(city);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseToolboothList> toolboothListCall = apiService.getToolboothList(listreq);
        toolboothListCall.enqueue(new retrofit2.Callback<ResponseToolboothList>() {
            @Override
            public void onResponse(Call<ResponseToolboothList> call, Response<ResponseToolboothList> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        ResponseToolboothList r = response.body();
                        String json = String.valueOf(response.body()) + "====";
                        Log.e("response", json);
                        Log.e("getToolboothList", String.valueOf(response.body()) + "==");
                        isCalled = true;
                        List<ToolBooth> toolBoothList = r.getToolBooth();
                        // The entire response object is cached, not only the booth list, so
                        // readers of getToolBoothList depend on how SharedPref extracts it.
                        sharedPref.setToolboothList(r);
                        // The first cached booth's latitude is logged only when the cached list is
                        // non-null and non-empty, so an empty reply does not fail at get(0).
                        if (sharedPref.getToolBoothList() != null && !sharedPref.getToolBoothList().isEmpty()) {
                            Log.e("toolboothsize", ((ToolBooth) sharedPref.getToolBoothList().get(0)).getTollboothLat() + " === ");
                        }
                    } else {
                        isCalled = true;
                    }
                }


            }

            @Override
            public void onFailure(Call<ResponseToolboothList> call, Throwable t) {
                Log.e("getToolboothList", t.getMessage() + "==");
            }
        });
    }

    /**
     * Passes the toll payment details to TollImageUploadActivity, and its result comes back to
     * onActivityResult with request code 33.
     */
    public void uploadTollImage(ArrayList<JourneyTollPaymentDetail> tollIdList) {
        Intent i = new Intent(mContext, TollImageUploadActivity.class);
        i.putExtra("tollIdList", tollIdList);
        startActivityForResult(i, 33);
    }

    /**
     * Posts the collected toll booth images in one request.
     */
    private void uploadToolBoothImage(List<TollboothImage> tollboothImageArrayList) {
        RequestUploadTollImage requestUploadTollImage = new RequestUploadTollImage();
        requestUploadTollImage.setTollboothImages(tollboothImageArrayList);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseChangePin> uploadImageCall = apiService.callUploadImage(requestUploadTollImage);
        uploadImageCall.enqueue(new retrofit2.Callback<ResponseChangePin>() {
            @Override
            public void onResponse(Call<ResponseChangePin> call, Response<ResponseChangePin> res) {
                progressDialog.dismiss();
                // Only a true status moves on to the OK dialog and deleting the Realm record. A false
                // status just closes the progress dialog.
                if (res.body() != null && res.body().getStatus()) {
                    DialogUtils.showOkDialog(mContext, "");
                    RealmController.getInstance().deleteRecord();
                }
            }

            @Override
            public void onFailure(Call<ResponseChangePin> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
    
    /**
     * Fills the shop popup from the bundle keys pickup_address, journey_count, pickup_time and
     * orderDetail. The order id comes from journeyId rather than from the bundle.
     */
    public void setShopPopupDataBackground(Bundle bundle) {

        tv_pickup_location_shop.setText(bundle.getString("pickup_address"));
        tv_count_shop.setText(bundle.getString("journey_count"));
        tv_order_id_shop.setText(journeyId);
        tv_estimated_time_shop.setText(bundle.getString("pickup_time"));
        ArrayList orderDetailArrayList = new ArrayList<>();
        // The empty list made above is replaced immediately. When orderDetail is absent,
        // getSerializable returns null and the recycler keeps whatever adapter it had before.
        orderDetailArrayList = (ArrayList) bundle.getSerializable("orderDetail");
        if(orderDetailArrayList !=null){
            OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(this,orderDetailArrayList);
            rv_product_detail_shop.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rv_product_detail_shop.setAdapter(orderDetailAdapter);
        }


    }

    /**
     * Fills the food popup the same way as the shop popup, with the same bundle keys, and takes
     * the order id from journeyId.
     */
    public void setEatPopupDataBackground(Bundle bundle) {
        tv_pickup_location_food.setText(bundle.getString("pickup_address"));
        tv_count_food.setText(bundle.getString("journey_count"));
        tv_order_id_food.setText(journeyId);
        tv_estimated_time_food.setText(bundle.getString("pickup_time"));

        ArrayList orderDetailArrayList = new ArrayList<>();
        orderDetailArrayList = (ArrayList) bundle.getSerializable("orderDetail");

        // A missing orderDetail leaves rv_product_detail_food untouched, so the rows from an
        // earlier order may still show.
        if(orderDetailArrayList !=null){
            OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(this,orderDetailArrayList);
            rv_product_detail_food.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rv_product_detail_food.setAdapter(orderDetailAdapter);
        }
    }

    /**
     * Fills the pharmacy popup the same way, with the same bundle keys and with journeyId as the
     * order id.
     */
    public void setPharmacyPopupDataBackground(Bundle bundle) {
        tv_pickup_location_pharmacy.setText(bundle.getString("pickup_address"));
        tv_count_pharmacy.setText(bundle.getString("journey_count"));
        tv_order_id_pharmacy.setText(journeyId);
        tv_estimated_time_pharmacy.setText(bundle.getString("pickup_time"));
        ArrayList orderDetailArrayList = new ArrayList<>();
        orderDetailArrayList = (ArrayList) bundle.getSerializable("orderDetail");

        // The recycler gets a new LinearLayoutManager and adapter only when the bundle carries an
        // orderDetail list.
        if(orderDetailArrayList !=null){
            OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(this,orderDetailArrayList);
            rv_product_detail_pharmacy.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rv_product_detail_pharmacy.setAdapter(orderDetailAdapter);
        }
    }

    /**
     * Inside this method, multipleJourneyRes means the parameter, which hides the field of the
     * same name. The field is neither read nor changed here.
     */
    public void setMultipleDeliveryPopupData(MultipleJourneyRes multipleJourneyRes) {

        // Copying with addAll fails if getEstimatedFare returns null, because addAll rejects a
        // null collection.
        ArrayList<EstimatedFare> estimatedFareList = new ArrayList<>();
        estimatedFareList.addAll(multipleJourneyRes.getEstimatedFare());

        Log.e("address_list","=== "+estimatedFareList.size());
        tvOrderIdDeliveryMultiple.setText(multipleJourneyRes.getJourneyId());
        tvRequestby.setText("Request By " + multipleJourneyRes.getRequestSendBy());
        tvPackagePickupAddress.setText(multipleJourneyRes.getPickupAddress());

        // Each index shows its own row and hides every row after it, so the last index handled
        // decides how many rows are visible. For example, with two fares, i=0 shows row 1 and
        // hides rows 2 to 4, then i=1 shows row 2 and hides rows 3 and 4, which leaves rows 1 and
        // 2. Fares past the fourth are ignored. An empty list changes no visibility, so the
        // previous rows and their text remain.
        for (int i = 0; i < estimatedFareList.size(); i++) {
            Log.e("address_list",""+i);
            if (i == 0) {
                // The delivery type label is taken from the first fare only.
                tvTypeOfDelivery.setText(estimatedFareList.get(i).getDeliveryTypeName());
                llDeliveryDetail_1.setVisibility(View.VISIBLE);
                llDeliveryDetail_2.setVisibility(View.GONE);
                llDeliveryDetail_3.setVisibility(View.GONE);
                llDeliveryDetail_4.setVisibility(View.GONE);
                tvDropOffAddress_1.setText(estimatedFareList.get(i).getDropOffAddress());
                tvDistanceDelivery_1.setText(estimatedFareList.get(i).getDistance());
                tvEstimatedTimeDelivery_1.setText(estimatedFareList.get(i).getEstiamtedTime());
                tvPackageWeightDelivery_1.setText(estimatedFareList.get(i).getWeight() + " kg");
                // Appending "" makes the argument a String, so setText gets text to display.
                tvNoOfQuantityDelivery_1.setText(estimatedFareList.get(i).getQuantity() + "");
            }
            if (i == 1) {
                llDeliveryDetail_2.setVisibility(View.VISIBLE);
                llDeliveryDetail_3.setVisibility(View.GONE);
                llDeliveryDetail_4.setVisibility(View.GONE);
                tvDropOffAddress_2.setText(estimatedFareList.get(i).getDropOffAddress());
                tvDistanceDelivery_2.setText(estimatedFareList.get(i).getDistance());
                tvEstimatedTimeDelivery_2.setText(estimatedFareList.get(i).getEstiamtedTime());
                tvPackageWeightDelivery_2.setText(estimatedFareList.get(i).getWeight() + " kg");
                tvNoOfQuantityDelivery_2.setText(estimatedFareList.get(i).getQuantity() + "");
            }
            if (i == 2) {
                llDeliveryDetail_3.setVisibility(View.VISIBLE);
                llDeliveryDetail_4.setVisibility(View.GONE);
                tvDropOffAddress_3.setText(estimatedFareList.get(i).getDropOffAddress());
                tvDistanceDelivery_3.setText(estimatedFareList.get(i).getDistance());
                tvEstimatedTimeDelivery_3.setText(estimatedFareList.get(i).getEstiamtedTime());
                tvPackageWeightDelivery_3.setText(estimatedFareList.get(i).getWeight() + " kg");
                tvNoOfQuantityDelivery_3.setText(estimatedFareList.get(i).getQuantity() + "");
            }

            if (i == 3) {
                llDeliveryDetail_4.setVisibility(View.VISIBLE);
                tvDropOffAddress_4.setText(estimatedFareList.get(i).getDropOffAddress());
                tvDistanceDelivery_4.setText(estimatedFareList.get(i).getDistance());
                tvEstimatedTimeDelivery_4.setText(estimatedFareList.get(i).getEstiamtedTime());
                tvPackageWeightDelivery_4.setText(estimatedFareList.get(i).getWeight() + " kg");
                tvNoOfQuantityDelivery_4.setText(estimatedFareList.get(i).getQuantity() + "");
            }
        }

    }

    /**
     * Copies the current journey response into SharedPref and journeyId, then switches the screen
     * to the journey's state.
     */
    public void setJourneyDataInLocal() {
        // All four drop-off flags are cleared first, so a journey with fewer receivers leaves the
        // unused slots false.
        sharedPref.setIsDrop1(false);
        sharedPref.setIsDrop2(false);
        sharedPref.setIsDrop3(false);
        sharedPref.setIsDrop4(false);
        sharedPref.setTripId(multipleJourneyRes.getJourneyId());
        sharedPref.setTaskJuice(multipleJourneyRes.getTaskJuice());
        sharedPref.setTransferId(multipleJourneyRes.getTransferId());
        sharedPref.setJourneyStatus(multipleJourneyRes.getJourneyStatus());
        sharedPref.setIndustryType(multipleJourneyRes.getIndustryType());
        journeyId = multipleJourneyRes.getJourneyId();
        sharedPref.setJourneyId(journeyId);
        sharedPref.setTypeOfDelivery(multipleJourneyRes.getDeliveryTypeName());
        sharedPref.setPickupPin(multipleJourneyRes.getPickupPin());
        sharedPref.setPickupAddress(multipleJourneyRes.getPickupAddress());
        // The coordinates and numeric fields arrive as strings and are parsed with parseFloat and
        // parseInt. A null or non-numeric value throws partway through, which leaves SharedPref
        // holding a mix of old and new journey data.
        sharedPref.setPickupLat(Float.parseFloat(multipleJourneyRes.getPickupLat()));
        sharedPref.setPickupLon(Float.parseFloat(multipleJourneyRes.getPickupLon()));
        sharedPref.setDesciption(multipleJourneyRes.getDescription());
        sharedPref.setState(Integer.parseInt(multipleJourneyRes.getJourneyState()));

        ArrayList<ReceiverList> receiverList = new ArrayList<>();
        // The list made on the line above is replaced straight away. Receivers past the fourth are
        // ignored.
        receiverList = multipleJourneyRes.getReceiverList();
        // store up to four drop-off points; a verified pin ("101") moves the state past that drop-off
        for (int i = 0; i < receiverList.size(); i++) {
            if (i == 0) {
                isDropOff1 = true;
                sharedPref.setIsDrop1(isDropOff1);
                sharedPref.setIsVerifiedDropOffPin1(Integer.parseInt(receiverList.get(i).getIsVerifiedDropoffPin()));
                sharedPref.setDropoffAddress(receiverList.get(i).getDropOffAddress());
                sharedPref.setDropLat(Float.parseFloat(receiverList.get(i).getDropOffLat()));
                sharedPref.setDropLon(Float.parseFloat(receiverList.get(i).getDropOffLon()));
                sharedPref.setDropOffPin(receiverList.get(i).getDropOffPin());
                sharedPref.setReceiverName(receiverList.get(i).getReceiverName());
                sharedPref.setReceiverContact(receiverList.get(i).getReceiverContact());
                if (receiverList.get(i).getIsVerifiedDropoffPin().equalsIgnoreCase("101")) {
                    sharedPref.setState(11);
                }
                // Invoice flag and amount are stored for the first receiver only.
                sharedPref.setIsInvoice(Integer.parseInt(receiverList.get(i).getIsInvoice()));
                sharedPref.setInvoiceAmount(Integer.parseInt(receiverList.get(i).getInvoiceAmount()));
            }
            if (i == 1) {
                isDropOff2 = true;
                sharedPref.setIsDrop2(isDropOff2);
                sharedPref.setIsVerifiedDropOffPin2(Integer.parseInt(receiverList.get(i).getIsVerifiedDropoffPin()));
                sharedPref.setDropoffAddress2(receiverList.get(i).getDropOffAddress());
                sharedPref.setDropLat2(Float.parseFloat(receiverList.get(i).getDropOffLat()));
                sharedPref.setDropLon2(Float.parseFloat(receiverList.get(i).getDropOffLon()));
                sharedPref.setDropOffPin2(receiverList.get(i).getDropOffPin());
                sharedPref.setReceiverName2(receiverList.get(i).getReceiverName());
                sharedPref.setReceiverContact2(receiverList.get(i).getReceiverContact());
                if (receiverList.get(i).getIsVerifiedDropoffPin().equalsIgnoreCase("101")) {
                    sharedPref.setState(12);
                }
            }
            if (i == 2) {
                isDropOff3 = true;
                sharedPref.setIsDrop3(isDropOff3);
                sharedPref.setIsVerifiedDropOffPin3(Integer.parseInt(receiverList.get(i).getIsVerifiedDropoffPin()));
                sharedPref.setDropoffAddress3(receiverList.get(i).getDropOffAddress());
                sharedPref.setDropLat3(Float.parseFloat(receiverList.get(i).getDropOffLat()));
                sharedPref.setDropLon3(Float.parseFloat(receiverList.get(i).getDropOffLon()));
                sharedPref.setDropOffPin3(receiverList.get(i).getDropOffPin());
                sharedPref.setReceiverName3(receiverList.get(i).getReceiverName());
                sharedPref.setReceiverContact3(receiverList.get(i).getReceiverContact());
                if (receiverList.get(i).getIsVerifiedDropoffPin().equalsIgnoreCase("101")) {
                    sharedPref.setState(13);
                }
            }
            if (i == 3) {
                isDropOff4 = true;
                sharedPref.setIsDrop4(isDropOff4);
                sharedPref.setIsVerifiedDropOffPin4(Integer.parseInt(receiverList.get(i).getIsVerifiedDropoffPin()));
                sharedPref.setDropoffAddress4(receiverList.get(i).getDropOffAddress());
                sharedPref.setDropLat4(Float.parseFloat(receiverList.get(i).getDropOffLat()));
                sharedPref.setDropLon4(Float.parseFloat(receiverList.get(i).getDropOffLon()));
                sharedPref.setDropOffPin4(receiverList.get(i).getDropOffPin());
                sharedPref.setReceiverName4(receiverList.get(i).getReceiverName());
                sharedPref.setReceiverContact4(receiverList.get(i).getReceiverContact());
            }
        }
        // Customer, payment and sender details follow, stored after the receivers. getPayment()
        // and getSender() are dereferenced without null checks.
        sharedPref.setCustomerContact(multipleJourneyRes.getCustomerContact());
        sharedPref.setCustomerName(multipleJourneyRes.getCustomerName());
        sharedPref.setCustomerRatting(multipleJourneyRes.getRating());
        sharedPref.setCustomerUserId(multipleJourneyRes.getUserId());
        sharedPref.setPaymentFrom(Integer.parseInt(multipleJourneyRes.getPaymentFrom()));
        sharedPref.setPaymentStatus(Integer.parseInt(multipleJourneyRes.getPayment().getPaymentStatus()));
        sharedPref.setTripAmount(Float.parseFloat(multipleJourneyRes.getPayment().getAmountToCharge()));
        sharedPref.setPaymentType(Integer.parseInt(multipleJourneyRes.getPayment().getPaymentType()));
        sharedPref.setSenderName(multipleJourneyRes.getSender().getSenderName());
        sharedPref.setSenderContact(multipleJourneyRes.getSender().getSenderContact());
        // The collection-point flags, the invoice payment flag and the seconds counter are reset,
        // so the new journey does not carry over values from an earlier one.
        sharedPref.setFromCollectionPoint(false);
        sharedPref.setIncollectionPoint(false);
        sharedPref.setInvoicePaymentStatus(false);
        sharedPref.resetSeconds();

        // The server's journey state was stored before the receiver loop, which moves it on past
        // each verified drop-off; getState is called in both branches with the value read back
        // from SharedPref.
        int journeyState = Integer.parseInt(multipleJourneyRes.getJourneyState());
        Log.e("journeyStatus", "Status - " + multipleJourneyRes.getJourneyStatus() + ":    State - " + journeyState);
        if (journeyState != 1) {
            getState(sharedPref.getState());
        } else {
            // state 1: journey just accepted
            sharedPref.setDriverState(Const.ACCEPTED);
            // The ACCEPTED driver state is published through PubNubNetwork before the screen state
            // is applied, and the Realm record is then deleted.
            PubNubNetwork.changeState(sharedPref.getDriverState());
            getState(sharedPref.getState());
            RealmController.getInstance().deleteRecord();
        }
    }


    /*
     * Runs the driver's map screen. It asks the server to switch the driver online or offline and
     * mirrors the confirmed state into SharedPref, the screen title and PubNubNetwork. It also polls
     * the server for journey completion, the notification count, block status and driver status, and
     * starts card payments through Paystack or Rave using the amount and keys held in fields. A
     * draggable overlay view added to the WindowManager reopens this screen or the login screen when
     * tapped. Every request is a Retrofit call from ApiClient that is enqueued, so all results and UI
     * changes happen later in the callbacks.
     */
    /*
     * Acts as its own map, vehicle, click, slide-to-unlock and marker listener. The payment fields
     * below are shared state: they must be filled before showPaymentMode, paystackPayment or
     * ravePayment read them.
     */
    /**
     * Shows a blocking progress dialog. Both onResponse and onFailure dismiss it, so it never
     * outlives the request.
     */
    void callOnlineOffline(boolean onLine) {
        Dialog dialog = DialogUtils.createProgressDialog(MapActivity.this, 0);
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("driver_id", driverId);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<OnlineOfflineRes> call;
        // One payload, the driver id, goes to either makeOnline or makeOffline depending on the
        // requested state.
        if (onLine)
            call = apiInterface.makeOnline(map);
        else
            call = apiInterface.makeOffline(map);
        call.enqueue(new Callback<OnlineOfflineRes>() {
            @Override
            public void onResponse(Call<OnlineOfflineRes> call, Response<OnlineOfflineRes> response) {
                dialog.dismiss();
                if (!response.isSuccessful()) {
                    Toast.makeText(MapActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                OnlineOfflineRes res = response.body();
                // A false status leaves every local flag untouched and only toasts the server
                // message. Inside a true status, a driver status of 1 selects the online branch
                // and any other value selects the offline branch.
                if (res.getStatus()) {
                   if (res.getOnlineOffline().getDriverStatus() == 1) {
                      Log.e("driver_is", " online");
                        sharedPref.setDriverOnlineOffline(true);
                        isoffline=true;
                        sharedPref.setDriverState(Const.ONLINE);
                        tvOfflineOnline.setText("Online");
                        // A new Handler() with no looper argument binds to the current thread's
                        // looper, which is the main thread here, so PubNubNetwork switches to
                        // ONLINE 2000 ms after the local state is saved. The offline branch below
                        // publishes its state immediately instead.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PubNubNetwork.changeState(Const.ONLINE);
                            }
                        }, 2000);
                        sharedPref.setIncollectionPoint(false);
                        // The view switches only when the title still reads the opposite state, so
                        // a repeated online confirmation does not rebuild the view.
                        if(title.getText().toString().equalsIgnoreCase("OFFLINE")){
                            setOnlineOfflineView(true);
                            setActivityName("Online");

                        }
                    } else {
                       Log.e("driver_is", " offline");
                        sharedPref.setDriverOnlineOffline(false);
                        isoffline=false;
                        PubNubNetwork.changeState("OFFLINE");
                        tvOfflineOnline.setText("Offline");
                        sharedPref.setIncollectionPoint(false);
                        sharedPref.setDriverState("OFFLINE");
                        // Mirrors the online branch: the view changes only if the title still
                        // reads "Online".
                        if(title.getText().toString().equalsIgnoreCase("ONLINE")){
                            setActivityName("Offline");
                            setOnlineOfflineView(false);
                        }
                    }
                } else {
                    Toast.makeText(MapActivity.this, "" + res.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OnlineOfflineRes> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(MapActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Uses the journey id stored in SharedPref. An empty or stale id simply leads to whatever
     * status the server returns for it.
     */
    void checkJourneyCompleteStatus() {
        HashMap<String, String> map = new HashMap<>();
        map.put("driver_id", driverId);
        map.put("journey_id", sharedPref.getJourneyId());
        Call<JourneyCompletionRes> call = ApiClient.getClient().create(ApiInterface.class).checkJourneyCompletion(map);
        call.enqueue(new Callback<JourneyCompletionRes>() {
            @Override
            public void onResponse(Call<JourneyCompletionRes> call, Response<JourneyCompletionRes> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(MapActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                JourneyCompletionRes res = response.body();
                // A missing status is treated as "still in progress" and leaves all local state as
                // it is.
                if (res.getJourneyStatus() == null)
                    return;
                // The check ignores case, so "Complete" and "CANCELLED" both end the journey. The
                // payment message, accept flag and state 4 are written before onlineOffline(true)
                // and changeUI run.
                if (res.getJourneyStatus().equalsIgnoreCase("complete") || res.getJourneyStatus().equalsIgnoreCase("cancelled")) {
                    sharedPref.setPaymentMessage("");
                    sharedPref.setAcceptState(false);
                    sharedPref.setState(4);
                    onlineOffline(true);
                    changeUI();

                }

            }


            @Override
            public void onFailure(Call<JourneyCompletionRes> call, Throwable t) {
                Toast.makeText(MapActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Refreshes the notification badge. Any unsuccessful or false-status reply hides it.
     */
    void callNotificationListApi() {
        HashMap<String, String> map = new HashMap<>();
        map.put("driver_id",sharedPref.getDriverId());
        Call<NotificationAllRes> call = ApiClient.getClient().create(ApiInterface.class).getNotificationList(map);
        call.enqueue(new Callback<NotificationAllRes>() {
            @Override
            public void onResponse(Call<NotificationAllRes> call, Response<NotificationAllRes> response) {
                if (!response.isSuccessful()) {
                    cvNotification.setVisibility(View.GONE);
                    return;
                }
                NotificationAllRes res = response.body();
                if (res.getStatus()) {
                    // The badge is shown only for a non-zero count. For example, a count of 3 sets
                    // the text to "3", and a count of 0 hides the badge.
                    if (res.getNotificationRes().getCount() != 0) {
                        cvNotification.setVisibility(View.VISIBLE);
                        tvNotificationCount.setText(res.getNotificationRes().getCount() + "");
                    } else {
                        cvNotification.setVisibility(View.GONE);
                    }
                } else {
                    cvNotification.setVisibility(View.GONE);
                }
            }

            // A network failure changes nothing, so the badge keeps its previous visibility and
            // text.
            @Override
            public void onFailure(Call<NotificationAllRes> call, Throwable t) {
            }
        });
    }

    /**
     * The overlay flag is saved before the view is inflated and attached.
     */
    private void createOverlay(){
        sharedPref.setIsOverlay(true);
        mChatHeadView = LayoutInflater.from(this).inflate(R.layout.layout_overlay, null);

        int LAYOUT_FLAG;
        // From Android 8.0 (API 26), apps must use TYPE_APPLICATION_OVERLAY to draw over other
        // apps; older versions use TYPE_PHONE. Either way the app needs the draw-over-other-apps
        // permission, or addView fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // With TOP|LEFT gravity, x and y are offsets from the top-left corner. The overlay
        // therefore starts at the left edge, 100 pixels down.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 100;

        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mWindowManager.addView(mChatHeadView, params);

        ImageView chatHeadImage = mChatHeadView.findViewById(R.id.chat_head_profile_iv);

        chatHeadImage.setOnTouchListener(new View.OnTouchListener() {
            // These fields belong to this listener instance and carry the press position from
            // ACTION_DOWN over to the following ACTION_MOVE events.
            private int initialX, initialY;
            private float initialTouchX, initialTouchY;
            private int lastAction;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //remember the initial position.
                        startClickTime = Calendar.getInstance().getTimeInMillis();

                        // The window position and the raw screen touch point are captured
                        // together, so each move can be computed as a delta from the press.
                        initialX = params.x;
                        initialY = params.y;
                        //get the touch location
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        lastAction = event.getAction();
                        Log.e("overlayClick", "ACTION_DOWN  " + lastAction);

                        return true;
                    case MotionEvent.ACTION_UP:

                        //A short press counts as a click on the chat head.
                        long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                        // A press shorter than 200 ms counts as a tap. For example, down at 1000
                        // ms and up at 1150 ms gives 150 and opens a screen, while a 600 ms drag
                        // only repositions the overlay.
                        if (clickDuration < 200) {
                            // A stored driver id of "0" sends the user to LoginActivity; any other
                            // id reopens MapActivity and re-checks the session.
                            // FLAG_ACTIVITY_NEW_TASK is added to both intents.
                            if (!new SharedPref().getDriverId().equalsIgnoreCase("0")) {
                                Intent intent = new Intent(MapActivity.this, MapActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                setAuthLogin();
                            } else {
                                Intent intent = new Intent(MapActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            //remove the chat head from the window
                            if (mChatHeadView != null) {
                                // The overlay is removed only after a tap, never after a drag, so
                                // a dragged overlay stays on screen.
                                mWindowManager.removeView(mChatHeadView);
                                mChatHeadView = null;
                                sharedPref.setIsOverlay(false);
                            }
                        }
                        lastAction = event.getAction();
                        Log.e("overlayClick", "ACTION_UP  " + lastAction);

                        return true;
                    case MotionEvent.ACTION_MOVE:
                        //Calculate the X and Y coordinates of the view.
                        params.x = initialX + (int) (event.getRawX() - initialTouchX);
                        params.y = initialY + (int) (event.getRawY() - initialTouchY);


                        //Update the layout with new X & Y coordinates
                        mWindowManager.updateViewLayout(mChatHeadView, params);
                        lastAction = event.getAction();
                        Log.e("overlayClick", "ACTION_MOVE  " + lastAction);

                        return true;

                }
                // Touch actions other than down, up and move are not consumed.
                return false;
            }
        });
    }

    /**
     * Sends the stored driver id, user type "4" and the stored auth value to getAuthLogin. A false
     * status clears the task stack and opens LoginActivity with isFromBroadcast set to true.
     */
    private void setAuthLogin(){
        ReqAuthLogin reqAuthLogin = new ReqAuthLogin();
        reqAuthLogin.setUserId(new SharedPref().getDriverId());
        reqAuthLogin.setUserType("4");
        reqAuthLogin.setValue(new SharedPref().getAuthValue());
        Call<ResponseAuthlogin> call = ApiClient.getClient().create(ApiInterface.class).getAuthLogin(reqAuthLogin);
        call.enqueue(new Callback<ResponseAuthlogin>() {
            @Override

            public void onResponse(Call<ResponseAuthlogin> call, Response<ResponseAuthlogin> response) {
                ResponseAuthlogin responseAuthlogin = response.body();
                if(responseAuthlogin != null && !responseAuthlogin.getStatus()){
                    Intent intent = new Intent(MapActivity.this, LoginActivity.class);
                    intent.putExtra("isFromBroadcast",true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                // Logs the HTTP code and body whatever the outcome; a failed call is ignored in
                // onFailure.
                Log.e("response",response.code()+"=="+response.body());

            }

            @Override
            public void onFailure(Call<ResponseAuthlogin> call, Throwable t) {

            }
        });

    }

    /**
     * Passes two listeners to the shared card-payment dialog. Each listener reads the Dialog from
     * the clicked view's tag, closes it, records mode 1 or 2 and starts createOnlineTransaction
     * with the same mAmount.
     */
    private void showPaymentMode() {
        final boolean isDropoff = false;
        DialogUtils.selectCardPaymentDialog(isDropoff, this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = (Dialog) v.getTag();
                dialog.dismiss();
                paymentModeType = 1;
                Log.e("paymentModeType ", "" + paymentModeType);
                createOnlineTransaction(mAmount);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = (Dialog) v.getTag();
                dialog.dismiss();
                paymentModeType = 2;
                Log.e("paymentModeType ", "" + paymentModeType);
                createOnlineTransaction(mAmount);
            }
        });

    }

    /**
     * Copies number, expiry month, expiry year and CVC from the card-form Card into a Paystack
     * Card. The charge starts only if Paystack's isValid accepts it; otherwise the user sees a
     * toast.
     */
    private void addCardInfoByPaystack(Card card) {

        co.paystack.android.model.Card paystack_card = new co.paystack.android.model.Card(
                card.getNumber(), card.getExpMonth(),
                card.getExpYear(), card.getCVC());
        if (paystack_card.isValid()) {
            paystackPayment(paystack_card);
        } else {
            Toast.makeText(this, "not valid", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds an NGN charge with no transaction charge. The driver's email comes from SharedPref,
     * and accessCode is taken from its field.
     */
    private void paystackPayment(co.paystack.android.model.Card paystackCard) {
        final Charge charge = new Charge();
        charge.setCard(paystackCard);
        charge.setCurrency("NGN");
        charge.setTransactionCharge(0);
        charge.setAmount(Integer.parseInt(mAmount));
        charge.setEmail(new SharedPref().getDriverEmail());
        charge.setAccessCode(accessCode);
        Log.e("Paystack_amount", mAmount + "--" + charge.getCurrency() + "--" + charge.getEmail() + "--" + charge.getAmount() + "--" + charge.getTransactionCharge());
        // The public key is set immediately before chargeCard, so the charge uses whatever
        // publishKey holds at that moment.
        PaystackSdk.setPublicKey(publishKey);
        PaystackSdk.chargeCard(this, charge,new Paystack.TransactionCallback() {

                    @Override
                    public void onSuccess(Transaction transaction) {
                        Log.e("Paystack_success", "reference " + response);
                        // The reference is stored in the response field before collectPayment
                        // receives it together with mAmount and mode "2".
                        response = transaction.getReference();
                        collectPayment(mAmount, "2", response);
                    }

                    @Override
                    public void beforeValidate(Transaction transaction) {
                        Log.e("Paystack_success", "" + transaction.toString());
                    }

                    @Override
                    public void onError(Throwable error, Transaction transaction) {
                        // A failed charge only shows the error message. No payment is recorded and
                        // no state changes.
                        Toast.makeText(MapActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }
        );

    }

    /**
     * Builds a Rave request for Nigeria in NGN with escrow metadata "1". It uses the driver's name
     * and email from SharedPref, and publishKey, encryptionKey and transKey as the key pair and
     * transaction reference. Account and card payments are both enabled.
     */
    private void ravePayment() {
        ArrayList<Meta> metaData = new ArrayList<>();
        metaData.add(new Meta("rave_escrow_tx", "1"));

        new RaveUiManager(this)
                .setAmount(Double.parseDouble(mAmount))
                .setCountry("NG")
                .setCurrency("NGN")
                .setEmail(sharedPref.getDriverEmail())
                .setfName(sharedPref.getFirstName())
                .setlName(sharedPref.getLastName())
                .setNarration("dksf")
                .setPublicKey(publishKey)
                .setEncryptionKey(encryptionKey)
                .setTxRef(transKey)
                .acceptAccountPayments(true)
                .acceptCardPayments(true)
                .onStagingEnv(isProduction)
                .initialize();
    }

    /**
     * Does nothing unless the intent carries isFromTripNotification set to true. When it does, the
     * parcel-transfer flag is cleared first.
     */
    void getJourneyFromTripNotification(Intent intent) {
        if (intent.getBooleanExtra("isFromTripNotification", false)) {
            isParcelTransfer = false;
            // The notification type is stored first and then read back from SharedPref for the
            // dialog; a missing extra stores 0.
            sharedPref.setNotificationType(intent.getIntExtra("notification_type", 0));
            showNotificationDialog(sharedPref.getNotificationType());
            checkIndustryType(intent);

        }
    }



    /**
     * Posts an api_work and screen_name pair with an empty user_id and os_type "1". Success and
     * failure are only logged, and nothing on screen depends on the result.
     */
    void callGoogleCountApi(String apiWork,String screenName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id","");
        map.put("os_type","1");
        map.put("api_work",apiWork);
        map.put("screen_name",screenName);
        Call<ResponseBody> call = ApiClient.getClient().create(ApiInterface.class).callGoogleCountApi(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    Log.e("google_count",response.message());
                    return;
                }
                Log.e("google_count"," pushed");

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("google_count",""+t.getMessage());

            }
        });
    }


    /**
     * Only a successful reply with a true status and an isBlocked value of "101" triggers
     * clearDataAndLogOut. Every other value and every failure leave the session as it is.
     */
    public void checkIsDriverBlock() {
        HashMap<String, String> map = new HashMap<>();
        map.put("driver_id", new SharedPref().getDriverId());
        Call<CheckDriverBlockInitRes> call = ApiClient.getClient().create(ApiInterface.class).callCheckBlockApi(map);
        call.enqueue(new Callback<CheckDriverBlockInitRes>() {
            @Override
            public void onResponse(Call<CheckDriverBlockInitRes> call, Response<CheckDriverBlockInitRes> response) {
                if (response.isSuccessful()) {
                    CheckDriverBlockInitRes res = response.body();
                    if (res.getStatus()) {
                        if (res.getCheckDriverBlockRes().getIsBlocked().equalsIgnoreCase("101")) {
                            clearDataAndLogOut();
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<CheckDriverBlockInitRes> call, Throwable t) {
                Log.e("callCheckBlockApi", ": onFailure " + t.getMessage());
            }
        });
    }

    /**
     * Maps a drop-off code to a pin flag and a state: D1 gives pin 1 and state 11, D2 gives pin 2
     * and state 12, D3 gives pin 3 and state 13, and D4 gives pin 4 and state 4. Each pin flag is
     * set to 101, and getState is then called with the stored value. An unknown code does nothing,
     * and a null code throws NullPointerException in the String switch.
     */
    private void handleDistanceAwayPopupwithStates(String distanceAway) {
        switch (distanceAway) {
            case "D1":
                sharedPref.setIsVerifiedDropOffPin1(101);
                sharedPref.setState(11);
                getState(sharedPref.getState());
                break;
            case "D2":
                sharedPref.setIsVerifiedDropOffPin2(101);
                sharedPref.setState(12);
                getState(sharedPref.getState());
                break;
            case "D3":
                sharedPref.setIsVerifiedDropOffPin3(101);
                sharedPref.setState(13);
                getState(sharedPref.getState());
                break;
            case "D4":
                sharedPref.setIsVerifiedDropOffPin4(101);
                sharedPref.setState(4);
                getState(sharedPref.getState());
                break;
        }
    }

    /**
     * Posts the driver id to the callforDriverOffline endpoint. The result is only logged and
     * changes no local state.
     */
    public void callForDriverlatlonUpdate() {
        HashMap<String, String> map = new HashMap<>();
        map.put("driver_id", new SharedPref().getDriverId());
        Call<CommonRes> call = ApiClient.getClient().create(ApiInterface.class).callforDriverOffline(map);
        call.enqueue(new Callback<CommonRes>() {
            @Override
            public void onResponse(Call<CommonRes> call, Response<CommonRes> response) {
                if (response.isSuccessful()) {
                    CommonRes res = response.body();
                    if (res.getStatus()) {
                        Log.d("DriverlatlonUpdate", res.getMessage());

                    }
                }

            }

            @Override
            public void onFailure(Call<CommonRes> call, Throwable t) {
                Log.e("DriverlatlonUpdate", ": onFailure " + t.getMessage());
            }
        });
    }


    /**
     * Reads the driver status from the server and applies it locally through onlineOffline. The
     * string "1" means online and any other value means offline. An unsuccessful reply, a false
     * status or a failure leaves the current state unchanged.
     */
    private void checkForStatus() {
        HashMap<String, String> map = new HashMap<>();
        map.put("driver_id", new SharedPref().getDriverId());
        Call<DriverStatusInitRes> call = ApiClient.getClient().create(ApiInterface.class).callForDriverStatus(map);
        call.enqueue(new Callback<DriverStatusInitRes>() {
            @Override
            public void onResponse(Call<DriverStatusInitRes> call, Response<DriverStatusInitRes> response) {
                if (response.isSuccessful()) {
                    DriverStatusInitRes res = response.body();
                    if (res.getStatus()) {
                        if (res.getResponse().getDriverStatus().equalsIgnoreCase("1")) {
                            onlineOffline(true);
                        } else
                            onlineOffline(false);

                    }
                }

            }

            @Override
            public void onFailure(Call<DriverStatusInitRes> call, Throwable t) {
                Log.e("DriverStatus", ": onFailure " + t.getMessage());
            }
        });
    }

}
