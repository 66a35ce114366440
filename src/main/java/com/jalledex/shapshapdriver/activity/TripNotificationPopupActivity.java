/*
 * Shows the driver's pending trip notifications in a list and lets the driver accept a journey or
 * open its details, then returns the chosen trip to the calling screen as the activity result.
 * onCreate checks that the app was opened through a valid path and that a driver is logged in,
 * then wires up the list, swipe refresh and close button. onResume registers a connectivity and
 * location receiver and loads the list through Retrofit. Tapping a type "1" notification fetches
 * journey details through HttpConnector; the reply arrives in onResponse, is parsed both into
 * multipleJourneyRes and into a JSON object, and setTripRequest packs it into the result intent
 * before finishing. The sharedPref field set in onCreate supplies the driver id and coordinates to
 * every later network call.
 */
package com.jalledex.shapshapdriver.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.server.HTTPRequest;
import com.server.HttpConnector;
import com.jalledex.shapshapdriver.LoginActivity;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.NotificationAdapter;
import com.jalledex.shapshapdriver.interfaces.NotificationClickListener;
import com.jalledex.shapshapdriver.jsonResponse.CommonRes;
import com.jalledex.shapshapdriver.model.OrderDetail;
import com.jalledex.shapshapdriver.model.mulitipleDeliveryResDto.MultipleJourneyRes;
import com.jalledex.shapshapdriver.model.notificationRes.NotificationAllRes;
import com.jalledex.shapshapdriver.model.notificationRes.NotificationRes;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.splash.SplashActivity;
import com.jalledex.shapshapdriver.utils.Const;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.GpsConnectivity;
import com.jalledex.shapshapdriver.utils.JsonParser;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class TripNotificationPopupActivity extends NotificationHandleActivity implements NotificationClickListener {
    /**
     * Request code for the location settings prompt, used both at startup and whenever location
     * providers change.
     */
    private static final int REQUEST_CHECK_SETTINGS = 201;
    @BindView(R.id.rv_notification)
    RecyclerView rvNotification;
    /**
     * Assigned in onCreate only after the open-state and login checks pass, and every API method
     * reads the driver id or coordinates from it, so none of them may run before that point.
     */
    SharedPref sharedPref;
    /**
     * Holds the last successful list payload; each refresh replaces it, and it supplies both the
     * missed-trip count and the adapter rows.
     */
    NotificationRes notificationRes;
    NotificationAdapter notificationAdapter;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_no_response)
    TextView tvNoResponse;
    @BindView(R.id.ll_no_response)
    LinearLayout llNoResponse;
    @BindView(R.id.ll_refresh)
    LinearLayout llRefresh;
    @BindView(R.id.refreshAuto)
    SwipeRefreshLayout refreshAuto;
    @BindView(R.id.tv_internet)
    TextView tvInternet;
    @BindView(R.id.tv_missed_time)
    TextView tvMissedTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.iv_cross)
    ImageView ivCross;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is built only when one of these Const flags is set; otherwise the user goes
        // to the splash screen and this activity closes without binding any view or creating
        // sharedPref.
        if (Const.IS_APP_OPEN_BASE || Const.IS_APP_OPEN_Notification) {
            // The layout is added to the inherited frameLayout instead of being set as the content
            // view, so ButterKnife.bind has to come after addView for the lookups to find these
            // views.
            View view = getLayoutInflater().inflate(R.layout.activity_trip_notification_popup, null);
            frameLayout.addView(view);
            ButterKnife.bind(this);
            sharedPref = new SharedPref();
            // A driver id of "0" is treated as logged out; the login screen starts in a new,
            // cleared task so Back cannot return here.
            if (sharedPref.getDriverId().equalsIgnoreCase("0")) {
                Intent loginIntent = new Intent(TripNotificationPopupActivity.this, LoginActivity.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                TripNotificationPopupActivity.this.startActivity(loginIntent);
                finish();
            } else {
                Const.isVisibleTripNotificationPopupScreen = true;
                // Asks for location settings as soon as a logged-in driver opens the screen; the
                // receiver repeats the request when providers change.
                GpsConnectivity.displayLocationSettingsRequest(TripNotificationPopupActivity.this, REQUEST_CHECK_SETTINGS);
                rvNotification.setLayoutManager(new LinearLayoutManager(this));
                // The activity is passed as both context and NotificationClickListener, so row
                // taps come back to clickOnNotification and clickOnAccept.
                notificationAdapter = new NotificationAdapter(this, this);
                rvNotification.setAdapter(notificationAdapter);
                refreshAuto.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        callNotificationListApi();
                    }
                });
                ivCross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing reports RESULT_OK with no data, unlike setTripRequest, which
                        // attaches the trip extras.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        } else {
            Intent intent = new Intent(this, SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The generated binding attaches this through a debounced listener; the refresh row reloads
     * the list, for example after an error message.
     */
    @OnClick({R.id.ll_refresh})
    public void onViewClicked(View view) {
        // The parent class gets the click first, and then this screen handles its own view id.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_refresh:
                callNotificationListApi();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same guard as onCreate, because without it the receiver could touch views that
        // were never bound.
        if (Const.IS_APP_OPEN_BASE || Const.IS_APP_OPEN_Notification) {
            Const.isVisibleTripNotificationPopupScreen = true;
            // Listens for connectivity and location-provider changes only while the screen is in
            // the foreground, since onPause removes the receiver.
            final IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction("android.location.PROVIDERS_CHANGED");
            registerReceiver(connectivityReceiver, filter);
            // Reloads on every resume, which covers both the first start and a return from another
            // screen.
            callNotificationListApi();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering a receiver that is not registered throws, for example when the guard in
        // onResume skipped registration, so the exception is only logged.
        try {
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
            }
        } catch (Exception e) {
            Log.e("on stop", "broadcastReceiver is already unregistered");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onPause always runs before onStop and has usually removed the receiver already, so here
        // the catch branch is the normal path.
        try {
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
            }
        } catch (Exception e) {
            Log.e("on stop", "broadcastReceiver is already unregistered");
        }
    }

    /**
     * Posts only driver_id. Retrofit delivers both callbacks on the main thread, so they update
     * views directly, and every outcome stops the swipe spinner and the progress bar.
     */
    void callNotificationListApi() {
        progressBar.setVisibility(View.VISIBLE);
        Map<String, String> mParam = new HashMap<>();
        mParam.put("driver_id", sharedPref.getDriverId());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<NotificationAllRes> call = apiInterface.getOnGoingResponseList(mParam);
        call.enqueue(new retrofit2.Callback<NotificationAllRes>() {
            @Override
            public void onResponse(Call<NotificationAllRes> call, retrofit2.Response<NotificationAllRes> response) {
                refreshAuto.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                llNoResponse.setVisibility(View.GONE);
                // For a non-2xx reply the body is null, but it is only dereferenced inside the
                // isSuccessful branch.
                NotificationAllRes notificationRes = response.body();
                if (response.isSuccessful()) {
                    // A false status from the server means no trips, so the list is hidden and a
                    // fixed prompt is shown instead.
                    if (notificationRes.getStatus()) {
                        rvNotification.setVisibility(View.VISIBLE);
                        TripNotificationPopupActivity.this.notificationRes = notificationRes.getNotificationRes();
                        // The server's journey-status count drives the missed-trips banner.
                        setTripCount(TripNotificationPopupActivity.this.notificationRes.getJourneyStatusCount());
                        notificationAdapter.setData(TripNotificationPopupActivity.this.notificationRes.getNotificationList(), 3);
                    } else {
                        rvNotification.setVisibility(View.GONE);
                        llNoResponse.setVisibility(View.VISIBLE);
                        tvNoResponse.setText("No Task Available \nKeep checking your app for new trips!");
                        rvNotification.setVisibility(View.GONE);
                    }
                } else {
                    // On an HTTP error the status message is shown, and the list's visibility is
                    // left as it was.
                    llNoResponse.setVisibility(View.VISIBLE);
                    tvNoResponse.setText(response.message());
                }
            }

            @Override
            public void onFailure(Call<NotificationAllRes> call, Throwable t) {
                refreshAuto.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                rvNotification.setVisibility(View.GONE);
                llNoResponse.setVisibility(View.VISIBLE);
                tvNoResponse.setText("Failed to connect");
            }
        });
    }

    @Override
    public void clickOnNotification(String journeyId, String notificationType) {
        if (!notificationType.equalsIgnoreCase("1")) {
            startActivity(new Intent(TripNotificationPopupActivity.this, CurrentTaskActivity.class));
        } else {
            journeyDetailApi(journeyId, sharedPref.getDriverId());
        }
    }

    @Override
    public void clickOnAccept(String journeyId, String notificationType) {
        acceptJourney(journeyId);
    }

    /**
     * Sends the driver's last coordinates stored in SharedPref rather than a fresh location fix.
     */
    private void acceptJourney(String journeyId) {
        progressBar.setVisibility(View.VISIBLE);
        Map<String, String> mParam = new HashMap<>();
        mParam.put("driver_id", sharedPref.getDriverId());
        mParam.put("journey_id", journeyId);
        mParam.put("driver_lat", sharedPref.getDriverLat());
        mParam.put("driver_lon", sharedPref.getDriverlong());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CommonRes> call = apiInterface.acceptJourney(mParam);
        call.enqueue(new retrofit2.Callback<CommonRes>() {
            @Override
            public void onResponse(Call<CommonRes> call, retrofit2.Response<CommonRes> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    CommonRes commonRes = response.body();
                    if (commonRes.getStatus()) {
                        // The dialog's button gets its Dialog from the view tag, dismisses it,
                        // then dials the sender contact taken from the accept response captured in
                        // this callback.
                        DialogUtils.showCallCustomerDialogDialog(TripNotificationPopupActivity.this, "Order accepted successfully, call customer immediately", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((Dialog) view.getTag()).dismiss();
                                Util.callToNumber(TripNotificationPopupActivity.this, commonRes.getJourneyAcceptRes().getSenderData().getSenderContact());
                            }
                        });
                    } else {
                        // Concatenating with "" turns a null server message into the text "null"
                        // rather than passing null to the toast.
                        Toast.makeText(TripNotificationPopupActivity.this, "" + commonRes.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(TripNotificationPopupActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonRes> call, Throwable t) {
                // A network failure hides the spinner and tells the driver the request did not go through.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(TripNotificationPopupActivity.this, "Failed to connect", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the missed-trips banner. For example, stored time "09:15:00", current time 10:02:30
     * and a count of 3 show "... 09:15:00 to 10:02:30 your missed 3 trips".
     */
    void setTripCount(int tripCount) {
        // The pattern is a 12-hour clock without AM/PM, so 14:05:00 is shown as "02:05:00".
        String currentTime = new SimpleDateFormat("hh:mm:ss").format(Calendar.getInstance().getTime());
        Log.e("time", " " + currentTime + " " + sharedPref.getTimeBackground());
        // The banner is hidden when no background time was stored or the count is zero or
        // negative.
        if (sharedPref.getTimeBackground().equalsIgnoreCase("") || tripCount <= 0) {
            llTime.setVisibility(View.GONE);
        } else {
            llTime.setVisibility(View.VISIBLE);
            tvMissedTime.setText("While your are away from \n" + sharedPref.getTimeBackground() + " to " + currentTime + " your missed " + tripCount + " trips");
        }


    }

    private void journeyDetailApi(String journey_id, String driver_id) {
        // This activity is set as the response listener, so the reply comes back through
        // onResponse with request code 75, which is the code matched there; the progress dialog is
        // passed to the connector.
        HttpConnector http = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        http.setHttpResponseListener(this);
        http.executeAsyncTask("User/JourneyCallback/requestDriverDetailsByJourneyId", HTTPRequest.REQ_CODE_JOURNEY_DETAIL, "post", false, HTTPRequest.journeyDetailApi(journey_id, driver_id), null, 1, true);
    }

    @Override
    public void onResponse(int urlRequestCode, int code, String jsonResponse) throws JSONException {
        // The parent handles the reply first; this screen then acts only on its own request code.
        super.onResponse(urlRequestCode, code, jsonResponse);
        if (urlRequestCode == HTTPRequest.REQ_CODE_JOURNEY_DETAIL) {
            JsonParser parser = new JsonParser(this);
            if (parser.checkStatus(jsonResponse)) {
                // "data" inside "driver_details" is itself a JSON string, read once and parsed
                // twice below.
                String driverDetailsData = new JSONObject(jsonResponse).getJSONObject("driver_details").getString("data");
                // This field must be set before setTripRequest, which puts it into the result
                // intent.
                multipleJourneyRes = new Gson().fromJson(driverDetailsData, MultipleJourneyRes.class);
                Log.e("notificationDto", multipleJourneyRes.getIndustryType() + "===");
                // Parsed again as a plain JSONObject so setTripRequest can read fields by key.
                setTripRequest(new JSONObject(driverDetailsData));
            } else {
                // If the status check fails, the parser's message is shown in an OK dialog and the
                // screen stays open.
                DialogUtils.showOkDialog(this, parser.getMessage());
            }
        }
    }

    MultipleJourneyRes multipleJourneyRes;

    /**
     * Missing keys do not throw: optString gives "", optDouble gives NaN and optInt gives 0, and
     * those values pass straight into the intent.
     */
    private void setTripRequest(JSONObject notificationData) throws JSONException {
        // The "status" extra is always "ride" for trips returned from this screen.
        String tripType = "ride";
        String pickup_address = notificationData.optString("pickup_address");
        String journey_id = notificationData.optString("journey_id");
        String jou_uuid = notificationData.optString("jou_uuid");
        double pickup_lat, pickup_lon;
        pickup_lat = notificationData.optDouble("pickup_lat");
        pickup_lon = notificationData.optDouble("pickup_lon");
        double dropoff_lat = 0.0, dropoff_lon = 0.0;

        dropoff_lat = notificationData.optDouble("drop_off_lat");
        dropoff_lon = notificationData.optDouble("drop_off_lon");
        String pickup_time = notificationData.optString("estimated_time");

        String pickup_pin = notificationData.optString("pin_number");
        String dropoff_pin = notificationData.optString("drop_off_pin");
        String dropoff_address = notificationData.optString("drop_off_address");
        String quantity = notificationData.optString("quantity");
        String type = notificationData.optString("type");
        String weight = notificationData.optString("weight");
        String industry_type = notificationData.optString("industry_type");
        int notification_type = notificationData.optInt("notification_type");
        String journey_count = notificationData.optString("journey_count");
        String distance = notificationData.optString("distance");


        ArrayList<OrderDetail> orderDetails = new ArrayList<>();
        OrderDetail orderDetail;
        // A missing or empty "orderDetail" array leaves an empty list, which is still put into the
        // intent.
        JSONArray jsonArray = notificationData.optJSONArray("orderDetail");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                orderDetail = new OrderDetail();
                orderDetail.setProduct_id(jsonObject.optString("product_id"));
                orderDetail.setProduct_name(jsonObject.optString("product_name"));
                orderDetail.setQuantity(jsonObject.optString("quantity"));
                orderDetails.add(orderDetail);
            }
        }


        SharedPref pref = new SharedPref();
        // When the driver state is "OFFLINE", compared ignoring case, no result is set and the
        // screen stays open with nothing further shown.
        if (!pref.getDriverState().equalsIgnoreCase("OFFLINE")) {
            System.out.println("FORGROUND");
            Log.e("", "FORGROUND State===");
            Log.d("sender", "Broadcasting message");

            Intent intent = new Intent();
            intent.putExtra("pickup_address", pickup_address);
            // The caller reads these extras by exact key; note that the journey id goes under
            // "jid".
            intent.putExtra("jid", journey_id);
            intent.putExtra("jou_uuid", jou_uuid);
            intent.putExtra("pickup_lat", pickup_lat);
            intent.putExtra("pickup_lon", pickup_lon);
            intent.putExtra("pickup_time", pickup_time);
            intent.putExtra("dropoff_lat", dropoff_lat);
            intent.putExtra("dropoff_lon", dropoff_lon);
            intent.putExtra("pickup_pin", pickup_pin);
            intent.putExtra("dropoff_pin", dropoff_pin);
            intent.putExtra("dropoff_address", dropoff_address);
            intent.putExtra("weight", weight);
            intent.putExtra("type", type);
            intent.putExtra("industry_type", industry_type);
            intent.putExtra("notification_type", notification_type);
            intent.putExtra("journey_count", journey_count);
            intent.putExtra("distance", distance);
            intent.putExtra("status", tripType);
            intent.putExtra("quantity", quantity);
            intent.putExtra("orderDetail", orderDetails);
            intent.putExtra("isFromTripNotification", true);
            intent.putExtra("multipleJourneyRes", multipleJourneyRes);
            // The result has to be set before finish so the caller receives these extras.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private AlertDialog networkAlert;

    /**
     * Updates the internet indicator and the empty-state panel as connectivity changes, and
     * re-prompts for location settings when providers change.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            switch (intent.getAction()) {
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    // When offline, the list is replaced by a no-internet message and the
                    // indicator turns red.
                    if (!Util.isInternetAvailable(context)) {
                        tvInternet.setText("No internet");
                        rvNotification.setVisibility(View.GONE);
                        tvInternet.setTextColor(getResources().getColor(R.color.red));
                        llNoResponse.setVisibility(View.VISIBLE);
                        tvNoResponse.setText("No Internet connection \nCheck your internet connection");
                    } else {
                        tvInternet.setText("Good");
                        tvInternet.setTextColor(getResources().getColor(R.color.colorPrimary));
                        // After going back online, the list reloads only if the no-response panel
                        // is showing, so an error or offline message clears itself while a list
                        // that is showing is not fetched again.
                        if (llNoResponse.getVisibility() == View.VISIBLE) {
                            callNotificationListApi();
                        }
                    }
                    break;
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    // Every provider change asks again for location settings, including when a
                    // provider is switched on.
                    GpsConnectivity.displayLocationSettingsRequest(context, REQUEST_CHECK_SETTINGS);
                    break;
            }
        }
    };

}
