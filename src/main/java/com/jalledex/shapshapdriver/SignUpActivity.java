/*
 * Driver sign-up screen. It collects name, contact number, email and password, and takes a country
 * code from a spinner. Tapping sign-up runs the checks in a fixed order and highlights the first
 * failing field through invalidParameter. Only when every check passes and the agree toggle is on
 * does it post a registration request through HttpConnector. The reply reaches onResponse, which
 * writes the user id and contact into the LocationDao instance and opens the map screen or OTP
 * verification, or flags a conflicting field. The keyboard's done action on the password field
 * runs the same sign-up click.
 */
package com.jalledex.shapshapdriver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.server.HTTPRequest;
import com.server.HttpConnector;
import com.jalledex.shapshapdriver.adapter.SpinnerAdapter;
import com.jalledex.shapshapdriver.map.MapActivity;
import com.jalledex.shapshapdriver.map.model.LocationDao;
import com.jalledex.shapshapdriver.utils.BaseAnimation;
import com.jalledex.shapshapdriver.utils.Const;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.JsonParser;
import com.jalledex.shapshapdriver.utils.ShapTextView;
import com.jalledex.shapshapdriver.utils.SharedPref;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shap Shap Driver
 * The driver can sign up using this screen.
 */

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, HttpConnector.HttpResponseListener, TextView.OnEditorActionListener {

    private Spinner countycode_spinner;
    private Button agreeBtn;
    private Context mContext;
    private EditText contactNumberEt;
    EditText fullNameEt,emailEt,countryEt;
    private ShapTextView privacyAndPolicy;
    ShapTextView termsNConditionsTv;
    EditText passWordEt;
    ImageView loginTv;
    /**
     * Flips on each terms click so the compound drawable tint of the terms text alternates between
     * white and dark blue.
     */
    boolean bCounter = false;
    /**
     * Filled from the input fields on each sign-up click; countryCode is set only in
     * onItemSelected and read later by userRegister and onResponse.
     */
    private String contactNumber,countryCode,fullName,email,password;
    private TextView wrongTv;
    /**
     * Used only as switch labels in invalidParameter, so the four values just need to be distinct.
     */
    private final int EMAIL = 3;
    private final int PASS = 4;
    private final int NAME = 1;
    private final int CONTACT = 2;
    TextView signUpBottom;
    /**
     * Mirrors agreeBtn's selected state; while false, sign-up stops at the "click on agree button"
     * toast.
     */
    private boolean isAgree = false;
    LocationDao locationDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        // Lets the layout draw behind the status bar; the transparent status bar below completes
        // the effect.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE); // show smartphone full screen

        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // Must be set before initSpinner, which hands it to the adapter; setTextViewDrawableColor
        // also reads it for colour lookups.
        mContext = this;
        init();
        initSpinner();

        // onResponse writes the registered user id and contact into this instance.
        locationDao = LocationDao.getInstance();

        Log.e("login",new SharedPref().getLoginSessionKey()+"===");

    }

    private void initSpinner() {
        countycode_spinner = (Spinner) findViewById(R.id.countycode_spinner);
        // The adapter's row order must match the positions handled in onItemSelected (0 and 1).
        SpinnerAdapter adapter = new SpinnerAdapter(mContext, Const.paths);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        countycode_spinner.setAdapter(adapter);
        countycode_spinner.setOnItemSelectedListener(this);
    }

    private void init() {
        wrongTv = (TextView) findViewById(R.id.wrong_tv);
        agreeBtn = (Button) findViewById(R.id.agree_sign_up);
        termsNConditionsTv = (ShapTextView) findViewById(R.id.termsAndConditions_tv);
        privacyAndPolicy = (ShapTextView) findViewById(R.id.privacyAndPolicy_tv);
        loginTv = (ImageView) findViewById(R.id.login_tv);
        fullNameEt = (EditText) findViewById(R.id.fullName_tv);
        contactNumberEt = (EditText) findViewById(R.id.contact_number);
        passWordEt = (EditText) findViewById(R.id.pass_tv);
        emailEt = (EditText) findViewById(R.id.email_tv);
        signUpBottom = (TextView) findViewById(R.id.signUp);
        agreeBtn.setOnClickListener(this);
        loginTv.setOnClickListener(this);
        signUpBottom.setOnClickListener(this);

        // paint underline
        termsNConditionsTv.setPaintFlags(termsNConditionsTv.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
        // The underline flag is OR-ed into the existing paint flags so other flags stay set.
        termsNConditionsTv.setText("Terms & Conditions");

        // paint underline
        privacyAndPolicy.setPaintFlags(privacyAndPolicy.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
        privacyAndPolicy.setText("Privacy Policy");

        // Routes the keyboard action on the password field to onEditorAction, which clicks
        // sign-up.
        passWordEt.setOnEditorActionListener(this);
        passWordEt.setImeActionLabel("SIGN IN", EditorInfo.IME_ACTION_DONE);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.agree_sign_up:

                // The selected state acts as the toggle: each tap flips it, isAgree and the
                // background together.
                if(agreeBtn.isSelected()) {
                    agreeBtn.setSelected(false);
                    isAgree = false;
                    agreeBtn.setBackgroundResource(R.drawable.circle_transparent);
                } else {
                    isAgree = true;
                    agreeBtn.setSelected(true);
                    agreeBtn.setBackgroundResource(R.drawable.circle_selected);
                }
                break;

            case R.id.login_tv:
                Intent loginIntent = new Intent(SignUpActivity.this, LoginActivity.class);
                startActivityWithAnim(loginIntent);
                // Finishing here means back from the login screen does not return to sign-up.
                finish();
                break;

            case R.id.signUp:

                // Kept in fields because userRegister builds the request from them after
                // validation.
                contactNumber = contactNumberEt.getText().toString();
                fullName = fullNameEt.getText().toString();
                email = emailEt.getText().toString();
                password = passWordEt.getText().toString();

                // Checks stop at the first failure, so only one field is flagged at a time; for
                // example, an empty name with a bad email shows only "Invalid Name". Name and
                // contact are checked only for emptiness, so a single space passes.
                if (fullName.equalsIgnoreCase("")) {
                    invalidParameter(NAME);
                } else if (contactNumber.equalsIgnoreCase("")) {
                    invalidParameter(CONTACT);
                }  else if (!ValidateEmail(emailEt.getText().toString())) {
                    invalidParameter(EMAIL);
                } else if (!ValidatePass(passWordEt.getText().toString())) {
                    invalidParameter(PASS);
                } else if(!isAgree) {
                    // All fields are valid at this point, so any earlier red highlight and error
                    // text are cleared before the toast.
                    clearColorFilter();
                    wrongTv.setVisibility(View.INVISIBLE);
                    Toast.makeText(SignUpActivity.this, "click on agree button", Toast.LENGTH_LONG).show();

                } else {
                    clearColorFilter();
                    wrongTv.setVisibility(View.INVISIBLE);
                    userRegister();
                }
                break;

            case R.id.termsAndConditions_tv:
                if(bCounter) {
                    setTextViewDrawableColor(termsNConditionsTv, R.color.darkBlue);
                    bCounter = false;
                } else {
                    setTextViewDrawableColor(termsNConditionsTv, R.color.white);
                    bCounter = true;
                }
                break;
        }
    }

    private void setTextViewDrawableColor(TextView textView, int color) {
        // getCompoundDrawables gives the left, top, right and bottom slots, and empty slots are
        // null. SRC_IN keeps each drawable's shape but replaces its colour.
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(mContext, color), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected boolean ValidateEmail(String email) {
        Pattern pattern = Pattern
                .compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");

        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    protected boolean ValidatePass(String password) {

        // Needs at least six characters: "abcde" fails and "abcdef" passes; null fails.
        if (password != null && password.length() > 5) {
            return true;
        }

        return false;
    }


    public void finishActivityWithAnim(BaseAnimation.EFFECT_TYPE effect) {
        // Finishing first lets the transition set next apply to this screen's exit.
        finish();
        setAnimationTransition(effect);
    }

    public void startActivityWithAnim(Intent intent) {
        // Falls back to the TAB_DEAFULT effect.
        startActivityWithAnim(intent, BaseAnimation.EFFECT_TYPE.TAB_DEAFULT);
    }

    public void startActivityWithAnim(Intent intent, BaseAnimation.EFFECT_TYPE effect) {
        startActivity(intent);
        setAnimationTransition(effect);
    }


    private void setAnimationTransition(BaseAnimation.EFFECT_TYPE effect) {
        BaseAnimation.setAnimationTransition(this, effect);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        // Position 0 gives "91" and position 1 gives "234"; any other position leaves countryCode
        // unchanged.
        switch (i) {

            case 0:
                countryCode = "91";
                break;

            case 1:
                countryCode = "234";
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private void userRegister() {
        // The progress dialog is handed to the connector, and the result comes back through
        // onResponse via the listener set next.
        HttpConnector hcTask = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        hcTask.setHttpResponseListener(this);

        String urlRegister = "User/registration";

        // onResponse compares its first argument with this same REGISTER_USER constant to pick out
        // the reply.
        hcTask.executeAsyncTask(urlRegister, HTTPRequest.REGISTER_USER, "post", false, HTTPRequest.userRegistration(fullName,countryCode,contactNumber,email,password), null, 1, true);

    }

    private void clearColorFilter() {
        // Resets all four fields, so invalidParameter can leave exactly one field red.
        fullNameEt.getBackground().clearColorFilter();
        contactNumberEt.getBackground().clearColorFilter();
        emailEt.getBackground().clearColorFilter();
        passWordEt.getBackground().clearColorFilter();
    }


    @Override
    public void onResponse(int responseCode, int requestCode, String response) throws JSONException {

        Log.e("response",response.toString());
        if (responseCode == HTTPRequest.REGISTER_USER) {

            JsonParser jp = new JsonParser(this);
            // checkStatus picks the success or failure branch, and getCode then tells the cases
            // within each branch apart.
            if (jp.checkStatus(response)) {
                // Code 200 stores the id and the contact as returned, opens the map screen and
                // finishes sign-up.
                if (jp.getCode() == 200) {
                    JSONObject jsonObject = jp.getResponseJson();
                    String userId = jsonObject.getString("user_id");
                    locationDao.setUserId(userId);
                    locationDao.setMobileNumber(jsonObject.getString("contact"));
                    Intent loginIntent = new Intent(SignUpActivity.this, MapActivity.class);
                    startActivityWithAnim(loginIntent);
                    finish();
                } else if(jp.getCode() == 400) {

                    // Code 400 sets these shared Const flags before opening OTP verification. This
                    // screen is not finished, so back returns here.
                    Const.ifForgotPass = false;
                    Const.isSignUp = true;

                    JSONObject jsonObject = jp.getResponseJson();
                    String userId = jsonObject.getString("user_id");
                    locationDao.setUserId(userId);
                    // Stored with the country code and a hyphen in front; for example, "234" and
                    // "8012345678" become "234-8012345678".
                    locationDao.setMobileNumber(countryCode+"-"+jsonObject.getString("contact"));
                    Intent loginIntent = new Intent(SignUpActivity.this, OTPVerificationActivity.class);
                    startActivityWithAnim(loginIntent);
                }
            }
            else {
                // The server message is toasted for every failure; codes 406, 407 and 408 then
                // also mark a field.
                Toast.makeText(getApplicationContext(), ""+jp.getMessage(), Toast.LENGTH_LONG).show();

                if(jp.getCode() == 406){
                    invalidParameter(EMAIL);
                    // Must come after invalidParameter, which sets "Invalid Email"; this line
                    // replaces it with the specific message.
                    wrongTv.setText("Email Already Exist");
                }

                else if(jp.getCode() == 407) {
                    invalidParameter(CONTACT);
                    wrongTv.setText("Contact Already Exist");
                }

                else if(jp.getCode() == 408) {
                    invalidParameter(CONTACT);
                    wrongTv.setText("Contact Already Exist");
                }

            }

        }
    }

    /**
     * Each case clears every field's filter first. mutate() gives the field its own drawable
     * state, so the red tint does not spread to other views sharing that drawable. Unknown values
     * do nothing.
     */
    public void invalidParameter(int parameter) {
        switch (parameter) {

            case EMAIL:
                clearColorFilter();
                    emailEt.getBackground().mutate()
                        .setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                wrongTv.setVisibility(View.VISIBLE);
                wrongTv.setText("Invalid Email");
                break;

            case PASS:
                clearColorFilter();
                passWordEt.getBackground().mutate()
                        .setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                wrongTv.setVisibility(View.VISIBLE);
                wrongTv.setText("Invalid Password");
                break;

            case NAME:
                clearColorFilter();
                fullNameEt.getBackground().mutate()
                        .setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                wrongTv.setVisibility(View.VISIBLE);
                wrongTv.setText("Invalid Name");
                break;

            case CONTACT:
                clearColorFilter();
                contactNumberEt.getBackground().mutate()
                        .setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                wrongTv.setVisibility(View.VISIBLE);
                wrongTv.setText("Invalid Contact");
                break;

        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            // Only the done action is handled. Returning false lets the default editor handling
            // run as well.
            case EditorInfo.IME_ACTION_DONE:

                Log.d("test app", "v.clearFocus only works when there are other controls that can get focus(?)");

                signUpBottom.performClick();
            break;
        }
        return false;
    }

    /**
     * Cancellation of the request is ignored, so no state is rolled back.
     */
    @Override
    public void onCancel(boolean isCancelled) {

    }
}
