/*
 * Builds a tickable list of journeys from one POST request, shows a running total of the ticked
 * amounts, and hands the selection on for payment. onCreate sets an empty SelectJourneyAdapter on
 * the list and starts getJourneys. onResponse then gives the adapter the parsed rows, or shows the
 * server message when the status is false. The adapter reports ticks back through checkChanged,
 * which refreshes the selected total. pay walks the adapter's list again to build the journey ids
 * and the amount sent to PayToAdminActivity.
 */
package com.jalledex.shapshapdriver.navigationDrawer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.server.HTTPRequest;
import com.server.HttpConnector;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.activity.NotificationHandleActivity;
import com.jalledex.shapshapdriver.adapter.SelectJourneyAdapter;
import com.jalledex.shapshapdriver.interfaces.OnCheckedListener;
import com.jalledex.shapshapdriver.model.SelectJourney;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the driver tick the journeys whose collected cash is being paid to the admin, opened from
 * the payment history with the amount due under "amount". Pay forwards the ticked journeys' total
 * and ids to PayToAdminActivity; with none ticked it opens nothing.
 */
public class SelectJourneyForPaymentActivity extends NotificationHandleActivity implements OnCheckedListener {

    ImageView ivBack;
    TextView tvToolbarTitle;
    TextView tvTotalAmount;
    TextView tvSelectedAmount;
    TextView tvMessage;
    TextView tvPay;
    ListView lvJourney;
    Context mContext;
    SelectJourneyAdapter adapter;
    /**
     * Replaced, not cleared, on each successful response. After setShopsList, the adapter holds
     * the list that pay and checkChanged see.
     */
    ArrayList<SelectJourney> journeyList;
    /**
     * The amount due comes from the intent and is 0 when the extra is absent. It is only shown in
     * the header and is never compared with the selected total.
     */
    int amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_journey_for_payment);
        mContext = this;
        amount = getIntent().getIntExtra("amount", 0);

        ivBack = findViewById(R.id.iv_back);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        tvTotalAmount = findViewById(R.id.tv_total_amount);
        tvSelectedAmount = findViewById(R.id.tv_selected_amount);
        tvMessage = findViewById(R.id.tv_response_message);
        tvPay = findViewById(R.id.tv_pay);
        lvJourney = findViewById(R.id.lv_journey);

        tvToolbarTitle.setText("SELECT JOURNEY");
        tvTotalAmount.setText("Payment Due ₦ " + Util.addCommaInValue(amount));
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

        journeyList = new ArrayList<>();
        // The adapter starts empty, so the list is on screen before the request returns. This
        // activity is passed as its OnCheckedListener, so a tick calls checkChanged.
        adapter = new SelectJourneyAdapter(mContext, R.layout.row_select_journey, journeyList, this);
        lvJourney.setAdapter(adapter);
        getJourneys();
    }

    /**
     * Journeys whose cash the driver collected and has not yet paid over (request code 43).
     */
    private void getJourneys() {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        // Runs with a progress dialog. The answer comes back to onResponse under
        // REQ_CODE_SELECT_JOURNEY_FOR_PAYMENT.
        httpConnector.executeAsyncTask("Driver/Payment/driverPendinCollectedPayment", HTTPRequest.REQ_CODE_SELECT_JOURNEY_FOR_PAYMENT,
                "post", false, HTTPRequest.getSelectJourneyData("0"), null, 1, true);
    }

    @Override
    public void onResponse(int requestCode, int responseCode, String response) throws JSONException {
        switch (requestCode) {
            case HTTPRequest.REQ_CODE_SELECT_JOURNEY_FOR_PAYMENT:
                Log.e("selectJourney", response);
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.optBoolean("status")) {
                    // getJSONArray throws JSONException when the status is true but "data" is
                    // missing. The opt reads below do not throw; they give empty strings for
                    // absent fields.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    journeyList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject journey = jsonArray.getJSONObject(i);
                        SelectJourney selectJourney = new SelectJourney();
                        selectJourney.setName(journey.optString("name"));
                        selectJourney.setAmount(journey.optString("amount"));
                        selectJourney.setJourneyId(journey.optString("journey_id"));
                        selectJourney.setJalledexId(journey.optString("jalledex_id"));
                        journeyList.add(selectJourney);
                    }
                    // From here on the adapter's list, not journeyList, is where the row check
                    // marks are kept.
                    adapter.setShopsList(journeyList);
                    tvMessage.setVisibility(View.GONE);
                } else {
                    // On a false status, rows from any earlier response stay in the adapter; only
                    // the message is shown.
                    tvMessage.setVisibility(View.VISIBLE);
                    tvMessage.setText(jsonObject.optString("message"));
                }
                break;
            default:
                // Requests of the base screen (trip popups) keep their own handling.
                super.onResponse(requestCode, responseCode, response);
                break;
        }
    }

    /**
     * Shows the sum of the ticked journeys' amounts.
     */
    @Override
    public void checkChanged(boolean firstFlag, boolean secondFlag, ArrayList<SelectJourney> selectJourneys) {
        // Both flags are ignored, and the total is summed afresh from the whole list each time.
        // For example, ticked rows with amounts "1500" and "2500" give 4000. Amounts must be
        // whole-number strings, because Integer.parseInt throws on anything else.
        int selectedAmount = 0;
        for (SelectJourney selectJourney : selectJourneys) {
            if (selectJourney.isCheck()) {
                selectedAmount += Integer.parseInt(selectJourney.getAmount());
            }
        }
        tvSelectedAmount.setText("Selected ₦ " + Util.addCommaInValue(selectedAmount));
    }

    private void pay() {
        JSONArray journeyArray = new JSONArray();
        int selectedAmount = 0;
        // Reads the adapter's list, which carries the check marks, rather than the journeyList
        // field.
        for (SelectJourney selectJourney : adapter.getList()) {
            if (selectJourney.isCheck()) {
                // Ids are stored as numbers. Ticked journeys "12" and "15" give the extra
                // "[12,15]", alongside the amount 4000 summed in the same loop.
                journeyArray.put(Integer.parseInt(selectJourney.getJourneyId()));
                selectedAmount += Integer.parseInt(selectJourney.getAmount());
            }
        }
        if (journeyArray.length() == 0) {
            Util.showToast(mContext, "Please select a journey");
            return;
        }
        Intent intent = new Intent(mContext, PayToAdminActivity.class);
        intent.putExtra("amount", selectedAmount);
        intent.putExtra("journeyArray", journeyArray.toString());
        startActivity(intent);
    }
}
