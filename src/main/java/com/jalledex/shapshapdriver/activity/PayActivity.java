/*
 * The screen keeps no totals of its own. Each fragment in the pager pushes its total, tab type and
 * journey ids through sendAmount, and the Pay button acts on whatever was pushed last. For cash,
 * pay passes the amount and the ids as a JSON array string to another screen. Penalties follow a
 * chain. getPenaltyTransaction stores the server's keys in fields, ravePayment launches checkout
 * with them, onActivityResult receives the outcome, and on success updatePenalty reports back and
 * closes the screen from the OK dialog. The key fields must be set by the transaction call before
 * ravePayment or updatePenalty read them.
 */
package com.jalledex.shapshapdriver.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flutterwave.raveandroid.RavePayActivity;
import com.flutterwave.raveandroid.RaveUiManager;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.fragment.CashPaymentsFragment;
import com.jalledex.shapshapdriver.fragment.PenaltyPaymentFragment;
import com.jalledex.shapshapdriver.interfaces.AmountTransferListener;
import com.jalledex.shapshapdriver.model.UpdatePenaltyPaymentReq;
import com.jalledex.shapshapdriver.model.requestOnlineTransaction.MetaData;
import com.jalledex.shapshapdriver.model.requestOnlineTransaction.RequestOnlineTransactionPanalty;
import com.jalledex.shapshapdriver.model.responseTransactionPanalty.ResponseTransactionPanalty;
import com.jalledex.shapshapdriver.navigationDrawer.PayToAdminActivity;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.PagerSlidingTabStrip;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;

import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Money the driver owes, from the drawer: pending cash payments (tab 0) and penalties (tab 1). The
 * tab on show reports its total, whether it is the penalty tab and, for penalties, the journey
 * ids. Pay sends cash to PayToAdminActivity; a penalty is paid here through Rave, after the server
 * has created the transaction, and then marked paid on the server.
 */
public class PayActivity extends NotificationHandleActivity implements AmountTransferListener {

    /** Request code Rave's checkout screen answers with. */
    private static final int RAVE_REQUEST_CODE = 4199;

    ImageView ivBack;
    TextView tvToolbarTitle;
    TextView tvTotalAmount;
    TextView tvPay;
    ViewPager vpPay;
    PagerSlidingTabStrip pstPay;
    Context mContext;
    WhiteProgressDialog progressDialog;

    /** What the visible tab last reported. */
    int amount;
    /**
     * Chooses the branch in pay(). Until a tab reports, it is false and amount is 0, so Pay would
     * open the cash screen with 0.
     */
    boolean isPenalty;
    /**
     * Stores the list object the tab passed, not a copy. It is sent both in the transaction
     * metadata and in the paid update.
     */
    List<Integer> journeyList;

    /** Filled from the penalty transaction the server creates. */
    String publishKey, transKey, transactionId;
    /**
     * Passed to onStagingEnv in ravePayment.
     */
    boolean isStaging;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        mContext = this;
        ivBack = findViewById(R.id.iv_back);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        tvTotalAmount = findViewById(R.id.tv_total_amount);
        tvPay = findViewById(R.id.tv_pay);
        vpPay = findViewById(R.id.vp_pay);
        pstPay = findViewById(R.id.pst_pay);
        progressDialog = new WhiteProgressDialog(mContext, 0);

        tvToolbarTitle.setText("PAY TO JALLEDEX");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        vpPay.setAdapter(new PayPagerAdapter(getSupportFragmentManager()));
        // With two pages and a limit of 1, the page beside the visible one is kept created, so
        // neither fragment is destroyed when the user swipes between tabs.
        vpPay.setOffscreenPageLimit(1);
        pstPay.setViewPager(vpPay);
    }

    @Override
    public void sendAmount(int amount, boolean flag, List<Integer> journeyList) {
        this.amount = amount;
        this.isPenalty = flag;
        this.journeyList = journeyList;
        tvTotalAmount.setText("₦ " + Util.addCommaInValue(amount));
    }

    private void pay() {
        // Penalties go through the server and Rave on this screen, while cash is handed to
        // PayToAdminActivity.
        if (isPenalty) {
            getPenaltyTransaction();
        } else {
            Intent intent = new Intent(mContext, PayToAdminActivity.class);
            // Passed as an int extra, so the receiver must read it with getIntExtra.
            intent.putExtra("amount", amount);
            // The cash tab sends no journey list, which gives an empty array.
            intent.putExtra("journeyArray", new JSONArray(journeyList).toString());
            startActivity(intent);
        }
    }

    /**
     * Creates the penalty transaction on the server; its public key, reference and production
     * flag start Rave checkout (this reply carries no encryption key).
     */
    private void getPenaltyTransaction() {
        progressDialog.show();
        SharedPref sharedPref = new SharedPref();
        MetaData metaData = new MetaData();
        metaData.setJourneyIds(journeyList);
        RequestOnlineTransactionPanalty request = new RequestOnlineTransactionPanalty();
        // The driver id serves as the user id here. The user type, request type and platform
        // values are codes fixed by the server.
        request.setUserId(sharedPref.getDriverId());
        // The amount is sent as text, so 1500 becomes "1500".
        request.setAmount(String.valueOf(amount));
        request.setUserType("4");
        // 9 = penalty payment
        request.setRequestFor("9");
        request.setPlatformType("1");
        request.setEmail(sharedPref.getDriverEmail());
        request.setMetaData(metaData);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.getTransactionResponse(request).enqueue(new Callback<ResponseTransactionPanalty>() {
            @Override
            public void onResponse(Call<ResponseTransactionPanalty> call, Response<ResponseTransactionPanalty> response) {
                progressDialog.dismiss();
                // A null body comes from an HTTP error, so the toast shows the HTTP reason phrase
                // instead of a server message.
                if (response.body() == null) {
                    Toast.makeText(mContext, "" + response.message(), Toast.LENGTH_LONG).show();
                    return;
                }
                if (response.body().getStatus()) {
                    // With a true status, the nested response is read without a null check.
                    publishKey = response.body().getResponse().getPublicKey();
                    transKey = response.body().getResponse().getTxRef();
                    transactionId = String.valueOf(response.body().getResponse().getTransactionId());
                    // Rave takes a staging flag, the opposite of the server's production flag.
                    isStaging = !Boolean.parseBoolean(response.body().getResponse().getIsProduction());
                    // Called only after all four fields above are set, because ravePayment reads
                    // them.
                    ravePayment();
                } else {
                    Toast.makeText(mContext, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseTransactionPanalty> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("penaltyTransaction", "" + t.getMessage());
            }
        });
    }

    private void ravePayment() {
        SharedPref sharedPref = new SharedPref();
        // initialize opens Rave's checkout screen, and its outcome comes back through
        // onActivityResult. The amount goes in as the whole int the tab reported.
        new RaveUiManager(this)
                .setAmount(amount)
                .setCountry("NG")
                .setCurrency("NGN")
                .setEmail(sharedPref.getDriverEmail())
                .setfName(sharedPref.getFirstName())
                .setlName(sharedPref.getLastName())
                .setNarration("Penalty payment")
                .setPublicKey(publishKey)
                .setTxRef(transKey)
                .acceptAccountPayments(true)
                .acceptCardPayments(true)
                .onStagingEnv(isStaging)
                .initialize();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a Rave result without data, is passed to super. Result codes
        // other than the three below are ignored.
        if (requestCode == RAVE_REQUEST_CODE && data != null) {
            // Forwarded unchanged to the server in updatePenalty on success, and shown in the
            // toast on error.
            String response = data.getStringExtra("response");
            if (resultCode == RavePayActivity.RESULT_SUCCESS) {
                // Only a successful checkout tells the server the penalty is paid.
                updatePenalty(response);
            } else if (resultCode == RavePayActivity.RESULT_ERROR) {
                Toast.makeText(mContext, "ERROR " + response, Toast.LENGTH_SHORT).show();
            } else if (resultCode == RavePayActivity.RESULT_CANCELLED) {
                Toast.makeText(mContext, "Payment cancelled", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Tells the server the penalty transaction was paid, with Rave's response and the journeys it
     * covers.
     */
    private void updatePenalty(String raveResponse) {
        progressDialog.show();
        UpdatePenaltyPaymentReq request = new UpdatePenaltyPaymentReq();
        request.setDriverId(new SharedPref().getDriverId());
        // This is the id saved by getPenaltyTransaction, linking the update to the transaction
        // that started checkout.
        request.setTransactionId(transactionId);
        request.setRavePayResponse(raveResponse);
        request.setJourneyIds(journeyList);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The body type is Object because its content is never read. Only its presence matters.
        apiService.updateDriverPenalty(request).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                progressDialog.dismiss();
                // isSuccessful is false for non-2xx codes. Either that or a missing body shows the
                // HTTP reason phrase and leaves the screen open.
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(mContext, "" + response.message(), Toast.LENGTH_LONG).show();
                    return;
                }
                DialogUtils.showOkDialog(mContext, "Successfully  Paid ", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing from the dialog's click lets the driver see the confirmation
                        // before leaving.
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressDialog.dismiss();
                // A failed update is only logged, and the screen stays open.
                Log.e("updatePenalty", "" + t.getMessage());
            }
        });
    }

    /**
     * Position 0 is cash payments, position 1 penalties.
     */
    public class PayPagerAdapter extends FragmentPagerAdapter {
        /**
         * The array length sets the page count, and its order must match the positions handled in
         * getItem.
         */
        private String[] tabTitles = {"CASH", "PENALTY"};

        public PayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Every position other than 0 gets the penalty fragment.
            if (position == 0) {
                CashPaymentsFragment cashPaymentsFragment = new CashPaymentsFragment();
                // PayActivity.this is needed because inside this inner class plain this is the
                // adapter.
                cashPaymentsFragment.setAmountTransferListener(PayActivity.this);
                return cashPaymentsFragment;
            }
            PenaltyPaymentFragment penaltyPaymentFragment = new PenaltyPaymentFragment();
            penaltyPaymentFragment.setAmountTransferListener(PayActivity.this);
            return penaltyPaymentFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
