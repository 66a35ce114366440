/*
 * Shows one finished eat order. onCreate reads the journey id and industry type from the intent,
 * shows the id as a placeholder header, and starts loadRideDetails. That method posts the driver
 * id, industry type and journey id to getRideDetails. On a true status, the reply replaces the
 * header and fills both addresses, the final fare and, when order details exist, a list of the
 * ordered products. A false status gives a toast with the server's message, and a network failure
 * is only logged. The progress dialog spans the whole call and is dismissed at the start of either
 * callback.
 */
package com.jalledex.shapshapdriver.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.OrderHistoryDetailsAdapter;
import com.jalledex.shapshapdriver.model.requestRideDetail.RequestRideDetail;
import com.jalledex.shapshapdriver.model.responseRideDetail.ResponseRideDetail;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.Constants;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Details of one past eat order (the "journeyId" and "industryType" extras): order number, pickup
 * and drop-off addresses, the dishes ordered with their prices and the final fare.
 */
public class OrderHistoryEatActivity extends NotificationHandleActivity {

    ImageView ivBack;
    TextView tvToolbarTitle;
    TextView tvOrderId;
    TextView tvPickupAddress;
    TextView tvDropOffAddress;
    TextView tvTotalAmount;
    RecyclerView rvOrderItems;
    Context mContext;
    WhiteProgressDialog progressDialog;
    String journeyId;
    int industryType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        mContext = this;
        journeyId = getIntent().getStringExtra("journeyId");
        // The EAT default applies only when the extra is missing. A caller can pass any other
        // type, and the request then uses that type unchanged.
        industryType = getIntent().getIntExtra("industryType", Constants.EAT);
        // Created before loadRideDetails, which shows it at once.
        progressDialog = new WhiteProgressDialog(mContext, 0);

        ivBack = findViewById(R.id.iv_back);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        tvOrderId = findViewById(R.id.tv_order_id);
        tvPickupAddress = findViewById(R.id.tv_pickup_address);
        tvDropOffAddress = findViewById(R.id.tv_drop_off_address);
        tvTotalAmount = findViewById(R.id.tv_total_amount);
        rvOrderItems = findViewById(R.id.rv_order_items);
        // Without a layout manager the RecyclerView would show no rows even after the adapter is
        // set.
        rvOrderItems.setLayoutManager(new LinearLayoutManager(mContext));

        tvToolbarTitle.setText(getString(R.string.support_order_details_title));
        // Shown until the reply arrives; a missing extra makes this "#null".
        tvOrderId.setText("#" + journeyId);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadRideDetails();
    }

    private void loadRideDetails() {
        progressDialog.show();
        RequestRideDetail requestRideDetail = new RequestRideDetail();
        requestRideDetail.setDriverId(Integer.valueOf(new SharedPref().getDriverId()));
        requestRideDetail.setIndustryType(industryType);
        requestRideDetail.setJourneyId(journeyId);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // This endpoint differs from the delivery screen's getRideDetailsNew but returns the same
        // ResponseRideDetail model. Callbacks arrive on the main thread, so views are touched
        // directly.
        apiInterface.getRideDetails(requestRideDetail).enqueue(new Callback<ResponseRideDetail>() {
            @Override
            public void onResponse(Call<ResponseRideDetail> call, Response<ResponseRideDetail> response) {
                progressDialog.dismiss();
                // A null body means an HTTP error, and a null ride would throw on the first
                // getter, so all three checks must pass before any view is filled.
                if (response.body() != null && response.body().getStatus() && response.body().getResponse() != null) {
                    // Fully qualified because retrofit2.Response already owns the simple name
                    // Response.
                    com.jalledex.shapshapdriver.model.responseRideDetail.Response ride = response.body().getResponse();
                    tvOrderId.setText("#" + ride.getJourneyId());
                    tvPickupAddress.setText(ride.getPickupAddress());
                    tvDropOffAddress.setText(ride.getDropOffAddress());
                    // If the payment block is null, the fare text stays as the layout left it.
                    if (ride.getPayment() != null) {
                        tvTotalAmount.setText("\u20A6 " + ride.getPayment().getFinalFare());
                    }
                    // With no order details, no adapter is set and the list stays empty. The check
                    // also keeps getOrderProducts from being called on null.
                    if (ride.getOrderDetails() != null) {
                        rvOrderItems.setAdapter(new OrderHistoryDetailsAdapter(mContext, ride.getOrderDetails().getOrderProducts()));
                    }
                } else if (response.body() != null) {
                    Util.showToast(mContext, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseRideDetail> call, Throwable t) {
                // A failed call leaves only a log entry, and the screen keeps its placeholder
                // header.
                progressDialog.dismiss();
                Log.e("rideDetail", "" + t.getMessage());
            }
        });
    }
}
