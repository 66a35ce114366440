/*
 * Runs the settings screen through Retrofit calls made with ApiClient and ApiInterface, each
 * sending the driver id from SharedPref. Changing the PIN is a chain of calls. A tap calls
 * showPinDialog(null), and its confirm calls callVerifyPinApi. A true status calls showPinDialog
 * again with the verified PIN, and that confirm calls callPinChangeApi. Each PIN call shows a
 * progress dialog and dismisses it in both callbacks. callTrainingDetailsApi shows no progress
 * dialog and runs from onResume, so the training and quiz rows are refreshed whenever the screen
 * returns to the foreground.
 */
package com.jalledex.shapshapdriver.navigationDrawer;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.activity.NotificationHandleActivity;
import com.jalledex.shapshapdriver.activity.QuizActivity;
import com.jalledex.shapshapdriver.model.reqChangePin.RequestChangePin;
import com.jalledex.shapshapdriver.model.reqChangePin.ResponseChangePin;
import com.jalledex.shapshapdriver.model.trainingDetailRes.TrainingDetailAllRes;
import com.jalledex.shapshapdriver.model.trainingDetailRes.TrainingDetailsRes;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.ShapTextView;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Drawer settings. Changing the security PIN first verifies the current PIN (callVerifyPinApi)
 * and only then asks for and sends the new one (callPinChangeApi). The training row shows the
 * driver's training status and the quiz row opens QuizActivity; getTrainingDetails decides on
 * every resume which of the two rows are shown.
 */
public class SettingActivity extends NotificationHandleActivity implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, and all four are null before that
     * call.
     */
    @BindView(R.id.rl_change_security_pin)
    RelativeLayout rlChangeSecurityPin;
    @BindView(R.id.ll_is_training)
    LinearLayout llIsTraining;
    @BindView(R.id.tv_is_training)
    ShapTextView tvIsTraining;
    @BindView(R.id.ll_start_quiz)
    LinearLayout llStartQuiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView, because binding looks the views up in the layout just set.
        // The listener setup below uses the bound fields.
        ButterKnife.bind(this);

        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tv_toolbar_title);
        tvTitle.setText(R.string.profile_settings_title);

        rlChangeSecurityPin.setOnClickListener(this);
        llStartQuiz.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running here rather than in onCreate refreshes the rows after QuizActivity or any other
        // screen returns.
        callTrainingDetailsApi();
    }

    /**
     * Asks for the current PIN when oldPin is null, else for the new PIN to replace the verified
     * oldPin. An empty entry keeps the dialog open.
     */
    private void showPinDialog(final String oldPin) {
        // One dialog serves both steps. Only the title and the action on confirm differ, and both
        // are chosen by whether oldPin is null.
        int titleRes = oldPin == null ? R.string.profile_enter_current_pin : R.string.profile_enter_new_pin;
        DialogUtils.verifyPinDialog(this, getString(titleRes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is read from the clicked view's tag, so the confirm button must carry
                // its Dialog as its tag, or this cast throws.
                Dialog dialog = (Dialog) v.getTag();
                EditText etPin = dialog.findViewById(R.id.et_verify_pin);
                String pin = etPin.getText().toString().trim();
                if (pin.isEmpty()) {
                    Util.showToast(SettingActivity.this, getString(R.string.profile_enter_pin));
                    return;
                }
                // The dialog is dismissed before the request is sent, so after a rejected PIN the
                // driver must tap the change-PIN row again to retry.
                dialog.dismiss();
                if (oldPin == null) {
                    callVerifyPinApi(pin);
                } else {
                    callPinChangeApi(oldPin, pin);
                }
            }
        });
    }

    /**
     * Step one: checks the current PIN; only a true status goes on to ask for the new PIN.
     */
    private void callVerifyPinApi(final String oldPin) {
        final Dialog progressDialog = DialogUtils.createProgressDialog(this, 0);
        progressDialog.show();
        RequestChangePin requestChangePin = new RequestChangePin();
        // Verification sends the PIN as securityPin. The change request below uses the separate
        // old and new PIN fields instead.
        requestChangePin.setDriverId(new SharedPref().getDriverId());
        requestChangePin.setSecurityPin(oldPin);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseChangePin> call = apiInterface.callVerifyPinApi(requestChangePin);
        call.enqueue(new Callback<ResponseChangePin>() {
            @Override
            public void onResponse(Call<ResponseChangePin> call, Response<ResponseChangePin> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    ResponseChangePin responseChangePin = response.body();
                    if (responseChangePin.getStatus()) {
                        // Passing the verified PIN opens the second step. The PIN is kept only in
                        // this closure and is sent again as the old PIN.
                        showPinDialog(oldPin);
                    } else {
                        // A false status ends the chain here and shows the server's message.
                        DialogUtils.showOkDialog(SettingActivity.this, responseChangePin.getMessage());
                    }
                } else {
                    // A non-2xx reply is only logged. The progress dialog is already gone and the
                    // driver sees nothing else.
                    Log.e("verifyPin", ": unsuccess " + response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseChangePin> call, Throwable t) {
                progressDialog.dismiss();
                Util.showToast(SettingActivity.this, getString(R.string.profile_failed_to_connect));
            }
        });
    }

    /**
     * Step two: sends the verified old PIN with the new one and shows the server's answer.
     */
    private void callPinChangeApi(String oldPin, String newPin) {
        final Dialog progressDialog = DialogUtils.createProgressDialog(this, 0);
        progressDialog.show();
        RequestChangePin requestChangePin = new RequestChangePin();
        requestChangePin.setDriverId(new SharedPref().getDriverId());
        requestChangePin.setOldSecurityPin(oldPin);
        requestChangePin.setNewSecurityPin(newPin);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseChangePin> call = apiInterface.callPinChangeApi(requestChangePin);
        call.enqueue(new Callback<ResponseChangePin>() {
            @Override
            public void onResponse(Call<ResponseChangePin> call, Response<ResponseChangePin> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    // The message is shown whatever the status, so success and rejection differ
                    // only in the server's text.
                    DialogUtils.showOkDialog(SettingActivity.this, response.body().getMessage());
                } else {
                    Log.e("changePin", ": unsuccess " + response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseChangePin> call, Throwable t) {
                progressDialog.dismiss();
                Util.showToast(SettingActivity.this, getString(R.string.profile_failed_to_connect));
            }
        });
    }

    /**
     * The training row shows the status when the server allows the training button, and the quiz
     * row shows when a quiz is due; both stay hidden otherwise.
     */
    private void callTrainingDetailsApi() {
        HashMap<String, String> map = new HashMap<>();
        map.put("driver_id", new SharedPref().getDriverId());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<TrainingDetailAllRes> call = apiInterface.getTrainingDetails(map);
        call.enqueue(new Callback<TrainingDetailAllRes>() {
            @Override
            public void onResponse(Call<TrainingDetailAllRes> call, Response<TrainingDetailAllRes> response) {
                if (response.isSuccessful()) {
                    TrainingDetailAllRes trainingDetailAllRes = response.body();
                    if (trainingDetailAllRes.getStatus()) {
                        TrainingDetailsRes trainingDetailsRes = trainingDetailAllRes.getResponse();
                        // The status text is set even when the server flag keeps its row hidden.
                        tvIsTraining.setText(trainingDetailsRes.getDriverTrainingStatus());
                        llIsTraining.setVisibility(trainingDetailsRes.isShowTrainingButton() ? View.VISIBLE : View.GONE);
                        llStartQuiz.setVisibility(trainingDetailsRes.isShowQuiz() ? View.VISIBLE : View.GONE);
                    } else {
                        llIsTraining.setVisibility(View.GONE);
                        llStartQuiz.setVisibility(View.GONE);
                    }
                } else {
                    // A non-2xx reply, like a failure, leaves both rows as the layout or the
                    // previous resume left them.
                    Log.e("trainingDetail", ": unsuccess " + response.code());
                }
            }

            @Override
            public void onFailure(Call<TrainingDetailAllRes> call, Throwable t) {
                Log.e("trainingDetail", ": onFailure " + t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back icon, the change-PIN row and the quiz row are given this listener, so any
        // other id falls through without action.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_change_security_pin:
                showPinDialog(null);
                break;
            case R.id.ll_start_quiz:
                startActivity(new Intent(this, QuizActivity.class));
                break;
        }
    }
}
