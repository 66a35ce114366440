/*
 * Lists the trips settled by one cash-out payment. onCreate reads the transaction id, puts it in
 * the toolbar title and calls getPaymentDetail. That method posts the driver id and transaction id
 * to getCashOutPaymentDetail, and a true status fills the list through CashInAdapter. tvMessage is
 * where problems appear: it shows for an HTTP error, a false status or a network failure, and is
 * hidden once the list is filled.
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
import com.jalledex.shapshapdriver.adapter.CashInAdapter;
import com.jalledex.shapshapdriver.model.requestExapanseDate.RequestExpanseDate;
import com.jalledex.shapshapdriver.model.responseCashIn.ResponseCashIn;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.Const;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The trips settled by one cash-out payment, opened from a cash-out row with the payment's
 * transaction id under Const.TRASNACTION_ID; the rows use the cash-in trip layout.
 */
public class PaymentCashOutActivity extends NotificationHandleActivity {

    ImageView ivBack;
    TextView tvToolbarTitle;
    RecyclerView rvTrips;
    TextView tvMessage;
    Context mContext;
    WhiteProgressDialog progressDialog;
    CashInAdapter cashInAdapter;
    String transactionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_cash_out);
        mContext = this;
        // The constant is used as spelled. If the extra is absent, the id is null and the title
        // reads "PAYMENT #null".
        transactionId = getIntent().getStringExtra(Const.TRASNACTION_ID);

        ivBack = findViewById(R.id.iv_back);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        rvTrips = findViewById(R.id.rv_trips);
        tvMessage = findViewById(R.id.tv_response_message);

        tvToolbarTitle.setText("PAYMENT #" + transactionId);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvTrips.setLayoutManager(new LinearLayoutManager(mContext));
        // Must be created before getPaymentDetail, which shows it first.
        progressDialog = new WhiteProgressDialog(mContext, 0);
        getPaymentDetail();
    }

    /**
     * Asks for the trips of this payment; a true status fills the list, a false one shows the
     * server's message instead.
     */
    private void getPaymentDetail() {
        progressDialog.show();
        // RequestExpanseDate is reused here, carrying only the driver id and transaction id.
        RequestExpanseDate requestExpanseDate = new RequestExpanseDate();
        requestExpanseDate.setDriverId(new SharedPref().getDriverId());
        requestExpanseDate.setTransactionId(transactionId);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.getCashOutPaymentDetail(requestExpanseDate).enqueue(new Callback<ResponseCashIn>() {
            @Override
            public void onResponse(Call<ResponseCashIn> call, Response<ResponseCashIn> response) {
                progressDialog.dismiss();
                if (response.body() == null) {
                    tvMessage.setVisibility(View.VISIBLE);
                    // Concatenating with "" turns a null message into the text "null" rather than
                    // passing null to setText.
                    tvMessage.setText("" + response.message());
                    return;
                }
                if (response.body().getStatus()) {
                    // A new adapter is built for each reply and kept in the field.
                    cashInAdapter = new CashInAdapter(mContext, response.body().getResponse());
                    rvTrips.setAdapter(cashInAdapter);
                    // Hides a message left from an earlier attempt once trips are shown.
                    tvMessage.setVisibility(View.GONE);
                } else {
                    tvMessage.setVisibility(View.VISIBLE);
                    tvMessage.setText("" + response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseCashIn> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("cashOutDetail", "" + t.getMessage());
                tvMessage.setVisibility(View.VISIBLE);
                // Unlike the order history screens, a network failure here also puts the error
                // text on screen.
                tvMessage.setText("" + t.getMessage());
            }
        });
    }
}
