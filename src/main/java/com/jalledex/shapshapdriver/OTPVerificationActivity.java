/*
 * Every request goes through its own HttpConnector with a progress dialog, and each reply comes
 * back to onResponse, which branches on the request code. A verified OTP either stores the profile
 * and opens the map, or opens the new-password dialog, whose accepted entry sends the reset
 * request; a successful resend or contact request starts the resend cooldown. userId is read in
 * onResume, so each request that sends it relies on onResume having run. Const.isSignUp and
 * Const.ifForgotPass are cleared only after the step they lead to succeeds, so a failed verify or
 * reset leaves them set for another try, and with neither flag set a verified OTP does nothing
 * here.
 */
package com.jalledex.shapshapdriver;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.server.HTTPRequest;
import com.server.HttpConnector;
import com.jalledex.shapshapdriver.map.MapActivity;
import com.jalledex.shapshapdriver.map.model.LocationDao;
import com.jalledex.shapshapdriver.utils.Const;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.JsonParser;
import com.jalledex.shapshapdriver.utils.ShapTextView;
import com.jalledex.shapshapdriver.utils.SharedPref;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen where the driver enters the OTP sent to the number held in LocationDao. It takes no
 * extras: the user id and the number come from LocationDao, and the global flags Const.isSignUp and
 * Const.ifForgotPass, set by the screen that opens it, pick what a verified OTP leads to. After
 * sign-up the reply's profile is stored as LoginActivity stores it and the map opens; after a
 * forgot-password request the driver sets a new password and goes back to login.
 */
public class OTPVerificationActivity extends AppCompatActivity implements
        View.OnClickListener,
        HttpConnector.HttpResponseListener {

    private Button verifyBtn;
    private EditText otpEt;
    private ShapTextView resendOtp;
    private ShapTextView title;
    private ImageView back_ic;
    private ShapTextView mobileNumberHint;
    private Button changeNumberBtn;
    /**
     * Driver id sent with the verify, resend and reset requests; refreshed from LocationDao on
     * each resume.
     */
    private String userId;
    /**
     * The entry last submitted by the verify button.
     */
    private String otp;
    /**
     * Set by the new-password dialog just before resetPassword sends it, so it is only meaningful
     * after that dialog accepts an entry.
     */
    private String newPassword;
    /**
     * True while the resend cooldown runs, so a second successful reply during it does not start a
     * second timer writing to the same link.
     */
    boolean isRunning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        otpEt = (EditText) findViewById(R.id.userOTP);
        resendOtp = (ShapTextView) findViewById(R.id.userResend);
        verifyBtn = (Button) findViewById(R.id.verify_btn);
        title = (ShapTextView) findViewById(R.id.head_txt);
        changeNumberBtn = (Button) findViewById(R.id.changeNumber_btn);
        back_ic = (ImageView) findViewById(R.id.back_img);
        mobileNumberHint = (ShapTextView) findViewById(R.id.hintNumber_tv);

        title.setText(R.string.otp_title);
        resendOtp.setText(R.string.otp_resend);
        verifyBtn.setOnClickListener(this);
        resendOtp.setOnClickListener(this);
        changeNumberBtn.setOnClickListener(this);
        // Back only closes the screen; the global sign-up and forgot-password flags are left as
        // they are.
        back_ic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, because ChangeNumberActivity writes a new number into
        // LocationDao before it closes.
        userId = LocationDao.getInstance().getUserId();
        mobileNumberHint.setText(LocationDao.getInstance().getMobileNumber());
    }

    @Override
    public void onClick(View view) {
        if (view == verifyBtn) {
            otp = otpEt.getText().toString();
            // Only an empty entry is blocked; length and digits are left to the server.
            if (otp.equalsIgnoreCase("")) {
                Toast.makeText(this, getString(R.string.otp_enter), Toast.LENGTH_LONG).show();
            } else {
                verifyOtp();
            }
        } else if (view == resendOtp) {
            // A forgot-password OTP was requested by contact number, so it is requested again the
            // same way; a sign-up OTP is resent by user id.
            if (Const.ifForgotPass) {
                verifyContact();
            } else {
                resendOtp();
            }
        } else if (view == changeNumberBtn) {
            startActivity(new Intent(getApplicationContext(), ChangeNumberActivity.class));
        }
    }

    private void verifyOtp() {
        // HTTPRequest.REQ_VERIFY_OTP is the code onResponse receives back, which selects the
        // verify branch.
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        connector.executeAsyncTask("User/verifyOtp", HTTPRequest.REQ_VERIFY_OTP, "post", false,
                HTTPRequest.verifyOtp(otp, userId), null, 1, true);
    }

    private void resendOtp() {
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        connector.executeAsyncTask("User/resendOtp", HTTPRequest.REQ_RESEND_OTP, "post", false,
                HTTPRequest.resendOtp(userId), null, 1, true);
    }

    private void verifyContact() {
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        // The number is read from LocationDao at the moment of the request, so a number changed on
        // ChangeNumberActivity is the one that gets the new OTP.
        connector.executeAsyncTask("User/verifyContact", HTTPRequest.REQ_VERIFY_CONTACT_NO, "post", false,
                HTTPRequest.verifyContact(LocationDao.getInstance().getMobileNumber()), null, 1, true);
    }

    private void resetPassword() {
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        // Sends newPassword together with userId, both set before this call by onResume and the
        // new-password dialog.
        connector.executeAsyncTask("User/resetPassword", HTTPRequest.REQ_RESET_PASS, "post", false,
                HTTPRequest.resetPass(newPassword, userId), null, 1, true);
    }

    @Override
    public void onCancel(boolean isCanceled) {

    }

    @Override
    public void onResponse(int requestCode, int responseCode, String response) throws JSONException {
        Log.e("response", response.toString());
        // getMessage and getResponseJson take no argument, so they read what the preceding
        // checkStatus call parsed; checkStatus must run first in each branch.
        JsonParser parser = new JsonParser(this);
        switch (requestCode) {
            case HTTPRequest.REQ_VERIFY_OTP:
                if (parser.checkStatus(response)) {
                    if (Const.ifForgotPass) {
                        showNewPasswordDialog();
                    } else if (Const.isSignUp) {
                        storeDriverData(parser.getResponseJson());
                        Const.isSignUp = false;
                        // The map is opened and this screen finished, so back from the map does
                        // not return to OTP entry.
                        startActivity(new Intent(OTPVerificationActivity.this, MapActivity.class));
                        finish();
                    }
                } else {
                    // A wrong or expired OTP: the server's message is shown and the entry stays
                    // for correction.
                    otpEt.setError(parser.getMessage());
                    Toast.makeText(getApplicationContext(), "" + parser.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;

            case HTTPRequest.REQ_RESEND_OTP:
            // A sign-up resend and a forgot-password contact request answer alike: the server
            // message is shown, and only on success does the resend link go into its cooldown.
            case HTTPRequest.REQ_VERIFY_CONTACT_NO:
                if (parser.checkStatus(response)) {
                    Toast.makeText(getApplicationContext(), "" + parser.getMessage(), Toast.LENGTH_LONG).show();
                    countDownTimer();
                } else {
                    Toast.makeText(getApplicationContext(), "" + parser.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;

            case HTTPRequest.REQ_RESET_PASS:
                // Status is checked before the toast because getMessage reads what checkStatus
                // parsed; the message is shown whether the reset worked or not.
                boolean resetOk = parser.checkStatus(response);
                Toast.makeText(getApplicationContext(), "" + parser.getMessage(), Toast.LENGTH_LONG).show();
                if (resetOk) {
                    Const.ifForgotPass = false;
                    Intent loginIntent = new Intent(OTPVerificationActivity.this, LoginActivity.class);
                    // CLEAR_TOP closes every activity above an existing LoginActivity in the task,
                    // so back from login does not lead into this flow again.
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(loginIntent);
                    finish();
                }
                break;
        }
    }

    /**
     * Stores the verified driver's profile and keys the same way LoginActivity stores a sign-in
     * reply, and keeps the user id and contact in LocationDao as SignUpActivity does.
     */
    private void storeDriverData(JSONObject jsonObject) throws JSONException {
        // getString throws JSONException when driver_id is missing, before anything is stored;
        // every other field uses optString, which gives an empty string when the key is absent.
        String driverId = jsonObject.getString("driver_id");
        LocationDao.getInstance().setUserId(driverId);
        LocationDao.getInstance().setMobileNumber(jsonObject.optString("contact"));
        SharedPref sharedPref = new SharedPref();
        sharedPref.setUserId(driverId);
        sharedPref.setDriverId(driverId);
        sharedPref.setPublisherKey(jsonObject.optString("publish_key"));
        sharedPref.setSubscribeKey(jsonObject.optString("subscribe_key"));
        sharedPref.setVehicleTypeImage(jsonObject.optString("vehicle_type_image"));
        sharedPref.setDriverUuid(jsonObject.optString("dr_uuid"));
        sharedPref.setVehicleTypeUuid(jsonObject.optString("vt_uuid"));
        sharedPref.setVehicleId(jsonObject.optString("vehicle_id"));
        sharedPref.setVehicleTypeId(jsonObject.optString("vehicle_type_id"));
        sharedPref.setVehicleTypeName(jsonObject.optString("vehicle_type"));
        sharedPref.setWalletAmount(jsonObject.optString("wallet_amount"));
        sharedPref.setDriverEmail(jsonObject.optString("email_id"));
        sharedPref.setFirstName(jsonObject.optString("first_name"));
        sharedPref.setLastName(jsonObject.optString("last_name"));
        sharedPref.setContactNumber(jsonObject.optString("contact"));
        sharedPref.setLocusToken(jsonObject.optString("locus_token"));
        sharedPref.setProfileImage(jsonObject.optString("driver_image"));
        // The authentication object is optional; without it the stored auth key and value are left
        // unchanged.
        JSONObject authentication = jsonObject.optJSONObject("authentication");
        if (authentication != null) {
            sharedPref.setAuthValue(authentication.optString("value"));
            sharedPref.setAuthKey(authentication.optString("key"));
        }
    }

    /**
     * After a forgot-password OTP is verified, asks for the new password. The dialog stays open
     * until the entry passes the same six-character rule as the login screen.
     */
    private void showNewPasswordDialog() {
        final EditText passwordEt = new EditText(this);
        passwordEt.setHint(R.string.otp_new_password);
        passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.otp_new_password)
                .setView(passwordEt)
                .setCancelable(false)
                .setPositiveButton(R.string.YES, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String password = passwordEt.getText().toString();
                        // More than five characters means at least six: "abc12" (5) is refused
                        // with an error, "abc123" (6) is accepted.
                        if (password.length() > 5) {
                            newPassword = password;
                            // The dialog is closed before the request is sent; on a failed reset
                            // only the server message appears and the dialog is not shown again.
                            dialog.dismiss();
                            resetPassword();
                        } else {
                            passwordEt.setError("Invalid Password");
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Starts a 30 second cooldown that ticks each second and disables resend until it ends.
     */
    private void countDownTimer() {
        if (!isRunning) {
            isRunning = true;
            // Disabled for the whole cooldown so a tap cannot send another resend or contact
            // request.
            resendOtp.setEnabled(false);
            // 30000 ms with a tick every 1000 ms; the label shows whole seconds left by integer
            // division, e.g. 29500 ms left gives 29.
            new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    resendOtp.setTextColor(getResources().getColor(R.color.gray));
                    resendOtp.setText(getString(R.string.otp_resend) + " 0:" + millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    resendOtp.setEnabled(true);
                    resendOtp.setText(R.string.otp_resend);
                    resendOtp.setTextColor(getResources().getColor(R.color.skyBlue));
                    // Cleared last so the next successful reply can start a new cooldown.
                    isRunning = false;
                }
            }.start();
        }
    }
}
