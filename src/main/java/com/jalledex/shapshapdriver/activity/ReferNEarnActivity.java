/*
 * Fires two independent requests from onCreate with the same user body: one for the referral text
 * and one for the reward list. Only the reward request drives the progress dialog and the
 * empty-state message. The referral text is filled whenever its reply arrives, in either order.
 * The reward rows live in one adapter, created empty in init and refilled through setData.
 */
package com.jalledex.shapshapdriver.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.MyRewardAdapter;
import com.jalledex.shapshapdriver.model.ReferalResponse;
import com.jalledex.shapshapdriver.model.myRewardRes.MyRewardAllRes;
import com.jalledex.shapshapdriver.model.myRewardRes.MyRewardRes;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.SharedPref;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Drawer refer-and-earn: the referral detail from getReferalDetials above the driver's reward
 * progress rows from getMyReward. Both are Admin/Ref endpoints, so like the other Admin calls
 * they name the driver by user_id with user type "4".
 */
public class ReferNEarnActivity extends NotificationHandleActivity implements View.OnClickListener {

    ImageView ivBack;
    TextView tvTitle;
    TextView tvReferralDetail;
    TextView tvNoResponse;
    RecyclerView rvMyReward;
    /**
     * Created once in init and kept; replies only replace its data.
     */
    MyRewardAdapter myRewardAdapter;
    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_n_earn);
        init();
        // init must run first, because both callbacks write to views it looks up.
        getReferralDetail();
        getMyReward();
    }

    private void init() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_toolbar_title);
        tvTitle.setText(R.string.profile_refer_n_earn_title);
        tvReferralDetail = findViewById(R.id.tv_referral_detail);
        tvNoResponse = findViewById(R.id.tv_no_response);
        rvMyReward = findViewById(R.id.rv_my_reward);
        rvMyReward.setLayoutManager(new LinearLayoutManager(this));
        // getItemCount needs a list, so the adapter starts with an empty one.
        myRewardAdapter = new MyRewardAdapter(this, new ArrayList<MyRewardRes>());
        rvMyReward.setAdapter(myRewardAdapter);
        progressDialog = DialogUtils.createProgressDialog(this, 0);
    }

    /**
     * Builds a new map for each call, from the driver id stored at the time of the request.
     */
    private HashMap<String, String> getUserBody() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", new SharedPref().getDriverId());
        map.put("user_type", "4");
        return map;
    }

    private void showNoResponse(String message) {
        // Hiding the list leaves only the message, whether the server said no, replied with an
        // HTTP error or could not be reached.
        rvMyReward.setVisibility(View.GONE);
        tvNoResponse.setVisibility(View.VISIBLE);
        tvNoResponse.setText(message);
    }

    /**
     * Shows the server's referral message; a failure is only logged, leaving the text empty.
     */
    private void getReferralDetail() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ReferalResponse> call = apiInterface.getReferalDetials(getUserBody());
        call.enqueue(new Callback<ReferalResponse>() {
            @Override
            public void onResponse(Call<ReferalResponse> call, Response<ReferalResponse> response) {
                if (response.isSuccessful()) {
                    ReferalResponse referalResponse = response.body();
                    // A false status leaves the text as the layout had it, without a log entry.
                    if (referalResponse.getStatus()) {
                        tvReferralDetail.setText(referalResponse.getMessage());
                    }
                } else {
                    Log.e("referralDetail", ": unsuccess " + response.code());
                }
            }

            @Override
            public void onFailure(Call<ReferalResponse> call, Throwable t) {
                Log.e("referralDetail", ": onFailure " + t.getMessage());
            }
        });
    }

    /**
     * A true status fills the reward rows (setData redraws them), anything else shows a message.
     */
    private void getMyReward() {
        // Shown only for the reward request; the referral request runs alongside it without a
        // dialog.
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<MyRewardAllRes> call = apiInterface.getMyReward(getUserBody());
        call.enqueue(new Callback<MyRewardAllRes>() {
            @Override
            public void onResponse(Call<MyRewardAllRes> call, Response<MyRewardAllRes> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    MyRewardAllRes myRewardAllRes = response.body();
                    if (myRewardAllRes.getStatus()) {
                        // Both views are set explicitly here rather than relying on their initial
                        // state in the layout.
                        rvMyReward.setVisibility(View.VISIBLE);
                        tvNoResponse.setVisibility(View.GONE);
                        myRewardAdapter.setData(myRewardAllRes.getResponse());
                    } else {
                        showNoResponse(myRewardAllRes.getMessage());
                    }
                } else {
                    // A non-2xx reply shows its HTTP reason phrase.
                    showNoResponse(response.message());
                }
            }

            @Override
            public void onFailure(Call<MyRewardAllRes> call, Throwable t) {
                progressDialog.dismiss();
                showNoResponse(getString(R.string.profile_failed_to_connect));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, so no other case is handled.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
