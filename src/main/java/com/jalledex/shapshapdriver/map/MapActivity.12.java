/*
 * Runs the driver's map screen. It asks the server to switch the driver online or offline and
 * mirrors the confirmed state into SharedPref, the screen title and PubNubNetwork. It also polls
 * the server for journey completion, the notification count, block status and driver status, and
 * starts card payments through Paystack or Rave using the amount and keys held in fields. A
 * draggable overlay view added to the WindowManager reopens this screen or the login screen when
 * tapped. Every request is a Retrofit call from ApiClient that is enqueued, so all results and UI
 * changes happen later in the callbacks.
 */
package com.jalledex.shapshapdriver.map;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import co.paystack.android.Paystack;
import co.paystack.android.PaystackSdk;
import co.paystack.android.Transaction;
import co.paystack.android.model.Charge;
import com.craftman.cardform.Card;
import com.flutterwave.raveandroid.RaveUiManager;
import com.flutterwave.raveandroid.rave_java_commons.Meta;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.jalledex.shapshapdriver.LoginActivity;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.base.BaseActivity;
import com.jalledex.shapshapdriver.interfaces.VehicleSelectListener;
import com.jalledex.shapshapdriver.jsonRequest.ReqAuthLogin;
import com.jalledex.shapshapdriver.jsonResponse.CheckDriverBlockInitRes;
import com.jalledex.shapshapdriver.jsonResponse.CommonRes;
import com.jalledex.shapshapdriver.jsonResponse.ResponseAuthlogin;
import com.jalledex.shapshapdriver.model.JourneyCompletionRes;
import com.jalledex.shapshapdriver.model.driverStatus.DriverStatusInitRes;
import com.jalledex.shapshapdriver.model.notificationRes.NotificationAllRes;
import com.jalledex.shapshapdriver.model.onlineOfflineRes.OnlineOfflineRes;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.pubnub.PubNubNetwork;
import com.jalledex.shapshapdriver.utils.Const;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.widgets.SlideToUnlock;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own map, vehicle, click, slide-to-unlock and marker listener. The payment fields
 * below are shared state: they must be filled before showPaymentMode, paystackPayment or
 * ravePayment read them.
 */
public class MapActivity extends BaseActivity implements OnMapReadyCallback, VehicleSelectListener, View.OnClickListener, SlideToUnlock.OnUnlockListener, GoogleMap.OnMarkerClickListener {

    /**
     * Parsed with Integer.parseInt for Paystack and Double.parseDouble for Rave. A value such as
     * "1500" works for both, while "1500.50" works only for Rave and throws NumberFormatException
     * in paystackPayment.
     */
    private String mAmount;
    private String driverId;
    private String publishKey;
    private String transKey;
    private String encryptionKey;
    SharedPref sharedPref;
    /**
     * Set to 1 or 2 by the payment-mode dialog buttons just before createOnlineTransaction runs.
     */
    private int paymentModeType;
    /**
     * Receives the Paystack transaction reference in onSuccess, which is then passed to
     * collectPayment.
     */
    private String response;
    private String accessCode;


    /**
     * Set to true when the server confirms the driver is online and to false when it confirms
     * offline.
     */
    private boolean isoffline = false;
    private boolean isParcelTransfer;
    private boolean isProduction;
    private View mChatHeadView;
    private WindowManager mWindowManager;
    /**
     * Written on ACTION_DOWN and read on ACTION_UP, so the overlay can tell a short tap from a
     * longer press or drag.
     */
    private long startClickTime;
    private SlideToUnlock onlineOffline;


    /**
     * Shows a blocking progress dialog. Both onResponse and onFailure dismiss it, so it never
     * outlives the request.
     */
    void callOnlineOffline(boolean onLine) {
        Dialog dialog = DialogUtils.createProgressDialog(MapActivity.this, 0);
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("driver_id", driverId);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<OnlineOfflineRes> call;
        // One payload, the driver id, goes to either makeOnline or makeOffline depending on the
        // requested state.
        if (onLine)
            call = apiInterface.makeOnline(map);
        else
            call = apiInterface.makeOffline(map);
        call.enqueue(new Callback<OnlineOfflineRes>() {
            @Override
            public void onResponse(Call<OnlineOfflineRes> call, Response<OnlineOfflineRes> response) {
                dialog.dismiss();
                if (!response.isSuccessful()) {
                    Toast.makeText(MapActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                OnlineOfflineRes res = response.body();
                // A false status leaves every local flag untouched and only toasts the server
                // message. Inside a true status, a driver status of 1 selects the online branch
                // and any other value selects the offline branch.
                if (res.getStatus()) {
                   if (res.getOnlineOffline().getDriverStatus() == 1) {
                      Log.e("driver_is", " online");
                        sharedPref.setDriverOnlineOffline(true);
                        isoffline=true;
                        sharedPref.setDriverState(Const.ONLINE);
                        tvOfflineOnline.setText("Online");
                        // A new Handler() with no looper argument binds to the current thread's
                        // looper, which is the main thread here, so PubNubNetwork switches to
                        // ONLINE 2000 ms after the local state is saved. The offline branch below
                        // publishes its state immediately instead.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PubNubNetwork.changeState(Const.ONLINE);
                            }
                        }, 2000);
                        sharedPref.setIncollectionPoint(false);
                        // The view switches only when the title still reads the opposite state, so
                        // a repeated online confirmation does not rebuild the view.
                        if(title.getText().toString().equalsIgnoreCase("OFFLINE")){
                            setOnlineOfflineView(true);
                            setActivityName("Online");

                        }
                    } else {
                       Log.e("driver_is", " offline");
                        sharedPref.setDriverOnlineOffline(false);
                        isoffline=false;
                        PubNubNetwork.changeState("OFFLINE");
                        tvOfflineOnline.setText("Offline");
                        sharedPref.setIncollectionPoint(false);
                        sharedPref.setDriverState("OFFLINE");
                        // Mirrors the online branch: the view changes only if the title still
                        // reads "Online".
                        if(title.getText().toString().equalsIgnoreCase("ONLINE")){
                            setActivityName("Offline");
                            setOnlineOfflineView(false);
                        }
                    }
                } else {
                    Toast.makeText(MapActivity.this, "" + res.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OnlineOfflineRes> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(MapActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Uses the journey id stored in SharedPref. An empty or stale id simply leads to whatever
     * status the server returns for it.
     */
    void checkJourneyCompleteStatus() {
        HashMap<String, String> map = new HashMap<>();
        map.put("driver_id", driverId);
        map.put("journey_id", sharedPref.getJourneyId());
        Call<JourneyCompletionRes> call = ApiClient.getClient().create(ApiInterface.class).checkJourneyCompletion(map);
        call.enqueue(new Callback<JourneyCompletionRes>() {
            @Override
            public void onResponse(Call<JourneyCompletionRes> call, Response<JourneyCompletionRes> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(MapActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                JourneyCompletionRes res = response.body();
                // A missing status is treated as "still in progress" and leaves all local state as
                // it is.
                if (res.getJourneyStatus() == null)
                    return;
                // The check ignores case, so "Complete" and "CANCELLED" both end the journey. The
                // payment message, accept flag and state 4 are written before onlineOffline(true)
                // and changeUI run.
                if (res.getJourneyStatus().equalsIgnoreCase("complete") || res.getJourneyStatus().equalsIgnoreCase("cancelled")) {
                    sharedPref.setPaymentMessage("");
                    sharedPref.setAcceptState(false);
                    sharedPref.setState(4);
                    onlineOffline(true);
                    changeUI();

                }

            }


            @Override
            public void onFailure(Call<JourneyCompletionRes> call, Throwable t) {
                Toast.makeText(MapActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Refreshes the notification badge. Any unsuccessful or false-status reply hides it.
     */
    void callNotificationListApi() {
        HashMap<String, String> map = new HashMap<>();
        map.put("driver_id",sharedPref.getDriverId());
        Call<NotificationAllRes> call = ApiClient.getClient().create(ApiInterface.class).getNotificationList(map);
        call.enqueue(new Callback<NotificationAllRes>() {
            @Override
            public void onResponse(Call<NotificationAllRes> call, Response<NotificationAllRes> response) {
                if (!response.isSuccessful()) {
                    cvNotification.setVisibility(View.GONE);
                    return;
                }
                NotificationAllRes res = response.body();
                if (res.getStatus()) {
                    // The badge is shown only for a non-zero count. For example, a count of 3 sets
                    // the text to "3", and a count of 0 hides the badge.
                    if (res.getNotificationRes().getCount() != 0) {
                        cvNotification.setVisibility(View.VISIBLE);
                        tvNotificationCount.setText(res.getNotificationRes().getCount() + "");
                    } else {
                        cvNotification.setVisibility(View.GONE);
                    }
                } else {
                    cvNotification.setVisibility(View.GONE);
                }
            }

            // A network failure changes nothing, so the badge keeps its previous visibility and
            // text.
            @Override
            public void onFailure(Call<NotificationAllRes> call, Throwable t) {
            }
        });
    }

    /**
     * The overlay flag is saved before the view is inflated and attached.
     */
    private void createOverlay(){
        sharedPref.setIsOverlay(true);
        mChatHeadView = LayoutInflater.from(this).inflate(R.layout.layout_overlay, null);

        int LAYOUT_FLAG;
        // From Android 8.0 (API 26), apps must use TYPE_APPLICATION_OVERLAY to draw over other
        // apps; older versions use TYPE_PHONE. Either way the app needs the draw-over-other-apps
        // permission, or addView fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // With TOP|LEFT gravity, x and y are offsets from the top-left corner. The overlay
        // therefore starts at the left edge, 100 pixels down.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 100;

        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mWindowManager.addView(mChatHeadView, params);

        ImageView chatHeadImage = mChatHeadView.findViewById(R.id.chat_head_profile_iv);

        chatHeadImage.setOnTouchListener(new View.OnTouchListener() {
            // These fields belong to this listener instance and carry the press position from
            // ACTION_DOWN over to the following ACTION_MOVE events.
            private int initialX, initialY;
            private float initialTouchX, initialTouchY;
            private int lastAction;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //remember the initial position.
                        startClickTime = Calendar.getInstance().getTimeInMillis();

                        // The window position and the raw screen touch point are captured
                        // together, so each move can be computed as a delta from the press.
                        initialX = params.x;
                        initialY = params.y;
                        //get the touch location
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        lastAction = event.getAction();
                        Log.e("overlayClick", "ACTION_DOWN  " + lastAction);

                        return true;
                    case MotionEvent.ACTION_UP:

                        //A short press counts as a click on the chat head.
                        long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                        // A press shorter than 200 ms counts as a tap. For example, down at 1000
                        // ms and up at 1150 ms gives 150 and opens a screen, while a 600 ms drag
                        // only repositions the overlay.
                        if (clickDuration < 200) {
                            // A stored driver id of "0" sends the user to LoginActivity; any other
                            // id reopens MapActivity and re-checks the session.
                            // FLAG_ACTIVITY_NEW_TASK is added to both intents.
                            if (!new SharedPref().getDriverId().equalsIgnoreCase("0")) {
                                Intent intent = new Intent(MapActivity.this, MapActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                setAuthLogin();
                            } else {
                                Intent intent = new Intent(MapActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            //remove the chat head from the window
                            if (mChatHeadView != null) {
                                // The overlay is removed only after a tap, never after a drag, so
                                // a dragged overlay stays on screen.
                                mWindowManager.removeView(mChatHeadView);
                            }
                        }
                        lastAction = event.getAction();
                        Log.e("overlayClick", "ACTION_UP  " + lastAction);

                        return true;
                    case MotionEvent.ACTION_MOVE:
                        //Calculate the X and Y coordinates of the view.
                        params.x = initialX + (int) (event.getRawX() - initialTouchX);
                        params.y = initialY + (int) (event.getRawY() - initialTouchY);


                        //Update the layout with new X & Y coordinates
                        mWindowManager.updateViewLayout(mChatHeadView, params);
                        lastAction = event.getAction();
                        Log.e("overlayClick", "ACTION_MOVE  " + lastAction);

                        return true;

                }
                // Touch actions other than down, up and move are not consumed.
                return false;
            }
        });
    }

    /**
     * Sends the stored driver id, user type "4" and the stored auth value to getAuthLogin. A false
     * status clears the task stack and opens LoginActivity with isFromBroadcast set to true.
     */
    private void setAuthLogin(){
        ReqAuthLogin reqAuthLogin = new ReqAuthLogin();
        reqAuthLogin.setUserId(new SharedPref().getDriverId());
        reqAuthLogin.setUserType("4");
        reqAuthLogin.setValue(new SharedPref().getAuthValue());
        Call<ResponseAuthlogin> call = ApiClient.getClient().create(ApiInterface.class).getAuthLogin(reqAuthLogin);
        call.enqueue(new Callback<ResponseAuthlogin>() {
            @Override

            public void onResponse(Call<ResponseAuthlogin> call, Response<ResponseAuthlogin> response) {
                ResponseAuthlogin responseAuthlogin = response.body();
                if(!responseAuthlogin.getStatus()){
                    Intent intent = new Intent(MapActivity.this, LoginActivity.class);
                    intent.putExtra("isFromBroadcast",true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                // Logs the HTTP code and body whatever the outcome; a failed call is ignored in
                // onFailure.
                Log.e("response",response.code()+"=="+response.body());

            }

            @Override
            public void onFailure(Call<ResponseAuthlogin> call, Throwable t) {

            }
        });

    }

    /**
     * Passes two listeners to the shared card-payment dialog. Each listener reads the Dialog from
     * the clicked view's tag, closes it, records mode 1 or 2 and starts createOnlineTransaction
     * with the same mAmount.
     */
    private void showPaymentMode() {
        final boolean isDropoff = false;
        DialogUtils.selectCardPaymentDialog(isDropoff, this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = (Dialog) v.getTag();
                dialog.dismiss();
                paymentModeType = 1;
                Log.e("paymentModeType ", "" + paymentModeType);
                createOnlineTransaction(mAmount);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = (Dialog) v.getTag();
                dialog.dismiss();
                paymentModeType = 2;
                Log.e("paymentModeType ", "" + paymentModeType);
                createOnlineTransaction(mAmount);
            }
        });

    }

    /**
     * Copies number, expiry month, expiry year and CVC from the card-form Card into a Paystack
     * Card. The charge starts only if Paystack's isValid accepts it; otherwise the user sees a
     * toast.
     */
    private void addCardInfoByPaystack(Card card) {

        co.paystack.android.model.Card paystack_card = new co.paystack.android.model.Card(
                card.getNumber(), card.getExpMonth(),
                card.getExpYear(), card.getCVC());
        if (paystack_card.isValid()) {
            paystackPayment(paystack_card);
        } else {
            Toast.makeText(this, "not valid", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds an NGN charge with no transaction charge. The driver's email comes from SharedPref,
     * and accessCode is taken from its field.
     */
    private void paystackPayment(co.paystack.android.model.Card paystackCard) {
        final Charge charge = new Charge();
        charge.setCard(paystackCard);
        charge.setCurrency("NGN");
        charge.setTransactionCharge(0);
        charge.setAmount(Integer.parseInt(mAmount));
        charge.setEmail(new SharedPref().getDriverEmail());
        charge.setAccessCode(accessCode);
        Log.e("Paystack_amount", mAmount + "--" + charge.getCurrency() + "--" + charge.getEmail() + "--" + charge.getAmount() + "--" + charge.getTransactionCharge());
        // The public key is set immediately before chargeCard, so the charge uses whatever
        // publishKey holds at that moment.
        PaystackSdk.setPublicKey(publishKey);
        PaystackSdk.chargeCard(this, charge,new Paystack.TransactionCallback() {

                    @Override
                    public void onSuccess(Transaction transaction) {
                        Log.e("Paystack_success", "reference " + response);
                        // The reference is stored in the response field before collectPayment
                        // receives it together with mAmount and mode "2".
                        response = transaction.getReference();
                        collectPayment(mAmount, "2", response);
                    }

                    @Override
                    public void beforeValidate(Transaction transaction) {
                        Log.e("Paystack_success", "" + transaction.toString());
                    }

                    @Override
                    public void onError(Throwable error, Transaction transaction) {
                        // A failed charge only shows the error message. No payment is recorded and
                        // no state changes.
                        Toast.makeText(MapActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }
        );

    }

    /**
     * Builds a Rave request for Nigeria in NGN with escrow metadata "1". It uses the driver's name
     * and email from SharedPref, and publishKey, encryptionKey and transKey as the key pair and
     * transaction reference. Account and card payments are both enabled.
     */
    private void ravePayment() {
        ArrayList<Meta> metaData = new ArrayList<>();
        metaData.add(new Meta("rave_escrow_tx", "1"));

        new RaveUiManager(this)
                .setAmount(Double.parseDouble(mAmount))
                .setCountry("NG")
                .setCurrency("NGN")
                .setEmail(sharedPref.getDriverEmail())
                .setfName(sharedPref.getFirstName())
                .setlName(sharedPref.getLastName())
                .setNarration("dksf")
                .setPublicKey(publishKey)
                .setEncryptionKey(encryptionKey)
                .setTxRef(transKey)
                .acceptAccountPayments(true)
                .acceptCardPayments(true)
                .onStagingEnv(isProduction)
                .initialize();
    }

    /**
     * Does nothing unless the intent carries isFromTripNotification set to true. When it does, the
     * parcel-transfer flag is cleared first.
     */
    void getJourneyFromTripNotification(Intent intent) {
        if (intent.getBooleanExtra("isFromTripNotification", false)) {
            isParcelTransfer = false;
            // The notification type is stored first and then read back from SharedPref for the
            // dialog; a missing extra stores 0.
            sharedPref.setNotificationType(intent.getIntExtra("notification_type", 0));
            showNotificationDialog(sharedPref.getNotificationType());
            checkIndustryType(intent);

        }
    }



    /**
     * Posts an api_work and screen_name pair with an empty user_id and os_type "1". Success and
     * failure are only logged, and nothing on screen depends on the result.
     */
    void callGoogleCountApi(String apiWork,String screenName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id","");
        map.put("os_type","1");
        map.put("api_work",apiWork);
        map.put("screen_name",screenName);
        Call<ResponseBody> call = ApiClient.getClient().create(ApiInterface.class).callGoogleCountApi(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    Log.e("google_count",response.message());
                    return;
                }
                Log.e("google_count"," pushed");

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("google_count",t.getMessage());

            }
        });
    }


    /**
     * Only a successful reply with a true status and an isBlocked value of "101" triggers
     * clearDataAndLogOut. Every other value and every failure leave the session as it is.
     */
    public void checkIsDriverBlock() {
        HashMap<String, String> map = new HashMap<>();
        map.put("driver_id", new SharedPref().getDriverId());
        Call<CheckDriverBlockInitRes> call = ApiClient.getClient().create(ApiInterface.class).callCheckBlockApi(map);
        call.enqueue(new Callback<CheckDriverBlockInitRes>() {
            @Override
            public void onResponse(Call<CheckDriverBlockInitRes> call, Response<CheckDriverBlockInitRes> response) {
                if (response.isSuccessful()) {
                    CheckDriverBlockInitRes res = response.body();
                    if (res.getStatus()) {
                        if (res.getCheckDriverBlockRes().getIsBlocked().equalsIgnoreCase("101")) {
                            clearDataAndLogOut();
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<CheckDriverBlockInitRes> call, Throwable t) {
                Log.e("callCheckBlockApi", ": onFailure " + t.getMessage());
            }
        });
    }

    /**
     * Maps a drop-off code to a pin flag and a state: D1 gives pin 1 and state 11, D2 gives pin 2
     * and state 12, D3 gives pin 3 and state 13, and D4 gives pin 4 and state 4. Each pin flag is
     * set to 101, and getState is then called with the stored value. An unknown code does nothing,
     * and a null code throws NullPointerException in the String switch.
     */
    private void handleDistanceAwayPopupwithStates(String distanceAway) {
        switch (distanceAway) {
            case "D1":
                sharedPref.setIsVerifiedDropOffPin1(101);
                sharedPref.setState(11);
                getState(sharedPref.getState());
                break;
            case "D2":
                sharedPref.setIsVerifiedDropOffPin2(101);
                sharedPref.setState(12);
                getState(sharedPref.getState());
                break;
            case "D3":
                sharedPref.setIsVerifiedDropOffPin3(101);
                sharedPref.setState(13);
                getState(sharedPref.getState());
                break;
            case "D4":
                sharedPref.setIsVerifiedDropOffPin4(101);
                sharedPref.setState(4);
                getState(sharedPref.getState());
                break;
        }
    }

    /**
     * Posts the driver id to the callforDriverOffline endpoint. The result is only logged and
     * changes no local state.
     */
    public void callForDriverlatlonUpdate() {
        HashMap<String, String> map = new HashMap<>();
        map.put("driver_id", new SharedPref().getDriverId());
        Call<CommonRes> call = ApiClient.getClient().create(ApiInterface.class).callforDriverOffline(map);
        call.enqueue(new Callback<CommonRes>() {
            @Override
            public void onResponse(Call<CommonRes> call, Response<CommonRes> response) {
                if (response.isSuccessful()) {
                    CommonRes res = response.body();
                    if (res.getStatus()) {
                        Log.d("DriverlatlonUpdate", res.getMessage());

                    }
                }

            }

            @Override
            public void onFailure(Call<CommonRes> call, Throwable t) {
                Log.e("DriverlatlonUpdate", ": onFailure " + t.getMessage());
            }
        });
    }


    /**
     * Reads the driver status from the server and applies it locally through onlineOffline. The
     * string "1" means online and any other value means offline. An unsuccessful reply, a false
     * status or a failure leaves the current state unchanged.
     */
    private void checkForStatus() {
        HashMap<String, String> map = new HashMap<>();
        map.put("driver_id", new SharedPref().getDriverId());
        Call<DriverStatusInitRes> call = ApiClient.getClient().create(ApiInterface.class).callForDriverStatus(map);
        call.enqueue(new Callback<DriverStatusInitRes>() {
            @Override
            public void onResponse(Call<DriverStatusInitRes> call, Response<DriverStatusInitRes> response) {
                if (response.isSuccessful()) {
                    DriverStatusInitRes res = response.body();
                    if (res.getStatus()) {
                        if (res.getResponse().getDriverStatus().equalsIgnoreCase("1")) {
                            onlineOffline(true);
                        } else
                            onlineOffline(false);

                    }
                }

            }

            @Override
            public void onFailure(Call<DriverStatusInitRes> call, Throwable t) {
                Log.e("DriverStatus", ": onFailure " + t.getMessage());
            }
        });
    }

}
