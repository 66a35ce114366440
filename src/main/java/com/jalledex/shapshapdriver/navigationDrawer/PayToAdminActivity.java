/*
 * Lets a driver pay the amount owed to the admin, by Rave (Flutterwave) checkout or by card
 * through Paystack. The intent supplies the amount and the journeys being paid for, and a dialog
 * asks for the payment mode. Either choice posts createOnlineTransaction, whose reply fills the
 * shared key, reference, transaction id and access-code fields; those fields must be set before
 * ravePayment or paystackPayment reads them. After a successful payment by either route, the
 * gateway's response or reference goes into the response field and driverPaymentStatusUpdate is
 * posted with the transaction id and journeys. The success dialog then finishes with RESULT_OK.
 */
package com.jalledex.shapshapdriver.navigationDrawer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.paystack.android.Paystack;
import co.paystack.android.PaystackSdk;
import co.paystack.android.Transaction;
import co.paystack.android.model.Charge;

import com.craftman.cardform.Card;
import com.flutterwave.raveandroid.RavePayActivity;
import com.flutterwave.raveandroid.RaveUiManager;
import com.flutterwave.raveandroid.rave_java_commons.Meta;
import com.server.HTTPRequest;
import com.server.HttpConnector;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.activity.AddCardFormActivity;
import com.jalledex.shapshapdriver.activity.NotificationHandleActivity;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.JsonParser;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayToAdminActivity extends NotificationHandleActivity implements View.OnClickListener, HttpConnector.HttpResponseListener {
    LinearLayout llCardView;
    TextView tvTotalAmount;
    TextView tvPayNow,tvToolbar;
    EditText etCardHolderName,etCardNumber,etExpiryDate,etCvv;
    /**
     * Journeys parsed from the "journeyArray" extra and sent back unchanged in the status update;
     * it stays null if parsing fails.
     */
    JSONArray jsonArray;
    /**
     * Gateway keys and the txRef come from the checkout response; publishKey is used by both
     * gateways.
     */
    String publishKey,secretKey,transKey,journeyArray;
    private TextView title;
    /**
     * Server transaction id taken from the checkout response and echoed in the status update.
     */
    private int mTransId;
    private ImageView ivBack;
    private Context mcontext;
    /**
     * After the checkout response this holds the inverse of the server's isProduction, so it
     * really means "use staging" when passed to Rave.
     */
    private boolean isProduction;
    String mPaymentType="2";
    /**
     * Always a whole number, because it is read with getIntExtra; for example an extra of 1500
     * gives 1500.0.
     */
    double amount=0;
    /**
     * Stays empty unless the checkout response carries a "paystack" object.
     */
    private String accessCode="";
    String mMonth, mYear, mCardNumber, mCvv, mCardHolderName;
    private EditText etExpireDate,etExpireDateClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rave_layout);
        mcontext = this;
        // Defaults to 0 when the extra is missing, and the checkout request is then sent for an
        // amount of 0.
        amount=getIntent().getIntExtra("amount",0);
        journeyArray=getIntent().getStringExtra("journeyArray");
        // On a parse failure the trace is printed and the flow continues with jsonArray null.
        try {
            jsonArray=new JSONArray(journeyArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        tvToolbar=findViewById(R.id.head_txt);
        tvToolbar.setText("Payment");
        // Nothing else starts the payment flow; it waits on the mode chosen in this dialog.
        showPaymentMode();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Filled from the checkout response and used only by the Rave builder.
     */
    String encryptionKey ="";
    /**
     * 0 until a mode is chosen, 1 for Rave and 2 for the Paystack card form; onResponse branches
     * on it.
     */
    private int paymentModeType =0;

    /**
     * Both payment modes go through this same checkout call, e.g. amount "1500.0" with the
     * constant "1" and the mode as strings. The reply arrives in onResponse under
     * REQ_CODE_RAVE_CHECK_OUT.
     */
    private void raveCheckOutDetails() {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsyncTask("Utility/Payment/createOnlineTransaction", HTTPRequest.REQ_CODE_RAVE_CHECK_OUT, "post"
                , false, HTTPRequest.getTransactionDetails(amount+"","1",paymentModeType+""),null,1,true);
    }

    /**
     * The fields are read at call time, so response and mTransId must already hold the current
     * payment's values before this is called.
     */
    private void updateTransDetails() {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsyncTask("Driver/Payment/driverPaymentStatusUpdate", HTTPRequest.REQ_CODE_UPDATE_TRANS_DEATILS, "post"
                , false, HTTPRequest.uploadTransDetails(new SharedPref().getDriverId(),mTransId+"",response,jsonArray),null,1,true);
    }


    private void init(){
        llCardView=findViewById(R.id.ll_card_view);
        tvTotalAmount=findViewById(R.id.tv_total_amount);
        tvPayNow=findViewById(R.id.tv_payNow);
        tvPayNow.setOnClickListener(this);
        etCardHolderName=findViewById(R.id.et_name);
        etCardNumber=findViewById(R.id.et_cardNumber);
        etExpireDate=findViewById(R.id.et_expire_date);
        etCvv=findViewById(R.id.et_cvv);
        ivBack=findViewById(R.id.back_img);
        ivBack.setOnClickListener(this);
        title=findViewById(R.id.head_txt);
        title.setText("PAY TO ADMIN");

        etExpireDate=findViewById(R.id.et_expire_date);
        etExpireDateClick=findViewById(R.id.et_expire_date_click);

        // Mirrors the raw digits typed into the visible field with " / " after the month; for
        // example "122025" is displayed as "12 / 2025". Each prefix length is rewritten in turn,
        // so the last write wins, and only the first six characters are ever shown.
        etExpireDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.e("textchange",start+"=="+before+"=="+count);
                // A change that inserts nothing (a deletion) first clears the mirror, and the loop
                // then rebuilds it from the remaining text.
                if(count==0){
                    etExpireDateClick.setText("");
                }
                for (int i=1; i <=   s.length(); i++) {
                    switch (i) {
                        case 1:
                            etExpireDateClick.setText(""+ s.charAt(0));
                            break;
                        case 2:
                            etExpireDateClick.setText(""+ s.charAt(0)+s.charAt(1)+" / ");
                            break;
                        case 3:
                            etExpireDateClick.setText(""+ s.charAt(0)+s.charAt(1)+" / "+s.charAt(2));

                            break;
                        case 4:
                            etExpireDateClick.setText(""+ s.charAt(0)+s.charAt(1)+" / "+s.charAt(2)+s.charAt(3));
                            break;
                        case 5:
                            etExpireDateClick.setText(""+ s.charAt(0)+s.charAt(1)+" / "+s.charAt(2)+s.charAt(3)+s.charAt(4));

                            break;
                        case 6:
                            etExpireDateClick.setText(""+ s.charAt(0)+s.charAt(1)+" / "+s.charAt(2)+s.charAt(3)+s.charAt(4)+s.charAt(5));
                            break;

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_payNow:
                mCardHolderName = etCardHolderName.getText().toString();
                mCardNumber  = etCardNumber.getText().toString();
                mCvv = etCvv.getText().toString();
                // These defaults are replaced only when the expiry is exactly six characters in
                // MMYYYY form, e.g. "082026" gives month "08" and year "2026".
                mMonth="12";
                mYear="2020";
                String mMonthYear = etExpireDate.getText().toString();
                if(mMonthYear.length()==6 && !mMonthYear.equalsIgnoreCase("")){
                    mMonth=mMonthYear.substring(0,2);
                    mYear=mMonthYear.substring(2);
                }
                // The checks run in order, so only the first failing field's message is shown.
                if (mCardHolderName.equalsIgnoreCase("")) {
                    Util.showToast(mcontext, "Enter Card name");
                } else if (mCardNumber.equalsIgnoreCase("")) {
                    Util.showToast(mcontext, "Enter card number");
                }else if(mMonthYear.length()!=6) {
                    Util.showToast(mcontext, "Enter Year and month properly");
                }
                else if ( mCvv.equalsIgnoreCase("")){
                    Util.showToast(mcontext, "Enter cvv number");
                }
        }
    }

    @Override
    public void onCancel(boolean isInternetError) {

    }

    @Override
    public void onResponse(int requestCode, int responseCode, String response) throws JSONException {
        Log.e("response",response);
        switch (requestCode){
            case HTTPRequest.REQ_CODE_RAVE_CHECK_OUT:
                JsonParser jsonParser = new JsonParser(PayToAdminActivity.this);
                // If checkStatus fails, nothing happens for this request and the activity waits on
                // the screen.
                if (jsonParser.checkStatus(response)){
                    JSONObject jsonObject = jsonParser.getResponseJson();
                    publishKey=jsonObject.optString("public_key");
                    secretKey=jsonObject.optString("secret_key");
                    encryptionKey=jsonObject.optString("encryption_key");
                    transKey =jsonObject.optString("txRef");
                    mTransId=jsonObject.optInt("transaction_id");
                    isProduction=jsonObject.optBoolean("isProduction");
                    // optJSONObject returns null when the key is absent, which leaves accessCode
                    // empty.
                    if(jsonObject.optJSONObject("paystack")!=null) {
                        accessCode=jsonObject.optJSONObject("paystack").optString("access_code");
                    }
                    // Flips the flag so it can be handed to onStagingEnv. A server value of true
                    // becomes false, which selects the live environment.
                    if(isProduction){
                        isProduction=false;
                    }else {
                        isProduction=true;
                    }
                    // Mode 0 starts neither gateway.
                    if(paymentModeType ==1) {
                        ravePayment();
                    }else if(paymentModeType==2){
                        Intent intent = new Intent(this,AddCardFormActivity.class);
                        // The card form result comes back under request code 55 in
                        // onActivityResult.
                        startActivityForResult(intent,55);
                    }
                }
                break;
            // A success reply here shows the server message, opens the OTP screen with the
            // returned transaction_id and closes this one. A failure reply only shows the message.
            case 30:
                JsonParser jsonParser1 = new JsonParser(this);
                if (jsonParser1.checkStatus(response)){
                    Toast.makeText(mcontext, jsonParser1.getMessage(), Toast.LENGTH_LONG).show();
                    JSONObject jsonObject = jsonParser1.getResponseJson();
                    Intent intent = new Intent(this, OTPVerifyForPaymentActivity.class);
                    intent.putExtra("transaction_id", jsonObject.optString("transaction_id"));
                    startActivity(intent);
                    finish();
                }else {
                    Toast.makeText(mcontext, jsonParser1.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private String response;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("public key",""+publishKey);
        // 4199 is the Rave checkout request code
        if (requestCode == 4199 && data != null) {
             // Stored in the field before updateTransDetails, because that method sends this
             // field.
             response = data.getStringExtra("response");

            if (resultCode == RavePayActivity.RESULT_SUCCESS) {
                //That means the payment was successful
                updateTransDetails();
                DialogUtils.showOkDialog(this, "Successfully  Paid ", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = getIntent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                Log.e("rave",response+"=====");
            }
            else if (resultCode == RavePayActivity.RESULT_ERROR) {
                //That means an error occured
                Toast.makeText(this, "ERROR " + response, Toast.LENGTH_SHORT).show();
            }
            else if (resultCode == RavePayActivity.RESULT_CANCELLED) {
                //That means the user cancelled the transaction
                finish();
            }
        }
        else if (requestCode == 55) {
            if (resultCode == RESULT_OK) {
                // The card from the form is converted to Paystack's card model before any charge.
                Card card = (Card) data.getSerializableExtra("card");
               // The mode is set again here so the later steps see the card route.
               paymentModeType=2;
                Log.e("paymentModeType ",""+ paymentModeType);
                addCardInfoByPaystack(card);

            }

        }
        else {
            // Request codes other than 4199 and 55 go to the parent's handling.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    private void showPaymentMode() {
        // Each button's tag holds the dialog so it can be dismissed. The two handlers differ only
        // in the paymentModeType they set before the shared checkout call.
        DialogUtils.selectCardPaymentDialog(true, this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Dialog) view.getTag()).dismiss();
                paymentModeType =1;
                Log.e("paymentModeType ",""+ paymentModeType);
                raveCheckOutDetails();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Dialog)view.getTag()).dismiss();
                paymentModeType =2;
                Log.e("paymentModeType ",""+ paymentModeType);
                raveCheckOutDetails();
            }
        });
    }
    private void addCardInfoByPaystack(Card card) {

        // isValid checks the number, expiry and CVC locally, so an invalid card never reaches the
        // network and only a toast is shown.
        co.paystack.android.model.Card mCard = new co.paystack.android.model.Card(card.getNumber(), card.getExpMonth(), card.getExpYear(), card.getCVC());

        //validate fields
        if (mCard.isValid()) {
            paystackPayment(mCard);


        } else {
            Toast.makeText(this,"not valid",Toast.LENGTH_SHORT).show();

        }
    }

    private void paystackPayment(co.paystack.android.model.Card card) {
        // The charge reuses the server-initialized transaction through accessCode. The amount is
        // cast back to int, e.g. 1500.0 becomes 1500.
        Charge charge = new Charge();
        charge.setCard(card);
        charge.setCurrency("NGN");
        charge.setTransactionCharge(0);
        charge.setAmount((int) amount);
        charge.setEmail(new SharedPref().getDriverEmail());
        charge.setAccessCode(accessCode);
        Log.e("Paystack_amount", amount +"--"+charge.getCurrency()+"--"+charge.getEmail()+"--"+charge.getAmount()+"--"+charge.getTransactionCharge()  );
        // The public key from the checkout response must be set before chargeCard runs.
        PaystackSdk.setPublicKey(publishKey);
        PaystackSdk.chargeCard(this, charge, new Paystack.TransactionCallback() {
            @Override
            public void onSuccess(final Transaction transaction) {

                Log.e("Paystack_success", "reference " +response );
                // The Paystack reference takes the place of the Rave response string as the
                // payload of the status update.
                response =transaction.getReference();
               updateTransDetails();
                DialogUtils.showOkDialog(PayToAdminActivity.this, "Successfully  Paid ", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = getIntent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }

            @Override
            public void beforeValidate(Transaction transaction) {
                // Only logs; charging continues without app input.
                Log.e("Paystack_success",transaction.toString());
            }

            @Override
            public void onError(Throwable error, Transaction transaction) {
                // The error message is shown, and the activity stays open with no status update
                // sent.
                Toast.makeText(PayToAdminActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }

        });

    }

    private void ravePayment() {
        // Builds the Rave checkout UI for Nigeria in NGN, using the driver's name and email from
        // SharedPref and the keys and txRef from the checkout response. Escrow meta is set to "1",
        // and card and account payments are both accepted. The outcome returns through
        // onActivityResult.
        String oneTimeReusable = "1";
        ArrayList<Meta> meta = new ArrayList<>();
        meta.add(new Meta("rave_escrow_tx", oneTimeReusable));
        /*
         *  This initializes the payment UI
         */
        new RaveUiManager(this)
                .setAmount(amount)
                .setCountry("NG")
                .setCurrency("NGN")
                .setEmail(new SharedPref().getDriverEmail())
                .setfName(new SharedPref().getFirstName())
                .setlName(new SharedPref().getLastName())
                .setNarration("dksf")
                .setPublicKey(publishKey)
                .setEncryptionKey(encryptionKey)
                .setTxRef(transKey)
                .acceptAccountPayments(true)
                .acceptCardPayments(true)
                .onStagingEnv(isProduction)
                .initialize();
    }

}
