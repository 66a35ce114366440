/*
 * Runs the launch screen: it shows an animated image, makes sure READ_PHONE_STATE is granted, then
 * posts this device's details to an app-update endpoint. The reply picks the route: a forced or
 * soft update dialog, or a delayed routing step that chooses the map, login or walkthrough screen
 * from stored preferences. The field checkedPermission is the gate shared by onCreate, the
 * permission callback and showDeviceInformation, so the request is sent only after the permission
 * check has passed. setAuthLogin runs a separate auth check, and a failing reply to it sends the
 * user to login on a new task.
 */
package com.jalledex.shapshapdriver.splash;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalledex.shapshapdriver.LoginActivity;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.jsonRequest.ReqAuthLogin;
import com.jalledex.shapshapdriver.jsonResponse.ResponseAuthlogin;
import com.jalledex.shapshapdriver.map.MapActivity;
import com.jalledex.shapshapdriver.model.deviceDetails.DeviceDetails;
import com.jalledex.shapshapdriver.model.deviceDetails.DeviceDetailsReq;
import com.jalledex.shapshapdriver.model.deviceDetails.DeviceDetialsRes;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.Const;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;
import com.jalledex.shapshapdriver.walkThrough.WalkThroughActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    /**
     * Request code matched in onRequestPermissionsResult to recognise the phone-state request; any
     * other code is ignored there.
     */
    public final static int REQUEST_CODE_PHONE_STATE_READ = 121;

    @BindView(R.id.iv_gif)
    ImageView ivGif;
    /**
     * Holds this activity so that anonymous callbacks and the dialog helpers have a Context to
     * use.
     */
    Context context;
    private RotateAnimation operatingAnim;

    /**
     * Holds the last READ_PHONE_STATE check result. -1 (PERMISSION_DENIED) blocks
     * showDeviceInformation, and 0 (PERMISSION_GRANTED) lets it send the request. It starts at -1
     * until onCreate runs the check.
     */
    private int checkedPermission = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        context = this;

        // Sets process-wide static flags in Const every time the splash starts, before any routing
        // happens.
        Const.isVisibleMapScreen=false;

        Const.IS_APP_OPEN_Notification=true;
        Const.IS_APP_OPEN_BASE=true;


        // Lets the layout draw under the status bar, and the transparent colour below makes the
        // splash fill the whole screen. The status-bar colour call exists only from Lollipop,
        // hence the version check.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Glide loads into ivGif, which ButterKnife.bind must already have filled, so the bind
        // call has to come first.
        Glide.with(SplashActivity.this)
                .load(R.drawable.ic_gif)
                .into(ivGif);

        // Trace: on Marshmallow or later without the permission, the check returns -1, a request
        // is made, and showDeviceInformation returns without sending; it runs again from the
        // permission callback once the permission is granted. On older versions permissions are
        // granted at install, so the else branch forces 0 and the request goes out at once.
        checkedPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkedPermission != 0) {
            requestPermission();
        } else {
            checkedPermission = 0;
        }
        showDeviceInformation();
    }

    private void showDeviceInformation() {
        // ANDROID_ID becomes the unique id in the request body.
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (checkedPermission != -1) {

            DeviceDetailsReq detailsReq = new DeviceDetailsReq();
            detailsReq.setAppVersion(Util.getPackgeName(this));
            // Platform and user type are fixed codes sent as strings; setAuthLogin sends the same
            // user type "4".
            detailsReq.setPlatformType("1");
            detailsReq.setUserType("4");
            DeviceDetails deviceDetails = new DeviceDetails();
            deviceDetails.setBrand(Build.BRAND);
            deviceDetails.setDeviceName(Build.MODEL);
            deviceDetails.setUniqueId(android_id);
            // The user id and SDK level are sent as text, built by string concatenation.
            deviceDetails.setUserId(new SharedPref().getUserId() + "");
            deviceDetails.setOsVersion(Build.VERSION.SDK_INT + "");
            Log.e("code name", Build.VERSION.CODENAME + "==");

            detailsReq.setDeviceDetails(deviceDetails);

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            // Retrofit's enqueue runs the call off the main thread and delivers this callback on
            // the main thread, so the dialogs and activity starts below can touch the UI.
            apiService.getAppUpdate(detailsReq).enqueue(new Callback<DeviceDetialsRes>() {
                @Override
                public void onResponse(Call<DeviceDetialsRes> call, final Response<DeviceDetialsRes> response) {

                    if (response.body() != null && response.body().getStatus()) {

                        // An update dialog appears only for a true status with showDialog equal to
                        // "101". Any other value, a false status or a network failure falls
                        // through to startLoginActivity.
                        if (response.body().getReponse().getShowDailog().equalsIgnoreCase("101")) {


                            // App code "801" picks the dialog whose only listener opens the Play
                            // Store, so that path never moves on to another screen. Every other
                            // code gets the soft dialog, which has a second button to continue.
                            if (response.body().getReponse().getAppCode().equalsIgnoreCase("801")) {
                                //force fully

                                DialogUtils.showForceFullyAppUpdateDialog(context, response.body().getMessage(), response.body().getReponse().getDescription(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Util.redirectToPlayStore(context);

                                    }

                                });

                            } else {
                                //soft update dialog
                                DialogUtils.showSoftAppUpdateDialog(context, response.body().getMessage(), response.body().getReponse().getDescription(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Util.redirectToPlayStore(context);

                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // The clicked view's tag is cast to a Dialog and
                                        // dismissed, so the tag must hold that dialog or the cast
                                        // fails.
                                        Dialog dialog = (Dialog) v.getTag();

                                        dialog.dismiss();
                                        // Continuing skips the date check in startLoginActivity. A
                                        // driver id other than "0" opens the map at once, while
                                        // "0" starts the auth call and opens login without waiting
                                        // for its reply.
                                        if (!(new SharedPref().getDriverId()).equalsIgnoreCase("0")) {

                                            Intent intent = new Intent(SplashActivity.this, MapActivity.class);
                                            startActivity(intent);
                                            finish();

                                        } else {
                                         setAuthLogin();
                                            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            finish();

                                        }


                                    }
                                });
                            }
                        } else {
                            startLoginActivity();
                        }
                    } else {
                        startLoginActivity();
                    }
                    Log.e("response", response.code() + "==" + response.body());
                }

                @Override
                public void onFailure(Call<DeviceDetialsRes> call, Throwable t) {
                    // A network failure is routed the same way as a reply that needs no update.
                    startLoginActivity();
                }
            });

        }
    }

    /**
     * Asks only on Marshmallow or later; the answer comes back to onRequestPermissionsResult under
     * REQUEST_CODE_PHONE_STATE_READ.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_CODE_PHONE_STATE_READ);
        }
    }

    /**
     * Sends the stored driver id, user type and auth value to the auth-login endpoint. Only a
     * reply whose status is false acts, by opening LoginActivity with isFromBroadcast set; a true
     * status or a network failure changes nothing.
     */
    private void setAuthLogin() {
        ReqAuthLogin loginInfo = new ReqAuthLogin();
        loginInfo.setUserId(new SharedPref().getDriverId());
        loginInfo.setUserType("4");
        loginInfo.setValue(new SharedPref().getAuthValue());

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        apiService.getAuthLogin(loginInfo).enqueue(new Callback<ResponseAuthlogin>() {
            @Override
            public void onResponse(Call<ResponseAuthlogin> call, Response<ResponseAuthlogin> response) {

                if (response.body() != null && !response.body().getStatus()) {

                    Intent intent = new Intent(SplashActivity.this.context, LoginActivity.class);
                    intent.putExtra("isFromBroadcast", true);
                    // These flags clear the current task and start login on a new one, so Back
                    // does not return to any earlier screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    SplashActivity.this.startActivity(intent);


                }
                Log.e("response", response.code() + "==" + response.body());
            }

            @Override
            public void onFailure(Call<ResponseAuthlogin> call, Throwable t) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        switch (permsRequestCode) {
            case REQUEST_CODE_PHONE_STATE_READ:
                Log.e("onRequestPermission", "called");
                // A grant re-reads the permission, which sets checkedPermission to 0 and lets
                // showDeviceInformation send. A denial or an empty result array asks again, so the
                // splash keeps prompting until the permission is given; after "don't ask again"
                // the system would deny at once, so it is not asked again.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkedPermission = ContextCompat.checkSelfPermission(this,
                            Manifest.permission.READ_PHONE_STATE);
                    showDeviceInformation();
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                    requestPermission();
                }
                break;
            default:
                break;
        }
    }


    private void startLoginActivity() {
        // Waits 2000 ms before routing so the splash stays visible. The Handler is built on the
        // calling main thread, so the Runnable runs there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                // Today's date is formatted as dd-MM-yyyy in the default locale and compared as
                // text with the stored current date; any mismatch sends the user to the
                // walkthrough.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                String date = dateFormat.format(new Date());

                if (date.equalsIgnoreCase(new SharedPref().getCurrentDate())) {

                    // When the date matches, a driver id other than "0" opens the map and then
                    // starts the auth check. Otherwise a login session key of 1 opens login, and
                    // any other key (login never opened) shows the walkthrough again.
                    if (!(new SharedPref().getDriverId()).equalsIgnoreCase("0")) {
                        Intent intent = new Intent(SplashActivity.this, MapActivity.class);
                        startActivity(intent);
                        finish();
                        // The auth check starts after finish(), and its callback still uses this
                        // activity to start login if the status is false.
                        setAuthLogin();
                    } else if (new SharedPref().getLoginSessionKey() == ((int) 1)) {
                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        startActivity(new Intent(SplashActivity.this, WalkThroughActivity.class));
                        finish();
                    }

                } else {

                    Intent intent = new Intent(SplashActivity.this, WalkThroughActivity.class);
                    startActivity(intent);
                    finish();

                }

            }
        }, 2000);
    }


}
