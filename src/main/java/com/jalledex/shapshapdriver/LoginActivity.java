/*
 * Handles driver sign-in. init wires the views, a text watcher that reshapes the number as it is
 * typed, and click handlers for sign-in, sign-up, forgot password, terms and privacy. Sign-in
 * validates the fields, rebuilds the number and posts it with the password and device details to
 * Driver/Signin. onResponse saves the returned driver, vehicle and auth data and opens
 * MapActivity, or offers to resend the login when a session already exists. Location permission is
 * asked at start, after an explanatory dialog on first run, and again on back press.
 */
package com.jalledex.shapshapdriver;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.server.HTTPRequest;
import com.server.HttpConnector;
import com.jalledex.shapshapdriver.activity.PrivacyPolicyActivity;
import com.jalledex.shapshapdriver.activity.TermsConditionsActivity;
import com.jalledex.shapshapdriver.fcm.RegistrationIntentService;
import com.jalledex.shapshapdriver.map.MapActivity;
import com.jalledex.shapshapdriver.map.model.LocationDao;
import com.jalledex.shapshapdriver.network.BackendInterface;
import com.jalledex.shapshapdriver.utils.BaseAnimation;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.JsonParser;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener,
        HttpConnector.HttpResponseListener, TextView.OnEditorActionListener {

    /**
     * Filled by the sign-in click and reused as-is when the already-logged-in dialog resends the
     * login.
     */
    String contact, password;
    private EditText contactEt, passWordTv;
    private TextView forGotPass, loginBelowTv, loginTv, wrongTv, driverLoginTv, tvVersionName, tvTermsConditions, tvPrivacyPolicy;
    private Intent intent;
    Context mContext;
    /**
     * Request code used by the phone-state permission helpers.
     */
    public static final int REQUEST_CODE_PHONE_STATE_READ = 121;
    private Dialog dialogYesNo;
    /**
     * Sent to the server with each login; false for a button-triggered login, true only when the
     * user accepts the already-logged-in dialog.
     */
    private boolean againLogin;
    protected BackendInterface backendInterface;
    private int PERMISSION_REQUEST_CODE_LOCATION = 100 ;
    private int checkedPermission = -1;


    /**
     * Request code paired with the PERMISSIONS array, used by onCreate and onBackPressed.
     */
    int PERMISSION_ALL = 1;
    String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // Lets the layout draw behind the status bar; on API 21 and up, where setStatusBarColor
        // exists, the bar is also made transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        mContext = this;
        backendInterface = JalledexApplication.getBackendInterface();

        init();

        // Once the explanatory popup has been accepted, later launches request the permission
        // directly and skip the dialog.
        if(new SharedPref().isCustomLocationFetchPopupShow()){
            if (!hasPermissions(this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
            }
        } else {
            // The button handler reads the Dialog from the clicked view's tag, so the dialog must
            // store itself there. The flag is saved before requesting, so the popup is shown only
            // until it is accepted once.
            DialogUtils.showLocationPermissionDialog(this, getString(R.string.location_permission_text), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Dialog)v.getTag()).dismiss();
                    new SharedPref().setCustomLocationFetchPopupShow(true);
                    if (!hasPermissions(LoginActivity.this, PERMISSIONS)) {
                        ActivityCompat.requestPermissions(LoginActivity.this, PERMISSIONS, PERMISSION_ALL);
                    }
                }
            });

        }
        // Runs on every creation of this screen, whatever the permission outcome.
        new SharedPref().setLoginSessionKey(1);
    }

    /**
     * Returns false at the first permission not granted. A null context, null array or empty array
     * counts as granted, so no request is made.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The service is started on every resume, not only on first launch.
        startService(new Intent(this, RegistrationIntentService.class));

    }

    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE_PHONE_STATE_READ);
        }
    }

    private void init() {
        passWordTv = (EditText) findViewById(R.id.pass_tv);
        loginBelowTv = (TextView) findViewById(R.id.login_below_tv);
        contactEt = (EditText) findViewById(R.id.email_et);
        wrongTv = (TextView) findViewById(R.id.wrong_tv);
        forGotPass = (TextView) findViewById(R.id.forgot_pass_tv);
        driverLoginTv = (TextView) findViewById(R.id.driverLogin_tv);
        tvVersionName = (TextView) findViewById(R.id.tv_version_name);
        tvTermsConditions = findViewById(R.id.tv_term_conditions);
        tvPrivacyPolicy = findViewById(R.id.tv_privacy_policy);
        tvTermsConditions.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
        driverLoginTv.setOnClickListener(this);
        forGotPass.setOnClickListener(this);
        loginBelowTv.setOnClickListener(this);
        passWordTv.setOnEditorActionListener(this);
        passWordTv.setImeActionLabel("SIGN IN", EditorInfo.IME_ACTION_DONE);
        tvVersionName.setText("Version " + Util.getPackgeName(this));
        contactEt.requestFocus();
        contactEt.addTextChangedListener(mTextEditorWatcher);
    }


    /**
     * Location Class methods
     */



    private void checkLocationPermision() {
        // The granted case only logs; the request goes through the static helper below with its
        // own request code.
        if(checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,mContext,this)){
            Log.d("Location:","checkPermission true");
        }else{
            Log.d("Location:","checkPermission false");
            requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, PERMISSION_REQUEST_CODE_LOCATION,getApplicationContext(),this);
        }
    }

    private void checkPhoneState() {
        if (checkPermission(Manifest.permission.READ_PHONE_STATE ,mContext,this)){
            Log.d("Location:","checkPermission true");
        }else {
            Log.d("Location:","checkPermission false");
            requestPermission(Manifest.permission.READ_PHONE_STATE,REQUEST_CODE_PHONE_STATE_READ,getApplicationContext(),this);
        }
    }


    /**
     *  Check if a particular resource permission is granted or not
     */

    public static boolean checkPermission(String permission, Context  context, Activity activity){

        // Only the context is consulted; the result is true exactly when the state is
        // PERMISSION_GRANTED.
        int permissionState = ContextCompat.checkSelfPermission(context,
                permission);

        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            Log.d("Location:","checkPermission true");
            return true;

        }

        Log.d("Location:","checkPermission false");
        return false;
    }



    /**
     *
     * This function is used to ask permission from user
     */

    public static void requestPermission(String permission, int permReqCode, Context context, Activity activity){

        // When a rationale should be shown, only a toast appears and no system request is made.
        // The request is issued only when no rationale is pending.
        boolean shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity,permission);

        if (shouldProvideRationale){

            Log.d("requestPermission:","requestPermission true");

            Toast.makeText(context,"GPS permission allows us to access location data. Please allow in App Settings for additional functionality.",Toast.LENGTH_LONG).show();

        }else {

            Log.d("requestPermission:","requestPermission false");

            ActivityCompat.requestPermissions(activity, new String[]{permission}, permReqCode);
        }
    }





    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_below_tv:
                // Read before validation so both branches below see the same value; the empty
                // check further down uses the raw field text.
                contact = contactEt.getText().toString();
                // Strip the prefix that the text watcher puts in front of the number
                if (contact.length() > 0) {
                    // Example: a 13-character field value keeps its last 10 characters here, and
                    // the "0" added before userLogin makes it 11.
                    contact = contact.substring(3, contact.length());
                }
                password = (passWordTv.getText().toString());

                if (contactEt.getText().toString().equalsIgnoreCase("")) {

                    contactEt.getBackground().mutate().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                    wrongTv.setVisibility(View.VISIBLE);
                    wrongTv.setText("Invalid Mobile Number");

                } else if (!ValidatePass(passWordTv.getText().toString())) {
                    passWordTv.getBackground().mutate().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                    contactEt.getBackground().clearColorFilter();
                    wrongTv.setVisibility(View.VISIBLE);
                    wrongTv.setText("Invalid Password");
                } else {


                    wrongTv.setVisibility(View.INVISIBLE);
                    contactEt.getBackground().clearColorFilter();
                    passWordTv.getBackground().clearColorFilter();
                    // Cleared so a fresh button press never carries over the force-login flag set
                    // by an earlier dialog.
                    againLogin = false;
                    if (contact.length() > 0)
                        contact = "0" + contact;
                    userLogin();

                }
                break;
            case R.id.tv_term_conditions:
                startActivityWithAnim(new Intent(LoginActivity.this, TermsConditionsActivity.class));
                break;
            case R.id.tv_privacy_policy:
                startActivityWithAnim(new Intent(LoginActivity.this, PrivacyPolicyActivity.class));
                break;
            case R.id.forgot_pass_tv:
                startActivityWithAnim(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
                break;
            case R.id.driverLogin_tv:
                // The login screen is finished after opening sign-up, so back from sign-up does
                // not return here.
                startActivityWithAnim(new Intent(LoginActivity.this, SignUpActivity.class));
                finish();
                break;

        }
    }

    private void demo() {

        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        // Request code 65 is not matched in onResponse, so any reply to this call is ignored.
        connector.executeAsyncTask("Service/getAllCategory", 65, "post", false,
                HTTPRequest.getAllParcelTypes(), null, 1, true);

    }


    private void userLogin() {
        // The device's ANDROID_ID is sent with the brand, the model (passed in two parameter
        // slots), the SDK level and the app value from Util.getPackgeName.
        String android_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);

        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        connector.executeAsyncTask("Driver/Signin", HTTPRequest.REQ_CODE_LOGIN, "post", false,
                HTTPRequest.userLogin(contact, password, againLogin, Util.getPackgeName(this), Build.BRAND, Build.MODEL, Build.MODEL, "" + Build.VERSION.SDK_INT, android_id), null, 1, true);
    }

    protected boolean ValidateEmail(String email) {
        Pattern pattern;
        String EMAIL_REGEX = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Matcher matcher;
        pattern = Pattern.compile(EMAIL_REGEX);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    protected boolean ValidatePass(String pass) {
        // Six or more characters pass: "abcde" fails and "abcdef" passes. Null fails.
        if (pass != null && pass.length() > 5) {
            return true;
        }
        return false;
    }

    @Override
    public void onCancel(boolean isForceCancel) {

    }

    @Override
    public void onResponse(int requestType, int statusCode, String response) {
        if (requestType == HTTPRequest.REQ_CODE_LOGIN) {

            JsonParser jsonParser = new JsonParser(this);
            // getString("driver_id") throws if the key is missing. The catch then only prints the
            // trace, nothing is saved and the screen stays open.
            try {
                if (jsonParser.checkStatus(response)) {

                    JSONObject jsonObject = jsonParser.getResponseJson();

                    String user_id = jsonObject.getString("driver_id");
                    Log.e("user_id", user_id);
                    LocationDao.getInstance().setUserId(user_id);
                    new SharedPref().setUserId(user_id);
                    // optString returns an empty string for a missing key, so absent optional
                    // fields are stored as empty rather than failing the login.
                    new SharedPref().setPublisherKey(jsonObject.optString("publish_key"));
                    new SharedPref().setDriverId(jsonObject.optString("driver_id"));
                    new SharedPref().setVehicleId(jsonObject.optString("vehicle_id"));
                    new SharedPref().setVehicleTypeImage(jsonObject.optString("vehicle_type_image"));
                    new SharedPref().setDriverUuid(jsonObject.optString("dr_uuid"));
                    new SharedPref().setVehicleTypeUuid(jsonObject.optString("vt_uuid"));
                    new SharedPref().setVehicleTypeId(jsonObject.optString("vehicle_type_id"));
                    new SharedPref().setSubscribeKey(jsonObject.optString("subscribe_key"));
                    new SharedPref().setVehicleTypeName(jsonObject.optString("vehicle_type"));
                    new SharedPref().setWalletAmount(jsonObject.optString("wallet_amount"));
                    new SharedPref().setDriverEmail(jsonObject.optString("email_id"));
                    new SharedPref().setFirstName(jsonObject.optString("first_name"));
                    new SharedPref().setLastName(jsonObject.optString("last_name"));
                    new SharedPref().setContactNumber(jsonObject.optString("contact"));
                    new SharedPref().setLocusToken(jsonObject.optString("locus_token"));
                    new SharedPref().setProfileImage(jsonObject.optString("driver_image"));
                    JSONObject json = jsonObject.optJSONObject("authentication");
                    new SharedPref().setAuthValue(json.optString("value"));
                    new SharedPref().setAuthKey(json.optString("key"));
                    // MapActivity is opened only after every value above is stored, and this
                    // screen is finished so back does not return to login.
                    intent = new Intent(this, MapActivity.class);
                    startActivityWithAnim(intent);
                    finish();

                } else {


                    // YES repeats userLogin with againLogin set, reusing the stored contact and
                    // password, then dismisses the dialog. NO only closes it.
                    if (jsonParser.getCode() == JsonParser.ALREADY_LOGED_IN) {

                        dialogYesNo = LoginActivity.this.showYESNoDialog(mContext,
                                jsonParser.getMessage(),
                                new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                againLogin = true;
                                userLogin();
                                dialogYesNo.dismiss();
                            }

                        });
                    }

                    // Checked independently of the already-logged-in case: code ERROR_PASSWORD
                    // highlights the password field and ERROR_CONTACT the number field.
                    if (jsonParser.getCode() == JsonParser.ERROR_PASSWORD) {
                        invalidParameter(2, jsonParser.getMessage());
                    } else if (jsonParser.getCode() == JsonParser.ERROR_CONTACT) {
                        invalidParameter(1, jsonParser.getMessage());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void startActivityWithAnim(Intent mIntent) {

        // Uses the default TAB_DEAFULT effect.
        startActivityWithAnim(mIntent, BaseAnimation.EFFECT_TYPE.TAB_DEAFULT);
    }

    public void startActivityWithAnim(Intent mIntent, BaseAnimation.EFFECT_TYPE value) {
        startActivity(mIntent);
        // The transition is applied immediately after the start call.
        setAnimationTransition(value);
    }

    /**
     * Set the Transition Animation
     */
    private void setAnimationTransition(BaseAnimation.EFFECT_TYPE value) {

        BaseAnimation.setAnimationTransition(this, value);
    }

    /**
     * Set the Finish Activity Transition Animation
     */
    public void finishActivityWithAnim(BaseAnimation.EFFECT_TYPE value) {
        // finish runs first so the transition applies to this activity's exit.
        finish();
        setAnimationTransition(value);
    }

    /**
     * A field initializer, so it exists before onCreate calls init and can be attached there.
     */
    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Util.showLogE("login", s.length() + "====" + start + "====" + count);
            // Passes the watcher itself, the field and the current text to Util.addZero on every
            // edit; the login click relies on the prefix this adds.
            Util.addZero(mTextEditorWatcher, contactEt, s);
        }

        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 1 marks the number field and 2 the password field; any other value changes nothing. The
     * other field's red tint is not cleared here.
     */
    public void invalidParameter(int errorParameter, String message) {
        switch (errorParameter) {
            case 1:
                contactEt.getBackground().mutate().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                wrongTv.setVisibility(View.VISIBLE);
                wrongTv.setText(message);
                break;
            case 2:
                passWordTv.getBackground().mutate().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                wrongTv.setVisibility(View.VISIBLE);
                wrongTv.setText(message);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            Log.d("test app", "v.clearFocus only works when there are other controls that can get focus(?)");
            // Done on the password keyboard runs the same validation and login path as tapping the
            // sign-in text.
            loginBelowTv.performClick();
        }
        // Returning false lets the keyboard's default Done handling run as well.
        return false;
    }

    public Dialog showYESNoDialog(Context context, String message,
                                  View.OnClickListener listener) {
        final Dialog dialog = new Dialog(context,
                R.style.AlertDialogCustom);
        // The dialog cannot be dismissed by back or an outside touch, so NO or the caller's
        // listener must close it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.ok_cancel_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView tv = (TextView) dialog.findViewById(R.id.message_tv);
        tv.setText(message);
        // The message is shown in the title view and the message view is hidden.
        tv.setVisibility(View.GONE);
        TextView tvtitle = (TextView) dialog.findViewById(R.id.title_tv);
        tvtitle.setText(message);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel_btn);
        cancel.setText(R.string.NO);
        cancel.setTag(dialog);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView ok = (TextView) dialog.findViewById(R.id.ok_btn);
        ok.setText(R.string.YES);
        // Both buttons carry the dialog in their tag, so a listener can reach it from the clicked
        // view.
        ok.setTag(dialog);
        ok.setOnClickListener(listener);

        dialog.show();
        return dialog;
    }


    @Override
    public void onBackPressed() {
        // The default back handling runs first; the permission request follows only if location is
        // still not granted.
        super.onBackPressed();

        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }
    }
}
