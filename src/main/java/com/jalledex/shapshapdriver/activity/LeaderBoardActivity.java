/*
 * Shows the leaderboard in a RecyclerView. onCreate binds the views first and then posts one
 * request. Its reply either fills the adapter or swaps the list for a message text. showNoResponse
 * hides the list and shows the message, and the success path sets both views back the other way.
 * The progress dialog comes from DialogUtils and is dismissed in both callbacks.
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
import com.jalledex.shapshapdriver.adapter.LeaderBoardAdapter;
import com.jalledex.shapshapdriver.model.reqLeaderBoard.ReqLeaderBoard;
import com.jalledex.shapshapdriver.model.respLeaderBoard.RespLeaderBoard;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.SharedPref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Drawer leaderboard: drivers ranked by points (callLeaderBoard), in the order the server sends.
 * The info icon explains the scoring, and the driver's own row opens LeaderBoardDetailActivity
 * (the adapter handles that tap).
 */
public class LeaderBoardActivity extends NotificationHandleActivity implements View.OnClickListener {

    ImageView ivBack;
    ImageView ivInfo;
    TextView tvTitle;
    TextView tvNoResponse;
    RecyclerView rvLeaderBoard;
    LeaderBoardAdapter leaderBoardAdapter;
    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);
        // init must run first: the API method uses the progress dialog and the adapter it creates.
        init();
        callLeaderBoardApi();
    }

    private void init() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        ivInfo = findViewById(R.id.iv_info);
        ivInfo.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_toolbar_title);
        tvTitle.setText(R.string.profile_leaderboard_title);
        tvNoResponse = findViewById(R.id.tv_no_response);
        rvLeaderBoard = findViewById(R.id.rv_leaderboard);
        rvLeaderBoard.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and is filled only by a successful reply.
        leaderBoardAdapter = new LeaderBoardAdapter(this);
        rvLeaderBoard.setAdapter(leaderBoardAdapter);
        // Created here and shown by callLeaderBoardApi.
        progressDialog = DialogUtils.createProgressDialog(this, 0);
    }

    /**
     * The single error path for a false status, an HTTP error and a connection failure alike.
     */
    private void showNoResponse(String message) {
        rvLeaderBoard.setVisibility(View.GONE);
        tvNoResponse.setVisibility(View.VISIBLE);
        tvNoResponse.setText(message);
    }

    /**
     * Posts the driver id; a true status fills the list, anything else shows the server's or the
     * connection's message in its place.
     */
    private void callLeaderBoardApi() {
        progressDialog.show();
        ReqLeaderBoard reqLeaderBoard = new ReqLeaderBoard();
        reqLeaderBoard.setDriverId(new SharedPref().getDriverId());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<RespLeaderBoard> call = apiInterface.callLeaderBoard(reqLeaderBoard);
        call.enqueue(new Callback<RespLeaderBoard>() {
            @Override
            public void onResponse(Call<RespLeaderBoard> call, Response<RespLeaderBoard> response) {
                progressDialog.dismiss();
                // isSuccessful covers 2xx codes only; any other code shows the HTTP reason phrase.
                if (response.isSuccessful()) {
                    RespLeaderBoard respLeaderBoard = response.body();
                    if (respLeaderBoard.getStatus()) {
                        // Both visibilities are set so the list shows and the message text hides,
                        // whatever state the views were in.
                        rvLeaderBoard.setVisibility(View.VISIBLE);
                        tvNoResponse.setVisibility(View.GONE);
                        // setData does not notify, so the list is redrawn here.
                        leaderBoardAdapter.setData(respLeaderBoard.getResponse().getLists());
                        leaderBoardAdapter.notifyDataSetChanged();
                    } else {
                        showNoResponse(respLeaderBoard.getMessage());
                    }
                } else {
                    // response.message() is the HTTP reason phrase of the failed reply.
                    showNoResponse(response.message());
                }
            }

            @Override
            public void onFailure(Call<RespLeaderBoard> call, Throwable t) {
                progressDialog.dismiss();
                // A connection failure shows a fixed string resource in place of the list.
                showNoResponse(getString(R.string.profile_failed_to_connect));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_info:
                // The info dialog is built entirely by DialogUtils and takes nothing from this
                // screen but the context.
                DialogUtils.leaderBoardInfo(this);
                break;
        }
    }
}
