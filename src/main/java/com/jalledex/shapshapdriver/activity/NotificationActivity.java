/*
 * Shows one RecyclerView in two modes. The journey-level notification list is mode 1, and the
 * messages of one journey are mode 2; isChildList records which mode is on screen. Taps reach this
 * activity through NotificationClickListener: a row tap switches to the child list or opens the
 * current task, and Accept posts acceptJourney. After a successful accept, the activity reloads
 * the top list. The list loads on resume, so the first load and any return from another screen
 * both refresh it. A progress bar covers every call except the read marker.
 */
package com.jalledex.shapshapdriver.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.NotificationAdapter;
import com.jalledex.shapshapdriver.interfaces.NotificationClickListener;
import com.jalledex.shapshapdriver.jsonResponse.CommonRes;
import com.jalledex.shapshapdriver.model.notificationRes.NotificationAllRes;
import com.jalledex.shapshapdriver.model.notificationRes.NotificationChildAllRes;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The driver's notifications, opened from the map's bell. The list (getNotificationList, adapter
 * mode 1: count and journey status) reloads on every resume and, once shown, is marked read
 * (callReadNotification) so the map's badge clears. Tapping a pending journey ("1") shows that
 * journey's own notifications (getNotificationChildList, adapter mode 2: message and time), and
 * Back returns to the list; tapping any other row opens CurrentTaskActivity. Accept on a pending
 * row sends acceptJourney the way TripNotificationPopupActivity does.
 */
public class NotificationActivity extends AppCompatActivity implements NotificationClickListener {

    private RecyclerView rvNotification;
    private ProgressBar progressBar;
    private TextView tvNoResponse;
    private ImageView ivBack;
    private NotificationAdapter notificationAdapter;
    /**
     * A single instance reads the driver id and the stored coordinates for every request.
     */
    private SharedPref sharedPref;
    /**
     * True while one journey's child notifications are shown in place of the list.
     */
    private boolean isChildList = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        sharedPref = new SharedPref();

        rvNotification = findViewById(R.id.rv_notification);
        progressBar = findViewById(R.id.progressBar);
        tvNoResponse = findViewById(R.id.tv_no_response);
        ivBack = findViewById(R.id.iv_back);

        rvNotification.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed as the click listener, so row and Accept taps come back to
        // clickOnNotification and clickOnAccept.
        notificationAdapter = new NotificationAdapter(this, this);
        rvNotification.setAdapter(notificationAdapter);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from CurrentTaskActivity shows up-to-date statuses.
        callNotificationListApi();
    }

    @Override
    public void onBackPressed() {
        // While a child list shows, Back reloads the top list instead of leaving; that reload
        // clears the flag.
        if (isChildList) {
            callNotificationListApi();
        } else {
            super.onBackPressed();
        }
    }

    private void showNoResponse(String message) {
        rvNotification.setVisibility(View.GONE);
        tvNoResponse.setVisibility(View.VISIBLE);
        tvNoResponse.setText(message);
    }

    /**
     * Posts the driver id and shows the returned notifications in adapter mode 1.
     */
    void callNotificationListApi() {
        // The flag is cleared when the call starts, not when the reply comes, so a second Back
        // while it loads leaves the screen.
        isChildList = false;
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        map.put("driver_id", sharedPref.getDriverId());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<NotificationAllRes> call = apiInterface.getNotificationList(map);
        call.enqueue(new Callback<NotificationAllRes>() {
            @Override
            public void onResponse(Call<NotificationAllRes> call, Response<NotificationAllRes> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    NotificationAllRes notificationAllRes = response.body();
                    if (notificationAllRes.getStatus()) {
                        rvNotification.setVisibility(View.VISIBLE);
                        tvNoResponse.setVisibility(View.GONE);
                        // Mode 1 tells the adapter to show the count and status of each journey.
                        notificationAdapter.setData(notificationAllRes.getNotificationRes().getNotificationList(), 1);
                        // Notifications are marked read only after a successful list, never after
                        // an empty or failed one.
                        callReadNotificationApi();
                    } else {
                        // A false status shows fixed text, not the server's message.
                        showNoResponse("No notification available");
                    }
                } else {
                    showNoResponse(response.message());
                }
            }

            @Override
            public void onFailure(Call<NotificationAllRes> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                showNoResponse("Failed to connect");
            }
        });
    }

    /**
     * Posts the driver id and journey id and shows that journey's notifications in adapter mode 2.
     */
    void callNotificationChildListApi(String journeyId) {
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        map.put("driver_id", sharedPref.getDriverId());
        map.put("journey_id", journeyId);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<NotificationChildAllRes> call = apiInterface.getNotificationChildList(map);
        call.enqueue(new Callback<NotificationChildAllRes>() {
            @Override
            public void onResponse(Call<NotificationChildAllRes> call, Response<NotificationChildAllRes> response) {
                progressBar.setVisibility(View.GONE);
                // Set in every reply branch, including errors, so Back from an error message also
                // returns to the list.
                isChildList = true;
                if (response.isSuccessful()) {
                    NotificationChildAllRes notificationChildAllRes = response.body();
                    if (notificationChildAllRes.getStatus()) {
                        rvNotification.setVisibility(View.VISIBLE);
                        tvNoResponse.setVisibility(View.GONE);
                        // Mode 2 tells the adapter to show each message and its time.
                        notificationAdapter.setData(notificationChildAllRes.getResponse(), 2);
                    } else {
                        showNoResponse("No notification available");
                    }
                } else {
                    showNoResponse(response.message());
                }
            }

            @Override
            public void onFailure(Call<NotificationChildAllRes> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Set here too, so Back after a failed child load reloads the list instead of
                // leaving.
                isChildList = true;
                showNoResponse("Failed to connect");
            }
        });
    }

    /**
     * Marks the driver's notifications read; the reply only matters to the map's badge, which
     * reloads its count on its own.
     */
    void callReadNotificationApi() {
        HashMap<String, String> map = new HashMap<>();
        map.put("driver_id", sharedPref.getDriverId());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CommonRes> call = apiInterface.callReadNotification(map);
        call.enqueue(new Callback<CommonRes>() {
            @Override
            public void onResponse(Call<CommonRes> call, Response<CommonRes> response) {
                // Only the HTTP code is logged; nothing on this screen changes.
                Log.e("read notification", response.code() + "");
            }

            @Override
            public void onFailure(Call<CommonRes> call, Throwable t) {
                Log.e("read notification", "" + t.getMessage());
            }
        });
    }

    @Override
    public void clickOnNotification(String journeyId, String journeyStatus) {
        // Compared as a string with the literal first, so a null status falls to the else branch
        // and opens CurrentTaskActivity.
        if ("1".equals(journeyStatus)) {
            callNotificationChildListApi(journeyId);
        } else {
            startActivity(new Intent(NotificationActivity.this, CurrentTaskActivity.class));
        }
    }

    @Override
    public void clickOnAccept(String journeyId, String journeyStatus) {
        acceptJourney(journeyId);
    }

    /**
     * Same body as TripNotificationPopupActivity: the driver id, the journey id and the driver's
     * last stored coordinates. On success the driver is offered a call to the sender and the list
     * reloads to show the new status.
     */
    private void acceptJourney(String journeyId) {
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        map.put("driver_id", sharedPref.getDriverId());
        map.put("journey_id", journeyId);
        // The last coordinates stored in SharedPref are sent; this method does not take a new fix.
        map.put("driver_lat", sharedPref.getDriverLat());
        map.put("driver_lon", sharedPref.getDriverlong());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CommonRes> call = apiInterface.acceptJourney(map);
        call.enqueue(new Callback<CommonRes>() {
            @Override
            public void onResponse(Call<CommonRes> call, Response<CommonRes> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    final CommonRes commonRes = response.body();
                    if (commonRes.getStatus()) {
                        // The dialog's button carries the Dialog as its view tag, which the click
                        // handler uses to dismiss it before dialling the sender contact from this
                        // reply.
                        DialogUtils.showCallCustomerDialogDialog(NotificationActivity.this, "Order accepted successfully, call customer immediately", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((Dialog) view.getTag()).dismiss();
                                Util.callToNumber(NotificationActivity.this, commonRes.getJourneyAcceptRes().getSenderData().getSenderContact());
                            }
                        });
                        // The reload starts at once while the dialog is still open, so the
                        // accepted journey's new status shows behind it.
                        callNotificationListApi();
                    } else {
                        // A false status only shows a toast with the server's message, and the
                        // list is not reloaded.
                        Toast.makeText(NotificationActivity.this, "" + commonRes.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(NotificationActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonRes> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // A connection failure leaves the list as it was and shows a short toast.
                Toast.makeText(NotificationActivity.this, "Failed to connect", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
