/*
 * Verifies a payment transaction with a one-time password the driver types in, reusing the general
 * OTP layout. onCreate reads the transaction id from the launching Intent and the user id and
 * mobile number from the LocationDao singleton. The verify button posts the code, transaction id
 * and driver id, and the resend view requests a new code for the user id. Both replies come back
 * through onResponse, where a successful resend starts a 30-second countdown that disables the
 * resend view until it ends.
 */
package com.jalledex.shapshapdriver.navigationDrawer;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.server.HTTPRequest;
import com.server.HttpConnector;
import com.jalledex.shapshapdriver.ChangeNumberActivity;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.map.model.LocationDao;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.ErrorLayout;
import com.jalledex.shapshapdriver.utils.JsonParser;
import com.jalledex.shapshapdriver.utils.ShapTextView;
import com.jalledex.shapshapdriver.utils.SharedPref;

import org.json.JSONException;

public class OTPVerifyForPaymentActivity extends AppCompatActivity implements
        View.OnClickListener,
        HttpConnector.HttpResponseListener {

    private Button verifyBtn;
    private EditText otpEt;
    private ShapTextView resendOtp;
    private ShapTextView title;
    private ImageView back_ic;
    private ShapTextView mobileNumberHint;
    private Button changeNumberBtn;
    private LinearLayout changeNumberlayout;
    private String userId;
    String otp;
    private ErrorLayout mErrorLayout;
    private String transactionId;
    /**
     * Set on each tick and cleared in onFinish; countDownTimer reads it to avoid starting a second
     * timer while one is counting.
     */
    boolean isRunning = false;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_otp);

        otpEt = (EditText) findViewById(R.id.userOTP);
        resendOtp = (ShapTextView) findViewById(R.id.userResend);
        // The resend view and the change-number row from the shared layout start hidden on this
        // screen.
        resendOtp.setVisibility(View.GONE);
        changeNumberlayout = (LinearLayout) findViewById(R.id.changeNumber_ll);
        changeNumberlayout.setVisibility(View.GONE);
        verifyBtn = (Button) findViewById(R.id.verify_btn);
        verifyBtn.setOnClickListener(this);
        resendOtp.setOnClickListener(this);
        // Captured once here, so resendOtp uses the user id present when the screen opened, while
        // verifyNumber reads the driver id from SharedPref instead.
        userId = LocationDao.getInstance().getUserId();
        title = (ShapTextView) findViewById(R.id.head_txt);
        changeNumberBtn = (Button) findViewById(R.id.changeNumber_btn);
        title.setText("Enter OTP");
        back_ic = (ImageView) findViewById(R.id.back_img);
        mobileNumberHint = (ShapTextView) findViewById(R.id.hintNumber_tv);
        mErrorLayout = new ErrorLayout(findViewById(R.id.root));

        mobileNumberHint.setText(LocationDao.getInstance().getMobileNumber());
        changeNumberBtn.setOnClickListener(this);

        // getStringExtra returns null when the launching Intent has no transaction_id extra, and
        // that value is passed on to verifyPaymentOtp as is.
        transactionId=getIntent().getStringExtra("transaction_id");

        back_ic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Views are matched by reference against the stored fields rather than by id.
        if (view == verifyBtn) {
            otp = otpEt.getText().toString();
            // An empty code shows a toast and sends nothing; any other text, including non-digits,
            // is sent for the server to judge.
            if (otp.equalsIgnoreCase("")) {
                Toast.makeText(this, "Enter The OTP", Toast.LENGTH_LONG).show();
            } else {
                verifyNumber();
            }
        } else if (view == resendOtp) {
            resendOtp();
        }else if (view==changeNumberBtn){
            startActivity(new Intent(getApplicationContext(), ChangeNumberActivity.class));
        }

    }

    private void verifyNumber() {
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        // Sends the otp field captured in onClick, so it must follow that assignment; the reply is
        // handled under REQ_VERIFY_PAYMENT_OTP.
        connector.executeAsyncTask("Driver/Payment//verifyTransactionOtp", HTTPRequest.REQ_VERIFY_PAYMENT_OTP, "post", false,
                HTTPRequest.verifyPaymentOtp(otp, new SharedPref().getDriverId(), transactionId),
                null, 1, true);
    }

    private void resendOtp() {
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        connector.executeAsyncTask("User/resendOtp", HTTPRequest.REQ_RESEND_OTP, "post", false,
                HTTPRequest.resendOtp(userId),
                null, 1, true);
    }

    @Override
    public void onCancel(boolean isCanceled) {

    }

    @Override
    public void onResponse(int requestCode, int responseCode, String response) throws JSONException {
        Log.e("response", response.toString());
        switch (requestCode) {
            case HTTPRequest.REQ_RESEND_OTP:
                JsonParser parser = new JsonParser(this);
                if (parser.checkStatus(response)) {
                    // A good status alone does not start the countdown; the parsed code must also
                    // be 200, otherwise nothing happens, while a failed status shows the server
                    // message as a toast.
                    if (parser.getCode() == 200) {
                        countDownTimer();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "" + parser.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;

            case HTTPRequest.REQ_VERIFY_PAYMENT_OTP:
                JsonParser parser1 = new JsonParser(this);
                // Both branches show the server's message in the same kind of dismissable dialog.
                if (parser1.checkStatus(response)) {
                    DialogUtils.showOkDialogWithDismiss(OTPVerifyForPaymentActivity.this,
                            parser1.getMessage());
                } else {
                    DialogUtils.showOkDialogWithDismiss(OTPVerifyForPaymentActivity.this,
                            parser1.getMessage());
                }
                break;
        }

    }

    private void countDownTimer() {
        if (!isRunning) {
            // Runs 30,000 ms with a tick every 1,000 ms; the label shows whole seconds left by
            // integer division, e.g. 29,400 ms remaining gives 29400 / 1000 = 29 and the text
            // 'Resend OTP 0:29'.
            new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    isRunning = true;
                    // Each tick re-applies the gray color and disabled state so the view stays
                    // locked for the whole countdown.
                    resendOtp.setTextColor(getResources().getColor(R.color.gray));
                    resendOtp.setText("Resend OTP 0:" + millisUntilFinished / 1000);
                    resendOtp.setEnabled(false);
                    Log.e("seconds remaining: ", "==" + millisUntilFinished / 1000);

                }

                @Override
                public void onFinish() {
                    Log.e("done", "done");
                    // Restores the enabled view, plain label and sky-blue color, then clears
                    // isRunning so a later resend can start a new countdown.
                    resendOtp.setEnabled(true);
                    resendOtp.setText("Resend OTP");
                    resendOtp.setTextColor(getResources().getColor(R.color.skyBlue));
                    isRunning = false;

                }
            }.start();

        }


    }


}
