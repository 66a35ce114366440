/*
 * Each load and each activation builds an ApiInterface from ApiClient, posts the driver id from
 * SharedPref, and shows WhiteProgressDialog until its callback dismisses it. The list and the
 * no-response text swap visibility with the outcome. journeyResList is replaced on every reply
 * that carries a status, so the positions the adapter reports to doActive index the rows currently
 * shown. A successful activation calls callCurrentTaskApi again, so the list shows the new active
 * journey without leaving the screen.
 */
package com.jalledex.shapshapdriver.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.CurrentTaskAdapter;
import com.jalledex.shapshapdriver.interfaces.DoActiveJourneyListener;
import com.jalledex.shapshapdriver.jsonResponse.CommonRes;
import com.jalledex.shapshapdriver.model.deliveryTypeMultipeJourneyDto.DeliveryTypeMultipleJourneyAllRes;
import com.jalledex.shapshapdriver.model.deliveryTypeMultipeJourneyDto.JourneyRes;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the driver's current journeys through CurrentTaskAdapter, reloaded on every resume. A
 * pending journey asks to be made active (makeActiveJourney, then the list reloads); tapping an
 * active one is handled by the adapter itself, which opens MapActivity with the JourneyRes under
 * "journeyResData".
 */
public class CurrentTaskActivity extends AppCompatActivity implements DoActiveJourneyListener {

    private RecyclerView rvCurrentTask;
    private TextView tvNoResponse;
    private ImageView ivBack;
    private CurrentTaskAdapter currentTaskAdapter;
    private WhiteProgressDialog progressDialog;
    private SharedPref sharedPref;
    /**
     * The rows last shown; doActive reads the journey id from it by the adapter position.
     */
    private ArrayList<JourneyRes> journeyResList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_task);
        sharedPref = new SharedPref();
        progressDialog = new WhiteProgressDialog(this, 0);

        rvCurrentTask = findViewById(R.id.rv_current_task);
        tvNoResponse = findViewById(R.id.tv_no_response);
        ivBack = findViewById(R.id.iv_back);

        rvCurrentTask.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed as the listener whose doActive the adapter calls after the driver
        // confirms.
        currentTaskAdapter = new CurrentTaskAdapter(this, this);
        rvCurrentTask.setAdapter(currentTaskAdapter);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means that returning from MapActivity shows the
        // journeys as they now stand.
        callCurrentTaskApi();
    }

    /**
     * Posts the driver id; a true status fills the list, anything else shows the server message
     * or the failure in place of the list.
     */
    private void callCurrentTaskApi() {
        progressDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("driver_id", sharedPref.getDriverId());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<DeliveryTypeMultipleJourneyAllRes> call = apiInterface.getAllDeliveryTypeJourney(map);
        call.enqueue(new Callback<DeliveryTypeMultipleJourneyAllRes>() {
            @Override
            public void onResponse(Call<DeliveryTypeMultipleJourneyAllRes> call, Response<DeliveryTypeMultipleJourneyAllRes> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    DeliveryTypeMultipleJourneyAllRes res = response.body();
                    if (res.getStatus()) {
                        journeyResList = res.getResponse();
                        currentTaskAdapter.setData(journeyResList);
                        rvCurrentTask.setVisibility(View.VISIBLE);
                        tvNoResponse.setVisibility(View.GONE);
                    } else {
                        // A false status also empties the adapter and the list, so no stale rows
                        // or positions remain for doActive.
                        journeyResList = new ArrayList<>();
                        currentTaskAdapter.setData(journeyResList);
                        rvCurrentTask.setVisibility(View.GONE);
                        tvNoResponse.setVisibility(View.VISIBLE);
                        tvNoResponse.setText("" + res.getMessage());
                    }
                } else {
                    // An HTTP error shows the status-line message; the adapter and journeyResList
                    // keep their earlier rows and are only hidden.
                    rvCurrentTask.setVisibility(View.GONE);
                    tvNoResponse.setVisibility(View.VISIBLE);
                    tvNoResponse.setText(response.message());
                }
            }

            @Override
            public void onFailure(Call<DeliveryTypeMultipleJourneyAllRes> call, Throwable t) {
                progressDialog.dismiss();
                // The failure detail goes only to the log; the driver sees a fixed text.
                Log.e("current task", "" + t.getMessage());
                rvCurrentTask.setVisibility(View.GONE);
                tvNoResponse.setVisibility(View.VISIBLE);
                tvNoResponse.setText("Failed to connect");
            }
        });
    }

    /**
     * Called by the adapter after the driver confirms activating the pending journey at pos.
     */
    @Override
    public void doActive(int pos) {
        progressDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("driver_id", sharedPref.getDriverId());
        // pos indexes journeyResList as last set by callCurrentTaskApi, the same list the adapter
        // was given through setData.
        map.put("journey_id", journeyResList.get(pos).getJourneyId());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CommonRes> call = apiInterface.makeActiveJourney(map);
        call.enqueue(new Callback<CommonRes>() {
            @Override
            public void onResponse(Call<CommonRes> call, Response<CommonRes> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    CommonRes commonRes = response.body();
                    Toast.makeText(CurrentTaskActivity.this, "" + commonRes.getMessage(), Toast.LENGTH_SHORT).show();
                    // The server message is shown either way; the list is reloaded only when
                    // activation succeeded.
                    if (commonRes.getStatus()) {
                        callCurrentTaskApi();
                    }
                } else {
                    Toast.makeText(CurrentTaskActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonRes> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(CurrentTaskActivity.this, "Failed to connect", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
