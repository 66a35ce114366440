/*
 * Shows incoming trip requests to a driver as one of four popups (shop, food, pharmacy, multi-drop
 * delivery), counts down the time left to answer, and sends accept or reject calls to the server.
 * Requests arrive either as EventBus Intent events while the screen is active, or through static
 * bundles read in onResume. Both paths record journeyId, store the request type in SharedPref and
 * start one shared Timer. Accepting, rejecting or the countdown reaching zero stops that timer and
 * hides the popups. Server replies come back through onResponse, keyed by request code, and a
 * blocked-driver check or a Logout event clears the session.
 */
package com.jalledex.shapshapdriver.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.server.HTTPRequest;
import com.server.HttpConnector;
import com.jalledex.shapshapdriver.LoginActivity;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.OrderDetailAdapter;
import com.jalledex.shapshapdriver.database.RealmController;
import com.jalledex.shapshapdriver.fcm.MyFcmListenerService;
import com.jalledex.shapshapdriver.jsonResponse.CheckDriverBlockInitRes;
import com.jalledex.shapshapdriver.map.GetCurrentLatLong;
import com.jalledex.shapshapdriver.model.mulitipleDeliveryResDto.EstimatedFare;
import com.jalledex.shapshapdriver.model.mulitipleDeliveryResDto.MultipleJourneyRes;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.pubnub.PubNubNetwork;
import com.jalledex.shapshapdriver.pubnub.PubNubService;
import com.jalledex.shapshapdriver.utils.Const;
import com.jalledex.shapshapdriver.utils.Constants;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.GpsConnectivity;
import com.jalledex.shapshapdriver.utils.JsonParser;
import com.jalledex.shapshapdriver.utils.MapUtils;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so every accept and cancel button registered in init and
 * initNotificationData routes to onClick, and HttpResponseListener so the three HttpConnector
 * calls (accept, parcel-transfer accept, reject) report back to onResponse.
 */
public class NotificationHandleActivity extends AppCompatActivity implements View.OnClickListener, HttpConnector.HttpResponseListener {
    CircleImageView civProfile;
    ImageView ivLogout;
    LinearLayout llAboutUs;
    LinearLayout llFare;
    protected LinearLayout llHelp;
    LinearLayout llInquiry;
    LinearLayout llLegal;
    LinearLayout llReport;
    TextView tvAccount;
    TextView tvFares;

    private TextView tvHandbook;
    TextView tvHelp;
    TextView tvOrderHistory;
    TextView tvSetting;

    /**
     * These bundles are static, so they are shared by every instance and outlive any single one.
     * handleRequestNotification reads tripRequestBundle and tripParecelTransferBundle on each
     * resume and sets the one it shows back to null, so a given bundle is shown once.
     */
    public static Bundle tripRequestBundle;
    public static Bundle tripCancelBundle;
    public static Bundle tripParecelTransferBundle;
    public static Bundle logoutBundle;
    public Switch switchOnlineOffline;
    /**
     * Hidden by initNotificationData and goneView. showNotificationDialog never changes it, and
     * timerNotificationBackground clears its click listener when a countdown starts.
     */
    protected FrameLayout flNotificationView;
    protected LinearLayout llDeliveryNotification;
    protected FrameLayout llFoodNotification;
    protected FrameLayout llPharmacyNotification;
    protected FrameLayout llShopNotification;
    /**
     * Passed to GpsConnectivity.displayLocationSettingsRequest both from onCreate and from the
     * location-provider branch of connectivityReceiver, so both prompts use the same request code.
     */
    private static final int REQUEST_CHECK_SETTINGS = 201;

    protected TextView btn_accpet_shop;
    protected TextView btn_accpet_delivery;
    protected TextView btn_accpet_food;
    protected TextView btn_accpet_pharmacy;
    protected TextView btn_cancel_delivery;
    protected TextView btn_cancel_food;
    protected TextView btn_cancel_pharmacy;
    protected TextView btn_cancel_shop;
    protected ImageView iv_vehicle_image_delivery;
    protected ImageView iv_vehicle_image_food;
    protected ImageView iv_vehicle_image_pharmacy;
    protected ImageView iv_vehicle_image_shop;
    protected RecyclerView rvCommonReqList;
    protected RecyclerView rv_product_detail_food;
    protected RecyclerView rv_product_detail_pharmacy;
    protected RecyclerView rv_product_detail_shop;

    protected TextView tvAccept;
    protected TextView tvBtnAcceptCommonReq;
    protected TextView tvBtnCancelCommonReq;
    protected TextView tvDistance;

    protected TextView tvLeaderBoard;
    protected TextView tvNotiPickupAdd;
    protected TextView tvNotificationTimer;
    protected TextView tvOfflineOnline;
    protected TextView tvOrderReqId;
    protected TextView tvPackageWeight;
    protected TextView tvParcelQty;
    TextView tvPayment;
    protected TextView tvPlCalculator;
    protected TextView tvReject;
    protected TextView tvTime;
    protected TextView tvTimerCommonReq;
    protected TextView tv_count_delivery;
    protected TextView tv_count_food;
    protected TextView tv_count_pharmacy;
    protected TextView tv_count_shop;
    protected TextView tv_distance_delivery;
    protected TextView tv_estimated_time_delivery;
    protected TextView tv_estimated_time_food;
    protected TextView tv_estimated_time_pharmacy;
    protected TextView tv_estimated_time_shop;
    protected TextView tv_no_quatity_delivery;
    protected TextView tv_order_id_delivery;
    protected TextView tv_order_id_food;
    protected TextView tv_order_id_pharmacy;
    protected TextView tv_order_id_shop;
    protected TextView tv_package_weight_delivery;
    protected TextView tv_pickup_location_delivery;
    protected TextView tv_pickup_location_food;
    protected TextView tv_pickup_location_pharmacy;
    protected TextView tv_pickup_location_shop;
    protected TextView tv_timer_delivery;
    protected TextView tv_timer_food;
    protected TextView tv_timer_pharmacy;
    protected TextView tv_timer_shop;

    /**
     * Written by the timer thread and read on the UI thread inside runOnUiThread. volatile makes
     * each new value visible across those two threads.
     */
    private volatile int count_notification;
    /**
     * Holds the one offline alert currently shown, so connectivityReceiver can dismiss it when the
     * network returns or before it shows a replacement.
     */
    private AlertDialog networkAlert;
    private SharedPref sharedPref;
    /**
     * Non-null only while a countdown runs. timerNotificationBackground will not start a second
     * one until stopTimer clears it. The timer task compares its own Timer to this field to tell
     * whether it has since been stopped or replaced.
     */
    private Timer notificationTimer;
    /**
     * Set from the "jid" extra by checkIndustryType or showNotificatonTrip. tripAccept,
     * parcelTransferTripAccept, tripCancel and tripCancelAfterTimeStop all send whatever value was
     * stored last.
     */
    private String journeyId;
    /**
     * The four coordinates come from the event extras, default to 0.0 when an extra is absent, and
     * are copied into SharedPref by storePickupDropoffLatlng.
     */
    private double mPickupLat;
    private double mPickupLon;
    private double mDropLat;
    private double mDropLon;
    /**
     * Chooses the endpoint used by setAccepTrip. onEvent sets it to false for "ride" and to true
     * for "parcelTransfer", and handleRequestNotification sets it to match whichever bundle it
     * showed.
     */
    private boolean isParcelTransfer = false;
    protected FrameLayout frameLayout;
    protected TextView tvOrderIdDeliveryMultiple;
    protected LinearLayout llNewDeliveryNotification;
    protected TextView btnAcceptDeliveryMultiple;
    protected TextView btnCancelDeliveryMultiple;
    protected LinearLayout llDeliveryDetail_1;
    protected LinearLayout llDeliveryDetail_2;
    protected LinearLayout llDeliveryDetail_3;
    protected LinearLayout llDeliveryDetail_4;
    protected TextView tvPackagePickupAddress;
    protected TextView tvDropOffAddress_1;
    protected TextView tvDropOffAddress_2;
    protected TextView tvDropOffAddress_3;
    protected TextView tvDropOffAddress_4;
    protected TextView tvDistanceDelivery_1;
    protected TextView tvDistanceDelivery_2;
    protected TextView tvDistanceDelivery_3;
    protected TextView tvDistanceDelivery_4;
    protected TextView tvEstimatedTimeDelivery_1;
    protected TextView tvEstimatedTimeDelivery_2;
    protected TextView tvEstimatedTimeDelivery_3;
    protected TextView tvEstimatedTimeDelivery_4;
    protected TextView tvNoOfQuantityDelivery_1;
    protected TextView tvNoOfQuantityDelivery_2;
    protected TextView tvNoOfQuantityDelivery_3;
    protected TextView tvNoOfQuantityDelivery_4;
    protected TextView tvPackageWeightDelivery_1;
    protected TextView tvPackageWeightDelivery_2;
    protected TextView tvPackageWeightDelivery_3;
    protected TextView tvPackageWeightDelivery_4;
    protected TextView tvRequestby;
    protected LinearLayout llCommoReqDialogNotification;
    protected TextView tvTimerDeliveryMultiple;
    protected TextView tvTypeOfDelivery;
    TextView tvPaymentCollection;
    TextView tvOrderTracking;
    protected AppBarLayout appBarLayout;


    /**
     * Sets the layout, creates the SharedPref used by every method below, asks for location
     * settings, and binds all views through init before any lifecycle callback can touch them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_handle);
        // Keeps the display awake while this window is visible, so a request popup and its
        // countdown are not hidden by the screen timing out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sharedPref = new SharedPref();
        frameLayout = findViewById(R.id.contain_frame);
        GpsConnectivity.displayLocationSettingsRequest(this, REQUEST_CHECK_SETTINGS);
        Log.e("notification handle", "called");
        init();
    }

    /**
     * Mirrors onStart. Once unregistered, events posted to EventBus while the activity is stopped
     * are not delivered to onEvent.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered.
        // That happens here after onPause has already removed it, or when onResume skipped
        // registering it, and the catch absorbs it.
        try {
            if (connectivityReceiver != null)
                unregisterReceiver(connectivityReceiver);
        } catch (Exception ignored) {
            Log.e("on stop", "broadcastReceiver is already unregistered");
        }
    }

    /**
     * Removes the connectivity receiver whenever the activity leaves the foreground. onResume
     * registers it again, so the two stay paired.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (connectivityReceiver != null)
                unregisterReceiver(connectivityReceiver);
        } catch (Exception ignored) {
            Log.e("on stop", "broadcastReceiver is already unregistered");
        }
    }

    /**
     * Registering in onStart means onEvent receives events only between onStart and onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * On each resume this runs three steps in order: a blocked-driver check, optional registration
     * of the network and GPS receiver, and then any pending request bundle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkIsDriverBlock();
        // The receiver is registered only when Const.isVisibleTripNotificationPopupScreen is
        // false. When it is true, no network alert or GPS prompt is raised from here.
        if (!Const.isVisibleTripNotificationPopupScreen) {
            IntentFilter connectivityFilter = new IntentFilter();
            connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            connectivityFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
            registerReceiver(connectivityReceiver, connectivityFilter);
        }

        handleRequestNotification();
    }

    /**
     * Runs stopTimer so the countdown thread does not keep ticking, or sending a reject, after the
     * activity is gone. It also resets Constants.NAV_POS and Const.IS_APP_OPEN_Notification.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
        Constants.NAV_POS = 0;
        try {

            if (connectivityReceiver != null)
                unregisterReceiver(connectivityReceiver);
        } catch (Exception ignored) {
        }
        Log.e("app_killed", "NotificationHandleActivity");
        Const.IS_APP_OPEN_Notification = false;
    }

    public BroadcastReceiver mGoHomeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Util.showLogE("notification ", "botad casst callled");
            String value = intent.getStringExtra("status");
            value.equalsIgnoreCase("ride");
        }
    };

    /**
     * Reacts to two broadcasts. A connectivity change shows or dismisses a blocking "no network"
     * dialog. A location-provider change asks again for location settings.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            switch (intent.getAction()) {

                case ConnectivityManager.CONNECTIVITY_ACTION:

                    // Util.isInternetAvailable decides which branch runs. Without a connection,
                    // any existing alert is dismissed first so that only one dialog is ever held
                    // in networkAlert.
                    if (!Util.isInternetAvailable(context)) {

                        if (!Util.isInternetAvailable(context)) {
                            if (networkAlert != null) {
                                networkAlert.dismiss();
                                networkAlert = null;
                            }
                        }

                        // The dialog is built from the network_dialog layout with fixed title and
                        // message strings, using the AppCompatAlertDialogStyle theme.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
                        @SuppressLint("InflateParams") View alertView = LayoutInflater.from(context).inflate(R.layout.network_dialog, null);
                        TextView title = alertView.findViewById(R.id.title);
                        TextView message = alertView.findViewById(R.id.message);
                        title.setText(context.getString(R.string.sorry_for_delay));
                        message.setText(context.getString(R.string.trouble_moving));
                        builder.setView(alertView);
                        networkAlert = builder.create();
                        // Not cancelable, so the driver cannot dismiss it. Only a later broadcast
                        // that finds the connection back, handled in the else branch, removes it.
                        networkAlert.setCancelable(false);
                        networkAlert.show();
                    } else {
                        // The connection is back, so the blocking dialog is dismissed and the
                        // field is cleared for the next loss.
                        if (networkAlert != null) {
                            networkAlert.dismiss();
                            networkAlert = null;
                        }
                    }
                    break;

                // Every provider change re-runs the location settings request, using the same
                // request code as onCreate.
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    // calling the method to check GPS
                    GpsConnectivity.displayLocationSettingsRequest(context, REQUEST_CHECK_SETTINGS);
                    break;
            }
        }
    };


    /**
     * Binds every popup view by id and wires each accept and cancel button to this activity's
     * onClick. It must run before any method that touches the popups, which is why onCreate calls
     * it first.
     */
    private void init() {

        civProfile = findViewById(R.id.profile_image_navi);
        tvPayment = findViewById(R.id.tv_payment);
        tvPlCalculator = findViewById(R.id.tv_pl_calculator);
        tvPaymentCollection = findViewById(R.id.tv_payment_collection);
        tvOrderTracking = findViewById(R.id.tv_order_tracking);
        tvLeaderBoard = findViewById(R.id.tv_leaderboard);

        flNotificationView = findViewById(R.id.fl_notification);
        llDeliveryNotification = findViewById(R.id.ll_delivery_notification);
        llFoodNotification = findViewById(R.id.ll_food_notification);
        llPharmacyNotification = findViewById(R.id.ll_pharmarcy_notification);
        llShopNotification = findViewById(R.id.ll_shop_notification);
        rv_product_detail_shop = findViewById(R.id.rv_product_detail_shop);
        tv_count_shop = findViewById(R.id.tv_count_shop);
        iv_vehicle_image_shop = findViewById(R.id.iv_vehicle_image_shop);
        tv_timer_shop = findViewById(R.id.tv_timer_shop);
        tv_order_id_shop = findViewById(R.id.tv_order_id_shop);
        tv_pickup_location_shop = findViewById(R.id.tv_pickup_location_shop);
        tv_estimated_time_shop = findViewById(R.id.tv_estimated_time_shop);
        btn_accpet_shop = findViewById(R.id.btn_accpet_shop);
        btn_cancel_shop = findViewById(R.id.btn_cancel_shop);
        rv_product_detail_food = findViewById(R.id.rv_product_detail_food);
        tv_count_food = findViewById(R.id.tv_count_food);
        iv_vehicle_image_food = findViewById(R.id.iv_vehicle_image_food);
        tv_timer_food = findViewById(R.id.tv_timer_food);
        tv_order_id_food = findViewById(R.id.tv_order_id_food);
        tv_pickup_location_food = findViewById(R.id.tv_pickup_location_food);
        tv_estimated_time_food = findViewById(R.id.tv_estimated_time_food);
        btn_accpet_food = findViewById(R.id.btn_accpet_food);
        btn_cancel_food = findViewById(R.id.btn_cancel_food);
        rv_product_detail_pharmacy = findViewById(R.id.rv_product_detail_pharmacy);
        tv_count_pharmacy = findViewById(R.id.tv_count_pharmacy);
        iv_vehicle_image_pharmacy = findViewById(R.id.iv_vehicle_image_pharmacy);
        tv_timer_pharmacy = findViewById(R.id.tv_timer_pharmacy);
        tv_order_id_pharmacy = findViewById(R.id.tv_order_id_pharmacy);
        tv_pickup_location_pharmacy = findViewById(R.id.tv_pickup_location_pharmacy);
        tv_estimated_time_pharmacy = findViewById(R.id.tv_estimated_time_pharmacy);
        btn_accpet_pharmacy = findViewById(R.id.btn_accpet_pharmacy);
        btn_cancel_pharmacy = findViewById(R.id.btn_cancel_pharmacy);
        tv_count_delivery = findViewById(R.id.tv_count_delivery);
        iv_vehicle_image_delivery = findViewById(R.id.iv_vehicle_image_delivery);
        tv_timer_delivery = findViewById(R.id.tv_timer_delivery);
        tv_order_id_delivery = findViewById(R.id.tv_order_id_delivery);
        tv_pickup_location_delivery = findViewById(R.id.tv_pickup_location_delivery);
        tv_estimated_time_delivery = findViewById(R.id.tv_estimated_time_delivery);
        tv_distance_delivery = findViewById(R.id.tv_distance_delivery);
        tv_package_weight_delivery = findViewById(R.id.tv_package_weight_delivery);
        tv_no_quatity_delivery = findViewById(R.id.tv_no_quatity_delivery);
        btn_accpet_delivery = findViewById(R.id.btn_accpet_delivery);
        btn_cancel_delivery = findViewById(R.id.btn_cancel_delivery);
        switchOnlineOffline = findViewById(R.id.switch_online_offline);
        tvOfflineOnline = findViewById(R.id.tv_online_offline);


        // Views for the multi-drop delivery popup: one pickup address plus up to four drop-off
        // rows, each row with its own address, distance, time, quantity and weight fields.
        llNewDeliveryNotification = findViewById(R.id.ll_new_delivery_notification);
        tv_order_id_delivery = findViewById(R.id.tv_order_id_delivery);
        btnAcceptDeliveryMultiple = findViewById(R.id.btn_accept_delivery_multiple);
        btnCancelDeliveryMultiple = findViewById(R.id.btn_cancel_delivery_multiple);
        llDeliveryDetail_1 = findViewById(R.id.ll_delivery_detail_1);
        llDeliveryDetail_2 = findViewById(R.id.ll_delivery_detail_2);
        llDeliveryDetail_3 = findViewById(R.id.ll_delivery_detail_3);
        llDeliveryDetail_4 = findViewById(R.id.ll_delivery_detail_4);
        tvPackagePickupAddress = findViewById(R.id.tv_package_pickup_address);
        tvDropOffAddress_1 = findViewById(R.id.tv_drop_off_address_1);
        tvDropOffAddress_2 = findViewById(R.id.tv_drop_off_address_2);
        tvDropOffAddress_3 = findViewById(R.id.tv_drop_off_address_3);
        tvDropOffAddress_4 = findViewById(R.id.tv_drop_off_address_4);
        tvDistanceDelivery_1 = findViewById(R.id.tv_distance_delivery_1);
        tvDistanceDelivery_2 = findViewById(R.id.tv_distance_delivery_2);
        tvDistanceDelivery_3 = findViewById(R.id.tv_distance_delivery_3);
        tvDistanceDelivery_4 = findViewById(R.id.tv_distance_delivery_4);
        tvEstimatedTimeDelivery_1 = findViewById(R.id.tv_estimated_time_delivery_1);
        tvEstimatedTimeDelivery_2 = findViewById(R.id.tv_estimated_time_delivery_2);
        tvEstimatedTimeDelivery_3 = findViewById(R.id.tv_estimated_time_delivery_3);
        tvEstimatedTimeDelivery_4 = findViewById(R.id.tv_estimated_time_delivery_4);
        tvNoOfQuantityDelivery_1 = findViewById(R.id.tv_no_of_quatity_delivery_1);
        tvNoOfQuantityDelivery_2 = findViewById(R.id.tv_no_of_quatity_delivery_2);
        tvNoOfQuantityDelivery_3 = findViewById(R.id.tv_no_of_quatity_delivery_3);
        tvNoOfQuantityDelivery_4 = findViewById(R.id.tv_no_of_quatity_delivery_4);
        tvPackageWeightDelivery_1 = findViewById(R.id.tv_package_weight_delivery_1);
        tvPackageWeightDelivery_2 = findViewById(R.id.tv_package_weight_delivery_2);
        tvPackageWeightDelivery_3 = findViewById(R.id.tv_package_weight_delivery_3);
        tvPackageWeightDelivery_4 = findViewById(R.id.tv_package_weight_delivery_4);
        tvOrderIdDeliveryMultiple = findViewById(R.id.tv_order_id_delivery_multiple);
        tvRequestby = findViewById(R.id.tv_request_by);
        tvTimerDeliveryMultiple = findViewById(R.id.tv_timer_delivery_multiple);
        tvTypeOfDelivery = findViewById(R.id.tv_type_of_delivery);
        btnAcceptDeliveryMultiple.setOnClickListener(this);
        btnCancelDeliveryMultiple.setOnClickListener(this);


        // The common multiple-request panel is bound here so that initNotificationData and
        // goneView can hide it.
        llCommoReqDialogNotification = findViewById(R.id.ll_common_mulitple_req_notification);
        tvTimerCommonReq = findViewById(R.id.tv_timer_common_req);
        rvCommonReqList = findViewById(R.id.rv_common_req);
        tvBtnAcceptCommonReq = findViewById(R.id.btn_accept_common_all_req);
        tvBtnCancelCommonReq = findViewById(R.id.btn_cancel_common_all_req);


        btn_accpet_shop.setOnClickListener(this);
        btn_cancel_shop.setOnClickListener(this);
        btn_accpet_delivery.setOnClickListener(this);
        btn_cancel_delivery.setOnClickListener(this);
        btn_accpet_food.setOnClickListener(this);
        btn_cancel_food.setOnClickListener(this);
        btn_accpet_pharmacy.setOnClickListener(this);
        btn_cancel_pharmacy.setOnClickListener(this);
        // Called last because it hides llCommoReqDialogNotification, llNewDeliveryNotification and
        // the other containers, and those fields are assigned just above.
        initNotificationData();
    }

    /**
     * Hides every popup container, including flNotificationView and the common-request panel,
     * which showNotificationDialog leaves untouched. setAccepTrip calls this before sending the
     * accept.
     */
    private void goneView() {
        llCommoReqDialogNotification.setVisibility(View.GONE);
        llNewDeliveryNotification.setVisibility(View.GONE);
        flNotificationView.setVisibility(View.GONE);
        llDeliveryNotification.setVisibility(View.GONE);
        llFoodNotification.setVisibility(View.GONE);
        llPharmacyNotification.setVisibility(View.GONE);
        llShopNotification.setVisibility(View.GONE);


    }

    /**
     * Binds the single-request views (tvAccept, tvReject, timer, address, distance) and starts
     * with every popup hidden. No request is visible until an event or bundle arrives.
     */
    private void initNotificationData() {
        tvOrderReqId = findViewById(R.id.tv_order_request_id);
        tvNotiPickupAdd = findViewById(R.id.tv_notification_pickup_address);
        tvDistance = findViewById(R.id.tv_distance);
        tvTime = findViewById(R.id.tv_time);
        tvPackageWeight = findViewById(R.id.tv_package_weight);
        tvParcelQty = findViewById(R.id.tv_parcel_qty);
        tvNotificationTimer = findViewById(R.id.tv_notification_time);
        tvAccept = findViewById(R.id.tv_accept);
        tvReject = findViewById(R.id.tv_reject);
        tvAccept.setOnClickListener(this);
        tvReject.setOnClickListener(this);

        llCommoReqDialogNotification.setVisibility(View.GONE);
        llNewDeliveryNotification.setVisibility(View.GONE);
        flNotificationView.setVisibility(View.GONE);
        llDeliveryNotification.setVisibility(View.GONE);
        llFoodNotification.setVisibility(View.GONE);
        llPharmacyNotification.setVisibility(View.GONE);
        llShopNotification.setVisibility(View.GONE);


    }

    /**
     * Runs on the main thread for each Intent posted to EventBus. The "status" extra selects the
     * action: "ride" and "parcelTransfer" show a request, "isShowQuiz" opens a quiz prompt,
     * "Logout" ends the session, and "complete" or "cancel" do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Intent event) {
        Log.e("called", "method-- notification_type " + event.getIntExtra("notification_type", 0));
        // A normal ride request. It clears isParcelTransfer so that accepting calls tripAccept.
        // The value "ride" matches none of the branches below, so nothing else runs for it.
        if (event.getStringExtra("status").equalsIgnoreCase("ride")) {
            isParcelTransfer = false;
            // The type is stored before the popup is shown because showNotificationDialog here,
            // and setTimerOnTextView later, both read it from SharedPref. For example, type 2
            // shows the food popup and drives tv_timer_food.
            sharedPref.setNotificationType(event.getIntExtra("notification_type", 0));
            showNotificationDialog(sharedPref.getNotificationType());
            // Fills the chosen popup, saves journeyId and the coordinates, then starts the
            // countdown.
            checkIndustryType(event);


        }


        if (event.getStringExtra("status").equalsIgnoreCase("isShowQuiz")) {
            // The dialog's button carries its Dialog as the view tag. Clicking it dismisses the
            // dialog and starts QuizActivity in a cleared task, so this screen does not remain on
            // the back stack.
            DialogUtils.dialogRedirectToQuizeFlow(this, "Admin assigned your training centre, let's go and complete training", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Dialog) view.getTag()).dismiss();
                    startActivity(new Intent(NotificationHandleActivity.this, QuizActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            });

        } else if (event.getStringExtra("status").equalsIgnoreCase("complete") || event.getStringExtra("status").equalsIgnoreCase("cancel")) {
            // nothing to show for completed or cancelled trips
        } else if (event.getStringExtra("status").equalsIgnoreCase("parcelTransfer")) {
            // Same flow as "ride", except that isParcelTransfer becomes true, so accepting goes to
            // parcelTransferTripAccept. The pickup address is also written into tvNotiPickupAdd.
            isParcelTransfer = true;
            tvNotiPickupAdd.setText(event.getStringExtra("pickup_address"));
            sharedPref.setNotificationType(event.getIntExtra("notification_type", 0));
            showNotificationDialog(sharedPref.getNotificationType());
            checkIndustryType(event);
        } else if (event.getStringExtra("status").equalsIgnoreCase("Logout")) {
            clearDataAndLogOut();
        }
    }

    /**
     * Ends the session: the PubNub state is changed to "OFFLINE" before the channel is
     * unsubscribed, the stored driver data is reset, the location and PubNub services are stopped,
     * and LoginActivity opens in a fresh task.
     */
    private void clearDataAndLogOut() {
        PubNubNetwork.changeState("OFFLINE");
        PubNubNetwork.unSubscibeChannel();
        sharedPref.setSubscribe(false);
        sharedPref.setDriverUuid("0");
        sharedPref.setDriverId("0");
        // The setters that follow run after setClearPrefrence. Whatever that call resets, these
        // accept-state, state and popup values are written afterwards.
        sharedPref.setClearPrefrence();
        stopService(new Intent(this, GetCurrentLatLong.class));
        stopService(new Intent(this, PubNubService.class));
        sharedPref.setAcceptState(false);
        sharedPref.setState(0);
        sharedPref.setCustomLocationFetchPopupShow(true);
        Constants.NAV_POS = 0;
        Intent i = new Intent(this, LoginActivity.class);
        i.putExtra("isFromBroadcast", true);
        // CLEAR_TASK together with NEW_TASK removes this activity and the rest of its task, so
        // Back from the login screen does not return here.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    /**
     * Accept path shared by every accept button. It hides the popups, clears both Realm record
     * sets, silences the alert sound, stops the countdown, and then sends the request that matches
     * isParcelTransfer.
     */
    public void setAccepTrip() {

        goneView();
        Util.showLogE("mapclick", "called");
        RealmController.getInstance().deleteRecord();
        RealmController.getInstance().deleteRecordReturn();
        MapUtils.cancelSound();
        // Stopping the timer before the request is sent means the countdown cannot reach zero and
        // send a reject for a request that is already being accepted.
        stopTimer();
        if (isParcelTransfer) {
            parcelTransferTripAccept();
        } else {
            tripAccept();
        }
        // Passing 0 falls to the default branch, which hides all five request containers.
        showNotificationDialog(0);

    }

    /**
     * Shows at most one request container, selected by type: 1 shop, 2 food, 3 pharmacy, 4
     * multi-drop delivery. Any other value, including the 0 used after accept or reject, hides
     * them all.
     */
    private void showNotificationDialog(int notificationType) {
        switch (notificationType) {
            case 1://shop
                Log.e("Visible ", "Shop view");
                llShopNotification.setVisibility(View.VISIBLE);
                llFoodNotification.setVisibility(View.GONE);
                llPharmacyNotification.setVisibility(View.GONE);
                llDeliveryNotification.setVisibility(View.GONE);
                llNewDeliveryNotification.setVisibility(View.GONE);
                break;

            case 2://food
                Log.e("Visible ", "Eat view");
                llShopNotification.setVisibility(View.GONE);
                llFoodNotification.setVisibility(View.VISIBLE);
                llPharmacyNotification.setVisibility(View.GONE);
                llDeliveryNotification.setVisibility(View.GONE);
                llNewDeliveryNotification.setVisibility(View.GONE);

                break;

            case 3://pharmacy
                Log.e("Visible ", "Pharmacy view");
                llShopNotification.setVisibility(View.GONE);
                llFoodNotification.setVisibility(View.GONE);
                llPharmacyNotification.setVisibility(View.VISIBLE);
                llDeliveryNotification.setVisibility(View.GONE);
                llNewDeliveryNotification.setVisibility(View.GONE);

                break;

            // Type 4 shows llNewDeliveryNotification, the multi-drop layout, while
            // llDeliveryNotification stays hidden.
            case 4://Delivery
                Log.e("Visible ", "Delivery view");
                llShopNotification.setVisibility(View.GONE);
                llFoodNotification.setVisibility(View.GONE);
                llPharmacyNotification.setVisibility(View.GONE);
                llDeliveryNotification.setVisibility(View.GONE);
                llNewDeliveryNotification.setVisibility(View.VISIBLE);
                break;
            default:
                Log.e("Visible ", "gone all view");
                llShopNotification.setVisibility(View.GONE);
                llFoodNotification.setVisibility(View.GONE);
                llPharmacyNotification.setVisibility(View.GONE);
                llDeliveryNotification.setVisibility(View.GONE);
                llNewDeliveryNotification.setVisibility(View.GONE);
                break;


        }


    }

    /**
     * Reads the type and journey id from the event and fills the matching popup. It then stores
     * the coordinates and starts the countdown from the seconds saved in SharedPref.
     */
    private void checkIndustryType(Intent event) {
        int val = event.getIntExtra("notification_type", 0);
        Log.e("notificationtype =-=-=-", "" + val);
        journeyId = event.getStringExtra("jid");


        // A type outside 1 to 4 fills no popup, but the coordinates are still stored and the timer
        // still starts.
        switch (val) {
            case 1://shop
                setDataShop(event);
                break;
            case 2://eat
                setDataEat(event);

                break;

            case 3://pharmacy
                setDataPharmacy(event);
                break;
            case 4://delivery
                setDataDelivery(event);
                break;
        }
        // Each missing extra yields 0.0. For example, an event without "dropoff_lat" stores a drop
        // latitude of 0.0.
        mPickupLat = event.getDoubleExtra("pickup_lat", 0.0);
        mPickupLon = event.getDoubleExtra("pickup_lon", 0.0);
        mDropLat = event.getDoubleExtra("dropoff_lat", 0.0);
        mDropLon = event.getDoubleExtra("dropoff_lon", 0.0);

        storePickupDropoffLatlng(mPickupLat, mPickupLon, mDropLat, mDropLon);

        Util.showLogE("remainSeconds", sharedPref.getSecondsRemain() + "==");
        // Starts from the seconds last saved by a running countdown. If a timer is already
        // running, this call leaves it unchanged.
        timerNotificationBackground(sharedPref.getSecondsRemain());


    }

    /**
     * The multi-drop payload travels as a serialized MultipleJourneyRes under "multipleJourneyRes"
     * and is drawn by setMultipleDeliveryPopupData, the same method the bundle path uses.
     */
    private void setDataDelivery(Intent event) {


        Log.e("foreground", "yes");
        MultipleJourneyRes multipleDeliveryPAyload = (MultipleJourneyRes) event.getSerializableExtra("multipleJourneyRes");
        setMultipleDeliveryPopupData(multipleDeliveryPAyload);

    }

    /**
     * Fills the multi-drop popup: the order id, the requester and the pickup address, then one row
     * per fare entry. The delivery type label comes only from the first entry.
     */
    public void setMultipleDeliveryPopupData(MultipleJourneyRes multipleJourneyRes) {
        // Copies the fares into a local list so that the loop indexes a fixed snapshot of
        // getEstimatedFare.
        ArrayList<EstimatedFare> fareList = new ArrayList<>();
        fareList.addAll(multipleJourneyRes.getEstimatedFare());
        Log.e("address_list", "=== " + fareList.size());
        tvOrderIdDeliveryMultiple.setText(multipleJourneyRes.getJourneyId());
        tvRequestby.setText("Request By " + multipleJourneyRes.getRequestSendBy());
        tvPackagePickupAddress.setText(multipleJourneyRes.getPickupAddress());
        // Each index shows its own row and hides the rows after it. With two fares, index 0 shows
        // row 1 and hides rows 2 to 4, then index 1 shows row 2. Rows 3 and 4 stay hidden. Entries
        // past the fourth have no row and are skipped. An empty list leaves the rows as they were.
        for (int index = 0; index < fareList.size(); index++) {
            Log.e("address_list", "" + index);

            if (index == 0) {
                tvTypeOfDelivery.setText(fareList.get(index).getDeliveryTypeName());
                llDeliveryDetail_1.setVisibility(View.VISIBLE);
                llDeliveryDetail_2.setVisibility(View.GONE);
                llDeliveryDetail_3.setVisibility(View.GONE);
                llDeliveryDetail_4.setVisibility(View.GONE);
                tvDropOffAddress_1.setText(fareList.get(index).getDropOffAddress());
                tvDistanceDelivery_1.setText(fareList.get(index).getDistance());
                tvEstimatedTimeDelivery_1.setText(fareList.get(index).getEstiamtedTime());
                // Weight is shown with a " kg" suffix, for example 2.5 becomes "2.5 kg". Quantity
                // is turned into text by concatenating it with an empty string.
                tvPackageWeightDelivery_1.setText(fareList.get(index).getWeight() + " kg");
                tvNoOfQuantityDelivery_1.setText("" + fareList.get(index).getQuantity());
            }
            if (index == 1) {
                llDeliveryDetail_2.setVisibility(View.VISIBLE);
                llDeliveryDetail_3.setVisibility(View.GONE);
                llDeliveryDetail_4.setVisibility(View.GONE);
                tvDropOffAddress_2.setText(fareList.get(index).getDropOffAddress());
                tvDistanceDelivery_2.setText(fareList.get(index).getDistance());
                tvEstimatedTimeDelivery_2.setText(fareList.get(index).getEstiamtedTime());
                tvPackageWeightDelivery_2.setText(fareList.get(index).getWeight() + " kg");
                tvNoOfQuantityDelivery_2.setText("" + fareList.get(index).getQuantity());
            }
            if (index == 2) {
                llDeliveryDetail_3.setVisibility(View.VISIBLE);
                llDeliveryDetail_4.setVisibility(View.GONE);
                tvDropOffAddress_3.setText(fareList.get(index).getDropOffAddress());
                tvDistanceDelivery_3.setText(fareList.get(index).getDistance());
                tvEstimatedTimeDelivery_3.setText(fareList.get(index).getEstiamtedTime());
                tvPackageWeightDelivery_3.setText(fareList.get(index).getWeight() + " kg");
                tvNoOfQuantityDelivery_3.setText("" + fareList.get(index).getQuantity());
            }
            if (index == 3) {
                llDeliveryDetail_4.setVisibility(View.VISIBLE);
                tvDropOffAddress_4.setText(fareList.get(index).getDropOffAddress());
                tvDistanceDelivery_4.setText(fareList.get(index).getDistance());
                tvEstimatedTimeDelivery_4.setText(fareList.get(index).getEstiamtedTime());
                tvPackageWeightDelivery_4.setText(fareList.get(index).getWeight() + " kg");
                tvNoOfQuantityDelivery_4.setText("" + fareList.get(index).getQuantity());
            }

        }

    }


    /**
     * SharedPref stores these coordinates as floats, so each double is narrowed to about seven
     * significant digits. For example, 12.3456789 is kept as roughly 12.345679.
     */
    private void storePickupDropoffLatlng(double mPickupLat, double mPickupLon, double mDropLat, double mDropLon) {
        sharedPref.setPickupLat((float) mPickupLat);
        sharedPref.setPickupLon((float) mPickupLon);
        sharedPref.setDropLat((float) mDropLat);
        sharedPref.setDropLon((float) mDropLon);
    }

    /**
     * Starts a one-second countdown for the shown request, only when no timer is running. Each
     * tick saves the current seconds to SharedPref, decrements, and updates both the generic timer
     * and the type-specific timer text on the UI thread.
     */
    private void timerNotificationBackground(int seconds) {
        if (notificationTimer == null) {
            // Removes any click handler from the notification frame while a countdown runs, so
            // taps on it do nothing.
            flNotificationView.setOnClickListener(null);
            // Starting from 30, the first tick fires at once, saves 30 and shows "0:29". The
            // thirtieth tick saves 1, reaches 0 and declines, about 29 seconds after the start. A
            // start value of 0 or less declines on the first tick.
            count_notification = seconds;
            notificationTimer = new Timer();
            // A final local copy of this run's Timer. The UI-thread check below compares it with
            // the field to detect a timer that has since been stopped or replaced.
            final Timer timer = notificationTimer;

            notificationTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The value is saved before the decrement. If the activity restarts, a new
                    // countdown resumes from the last second that was saved.
                    sharedPref.setSecondsRemain(count_notification);
                    count_notification--;
                    // Views may only be changed on the main thread, and TimerTask runs on the
                    // Timer's own background thread, so the text updates are posted with
                    // runOnUiThread.
                    NotificationHandleActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("timer", "set timer value to textview  " + count_notification);
                            tvNotificationTimer.setText("0:" + count_notification);
                            setTimerOnTextView(count_notification);

                        }
                    });//run on ui thread
                    Log.e("countDown", sharedPref.getSecondsRemain() + "== NotificationHandleActivity");
                    // When the count reaches zero, the request is treated as declined. The stored
                    // seconds are reset, the sound stops, the reject call is sent, and all popups
                    // are hidden. stopTimer, the reject call and the popup change run on the UI
                    // thread, and are skipped there if the request was already answered.
                    if (count_notification < 1) {
                        sharedPref.resetSeconds();
                        MapUtils.cancelSound();
                        NotificationHandleActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (notificationTimer != timer) {
                                    return;
                                }
                                // Cancelling stops any further runs, and setting the field to
                                // null lets the next request start a new timer.
                                stopTimer();
                                tripCancelAfterTimeStop();
                                showNotificationDialog(0);
                            }
                        });
                    }
                }
            }, 0, 1000);
        } else {
            // A timer already exists, so this request keeps the countdown that is already running
            // instead of starting a new one.
            Log.e("timer ", "else part called=================================================");
        }
    }


    /**
     * @param seconds
     * @important set timer on textview
     */
    private void setTimerOnTextView(int seconds) {
        // The type is read from SharedPref, so it must have been saved first, as onEvent does.
        // Only the timer for that type changes. For example, type 3 with 9 seconds sets
        // tv_timer_pharmacy to "0:9". Other types change nothing.
        int notificationType = sharedPref.getNotificationType();
        switch (notificationType) {
            case 1://shop
                tv_timer_shop.setText("0:" + seconds);
                break;

            case 2://food
                tv_timer_food.setText("0:" + seconds);

                break;

            case 3://pharmacy
                tv_timer_pharmacy.setText("0:" + seconds);
                break;

            case 4://Delivery
                tvTimerDeliveryMultiple.setText("0:" + seconds);
                break;


        }

    }

    /**
     * @important stop timer
     */
    private void stopTimer() {
        // Cancelling prevents any further ticks. Clearing the field both lets
        // timerNotificationBackground start again and makes a pending zero-count runnable return
        // early.
        if (notificationTimer != null) {
            notificationTimer.cancel();
            notificationTimer = null;
        }
    }

    /**
     * Sends the reject request when the countdown expires. It uses the same endpoint, request code
     * and body as tripCancel, and differs only in the fourth argument to executeAsyncTask. The
     * reply is handled under REQ_CODE_TRIP_CANCEL.
     */
    private void tripCancelAfterTimeStop() {
        Util.showLog("tripAccept", journeyId + "==" + sharedPref.getDriverId());
        Dialog dialogProgress;
        dialogProgress = DialogUtils.createProgressDialog(this, 0);
        HttpConnector httpConnector = new HttpConnector(this, null, dialogProgress);
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsyncTask("Driver/Journey/rejectRequest", HTTPRequest.REQ_CODE_TRIP_CANCEL, "post", true, HTTPRequest.cancelRequest(journeyId, sharedPref.getDriverId(), 100), null, 1, true);

    }


    /**
     * Part of HttpResponseListener. No action is taken here.
     */
    @Override
    public void onCancel(boolean isCalled) {

    }

    /**
     * Accepts a normal request through "Driver/Journey/acceptRequestNew" with journeyId and the
     * stored driver id. The reply arrives in onResponse under
     * REQ_CODE_TRIP_ACCEPT_FOR_MULTIPLE_DELIVER.
     */
    private void tripAccept() {
        Util.showLog("tripAccept", journeyId + "==" + sharedPref.getDriverId());
        Dialog dialogProgress;
        dialogProgress = DialogUtils.createProgressDialog(this, 0);
        HttpConnector httpConnector = new HttpConnector(this, null, dialogProgress);
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsyncTask("Driver/Journey/acceptRequestNew", HTTPRequest.REQ_CODE_TRIP_ACCEPT_FOR_MULTIPLE_DELIVER, "post", false, HTTPRequest.acceptRequest(journeyId, sharedPref.getDriverId()), null, 1, true);

    }


    /**
     * Dispatches server replies by the request code that was passed to executeAsyncTask. The two
     * accept codes share the same handling, and the cancel code resets the saved seconds.
     */
    @Override
    public void onResponse(int requestCode, int resultCode, String response) throws JSONException {
        switch (requestCode) {
            // Silences the alert sound, then checks the reply status. On success the sender name
            // is saved and the sender's number is kept for the call dialog. On failure the server
            // message is shown.
            case HTTPRequest.REQ_CODE_TRIP_ACCEPT_FOR_MULTIPLE_DELIVER://current trip accept
                MapUtils.cancelSound();
                Log.e("tripAccept", response.toString());
                JsonParser jsonParser = new JsonParser(this);
                if (jsonParser.checkStatus(response)) {
                    JSONObject jsonObject = jsonParser.getResponseJson().optJSONObject("sender");
                    sharedPref.setSenderName((jsonObject.optString("sender_name")));
                    String senderNo = jsonObject.optString("sender_contact");
                    SharedPref main = new SharedPref();
                    // The payment message is read from a new SharedPref. Four exact message
                    // strings show only a "Make payment first" toast. Any other value, including
                    // one that differs only in case, opens the call-customer dialog.
                    switch (main.getPaymentMessage()) {
                        case "Payment Due Take Delivery Payment From Dropoff":
                            Toast.makeText(this, "Make payment first", Toast.LENGTH_SHORT).show();
                            break;
                        case "Delivery Payment Is Due Take Payment From Pickup Point":
                            Toast.makeText(this, "Make payment first", Toast.LENGTH_SHORT).show();

                            break;
                        case "Payment Due Take Delivery & Invoice Payment From Dropoff":
                            Toast.makeText(this, "Make payment first", Toast.LENGTH_SHORT).show();

                            break;
                        case "Payment Due Take Payment From Receiver":
                            Toast.makeText(this, "Make payment first", Toast.LENGTH_SHORT).show();

                            break;
                        default:
                            DialogUtils.showCallCustomerDialogDialog(this, "Order accepted successfully, call customer immediately", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ((Dialog) view.getTag()).dismiss();
                                    // Dials the number taken from this reply's "sender_contact".
                                    // The dialog is dismissed first through the Dialog stored in
                                    // the view tag.
                                    Util.callToNumber(NotificationHandleActivity.this, senderNo);
                                }
                            });
                    }

                } else {
                    DialogUtils.showOkDialog(this, jsonParser.getMessage());
                }
                break;

            // The parcel-transfer accept reply is handled exactly like the normal accept above,
            // including the same four payment-message cases.
            case HTTPRequest.REQ_CODE_ACCEPT_PARCEL_TRANSFER_REQUEST://parcel transfer accept
                MapUtils.cancelSound();
                Log.e("tripAccept", response.toString());
                JsonParser jsonParser1 = new JsonParser(this);
                if (jsonParser1.checkStatus(response)) {

                    JSONObject jsonObject = jsonParser1.getResponseJson().optJSONObject("sender");
                    sharedPref.setSenderName((jsonObject.optString("sender_name")));
                    String senderNo = jsonObject.optString("sender_contact");
                    SharedPref main = new SharedPref();
                    switch (main.getPaymentMessage()) {
                        case "Payment Due Take Delivery Payment From Dropoff":
                            Toast.makeText(this, "Make payment first", Toast.LENGTH_SHORT).show();
                            break;
                        case "Delivery Payment Is Due Take Payment From Pickup Point":
                            Toast.makeText(this, "Make payment first", Toast.LENGTH_SHORT).show();

                            break;
                        case "Payment Due Take Delivery & Invoice Payment From Dropoff":
                            Toast.makeText(this, "Make payment first", Toast.LENGTH_SHORT).show();

                            break;
                        case "Payment Due Take Payment From Receiver":
                            Toast.makeText(this, "Make payment first", Toast.LENGTH_SHORT).show();

                            break;
                        default:
                            DialogUtils.showCallCustomerDialogDialog(this, "Order accepted successfully, call customer immediately", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ((Dialog) view.getTag()).dismiss();
                                    Util.callToNumber(NotificationHandleActivity.this, senderNo);
                                }
                            });
                    }
                } else {
                    DialogUtils.showOkDialog(this, jsonParser1.getMessage());
                }
                break;

            case HTTPRequest.REQ_CODE_TRIP_CANCEL://cancel

                Log.e("tripCancel", response.toString());
                // The saved seconds are reset whatever the reply, so the next request does not
                // resume an old countdown. On success the in-collection-point flag is also
                // cleared.
                sharedPref.resetSeconds();
                JsonParser jsonParser2 = new JsonParser(this);
                if (jsonParser2.checkStatus(response)) {
                    sharedPref.setIncollectionPoint(false);
                    sharedPref.resetSeconds();


                } else {
                    // On failure only the server message is shown. The popup was already hidden
                    // before the request was sent.
                    Util.showToast(this, jsonParser2.getMessage());
                }
                break;


        }
    }


    /**
     * Accepts a parcel-transfer request through "Driver/Journey/acceptTransferRequest". The body
     * also carries MyFcmListenerService.TRANSFER_TRIP_ID alongside journeyId and the driver id.
     */
    private void parcelTransferTripAccept() {
        Util.showLog("tripAccept", journeyId + "==" + sharedPref.getDriverId());
        Dialog dialogProgress;
        dialogProgress = DialogUtils.createProgressDialog(this, 0);
        HttpConnector httpConnector = new HttpConnector(this, null, dialogProgress);
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsyncTask("Driver/Journey/acceptTransferRequest", HTTPRequest.REQ_CODE_ACCEPT_PARCEL_TRANSFER_REQUEST, "post", false, HTTPRequest.acceptParcelTransfer(journeyId, sharedPref.getDriverId(), MyFcmListenerService.TRANSFER_TRIP_ID), null, 1, true);
    }


    /**
     * Routes every accept button to setAccepTrip and every cancel button to setCancel. tvReject is
     * checked in its own if, before the else-if chain that handles the others.
     */
    @Override
    public void onClick(View view) {
        if (view == tvReject) {
            setCancel();
        }
        if (view == btnAcceptDeliveryMultiple) {
            setAccepTrip();

        } else if (view == tvAccept) {
            setAccepTrip();
        } else if (view == btn_accpet_shop) {
            setAccepTrip();
        } else if (view == btn_cancel_shop) {
            setCancel();
        } else if (view == btn_accpet_food) {
            setAccepTrip();
        } else if (view == btn_cancel_food) {
            setCancel();
        } else if (view == btn_accpet_delivery) {
            setAccepTrip();
        } else if (view == btn_cancel_delivery) {
            setCancel();
        } else if (view == btn_accpet_pharmacy) {
            setAccepTrip();
        } else if (view == btn_cancel_pharmacy) {
            setCancel();
        } else if (view == btnCancelDeliveryMultiple) {

            setCancel();
        }

    }

    /**
     * Reject path shared by every cancel button. It silences the sound, stops the countdown,
     * resets the saved seconds, hides the popups, and then sends the reject request. Stopping the
     * timer first keeps it from sending a second reject.
     */
    public void setCancel() {
        MapUtils.cancelSound();
        stopTimer();
        sharedPref.resetSeconds();
        showNotificationDialog(0);
        stopTimer();
        tripCancel();

    }

    /**
     * Sends the driver's reject for the current journeyId through "Driver/Journey/rejectRequest".
     * The reply is handled under REQ_CODE_TRIP_CANCEL in onResponse.
     */
    private void tripCancel() {
        Util.showLog("tripAccept", journeyId + "==" + sharedPref.getDriverId());
        Dialog dialogProgress;
        dialogProgress = DialogUtils.createProgressDialog(this, 0);
        HttpConnector httpConnector = new HttpConnector(this, null, dialogProgress);
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsyncTask("Driver/Journey/rejectRequest", HTTPRequest.REQ_CODE_TRIP_CANCEL, "post", false, HTTPRequest.cancelRequest(journeyId, sharedPref.getDriverId(), 100), null, 1, true);

    }


    /**
     * Fills the shop popup from event extras. The order id comes from the journeyId set just
     * before in checkIndustryType, not from the event.
     */
    private void setDataShop(Intent event) {
        tv_pickup_location_shop.setText(event.getStringExtra("pickup_address"));
        tv_count_shop.setText(event.getStringExtra("journey_count"));
        tv_order_id_shop.setText(journeyId);

        tv_estimated_time_shop.setText(event.getStringExtra("pickup_time"));
        ArrayList orderDetails = new ArrayList<>();
        // The product list is read from the serialized "orderDetail" extra. When it is absent, the
        // RecyclerView keeps whatever adapter it already had.
        orderDetails = (ArrayList) event.getSerializableExtra("orderDetail");
        if (orderDetails != null) {
            OrderDetailAdapter ord = new OrderDetailAdapter(this, orderDetails);
            // A new layout manager and adapter are set on every request, so the list always shows
            // the latest order details.
            rv_product_detail_shop.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rv_product_detail_shop.setAdapter(ord);
        }
    }

    /**
     * Fills the food popup in the same way as setDataShop, writing to the food views.
     */
    private void setDataEat(Intent event) {
        tv_pickup_location_food.setText(event.getStringExtra("pickup_address"));
        tv_count_food.setText(event.getStringExtra("journey_count"));
        tv_order_id_food.setText(journeyId);
        tv_estimated_time_food.setText(event.getStringExtra("pickup_time"));
        ArrayList orderDetails = new ArrayList<>();
        orderDetails = (ArrayList) event.getSerializableExtra("orderDetail");
        if (orderDetails != null) {
            OrderDetailAdapter ord = new OrderDetailAdapter(this, orderDetails);
            rv_product_detail_food.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rv_product_detail_food.setAdapter(ord);
        }

    }

    /**
     * Fills the pharmacy popup in the same way as setDataShop, writing to the pharmacy views.
     */
    private void setDataPharmacy(Intent event) {
        tv_pickup_location_pharmacy.setText(event.getStringExtra("pickup_address"));
        tv_count_pharmacy.setText(event.getStringExtra("journey_count"));
        tv_order_id_pharmacy.setText(journeyId);
        tv_estimated_time_pharmacy.setText(event.getStringExtra("pickup_time"));
        ArrayList orderDetails = new ArrayList<>();
        orderDetails = (ArrayList) event.getSerializableExtra("orderDetail");
        if (orderDetails != null) {
            OrderDetailAdapter ord = new OrderDetailAdapter(this, orderDetails);
            rv_product_detail_pharmacy.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rv_product_detail_pharmacy.setAdapter(ord);
        }


    }


    /**
     * Shows a request held in a static bundle, then makes sure the location service is running.
     * When both bundles are set, tripRequestBundle is shown and the parcel-transfer bundle waits
     * for a later resume.
     */
    private void handleRequestNotification() {
        if (tripRequestBundle != null) {
            Log.e("background", "up");
            // The popup type comes from SharedPref, not from the bundle. It must already have been
            // saved for the right container to appear.
            showNotificationDialog(sharedPref.getNotificationType());
            MapUtils.cancelCalculateTime();
            showNotificatonTrip(tripRequestBundle);
            // Clearing the bundle after use stops the same request from being shown again on the
            // next resume.
            tripRequestBundle = null;
            isParcelTransfer = false;

        } else if (tripParecelTransferBundle != null) {
            Log.e("background", "down");
            showNotificationDialog(sharedPref.getNotificationType());
            MapUtils.cancelCalculateTime();
            showNotificatonTrip(tripParecelTransferBundle);
            tripParecelTransferBundle = null;
            // Set after showNotificatonTrip, so a later accept goes through
            // parcelTransferTripAccept.
            isParcelTransfer = true;
        }

        //This block is for starting a service
        if (Util.isServiceLatLongRunning(this)) {
            Log.e("already ", "running service");
        } else {
            startService(new Intent(this, GetCurrentLatLong.class));
        }


    }


    /**
     * Draws a request delivered as a Bundle. It records journeyId, starts the countdown from the
     * saved seconds, and fills the popup chosen by the "industry_type" string.
     */
    private void showNotificatonTrip(Bundle bundle) {
        journeyId = bundle.getString("jid");
        Log.e("journeyId", journeyId);
        String industryType = bundle.getString("industry_type");
        timerNotificationBackground(sharedPref.getSecondsRemain());
        tvNotiPickupAdd.setText(bundle.getString("pickup_address"));
        // Here the type arrives as a string, "1" to "4", whereas onEvent reads it as an int extra.
        // Any other string fills no popup, though the timer has already started.
        if (industryType.equalsIgnoreCase("4")) {
            MultipleJourneyRes multipleDeliveryPAyload = (MultipleJourneyRes) bundle.getSerializable("multipleJourneyRes");
            setMultipleDeliveryPopupData(multipleDeliveryPAyload);
        } else if (industryType.equalsIgnoreCase("3")) {
            setPharmacyPopupDataBackground(bundle);
        } else if (industryType.equalsIgnoreCase("2")) {
            setEatPopupDataBackground(bundle);
        } else if (industryType.equalsIgnoreCase("1")) {
            setShopPopupDataBackground(bundle);
        }

    }

    /**
     * Fills the shop popup from bundle values. It matches setDataShop, but reads from a Bundle
     * instead of an Intent.
     */
    public void setShopPopupDataBackground(Bundle bundle) {
        tv_pickup_location_shop.setText(bundle.getString("pickup_address"));
        tv_count_shop.setText(bundle.getString("journey_count"));
        tv_order_id_shop.setText(journeyId);

        tv_estimated_time_shop.setText(bundle.getString("pickup_time"));
        ArrayList orderDetails = new ArrayList<>();
        orderDetails = (ArrayList) bundle.getSerializable("orderDetail");
        if (orderDetails != null) {
            OrderDetailAdapter ord = new OrderDetailAdapter(this, orderDetails);
            rv_product_detail_shop.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rv_product_detail_shop.setAdapter(ord);
        }
    }

    /**
     * Fills the food popup from bundle values. It matches setDataEat.
     */
    public void setEatPopupDataBackground(Bundle bundle) {
        tv_pickup_location_food.setText(bundle.getString("pickup_address"));
        tv_count_food.setText(bundle.getString("journey_count"));
        tv_order_id_food.setText(journeyId);
        tv_estimated_time_food.setText(bundle.getString("pickup_time"));
        ArrayList orderDetails = new ArrayList<>();
        orderDetails = (ArrayList) bundle.getSerializable("orderDetail");
        if (orderDetails != null) {
            OrderDetailAdapter ord = new OrderDetailAdapter(this, orderDetails);
            rv_product_detail_food.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rv_product_detail_food.setAdapter(ord);
        }
    }

    /**
     * Fills the pharmacy popup from bundle values. It matches setDataPharmacy.
     */
    public void setPharmacyPopupDataBackground(Bundle bundle) {
        tv_pickup_location_pharmacy.setText(bundle.getString("pickup_address"));
        tv_count_pharmacy.setText(bundle.getString("journey_count"));
        tv_order_id_pharmacy.setText(journeyId);
        tv_estimated_time_pharmacy.setText(bundle.getString("pickup_time"));
        ArrayList orderDetails = new ArrayList<>();
        orderDetails = (ArrayList) bundle.getSerializable("orderDetail");
        if (orderDetails != null) {
            OrderDetailAdapter ord = new OrderDetailAdapter(this, orderDetails);
            rv_product_detail_pharmacy.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rv_product_detail_pharmacy.setAdapter(ord);
        }

    }


    /**
     * Asks the server, through Retrofit, whether this driver is blocked. The call runs
     * asynchronously on every resume, and a blocked result logs the driver out.
     */
    public void checkIsDriverBlock() {
        HashMap<String, String> map = new HashMap<>();
        // The driver id is read from a new SharedPref and sent under the "driver_id" key.
        map.put("driver_id", new SharedPref().getDriverId());
        ApiInterface apiRequestPub = ApiClient.getClient().create(ApiInterface.class);
        Call<CheckDriverBlockInitRes> responseCall = apiRequestPub.callCheckBlockApi(map);

        responseCall.enqueue(new Callback<CheckDriverBlockInitRes>() {
            @Override
            public void onResponse(Call<CheckDriverBlockInitRes> call, Response<CheckDriverBlockInitRes> response) {
                if (response.isSuccessful()) {
                    CheckDriverBlockInitRes checkDriverBlockInitRes = response.body();
                    if (checkDriverBlockInitRes.getStatus()) {
                        // The logout happens only when the HTTP call succeeds, the body status is
                        // true, and isBlocked equals "101", ignoring case. Any other value leaves
                        // the session as it is.
                        if (checkDriverBlockInitRes.getCheckDriverBlockRes().getIsBlocked().equalsIgnoreCase("101")) {
                            clearDataAndLogOut();
                        }
                    }
                }
            }

            // A network failure is only logged, so the driver stays signed in until a later resume
            // gets a reply.
            @Override
            public void onFailure(Call<CheckDriverBlockInitRes> call, Throwable t) {
                Log.e("callCheckBlockApi", ": onFailure " + t.getMessage());

            }
        });


    }

}
