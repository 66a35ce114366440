/*
 * Lists the logged-in driver's per-journey points in a RecyclerView. The heading comes from two
 * intent extras. onCreate binds the views, then posts the driver id. A true status fills the
 * adapter; a false status, an HTTP error or a connection failure hides the list and shows a
 * message in its place. The progress dialog is shown before the request and dismissed in both
 * callbacks.
 */
package com.jalledex.shapshapdriver.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.LeaderBoardDetailAdapter;
import com.jalledex.shapshapdriver.model.RespLeaderBoardDetail.LeaderBoardListDetail;
import com.jalledex.shapshapdriver.model.RespLeaderBoardDetail.RespLeaderBoardDetail;
import com.jalledex.shapshapdriver.model.reqLeaderBoard.ReqLeaderBoard;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.SharedPref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The logged-in driver's points per journey (callLeaderBoardDetail), opened from the driver's own
 * leaderboard row with the extras "FirstName" and "lastName" for the heading.
 */
public class LeaderBoardDetailActivity extends NotificationHandleActivity implements View.OnClickListener {

    ImageView ivBack;
    TextView tvTitle;
    TextView tvDriverName;
    TextView tvNoResponse;
    RecyclerView rvLeaderBoardDetail;
    LeaderBoardDetailAdapter leaderBoardDetailAdapter;
    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board_detail);
        // init creates the progress dialog and the adapter that the API method uses, so it must
        // come first.
        init();
        callLeaderBoardDetailApi();
    }

    private void init() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_toolbar_title);
        tvTitle.setText(R.string.profile_leaderboard_detail_title);
        tvDriverName = findViewById(R.id.tv_driver_name);
        // The keys differ in case, exactly as LeaderBoardAdapter puts them.
        tvDriverName.setText(getIntent().getStringExtra("FirstName") + " " + getIntent().getStringExtra("lastName"));
        tvNoResponse = findViewById(R.id.tv_no_response);
        rvLeaderBoardDetail = findViewById(R.id.rv_leaderboard_detail);
        rvLeaderBoardDetail.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list and is filled only by a successful reply.
        leaderBoardDetailAdapter = new LeaderBoardDetailAdapter(this, new ArrayList<LeaderBoardListDetail>());
        rvLeaderBoardDetail.setAdapter(leaderBoardDetailAdapter);
        // Created here and shown by callLeaderBoardDetailApi.
        progressDialog = DialogUtils.createProgressDialog(this, 0);
    }

    /**
     * Shared by all three failure paths; it hides the list so no stale rows show beside the
     * message.
     */
    private void showNoResponse(String message) {
        rvLeaderBoardDetail.setVisibility(View.GONE);
        tvNoResponse.setVisibility(View.VISIBLE);
        tvNoResponse.setText(message);
    }

    /**
     * Posts the driver id; a true status lists the journeys, anything else shows a message.
     */
    private void callLeaderBoardDetailApi() {
        progressDialog.show();
        ReqLeaderBoard reqLeaderBoard = new ReqLeaderBoard();
        reqLeaderBoard.setDriverId(new SharedPref().getDriverId());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Uses the same request class as the leaderboard, carrying only the driver id.
        Call<RespLeaderBoardDetail> call = apiInterface.callLeaderBoardDetail(reqLeaderBoard);
        call.enqueue(new Callback<RespLeaderBoardDetail>() {
            @Override
            public void onResponse(Call<RespLeaderBoardDetail> call, Response<RespLeaderBoardDetail> response) {
                progressDialog.dismiss();
                // A non-2xx code skips the body and shows the HTTP reason phrase.
                if (response.isSuccessful()) {
                    RespLeaderBoardDetail respLeaderBoardDetail = response.body();
                    if (respLeaderBoardDetail.getStatus()) {
                        // The list is shown and the message hidden explicitly, so the two views
                        // never show together.
                        rvLeaderBoardDetail.setVisibility(View.VISIBLE);
                        tvNoResponse.setVisibility(View.GONE);
                        // setData does not notify, so the list is redrawn here.
                        leaderBoardDetailAdapter.setData(respLeaderBoardDetail.getResponse());
                        leaderBoardDetailAdapter.notifyDataSetChanged();
                    } else {
                        showNoResponse(respLeaderBoardDetail.getMessage());
                    }
                } else {
                    showNoResponse(response.message());
                }
            }

            @Override
            public void onFailure(Call<RespLeaderBoardDetail> call, Throwable t) {
                progressDialog.dismiss();
                // A connection failure shows a fixed string resource instead of the list.
                showNoResponse(getString(R.string.profile_failed_to_connect));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back icon registers this listener.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
