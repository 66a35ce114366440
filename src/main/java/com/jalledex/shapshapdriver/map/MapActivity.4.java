/*
 * Drives the driver's map screen, which moves a journey from going online through pickup,
 * delivery, fare, payment and rating. Results from other screens (trip notification, card entry,
 * Rave payment, place autocomplete, image upload, overlay permission) arrive in onActivityResult,
 * and slider gestures arrive in onUnlock. Both hand off to small request methods. Each request
 * method builds an HttpConnector with its own progress dialog, registers this activity as the
 * response listener and posts a body from HTTPRequest, so results come back through the listener
 * rather than as return values. Journey id, driver id and journey state are read from SharedPref
 * at call time. The fields isDropOffArrived, mActualDistance, mAmount and dropOffVerifyMessage
 * must be set before the requests that read them.
 */
package com.jalledex.shapshapdriver.map;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import com.craftman.cardform.Card;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.flutterwave.raveandroid.RavePayActivity;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.server.HTTPRequest;
import com.server.HttpConnector;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.base.BaseActivity;
import com.jalledex.shapshapdriver.database.RealmController;
import com.jalledex.shapshapdriver.interfaces.VehicleSelectListener;
import com.jalledex.shapshapdriver.map.model.LocationDao;
import com.jalledex.shapshapdriver.model.responseTransactions.requestGenerateFinalFareReturn.JourneyPath;
import com.jalledex.shapshapdriver.model.responseTransactions.requestGenerateFinalFareReturn.JourneyReturnPath;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.ShapTextView;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;
import com.jalledex.shapshapdriver.widgets.SlideToUnlock;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the map-ready, vehicle-select, click, slider-unlock and marker-click callback, so a
 * single instance receives all of these events.
 */
public class MapActivity extends BaseActivity implements OnMapReadyCallback, VehicleSelectListener, View.OnClickListener, SlideToUnlock.OnUnlockListener,
        GoogleMap.OnMarkerClickListener {

    private WindowManager mWindowManager;
    private View mChatHeadView;
    /**
     * Holds the most recent autocomplete result; pickup and drop-off handling both overwrite it.
     */
    private Place place;
    SharedPref sharedPref;
    WhiteProgressDialog progressDialog;

    private boolean isoffline;
    private String driverId;
    private String journeyId;
    /**
     * Stays 0 until the delivery slider sets it to 101 or 100. Until then, the arrived and
     * start-ride status calls send 0.
     */
    private int isDropOffArrived;//indicate drop off arrived or not

    private SlideToUnlock onlineOffline, sliderReachedToDeliveryPoint;
    /**
     * Copied from the delivery slider's label on each unlock; its exact text selects the
     * isDropOffArrived value.
     */
    private String slideToRichedPoinText;

    private ShapTextView drop_location, pick_up_location, pickLabel;

    private int REQUEST_SELECT_PLACE_DROP_OFF_LOCATION;

    private Context mContext;
    /**
     * Sent as the amount when a Rave charge comes back with response code 0.
     */
    private String mAmount;
    /**
     * Computed from the stored path records on a delivery slider unlock, and later read by
     * generateBill. A bill generated before any unlock therefore sends 0.0.
     */
    private double mActualDistance;
    private String mRate;
    private String mReview;

    private Dialog dialogInfo;
    /**
     * Keeps the raw Rave result string, which is also passed whole as the transaction id to
     * collectPayment.
     */
    private String response;
    private int paymentModeType;
    private CardView dropDownCardView;
    /**
     * Its text decides which drop-off status code verifyPin sends.
     */
    String dropOffVerifyMessage;

    /**
     * Holds the chosen pickup and drop-off coordinates; enableLocation clears them one step at a
     * time, drop-off first.
     */
    LocationDao locationDao;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 10 returns from the trip notification. The dialog is reset, completion is
        // checked only when a journey id is stored, and the journey is read from the intent only
        // on RESULT_OK with data.
        if (requestCode == 10) {
            showNotificationDialog(0);
            Log.e("trip_ovelay_result", mChatHeadView + " " + mWindowManager + " " + journeyId);
            if (!sharedPref.getJourneyId().equalsIgnoreCase("")) {
                checkJourneyCompleteStatus();
            }
            if (resultCode == RESULT_OK && intent != null) {
                getJourneyFromTripNotification(intent);
            }
        }

        // The card form's result switches payment mode to 2 before the card is handed to
        // addCardInfoByPaystack.
        if (requestCode == 321 && resultCode == RESULT_OK) {
            Card card = (Card) intent.getSerializableExtra("card");
            paymentModeType = 2;
            Log.e("paymentModeType ", paymentModeType + "");
            addCardInfoByPaystack(card);
        }
        if (requestCode == 4199 && intent != null) {
            response = intent.getStringExtra("response");
            if (resultCode == RavePayActivity.RESULT_SUCCESS) {
                try {
                    // Only chargeResponseCode 0 leads to collectPayment, with mode "2" and the raw
                    // response. Code 2 and any other code both toast acctvalrespmsg. Malformed
                    // JSON is only logged.
                    JSONObject jsonObject = new JSONObject(response).optJSONObject("data");
                    int responseCode = jsonObject.optInt("chargeResponseCode");
                    String account_message = jsonObject.optString("acctvalrespmsg");
                    if (responseCode == 2) {
                        Toast.makeText(mContext, account_message, Toast.LENGTH_LONG).show();
                    } else if (responseCode == 0) {
                        collectPayment(mAmount, "2", response);
                    } else {
                        Toast.makeText(mContext, account_message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("rave", "response received=====");
            } else if (resultCode == RavePayActivity.RESULT_ERROR) {
                Toast.makeText(this, "ERROR " + response, Toast.LENGTH_SHORT).show();
            } else if (resultCode == RavePayActivity.RESULT_CANCELLED) {
                Toast.makeText(this, "cancel " + response, Toast.LENGTH_SHORT).show();
            }

        }
        // The three checks above are separate ifs, so codes 10, 321 and 4199 also fall through
        // this chain to the final else and reach super. Only codes matched inside this chain skip
        // super.
        if (requestCode == 102) {

            if (resultCode == RESULT_OK) {
                place = PlaceAutocomplete.getPlace(this, intent);
                LatLng placeLatlng = place.getLatLng();
                Log.e("address", place.getAddress() + "");
                pick_up_location.setText(place.getAddress());
                loadLatLngMap(placeLatlng);
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Status status = PlaceAutocomplete.getStatus(this, intent);
                Log.i("GOOGLE", status.getStatusMessage());
            }
        }  else if (requestCode == REQUEST_SELECT_PLACE_DROP_OFF_LOCATION) {
            if (resultCode == RESULT_OK) {
                place = PlaceAutocomplete.getPlace(this, intent);
                Log.e("locationDrop", place.getAddress() + "==");
                drop_location.setText(place.getAddress());
                loadLatLngMap(place.getLatLng());
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Status status = PlaceAutocomplete.getStatus(this, intent);
                Log.i("GOOGLE", status.getStatusMessage());
            }
        } else if (requestCode == 1002) {
            String des = intent.getStringExtra("result");

            // the comparison result is not used
            des.equalsIgnoreCase("5");

        }
        else if(requestCode==33){

            // The uploaded images are sent first, then the rating dialog opens for the stored
            // journey, and only then are the local path records deleted.
            ArrayList uploadImage = (ArrayList) intent.getSerializableExtra("uploadImage");
            uploadToolBoothImage(uploadImage);
            rattingDialog(sharedPref.getJourneyId());
            RealmController.getInstance().deleteRecord();
        }

        else if (requestCode == 2084) {
            // Settings.canDrawOverlays exists only from API 23, hence the version check. On older
            // devices this branch does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    Log.e("overlay", "called from result");
                    createOverlay();
                } else {
                    Toast.makeText(this, "Draw over other app permission not available. Closing the application", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * true hides the main toolbar and fades in the drop-off toolbar; false does the reverse with
     * the pickup title. Each fade lasts 1000 ms.
     */
    private void changeToolbar(boolean dropATisVisible) {
        if (dropATisVisible) {
            toolbar.setVisibility(View.GONE);
            pickUpToolbar.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.FadeIn).duration(1000).playOn(pickUpToolbar);
            titleToolbar.setText("SELECT DROP-OFF LOCATION");
        } else {
            toolbar.setVisibility(View.VISIBLE);
            pickUpToolbar.setVisibility(View.GONE);
            YoYo.with(Techniques.FadeIn).duration(1000).playOn(toolbar);
            setActivityName("SELECT PICKUP LOCATION");

        }
    }


    /**
     * Steps back one selection per call. With both points set, the first call clears only the
     * drop-off and the second clears the pickup and hides the drop-off card. With neither set,
     * both are cleared again and the pickup toolbar is shown.
     */
    private void enableLocation() {
        if (locationDao.getDropLatLng() != null) {

            // make edit text of drop clickable
            titleToolbar.setText("SELECT DROP-OFF LOCATION");
            drop_location.setClickable(true);

            // clear text and dao
            drop_location.setText("");
            locationDao.setDropLatLng(null);
            setPickLableTitle(2);

        } else if (locationDao.getPickLatLng() != null) {
            setActivityName("SELECT PICKUP LOCATION");
            pick_up_location.setClickable(true);
            dropDownCardView.setVisibility(View.GONE);
            pick_up_location.setText("");
            locationDao.setPickLatLng(null);
            setPickLableTitle(1);

            changeToolbar(false);
        } else {

            changeToolbar(false);
            // set dao null
            locationDao.setDropLatLng(null);
            locationDao.setPickLatLng(null);

            setPickLableTitle(1);
        }
    }

    // 1: pick up, 2: drop off, anything else: package details
    private void setPickLableTitle(int i) {
        if (i == 1) {
            pickLabel.setText("Set Pick Up Location");
        } else if (i == 2) {
            pickLabel.setText("Set Drop-Off Location");
        } else {
            pickLabel.setText("Add Package Details");
        }

    }


    @Override
    public void onUnlock(int identifier) {

        // The slider's view id chooses the action, and ids not listed are ignored.
        switch (identifier) {
            case R.id.online_offline_slider:
                // The flag flips only after the request is started. When isoffline is true, the
                // Offline path is posted and the flag becomes false, and the other way round. The
                // flag changes even if the request later fails.
                if (isoffline) {
                    onlineOffline(false);
                    isoffline = false;
                } else {
                    onlineOffline(true);
                    isoffline = true;
                }
                break;
            case R.id.slide_arrived:
                arrivedToSource();
                Util.showLog("slider", "arrived");
                break;
            case R.id.slide_start_ride:
                startRide();
                break;
            case R.id.slider_reaced_point:

                // Only the four exact labels give 101. Any other text, including a change in case
                // or spacing, gives 100.
                slideToRichedPoinText = sliderReachedToDeliveryPoint.label.getText().toString();
                switch (slideToRichedPoinText) {
                    case "Reached Delivery 1":
                        isDropOffArrived = 101;
                        break;
                    case "Reached Delivery 2":
                        isDropOffArrived = 101;
                        break;
                    case "Reached Delivery 3":
                        isDropOffArrived = 101;
                        break;
                    case "Reached Delivery 4":
                        isDropOffArrived = 101;
                        break;
                    default:
                        isDropOffArrived = 100;
                }

                // A collection-point journey takes this branch whatever its state. State 8 and
                // state 9 are only checked after it.
                if (sharedPref.isFromCollectionPoint()) {

                    try {

                        // Distance and path are both built from the same outbound records, so they
                        // describe the same route.
                        mActualDistance = Util.distance(RealmController.getInstance().viewRecord());
                        JSONArray jsonArray = Util.journeyPath(RealmController.getInstance().viewRecord());
                        reachToCollectionPoint(sharedPref.getCollectionPointId(), jsonArray);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (sharedPref.getState() == 8) {
                    Log.e("RETURN_TO_VENDOR ", "called");
                    // The progress dialog is shown here, before the request starts.
                    progressDialog.show();
                    apiReturnToVendor();
                }
                else if (sharedPref.getState() == 9) {
                    Log.e("REACHED_TO_VENDOR ", "called");
                    progressDialog.show();

                    try {

                        // State 9 combines the outbound records (viewRecord) and the return
                        // records (viewRecordReturn). For each it computes a distance, a path list
                        // and toll booth ids, and all six go to one return-fare request.
                        mActualDistance = Util.distance(RealmController.getInstance().viewRecord());
                        List<JourneyPath> retrofitModel = Util.journeyPathRetrofit(RealmController.getInstance().viewRecord());
                        List<JourneyReturnPath> journyPath = Util.journeyPathReturn(RealmController.getInstance().viewRecordReturn());
                        List<String> tollBoothIds = Util.getToolboothIds(RealmController.getInstance().viewRecord());
                        List<String> returnBoothIds = Util.getToolboothIds(RealmController.getInstance().viewRecordReturn());
                        Double val = Util.distance(RealmController.getInstance().viewRecordReturn());
                        requestGenerateFinalFareReturn(mActualDistance,val,retrofitModel,journyPath,tollBoothIds,returnBoothIds);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    try {

                        // The distance is stored in the field before the fare request, so a later
                        // generateBill sends this same value.
                        mActualDistance = Util.distance(RealmController.getInstance().viewRecord());
                        JSONArray jsonArray = Util.journeyPath(RealmController.getInstance().viewRecord());
                        List<String> tollBoothIds = Util.getToolboothIds(RealmController.getInstance().viewRecord());
                        Log.e("generateFinalFare", "   called");

                        generateFinalFare(jsonArray,tollBoothIds);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }


    /**
     * Both branches post the same driver body and differ only in the endpoint path.
     */
    private void onlineOffline(boolean onlineStatus) {
        if (onlineStatus) {
            HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
            httpConnector.setHttpResponseListener(this);
            httpConnector.executeAsyncTask("Driver/Signin/Online", 8, "post", false, HTTPRequest.onlineOffline(driverId), null, 1, true);
        } else {
            HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
            httpConnector.setHttpResponseListener(this);
            httpConnector.executeAsyncTask("Driver/Signin/Offline", 8, "post", false, HTTPRequest.onlineOffline(driverId), null, 1, true);
        }
    }

    private void collectPayment(String amount, String paymentModeType, String transactionId) {

        // Any open info dialog is closed before the payment request starts.
        if (dialogInfo != null) {
            dialogInfo.dismiss();
        }
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsyncTask("Driver/Journey/collectPaymentNew", 71, "post", false, HTTPRequest.collectPayment(sharedPref.getJourneyId(), sharedPref.getDriverId(), amount, paymentModeType, transactionId), null, 1, true);

    }

    private void generateBill(String lastLatLong) {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        // The double is concatenated into a string, so a distance of 12.5 is sent as "12.5".
        httpConnector.executeAsyncTask("Driver/Journey/generateBillNew", 70, "post", false, HTTPRequest.generateBill(sharedPref.getJourneyId(), lastLatLong, "" + mActualDistance), null, 1, true);

    }

    private void checkAppVersionApi(String type) {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        // Unlike the other requests here, this passes true as the fourth argument.
        httpConnector.executeAsyncTask("Utility/Utility/appVersion", 39, "post", true, HTTPRequest.getVersionName(type), null, 1, true);

    }

    private void verifyPin(String otp) {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        Log.e("getState", sharedPref.getState() + "==");
        // From state 3 on, the drop-off pin is verified; below 3, the pickup pin is verified with
        // only the journey id and the otp.
        if (sharedPref.getState() >= 3) {
            // from state 3 on, verify the drop-off pin
            int pinStatus = 0;
            // dropOffVerifyMessage must be set before this point, because switching on a null
            // String throws NullPointerException.
            switch (dropOffVerifyMessage) {
                case "Verify D1 Dropoff Pin":
                    pinStatus = 0;
                    break;
                case "Verify D2 Dropoff Pin":
                    pinStatus = 1;
                    break;
                case "Verify D3 Dropoff Pin":
                    pinStatus = 2;
                    break;
                case "Verify D4 Dropoff Pin":
                    pinStatus = 3;
                    break;
                default:
                    pinStatus = -1;
                    break;
            }

            int statusCode = 4;
            // D1 to D3 map to codes 11 to 13. "Verify D4 Dropoff Pin" gives pinStatus 3, which has
            // no case, so it keeps code 4, as does any unmatched label (pinStatus -1).
            switch (pinStatus) {

                case 0:
                    statusCode = 11;
                    break;
                case 1:
                    statusCode = 12;
                    break;
                case 2:
                    statusCode = 13;
                    break;
            }

            httpConnector.executeAsyncTask("Driver/Journey/verifyPinNew", 68, "post", false, HTTPRequest.verifyDropOffPinNew(sharedPref.getJourneyId(), otp, statusCode), null, 1, true);
        } else {

            httpConnector.executeAsyncTask("Driver/Journey/verifyPinNew", 68, "post", false, HTTPRequest.verifyPinNumber(sharedPref.getJourneyId(), otp), null, 1, true);
        }

    }

    private void verifyTansferPin(String otp) {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        Log.e("getState", sharedPref.getState() + "==");
        // Uses the stored transfer id and a different endpoint from verifyPin, so a transfer pin
        // is never checked against the drop-off codes.
        httpConnector.executeAsyncTask("Driver/Journey/verifyPin", 47, "post", false, HTTPRequest.verifyTransferPin(sharedPref.getJourneyId(), otp, sharedPref.getTransferId()), null, 1, true);


    }

    private void reachedDeliveryPoint() {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        // Shares its endpoint and body builder with arrivedToSource (3, 2) and startRide (4, 3);
        // only the two integers differ, here 5 and 4. The last argument is the value last set by
        // the delivery slider.
        httpConnector.executeAsyncTask("Driver/Journey/changeRequestStatusNew", 69, "post", false, HTTPRequest.arrivedToSourceNew(sharedPref.getJourneyId(), 5, 4, isDropOffArrived), null, 1, true);
    }

    private void rateToCustomer(String star) {
        Log.e("USER_ID ", sharedPref.getUserId() + " " + sharedPref.getCustomerUserId());
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        // mRate and mReview are read from fields, so they must be set before this is called. The
        // rated user is the stored customer user id.
        httpConnector.executeAsyncTask("Driver/Journey/ratingToCustomer", 27, "post", false, HTTPRequest.ratingToCustomer(sharedPref.getCustomerUserId(), sharedPref.getDriverId(), star, mRate, mReview), null, 1, true);
    }

    private void uploadJourneyLatlng(String latLongs) {

        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        // latLongs is sent as a single string together with the stored journey id.
        httpConnector.executeAsyncTask("Driver/Journey/journeyPath", 40, "post", false, HTTPRequest.uploadDriverLatlng(sharedPref.getJourneyId(), latLongs), null, 1, true);
    }

    private void arrivedToSource() {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsyncTask("Driver/Journey/changeRequestStatusNew", 15, "post", false, HTTPRequest.arrivedToSourceNew(sharedPref.getJourneyId(), 3, 2, isDropOffArrived), null, 1, true);
    }

    private void startRide() {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsyncTask("Driver/Journey/changeRequestStatusNew", 74, "post", false, HTTPRequest.arrivedToSourceNew(sharedPref.getJourneyId(), 4, 3, isDropOffArrived), null, 1, true);
    }


    private void verifyTransferRequest() {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        // Sends the driver id and the stored transfer id only; no pin is involved, unlike
        // verifyTansferPin.
        httpConnector.executeAsyncTask("Driver/Journey/verifyTransferRequest", 45, "post", false, HTTPRequest.verifyTransferRequest(sharedPref.getDriverId(), sharedPref.getTransferId()), null, 1, true);
    }
}
