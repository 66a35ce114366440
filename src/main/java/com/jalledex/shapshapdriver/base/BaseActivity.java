/*
 * Provides the shared screen frame that other driver screens extend: a drawer menu, a toolbar, and
 * hidden pop-up panels for incoming order requests, all inflated from activity_base. onCreate
 * binds views and wires every clickable one to the single onClick switch, then asks for location
 * settings and checks Google Play services. While the screen is resumed, one broadcast receiver
 * watches network and location-provider changes; it shows or clears a blocking network alert and
 * reports availability to a subclass through ChangeUiCallback. Logout runs from a yes/no dialog to
 * an HTTP request whose reply comes back in onResponse, which clears the stored session, stops the
 * location and PubNub services and opens the login screen.
 */
package com.jalledex.shapshapdriver.base;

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
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.appbar.AppBarLayout;
import com.server.HTTPRequest;
import com.server.HttpConnector;
import com.jalledex.shapshapdriver.LoginActivity;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.TransactionActivity;
import com.jalledex.shapshapdriver.activity.CurrentTaskActivity;
import com.jalledex.shapshapdriver.activity.DriverRideListActivity;
import com.jalledex.shapshapdriver.activity.HandbookActivity;
import com.jalledex.shapshapdriver.activity.LeaderBoardActivity;
import com.jalledex.shapshapdriver.activity.OnlineOfflineHoursActivity;
import com.jalledex.shapshapdriver.activity.PayActivity;
import com.jalledex.shapshapdriver.activity.PlAndExpensesListActivity;
import com.jalledex.shapshapdriver.activity.PrivacyPolicyActivity;
import com.jalledex.shapshapdriver.activity.ReferNEarnActivity;
import com.jalledex.shapshapdriver.activity.TermsConditionsActivity;
import com.jalledex.shapshapdriver.activity.TicketListActivity;
import com.jalledex.shapshapdriver.adapter.FilterByAdapter;
import com.jalledex.shapshapdriver.map.GetCurrentLatLong;
import com.jalledex.shapshapdriver.map.MapActivity;
import com.jalledex.shapshapdriver.navigationDrawer.AboutActivity;
import com.jalledex.shapshapdriver.navigationDrawer.FareActivity;
import com.jalledex.shapshapdriver.navigationDrawer.InquiryListActivity;
import com.jalledex.shapshapdriver.navigationDrawer.SettingActivity;
import com.jalledex.shapshapdriver.navigationDrawer.orderTracking.OrderTrackingHistoryActivity;
import com.jalledex.shapshapdriver.pubnub.PubNubNetwork;
import com.jalledex.shapshapdriver.pubnub.PubNubService;
import com.jalledex.shapshapdriver.utils.BaseAnimation;
import com.jalledex.shapshapdriver.utils.Const;
import com.jalledex.shapshapdriver.utils.Constants;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.GpsConnectivity;
import com.jalledex.shapshapdriver.utils.JsonParser;
import com.jalledex.shapshapdriver.utils.ShapTextView;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;

/**
 * Acts as its own HttpResponseListener, used only for the logout reply, and as its own click
 * listener, so each button set up in init is handled by one switch on the view id.
 */
public class BaseActivity extends AppCompatActivity implements
        HttpConnector.HttpResponseListener, View.OnClickListener {
    //Navigation starts
    SharedPref sharedPref;
    /**
     * Filled in onResume from the stored profile image URL, so a changed picture shows the next
     * time the screen comes to the front.
     */
    CircleImageView civProfile;
    private TextView tvDriverName,tvDriverId;
    LinearLayout llFare, llAboutUs, llLegal, llPrivacyPolicy, llTermsConditions, llInquiry,
            llReport;
    /**
     * Shown and hidden by the tv_help item, which switches it between VISIBLE and INVISIBLE.
     */
    protected LinearLayout llHelp;
    ImageView ivLogout;
    /**
     * Public so subclasses can show a notification count; this class only looks these views up and
     * sets no listener or value on them.
     */
    public ImageView ivNotification;
    TextView tvSetting, tvOrderTracking, tvOrderHistory, tvTripHistory, tvOnlineOfflineDurat,
            tvHelp, tvPayment, tvPaymentCollection, tvFares, tvAccount;
    protected TextView tvLeaderBoard, tvPlCalculator;
    private TextView tvHandbook;
    public TextView tvNotificationCount;
    public RelativeLayout rlNotification;
    public CardView cvNotification;
    /**
     * Found in init together with the two switches below; no listener or state is attached to them
     * here.
     */
    protected TextView tvOfflineOnline;

    public Switch switchOnlineOffline,swichOverlay;

    //new Delivery
    protected LinearLayout  llCommoReqDialogNotification,llNewDeliveryNotification;

    /**
     * Views for the multi-drop request panel, with up to four drop-off rows, each giving an
     * address, a distance, an estimated time, a quantity and a package weight.
     */
    protected TextView tvOrderIdDeliveryMultiple,tvRequestby,tvBtnAcceptCommonReq,tvBtnCancelCommonReq,
    tvTypeOfDelivery,tvDropOffAddress_1,tvDropOffAddress_2,tvDropOffAddress_3,tvDropOffAddress_4,tvDistanceDelivery_1,
    tvDistanceDelivery_2,tvDistanceDelivery_3,tvDistanceDelivery_4,tvEstimatedTimeDelivery_1,tvEstimatedTimeDelivery_2,
    tvEstimatedTimeDelivery_3,tvEstimatedTimeDelivery_4,tvNoOfQuantityDelivery_1,tvNoOfQuantityDelivery_2,tvNoOfQuantityDelivery_3,
    tvNoOfQuantityDelivery_4,tvPackageWeightDelivery_1,tvPackageWeightDelivery_2,tvPackageWeightDelivery_3,tvPackageWeightDelivery_4;

    protected TextView tvTimerDeliveryMultiple,btnAcceptDeliveryMultiple,btnCancelDeliveryMultiple,tv_order_id_delivery,tvTimerCommonReq;

    /**
     * Views for the single-request panel; initNotificationData looks them up, and its accept and
     * reject buttons only hide the panels in this class.
     */
    protected TextView tvReject,tvAccept,tvOrderReqId,tvNotiPickupAdd,
            tvDistance,tvTime,tvPackageWeight,tvParcelQty,
            tvNotificationTimer;

    protected Thread tPublish;

    /**
     * Outer containers for the shop, food, pharmacy and generic notification views;
     * initNotificationData and goneView always set all of them to GONE together.
     */
    protected FrameLayout llShopNotification, llFoodNotification,llPharmacyNotification,flNotificationView;

    protected LinearLayout llDeliveryNotification,llDeliveryDetail_1,llDeliveryDetail_2,llDeliveryDetail_3,llDeliveryDetail_4;

    protected ImageView iv_vehicle_image_shop,iv_vehicle_image_food,iv_vehicle_image_pharmacy,iv_vehicle_image_delivery;

    /**
     * Lists for the common-request panel and the product lines of the shop, food and pharmacy
     * panels; no adapter is set on them here.
     */
    protected RecyclerView rvCommonReqList,rv_product_detail_shop,rv_product_detail_food,rv_product_detail_pharmacy;

    /**
     * Shop request views; the accept and cancel buttons are routed through onClick, where both
     * only hide the panels.
     */
    protected TextView tv_count_shop,tv_timer_shop,tv_order_id_shop,tv_pickup_location_shop,
            tv_estimated_time_shop,btn_accpet_shop,btn_cancel_shop;

    protected TextView tv_count_food,tv_timer_food,tv_order_id_food,tv_pickup_location_food,
            tv_estimated_time_food,btn_accpet_food,btn_cancel_food;

    protected TextView tv_count_pharmacy,tv_timer_pharmacy,tv_order_id_pharmacy,tv_pickup_location_pharmacy,
            tv_estimated_time_pharmacy,btn_accpet_pharmacy,btn_cancel_pharmacy;

    /**
     * Single delivery request views, handled the same way as the shop, food and pharmacy sets.
     */
    protected TextView tv_count_delivery,tv_timer_delivery,tv_pickup_location_delivery,
            tv_estimated_time_delivery,tv_distance_delivery,tv_package_weight_delivery,tv_no_quatity_delivery,btn_accpet_delivery,btn_cancel_delivery;

    protected TextView tvPackagePickupAddress;

    /**
     * Closed by almost every drawer item in onClick before a new screen opens, so the menu is not
     * left open behind it.
     */
    public DrawerLayout drawerLayout;
    /**
     * Container in the base layout that subclasses can fill with their own content.
     */
    protected FrameLayout frameLayout;
    private ListView list;
    private NavigationAdapter navigationAdapter;
    private FilterByAdapter filterAdapter;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    public TextView title;
    protected AppBarLayout appBarLayout;
    protected Toolbar toolbar;
    /**
     * Hidden in init; subclasses may show it again.
     */
    protected RelativeLayout pickUpToolbar;
    protected ShapTextView titleToolbar;
    protected ImageView backBtn;
    /**
     * Holds the yes/no dialog taken from the clicked view's tag, so onResponse can dismiss it
     * after a successful logout.
     */
    private Dialog dialog;
    /**
     * Set to this activity in onCreate and used wherever a Context is needed inside anonymous
     * listeners.
     */
    private Context mContext;
    //Navigation Ends

    //Google play service check
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 101;
    /**
     * Request code given to GpsConnectivity both at creation and whenever the location providers
     * change.
     */
    private static final int REQUEST_CHECK_SETTINGS = 201;

    //Interface for change UI
    ChangeUiCallback changeUiCallback;

    //Network
    private AlertDialog networkAlert;

    /**
     * Injected by ButterKnife.bind in onCreate; its click goes to onViewClicked, not to the
     * onClick switch.
     */
    @BindView(R.id.tv_refer_n_earn)
    ShapTextView tvReferNEarn;

    /**
     * Order matters here: the layout must be set before ButterKnife.bind and init look up views,
     * and sharedPref must exist before onResume reads the profile data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ButterKnife.bind(this);
        mContext = this;

        sharedPref = new SharedPref();

        init();

        // Both branches only log whether the app's service is already running; nothing else
        // depends on the result.
        if (Util.isMyServiceRunning(BaseActivity.this)){
            Log.e("service", "called");
        } else {
            Log.e("service", "called---else");

        }

        // Asks the user to turn on the needed location settings as soon as the screen opens,
        // before the Play services check.
        GpsConnectivity.displayLocationSettingsRequest(mContext, REQUEST_CHECK_SETTINGS);
        checkPlayServices();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Pairs with the registration in onResume, so broadcasts reach the receiver only while the
     * screen is in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(connectivityReceiver);
    }

    /**this method is responsible to check if play services are available on this device*/
    private boolean checkPlayServices() {
        //Google Play Services
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        // On success the method returns true at once; any other result takes one of two branches
        // below.
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            // An error the user can resolve shows Google's resolution dialog; any other error logs
            // and closes this screen. Both cases return false.
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i("Gcm", "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Listens for network changes and for location providers being turned on or off;
        // connectivityReceiver handles both actions.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        // The receiver is registered on every resume and unregistered on every pause; onDestroy
        // also unregisters it inside a try block that drops any exception.
        registerReceiver(connectivityReceiver, intentFilter);

        // The image loads only when a URL is stored; Picasso scales it to 256x256 pixels and falls
        // back to the default user icon if the load fails.
        if (!sharedPref.getProfileImage().equalsIgnoreCase("")) {
            Picasso.get()
                    .load(sharedPref.getProfileImage())
                    .error(R.drawable.icon_user_default)
                    .resize(256, 256)
                    .into(civProfile);
        }

        // Runs when either the first name or the driver id is stored. With first name "X", last
        // name "Y" and id "7", the drawer shows "X Y" and "(7)".
        if (!sharedPref.getFirstName().equalsIgnoreCase("")|| !sharedPref.getDriverId().equalsIgnoreCase("")){
            tvDriverName.setText(sharedPref.getFirstName()+" "+sharedPref.getLastName());
            tvDriverId.setText("("+sharedPref.getDriverId()+")");
        }

    }

    /**
     * Called once from onCreate; it looks up every view of the base layout, attaches this activity
     * as the click listener, sets up the toolbar and drawer, then hides all notification panels.
     */
    private void init() {
        civProfile = findViewById(R.id.profile_image_navi);
        tvDriverName = findViewById(R.id.tv_driver_name);
        tvDriverId = findViewById(R.id.tv_driver_id);

        llFare =  findViewById(R.id.ll_fare);
        llFare.setOnClickListener(this);
        llLegal =  findViewById(R.id.ll_legal);
        llLegal.setOnClickListener(this);
        llAboutUs =  findViewById(R.id.ll_about_us);
        llAboutUs.setOnClickListener(this);

        llPrivacyPolicy =  findViewById(R.id.ll_privacy_policy);
        llTermsConditions =  findViewById(R.id.ll_terms_conditions);
        llPrivacyPolicy.setOnClickListener(this);
        llTermsConditions.setOnClickListener(this);

        llInquiry =  findViewById(R.id.ll_inquiry);
        llInquiry.setOnClickListener(this);
        llReport =  findViewById(R.id.ll_report);
        llReport.setOnClickListener(this);

        tvPayment = findViewById(R.id.tv_payment);
        tvPlCalculator = findViewById(R.id.tv_pl_calculator);
        tvPaymentCollection = findViewById(R.id.tv_payment_collection);
        tvPayment.setOnClickListener(this);
        tvPlCalculator.setOnClickListener(this);

        llFare =  findViewById(R.id.ll_fare);
        llFare.setOnClickListener(this);

        tvOrderTracking = findViewById(R.id.tv_order_tracking);
        tvLeaderBoard = findViewById(R.id.tv_leaderboard);
        TextView tvCurrentTrack = findViewById(R.id.tv_current_track);
        tvCurrentTrack.setOnClickListener(this);
        tvOrderTracking.setOnClickListener(this);
        tvSetting = findViewById(R.id.tv_settings);
        tvOrderHistory = findViewById(R.id.tv_order_history);
        tvOnlineOfflineDurat = findViewById(R.id.tv_online_offline_durat);
        tvTripHistory = findViewById(R.id.tv_trip_history);
        tvOrderHistory.setOnClickListener(this);
        tvTripHistory.setOnClickListener(this);
        tvOnlineOfflineDurat.setOnClickListener(this);
        tvSetting.setOnClickListener(this);
        tvLeaderBoard.setOnClickListener(this);

        tvHelp =  findViewById(R.id.tv_help);
        tvHandbook =  findViewById(R.id.tv_handbook);
        tvHelp.setOnClickListener(this);
        llHelp = findViewById(R.id.ll_help);

        ivLogout =  findViewById(R.id.iv_logout);
        ivLogout.setOnClickListener(this);


        // The toolbar must become the support action bar before getSupportActionBar is called, or
        // that call returns null.
        toolbar = findViewById(R.id.toolbar);
        pickUpToolbar = findViewById(R.id.searchtool_bar);
        pickUpToolbar.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        backBtn = findViewById(R.id.back_img);

        // These containers are looked up here because initNotificationData, called at the end of
        // init, hides them.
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


        // Only looked up here; the online/offline and overlay switches get their behaviour
        // elsewhere.
        switchOnlineOffline = findViewById(R.id.switch_online_offline);
        swichOverlay = findViewById(R.id.switch_overlay_onoff);
        tvOfflineOnline = findViewById(R.id.tv_online_offline);

        //New Delivery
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

        //Common Request
        llCommoReqDialogNotification = findViewById(R.id.ll_common_mulitple_req_notification);
        tvTimerCommonReq = findViewById(R.id.tv_timer_common_req);
        rvCommonReqList = findViewById(R.id.rv_common_req);
        tvBtnAcceptCommonReq = findViewById(R.id.btn_accept_common_all_req);
        tvBtnCancelCommonReq = findViewById(R.id.btn_cancel_common_all_req);

        // Every accept and cancel button of the four request panels goes to onClick, where each
        // one calls goneView.
        btn_accpet_shop.setOnClickListener(this);
        btn_cancel_shop.setOnClickListener(this);
        btn_accpet_delivery.setOnClickListener(this);
        btn_cancel_delivery.setOnClickListener(this);
        btn_accpet_food.setOnClickListener(this);
        btn_cancel_food.setOnClickListener(this);
        btn_accpet_pharmacy.setOnClickListener(this);
        btn_cancel_pharmacy.setOnClickListener(this);

        tvPaymentCollection.setOnClickListener(this);
        tvHandbook.setOnClickListener(this);

        titleToolbar = findViewById(R.id.head_txt);
        frameLayout =  findViewById(R.id.contain_frame);
        drawerLayout =  findViewById(R.id.drawer_layout_map);

        title = findViewById(R.id.toolbar_title);

        ivNotification = findViewById(R.id.iv_notification);
        tvNotificationCount =  findViewById(R.id.tv_notification_count);
        rlNotification =  findViewById(R.id.rl_notification);
        cvNotification =  findViewById(R.id.cv_notification);

        // Both calls need views found above: the drawer toggle uses toolbar and drawerLayout, and
        // initNotificationData hides the panel containers.
        setDrawerLayout();
        initNotificationData();
    }


    /**
     * Links the toolbar's navigation icon to the drawer, so tapping it opens and closes the menu;
     * syncState makes the icon match the drawer's current state.
     */
    private void setDrawerLayout() {
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

    }

    /**
     * Looks up the single-request views and then makes sure every notification panel starts
     * hidden, whatever the layout declares.
     */
    private void initNotificationData(){
        tvOrderReqId =  findViewById(R.id.tv_order_request_id);
        tvNotiPickupAdd =  findViewById(R.id.tv_notification_pickup_address);
        tvDistance =  findViewById(R.id.tv_distance);
        tvTime =  findViewById(R.id.tv_time);
        tvPackageWeight =  findViewById(R.id.tv_package_weight);
        tvParcelQty =  findViewById(R.id.tv_parcel_qty);
        tvNotificationTimer =  findViewById(R.id.tv_notification_time);


        tvAccept =  findViewById(R.id.tv_accept);
        tvReject =  findViewById(R.id.tv_reject);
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
     * Lets a subclass put its own screen name in the toolbar title.
     */
    protected void setActivityName(String name){
        title.setText(name);
    }

    /**
     * Builds the drawer labels and gives them, along with filterListner, to a NavigationAdapter
     * set on list.
     */
    private void setNavigationData(){
        String[] vehicles = new String[]{
                "SCHEDULE PICK-UP",
                "ACCOUNT",
                "ORDER TRACKING/HISTORY",
                "PROMOTIONS",
                "ABOUT",
                "CONTACT US/ FEEDBACK",
                "SEETINGS",
                "LOGOUT",
        };

        final ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this, R.layout.row_navigation, R.id.row_text, vehicles);
        navigationAdapter = new NavigationAdapter(this, filterListner, vehicles);
        list.setAdapter(navigationAdapter);
    }

    /**
     * Receives drawer-list taps. The two position checks are separate ifs, so a position equal to
     * Constants.ORDER_TRACKING opens order history and a position equal to Constants.LOGOUT asks
     * for logout confirmation.
     */
    FilterListner filterListner = new FilterListner() {
        @Override
        public void onImageClicked(int which, View v) {
            navigationAdapter.notifyDataSetChanged();
            drawerLayout.closeDrawers();
            int order_tracking = Constants.ORDER_TRACKING;
            if (which == order_tracking) {
                Intent intent = new Intent(getApplicationContext(), OrderTrackingHistoryActivity.class);
                startActivityWithAnim(intent);
            }
            int setting = Constants.LOGOUT;
            if (which == setting) {
                DialogUtils.showYESNoDialog(mContext,
                        getResources().getString(R.string.lOGOUT_MSG), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is stored before userLogOut runs so that a successful
                                // reply can dismiss it.
                                dialog = (Dialog) v.getTag();
                                userLogOut();
                            }
                        });
            }
        }

        @Override
        public void closeDrawer(int position) {
            drawerLayout.closeDrawers();
        }
    };


    /**
     * Uses the TAB_DEAFULT effect by default; each variant below starts or finishes the screen
     * first and then applies the chosen BaseAnimation transition.
     */
    public void startActivityWithAnim(Intent intent) {
        startActivityWithAnim(intent, BaseAnimation.EFFECT_TYPE.TAB_DEAFULT);
    }

    public void startActivityWithAnim(Intent intent, BaseAnimation.EFFECT_TYPE type) {
        startActivity(intent);
        setAnimationTransition(type);
    }

    public void startActivityWithResultAnim(Intent intent, int requestCode) {
        startActivityWithResultAnim(intent, requestCode, BaseAnimation.EFFECT_TYPE.TAB_DEAFULT);
    }

    /**
     * Same as startActivityWithAnim, but the result comes back to onActivityResult under
     * requestCode.
     */
    public void startActivityWithResultAnim(Intent intent, int requestCode, BaseAnimation.EFFECT_TYPE type) {
        startActivityForResult(intent, requestCode);
        setAnimationTransition(type);
    }

    public void finishActivityWithAnim() {
        finishActivityWithAnim(BaseAnimation.EFFECT_TYPE.TAB_DEAFULT);
    }

    /**
     * Closes the screen, then applies the exit animation; onBackPressed goes through the default
     * form of this.
     */
    public void finishActivityWithAnim(BaseAnimation.EFFECT_TYPE type) {
        finish();
        setAnimationTransition(type);
    }

    private void setAnimationTransition(BaseAnimation.EFFECT_TYPE type) {
        BaseAnimation.setAnimationTransition(this, type);
    }

    /**
     * Finishes with the default animation, runs the normal back handling, then starts MapActivity
     * and resets Constants.NAV_POS to 0, so back from any screen built on this class opens the
     * map.
     */
    @Override
    public void onBackPressed() {
        finishActivityWithAnim(BaseAnimation.EFFECT_TYPE.TAB_DEAFULT);
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MapActivity.class));
        Constants.NAV_POS = 0;
    }

    /**
     * Resets the shared Constants.NAV_POS and Const.IS_APP_OPEN_BASE values, which other code may
     * read after this screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constants.NAV_POS = 0;
        try {
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
            }
        } catch (Exception e) {
        }

        Log.e("app_killed","BaseActivity");
        Const.IS_APP_OPEN_BASE = false;

    }

    /**
     * Posts the stored driver id to the logout endpoint with a progress dialog; the reply arrives
     * in onResponse under HTTPRequest.REQ_CODE_LOGOUT because this activity is the listener.
     */
    private void userLogOut() {
        HttpConnector connector = new HttpConnector(this, null,
                DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        Log.e("driverId",sharedPref.getDriverId());
        connector.executeAsyncTask("Driver/Signin/logout", HTTPRequest.REQ_CODE_LOGOUT, "post", false,
                HTTPRequest.userLogout(sharedPref.getDriverId()), null, 1, true);
    }

    /**
     * Only the logout request id is handled; replies with any other id are just logged.
     */
    @Override
    public void onResponse(int requestId, int status, String response) throws JSONException {
        Log.e("response", response.toString());
        JsonParser jsonParser = new JsonParser(this);
        if (requestId == HTTPRequest.REQ_CODE_LOGOUT){
            // On success the session ends in order: the server message is shown as a toast, stored
            // ids and tokens are reset, the driver is marked OFFLINE on PubNub and unsubscribed,
            // the location and PubNub services are stopped, and the login screen replaces this
            // one.
            if (jsonParser.checkStatus(response)){
                Toast.makeText(getApplicationContext(),""+jsonParser.getMessage(),Toast.LENGTH_LONG).show();
                sharedPref.setUserId("0");
                Constants.NAV_POS = 0;
                // Both callers of userLogOut store the confirmation dialog before the request
                // starts, so it is set when this line runs.
                dialog.dismiss();
                sharedPref.setLocusToken("0");
                PubNubNetwork.changeState("OFFLINE");
                PubNubNetwork.unSubscibeChannel();
                sharedPref.setSubscribe(false);
                sharedPref.setDriverUuid("0");
                sharedPref.setDriverId("0");
                sharedPref.setClearPrefrence();

                mContext.stopService(new Intent(mContext, GetCurrentLatLong.class));
                mContext.stopService(new Intent(mContext, PubNubService.class));
                // These three values are written after setClearPrefrence, so they hold their new
                // values once the clear has run.
                sharedPref.setAcceptState(false);
                sharedPref.setState(0);
                sharedPref.setCustomLocationFetchPopupShow(true);
                startActivityWithAnim(new Intent(getApplicationContext(), LoginActivity.class));
                finish();
            }else {
                Toast.makeText(getApplicationContext(),""+jsonParser.getMessage(),Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * this method is responsible for notifying the activity extending this activity if the network connection changes while the app is running
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        // Receives both registered actions; any other action hits the default case and does
        // nothing.
        @Override
        public void onReceive(Context activity, Intent intent) {
            switch (intent.getAction()) {
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    // When a location provider is turned on or off, the location settings request
                    // is shown again.
                    GpsConnectivity.displayLocationSettingsRequest(activity, REQUEST_CHECK_SETTINGS);
                    break;
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    // When online, any open network alert is closed and the callback gets true;
                    // when offline, the old alert is replaced by a new one and the callback gets
                    // false.
                    if (Util.isInternetAvailable(activity)) {

                        if (networkAlert != null) {
                            networkAlert.dismiss();
                            networkAlert = null;
                        }

                        // A subclass must have called setChangeUiCallback before any connectivity
                        // broadcast arrives, because the callback is called here without a null
                        // check.
                        changeUiCallback.isNetworkNotAvailable(true);

                    } else {
                        // Dismissing the earlier alert first keeps at most one network alert on
                        // screen when several offline broadcasts arrive.
                        if (networkAlert != null) {
                            networkAlert.dismiss();
                            networkAlert = null;
                        }
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                        LayoutInflater inflater = LayoutInflater.from(activity);
                        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.network_dialog, null);
                        TextView title = dialogView.findViewById(R.id.title);
                        TextView message = dialogView.findViewById(R.id.message);
                        title.setText(activity.getString(R.string.sorry_for_delay));
                        message.setText(activity.getString(R.string.trouble_moving));
                        dialogBuilder.setView(dialogView);
                        networkAlert = dialogBuilder.create();
                        // The alert cannot be closed by the user; only a later online broadcast
                        // clears it.
                        networkAlert.setCancelable(false);
                        networkAlert.show();

                        changeUiCallback.isNetworkNotAvailable(false);
                    }
                    break;

                default:
                    break;

            }

        }
    };

    /**
     * Required by HttpResponseListener; a cancelled request changes nothing here.
     */
    @Override
    public void onCancel(boolean isCancelled) {

    }

    /**
     * Every drawer item closes the drawer, then opens its screen with the default animation. The
     * exceptions are tv_help, which only toggles llHelp, the report item, which opens without
     * animation, and the request-panel buttons, which only hide the panels.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_fare:
                drawerLayout.closeDrawers();
                startActivityWithAnim(new Intent(getApplicationContext(), FareActivity.class));
                break;

            case R.id.ll_inquiry:
                drawerLayout.closeDrawers();
                Intent intent = new Intent(getApplicationContext(), InquiryListActivity.class);
                // The inquiry list is opened with Const.LEGAL under the "value" extra.
                intent.putExtra("value", Const.LEGAL);
                startActivityWithAnim(intent);
                break;

            case R.id.ll_report:
                drawerLayout.closeDrawers();
                startActivity(new Intent(getApplicationContext(), TicketListActivity.class));
                break;

            case R.id.tv_payment:
                drawerLayout.closeDrawers();
                startActivityWithAnim(new Intent(this, TransactionActivity.class));
                break;

            case R.id.tv_pl_calculator:
                drawerLayout.closeDrawers();
                startActivityWithAnim(new Intent(getApplicationContext(), PlAndExpensesListActivity.class));
                break;

            case R.id.tv_order_tracking:
                drawerLayout.closeDrawers();
                // The order tracking item opens PayActivity; the trip history item further down
                // opens OrderTrackingHistoryActivity.
                startActivityWithAnim(new Intent(getApplicationContext(), PayActivity.class));
                break;

            case R.id.tv_payment_collection:
                drawerLayout.closeDrawers();
                startActivityWithAnim(new Intent(getApplicationContext(), com.jalledex.shapshapdriver.navigationDrawer.PaymentActivity.class));
                break;

            case R.id.tv_online_offline_durat:
                drawerLayout.closeDrawers();
                startActivityWithAnim(new Intent(getApplicationContext(), OnlineOfflineHoursActivity.class));
                break;

            case R.id.tv_order_history:
                drawerLayout.closeDrawers();
                startActivityWithAnim(new Intent(getApplicationContext(), DriverRideListActivity.class));
                break;

            case R.id.tv_trip_history:
                drawerLayout.closeDrawers();
                startActivityWithAnim(new Intent(getApplicationContext(), OrderTrackingHistoryActivity.class));
                break;

            case R.id.tv_leaderboard:
                drawerLayout.closeDrawers();
                startActivityWithAnim(new Intent(getApplicationContext(), LeaderBoardActivity.class));
                break;

            case R.id.tv_current_track:
                drawerLayout.closeDrawers();
                // The stored payment message is compared against four exact phrases; any other
                // value, including an empty one, lets the current task open.
                String status = sharedPref.getPaymentMessage();


                // A pending payment blocks opening the current task
                switch (status){
                    case "Payment Due Take Payment From Receiver":
                        Toast.makeText(mContext, "Make payment first", Toast.LENGTH_SHORT).show();
                        break;

                    case "Payment Due Take Delivery & Invoice Payment From Dropoff":

                        Toast.makeText(mContext, "Make payment first", Toast.LENGTH_SHORT).show();
                        break;

                    case "Delivery Payment Is Due Take Payment From Pickup Point":

                        Toast.makeText(mContext, "Make payment first", Toast.LENGTH_SHORT).show();
                        break;

                    case "Payment Due Take Delivery Payment From Dropoff":

                        Toast.makeText(mContext, "Make payment first", Toast.LENGTH_SHORT).show();
                        break;

                    // Reached for every message not listed above, and opens CurrentTaskActivity.
                    default:
                        startActivityWithAnim(new Intent(getApplicationContext(), CurrentTaskActivity.class));



                }



                break;

            case R.id.tv_settings:
                drawerLayout.closeDrawers();
                startActivityWithAnim(new Intent(getApplicationContext(), SettingActivity.class));
                break;

            case R.id.tv_help:
                Log.e("click", "done");
                // Only INVISIBLE turns into VISIBLE; a panel that is VISIBLE or GONE becomes
                // INVISIBLE, so a GONE panel takes two taps to appear.
                if (llHelp.getVisibility() == View.INVISIBLE) {
                    llHelp.setVisibility(View.VISIBLE);
                } else {
                    llHelp.setVisibility(View.INVISIBLE);
                }
                break;

            case R.id.tv_handbook:
                drawerLayout.closeDrawers();
                startActivityWithAnim(new Intent(getApplicationContext(), HandbookActivity.class));
                break;

            case R.id.ll_about_us:
                drawerLayout.closeDrawers();
                // About and legal open the same AboutActivity and differ only in the "value"
                // extra, 3 for about and 4 for legal.
                Intent intent1 = new Intent(getApplicationContext(), AboutActivity.class);
                intent1.putExtra("value", 3);
                startActivityWithAnim(intent1);
                break;

            case R.id.ll_legal:
                drawerLayout.closeDrawers();
                Intent intent2 = new Intent(getApplicationContext(), AboutActivity.class);
                intent2.putExtra("value", 4);
                startActivityWithAnim(intent2);
                break;

            case R.id.ll_terms_conditions:
                drawerLayout.closeDrawers();
                startActivityWithAnim(new Intent(this, TermsConditionsActivity.class));
                break;

            case R.id.ll_privacy_policy:
                drawerLayout.closeDrawers();
                startActivityWithAnim(new Intent(this, PrivacyPolicyActivity.class));
                break;

            case R.id.iv_logout:
                drawerLayout.closeDrawers();
                DialogUtils.showYESNoDialog(mContext,
                        getResources().getString(R.string.lOGOUT_MSG), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog = (Dialog) v.getTag();
                                // Logout goes ahead only when the stored state is 0; in any other
                                // state a toast refuses it and the dialog stays open.
                                if (sharedPref.getState() == 0){
                                    Const.isSubscribeDriver = false;
                                    userLogOut();
                                }else {
                                    Util.showToast(mContext, "You Can't Logout At This State");
                                }

                            }
                        });
                break;

            // In this class every accept and cancel button of the request panels only hides all
            // the panels.
            case R.id.btn_accpet_shop:
                goneView();
                break;

            case R.id.btn_cancel_shop:
                goneView();
                break;

            case R.id.btn_accpet_delivery:
                goneView();
                break;

            case R.id.btn_cancel_delivery:
                goneView();
                break;

            case R.id.btn_accpet_food:
                goneView();
                break;

            case R.id.btn_cancel_food:
                goneView();
                break;

            case R.id.btn_accpet_pharmacy:
                goneView();
                break;

            case R.id.btn_cancel_pharmacy:
                goneView();
                break;



            case R.id.tv_accept:
                goneView();
                break;

            case R.id.tv_reject:
                goneView();
                break;


        }
    }

    /**
     * Hides all seven notification panels at once, the same set that initNotificationData hides at
     * startup.
     */
    private void goneView(){
        llCommoReqDialogNotification.setVisibility(View.GONE);
        llNewDeliveryNotification.setVisibility(View.GONE);
        flNotificationView.setVisibility(View.GONE);
        llDeliveryNotification.setVisibility(View.GONE);
        llFoodNotification.setVisibility(View.GONE);
        llPharmacyNotification.setVisibility(View.GONE);
        llShopNotification.setVisibility(View.GONE);
    }

    /**
     * Bound by ButterKnife rather than through onClick, and opens the refer-and-earn screen.
     */
    @OnClick(R.id.tv_refer_n_earn)
    public void onViewClicked() {
        startActivityWithAnim(new Intent(this, ReferNEarnActivity.class));
    }

    //Call this method on add your activity define the interface change UI and when network is not available
    public interface ChangeUiCallback {
        /**
         * Called by connectivityReceiver with true when the network is available and false when it
         * is not.
         */
        void isNetworkNotAvailable(boolean availability);
    }

    /**
     * Set by a subclass, normally before the screen resumes, so connectivityReceiver has a
     * callback to report to.
     */
    public void setChangeUiCallback(ChangeUiCallback changeUiCallback) {
        this.changeUiCallback = changeUiCallback;
    }
}
