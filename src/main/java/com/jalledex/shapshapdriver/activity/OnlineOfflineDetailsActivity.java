/*
 * Shows the online and offline duration entries for one date handed in by the launching screen.
 * onCreate binds the views, reads the date from the intent into selectedDate and the toolbar
 * title, and attaches an adapter over an empty list. Each onResume then posts the driver id and
 * that date to the server and hands the returned list to the adapter. The progress dialog is shown
 * for every request and dismissed in both Retrofit callbacks, so it closes whether the call
 * succeeds, gets an HTTP error or fails to connect.
 */
package com.jalledex.shapshapdriver.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.OnlineOfflineDuration.OnlineOfflineDurDetailsAdapter;
import com.jalledex.shapshapdriver.model.OnlineOfflineDurDetails.OnOffDurationDetailsInitRes;
import com.jalledex.shapshapdriver.model.OnlineOfflineDurDetails.OnOffDurationDetailsRes;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;
import com.jalledex.shapshapdriver.view.TextViewPoppinReguler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineOfflineDetailsActivity extends NotificationHandleActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_toolbar_title)
    TextViewPoppinReguler tvToolbarTitle;
    @BindView(R.id.rv_onlineOffline_details)
    RecyclerView rvOnlineOffline;
    @BindView(R.id.tv_no_response)
    TextViewPoppinReguler tvNoResponse;

    //recyclerView
    private LinearLayoutManager mLayoutManager;
    private int pastVisiblesItems;
    private int visibleItemCount;
    private int totalItemCount;
    private boolean loading;

    Context mContext;
    WhiteProgressDialog progressDialog;
    private Call<OnOffDurationDetailsInitRes> durationDetailsCall;

    OnlineOfflineDurDetailsAdapter onlineOfflineDurationAdapter;
    /**
     * Starts empty so the adapter has a list before the first response arrives; the response
     * callback replaces this reference with the server's list and passes it on through setData,
     * since the adapter still holds the original list.
     */
    private List<OnOffDurationDetailsRes> onOffDurationDetailsResList;

    /**
     * Read from the intent extra "selectedDate" in getData; used both as the toolbar text and as
     * the "date" request field.
     */
    String selectedDate="";
    boolean isDateExist = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_offline_details);
        // Binding has to come before init, because init (through getData) writes to the bound
        // toolbar title.
        ButterKnife.bind(this);
        init();
        setRecyclerView();
    }

    private void init() {
        mContext = this;
        progressDialog = new WhiteProgressDialog(mContext, 0);
        // Neither the back key nor a touch outside closes the dialog, so it stays up until one of
        // the callbacks dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        onOffDurationDetailsResList=new ArrayList<>();
        getData();

    }

    public void getData() {

        // getData runs from onCreate, which always precedes the first onResume, so selectedDate is
        // set before the first request is built.
        selectedDate = getIntent().getStringExtra("selectedDate");
        tvToolbarTitle.setText(selectedDate);
    }

    private void setRecyclerView() {
        mLayoutManager = new LinearLayoutManager(mContext);
        rvOnlineOffline.setLayoutManager(mLayoutManager);
        onlineOfflineDurationAdapter = new OnlineOfflineDurDetailsAdapter(mContext, onOffDurationDetailsResList);
        rvOnlineOffline.setAdapter(onlineOfflineDurationAdapter);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
       switch (view.getId())
       {
           case R.id.iv_back:
               finish();
       }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the list is fetched again each time the
        // screen resumes, not only once.
        callOnlineOfflineDurationDetailsApi();
    }

    @Override
    protected void onPause() {
        // The request is sent again by onResume, so a pending one is dropped here.
        if (durationDetailsCall != null) {
            durationDetailsCall.cancel();
        }
        progressDialog.dismiss();
        super.onPause();
    }

    private void callOnlineOfflineDurationDetailsApi() {
        progressDialog.show();

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("driver_id", new SharedPref().getDriverId());
        hashMap.put("date",selectedDate);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<OnOffDurationDetailsInitRes> call = apiInterface.callForOnlineOfflineDuraDetails(hashMap);
        durationDetailsCall = call;
        // enqueue runs the request off the main thread and Retrofit on Android delivers the
        // callbacks on the main thread, which is why they can change views directly.
        call.enqueue(new Callback<OnOffDurationDetailsInitRes>() {
            @Override
            public void onResponse(Call<OnOffDurationDetailsInitRes> call, Response<OnOffDurationDetailsInitRes> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    OnOffDurationDetailsInitRes onOffDurationDetailsInitRes=response.body();

                    if(onOffDurationDetailsInitRes.getStatus())
                    {
                        onOffDurationDetailsResList=onOffDurationDetailsInitRes.getResponse();
                        // A true status with an empty list clears the list and shows the
                        // no-response text; only a false status shows the server's message.
                        if(onOffDurationDetailsResList.size()>0)
                        {
                            rvOnlineOffline.setVisibility(View.VISIBLE);
                            tvNoResponse.setVisibility(View.GONE);
                            onlineOfflineDurationAdapter.setData(onOffDurationDetailsResList);
                        }
                        else {
                            rvOnlineOffline.setVisibility(View.GONE);
                            tvNoResponse.setVisibility(View.VISIBLE);
                            onlineOfflineDurationAdapter.setData(onOffDurationDetailsResList);
                        }
                    }
                    else {
                        rvOnlineOffline.setVisibility(View.GONE);
                        tvNoResponse.setVisibility(View.VISIBLE);
                        tvNoResponse.setText(onOffDurationDetailsInitRes.getMessage());
                    }

                } else {
                    // HTTP error codes are only logged; the dialog is already dismissed and the
                    // views are left unchanged.
                    Log.e("OnOffDurDetails", ": unsuccess "+response.code());
                }
            }

            @Override
            public void onFailure(Call<OnOffDurationDetailsInitRes> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("OnOffDurDetails", ": onFailure "+t.getMessage() );

            }
        });

    }
}
