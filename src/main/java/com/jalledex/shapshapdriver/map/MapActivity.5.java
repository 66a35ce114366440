/*
 * Handles every server response for the driver's map screen, picking a branch by request code and
 * then updating the trip state kept in SharedPref, the swipe sliders, the map overlays and the
 * dialogs. Trip progress is a number in SharedPref. It becomes 2 after arriving at pickup, 3 after
 * the ride starts, 4 after reaching delivery or a collection point, and 5 after a cancel or an
 * accepted transfer; 11 to 13 mark skipped multi-drop pins. Many branches test getState() < 3 to
 * decide whether a confirmed payment or pin belongs to the pickup step (startRide) or the drop-off
 * step (reachedDeliveryPoint). Exact server message texts act as control values: they choose which
 * verify or payment dialog opens, and dropOffVerifyMessage and the stored payment message carry
 * that text into later responses.
 */
package com.jalledex.shapshapdriver.map;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.activity.AddCardFormActivity;
import com.jalledex.shapshapdriver.activity.CurrentTaskActivity;
import com.jalledex.shapshapdriver.base.BaseActivity;
import com.jalledex.shapshapdriver.database.RealmController;
import com.jalledex.shapshapdriver.interfaces.VehicleSelectListener;
import com.jalledex.shapshapdriver.map.model.CollectionPoint;
import com.jalledex.shapshapdriver.map.model.NearByCollectionPoint;
import com.jalledex.shapshapdriver.model.responseJourneyComplete.JourneyTollPaymentDetail;
import com.jalledex.shapshapdriver.pubnub.PubNubNetwork;
import com.jalledex.shapshapdriver.utils.Const;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.JsonParser;
import com.jalledex.shapshapdriver.utils.MapUtils;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;
import com.jalledex.shapshapdriver.widgets.SlideToUnlock;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides being the response sink, the activity serves as its own map, vehicle, click, slider and
 * marker listener; in the code here it only registers itself as the marker-click listener, while
 * drawing collection points.
 */
public class MapActivity extends BaseActivity implements OnMapReadyCallback, VehicleSelectListener, View.OnClickListener, SlideToUnlock.OnUnlockListener, GoogleMap.OnMarkerClickListener {


    /**
     * Dismissed first thing in both collect-payment responses (20 and 71), so it closes whether or
     * not the payment call succeeded.
     */
    Dialog dialogCollectPayment;
    /**
     * The reason text and id are replayed unchanged into parcelTransfer when the driver picks
     * retry in the failed-transfer dialog.
     */
    String cancleREASON;
    int cancelID;
    /**
     * Recreated on every successful reached-delivery response (21 or 69), with one entry per item
     * of the journeyTollPaymentDetail array.
     */
    ArrayList<JourneyTollPaymentDetail> journeyTollPaymentDetailsList = null;
    /**
     * Filled by the collection-points response in the same order as the markers are added to the
     * map.
     */
    ArrayList<CollectionPoint> arrayListCollectionPoint;
    private Dialog dialogInfo;
    /**
     * Static, so one reference is shared by every instance of the activity; the accept, cancel and
     * transfer responses dismiss it when it is set.
     */
    private static Dialog dialogCancelTrip;
    private GoogleMap googleMap;
    private SlideToUnlock sliderArriveToSource;
    private SlideToUnlock sliderStartRide;
    private SlideToUnlock sliderReachedToDeliveryPoint;
    private SlideToUnlock onlineOffline;
    private Context mContext;
    /**
     * Set to 100 at the start of response 69, whether that reached-delivery call succeeds or
     * fails.
     */
    private int isDropOffArrived;
    private Dialog verifyPinDialog;
    /**
     * Holds the last failure message from start-ride (74) or reached-delivery (69); a later
     * successful 69 reads it to decide which drop-off pin flag becomes 101.
     */
    String dropOffVerifyMessage;

    /**
     * Blocking progress dialog shown while a parcel transfer waits for a nearby driver; the
     * verify-transfer response (45) dismisses it.
     */
    WhiteProgressDialog whiteProgressDialog;

    /**
     * Text field returned by the order-return dialog; both of its buttons read the typed reason
     * from here when they are clicked.
     */
    EditText etReturnResaon;
    /**
     * Read when the payment-gateway keys arrive: 1 starts ravePayment, 2 opens AddCardFormActivity
     * with request code 321, and any other value does nothing.
     */
    private int paymentModeType;

    /**
     * This field and the key fields below are all filled from the payment-gateway response (37)
     * before the chosen payment flow starts.
     */
    private int mTransId;
    private String publishKey;
    private String secretKey;
    private String encryptionKey;
    private String transKey;
    private String accessCode;
    private boolean isProduction;
    /**
     * Set true when the server reports driver_status "1" and false otherwise, in step with the
     * online/offline flag saved in SharedPref.
     */
    private boolean isoffline;

    /**
     * Runs its progressive animation from the moment a transfer request is accepted by the server
     * until the verify-transfer response arrives.
     */
    private SmoothProgressBar googleProgressBar;

    /**
     * Made visible while a transfer request is pending and hidden again as soon as the
     * verify-transfer response comes in.
     */
    RelativeLayout rlTransferRequest;
    /**
     * Rebuilt from the response's "response" array whenever a transfer fails, just before
     * initiatePopupWindow is called.
     */
    ArrayList<NearByCollectionPoint> nearByCollectionPointArrayList;
    /**
     * Supplies the contact number saved when the server confirms a collection point choice (48).
     */
    private CollectionPoint collectionPoint;
    /**
     * Decides what happens after a bill is generated: true goes straight to collectCash, false
     * shows the bill dialog.
     */
    boolean isFromCollectPayment;
    SharedPref sharedPref;

    /**
     * Single entry point for finished requests; the requestCode picks the branch, and statusCode
     * is only passed to the superclass. JSONException escapes from the branches that build a
     * JSONObject straight from the raw text (39, 44/73, 45), while the direction-path branches
     * (10, 17, 23) catch all their own exceptions.
     */
    @Override
    public void onResponse(int requestCode, int statusCode, String response) throws JSONException {
        // The base class sees every response before the branch for its code runs here.
        super.onResponse(requestCode, statusCode, response);
        switch (requestCode) {
            case 8: // driver online / offline
                Util.showLogE("onlineOffline", response.toString());
                JsonParser jsonParse = new JsonParser(this);
                // checkStatus must come before getResponseJson or getMessage, because those read
                // what the check parsed.
                if (jsonParse.checkStatus(response)) {
                    JSONObject jsonObject = jsonParse.getResponseJson();
                    String status = jsonObject.optString("driver_status");
                    // Only the exact text "1", in any case, counts as online; a missing field
                    // becomes "" through optString and so takes the offline branch.
                    if (status.equalsIgnoreCase("1")) {
                        setOnlineOfflineView(true);
                        // The online state goes to PubNub 2000 ms later, while the offline branch
                        // sends its state at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PubNubNetwork.changeState(Const.ONLINE);
                            }
                        }, 2000);

                        // Going online also clears the in-collection-point flag, so any earlier
                        // collection-point mode is dropped.
                        sharedPref.setDriverState(Const.ONLINE);
                        sharedPref.setIncollectionPoint(false);
                        setActivityName("Online");
                        isoffline = true;
                        sharedPref.setDriverOnlineOffline(true);
                        switchOnlineOffline.setChecked(true);

                        tvOfflineOnline.setText("Online");
                    } else {
                        setOnlineOfflineView(false);
                        PubNubNetwork.changeState("OFFLINE");
                        setActivityName("Offline");
                        sharedPref.setIncollectionPoint(false);
                        sharedPref.setDriverState("OFFLINE");
                        isoffline = false;
                        sharedPref.setDriverOnlineOffline(false);
                        switchOnlineOffline.setChecked(false);
                        tvOfflineOnline.setText("Offline");
                    }
                } else {
                    // On failure the slider is reset so the driver can swipe again instead of
                    // being left on a half-done toggle.
                    DialogUtils.showOkDialog(mContext, jsonParse.getMessage());
                    onlineOffline.reset();
                }
                break;

            case 27: // rating
                Log.e("ratting_res", response.toString());
                JsonParser rattingParser = new JsonParser(this);
                // Success and failure both show the server message as a toast.
                if (rattingParser.checkStatus(response)) {
                    Util.showToast(this, rattingParser.getMessage());
                } else {
                    Util.showToast(this, rattingParser.getMessage());
                }
                break;

            case 37: // payment gateway keys
                JsonParser jsonParser = new JsonParser(MapActivity.this);
                // If the status check fails, nothing is shown and no payment flow starts.
                if (jsonParser.checkStatus(response)) {
                    JSONObject jsonObject = jsonParser.getResponseJson();
                    publishKey = jsonObject.optString("public_key");
                    secretKey = jsonObject.optString("secret_key");
                    encryptionKey = jsonObject.optString("encryption_key");
                    transKey = jsonObject.optString("txRef");
                    mTransId = jsonObject.optInt("transaction_id");
                    isProduction = jsonObject.optBoolean("isProduction");
                    // paystack is optional; when it is absent, accessCode keeps whatever value an
                    // earlier response left in it.
                    if (jsonObject.optJSONObject("paystack") != null) {
                        accessCode = jsonObject.optJSONObject("paystack").optString("access_code");
                    }
                    if (isProduction) {
                        isProduction = false;
                    } else {
                        isProduction = true;
                    }
                    // The payment screen opens only after the keys are stored, so ravePayment and
                    // the card form can read them.
                    if (paymentModeType == 1) {
                        ravePayment();
                    } else if (paymentModeType == 2) {
                        Intent intent = new Intent(MapActivity.this, AddCardFormActivity.class);
                        startActivityForResult(intent, 321);
                    }
                }

                break;

            case 10: // direction path
                Log.e("google path response", response.toString());
                try {
                    JSONObject jsonObject1 = new JSONObject(response.toString());
                    // The directions JSON is parsed into a path and drawn; any parse error is only
                    // printed, which leaves the map as it was.
                    setPolylines(new MapUtils().parse(jsonObject1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 15: // reached pickup point
                JsonParser jsonParser1 = new JsonParser(mContext);
                // On success the state is written as 2 and the driver state is set before changeUI
                // runs.
                if (jsonParser1.checkStatus(response)) {
                    sharedPref.setIncollectionPoint(false);
                    sliderArriveToSource.reset();
                    sharedPref.setState(2);
                    sharedPref.setDriverState(Const.REACHED_TO_PICKUP_POINT);
                    changeUI();

                } else {
                    DialogUtils.showOkDialog(mContext, jsonParser1.getMessage());
                    // The failure path shows the server message and resets the slider for another
                    // attempt.
                    sliderArriveToSource.reset();
                }
                break;
            case 19: // generate bill
                Log.e("generateBill", response);
                JsonParser jsonParser2 = new JsonParser(MapActivity.this);
                if (jsonParser2.checkStatus(response)) {
                    // A state below 3 means the ride has not started, so the confirmation is saved
                    // as the pickup status; otherwise it is saved as the drop-off status.
                    if (sharedPref.getState() < 3) {
                        sharedPref.setTempStatus("Confirmed Payment");
                    } else {
                        sharedPref.setTempStatusForDrop("Confirmed Payment");
                    }
                    setSlider(sharedPref.getState());

                    JSONObject jsonObject1 = jsonParser2.getResponseJson();
                    // optInt gives 0 when the field is missing or not a number; the amount is
                    // stored as text, so 150 is saved as "150".
                    int amountToCharge = jsonObject1.optInt("amount_to_charge");
                    sharedPref.setCollectAmount("" + amountToCharge);
                    // A bill asked for from the collect-payment path goes straight to cash
                    // collection; otherwise the driver sees the bill first.
                    if (isFromCollectPayment) {
                        collectCash();
                    } else {
                        DialogUtils.generateBillDialog(mContext, jsonParser2.getMessage(), jsonObject1);
                    }

                } else {
                    DialogUtils.showOkDialog(mContext, jsonParser2.getMessage());
                }
                break;

            case 20: // collect payment
                Log.e("collectPayment", response);
                // The payment dialog is closed before parsing, so it goes away on failure as well.
                if (dialogCollectPayment != null) {
                    dialogCollectPayment.dismiss();
                }
                JsonParser jsonParser4 = new JsonParser(MapActivity.this);
                if (jsonParser4.checkStatus(response)) {

                    DialogUtils.showOkDialog(mContext, jsonParser4.getMessage());
                    // Payment-for is stored as text and must be numeric here; an empty or
                    // non-numeric value makes parseInt throw NumberFormatException.
                    int paymentFor = Integer.parseInt(sharedPref.getPaymentFor());
                    // For "1" the payment status becomes 2; for "2" it becomes 2 and the invoice
                    // is marked paid too; any other value leaves both unchanged.
                    switch (paymentFor) {
                        case 1:
                            sharedPref.setPaymentStatus(2);
                            break;
                        case 2:
                            sharedPref.setPaymentStatus(2);
                            sharedPref.setInvoicePaymentStatus(true);
                            break;
                    }
                    // When payment-from is 100 and the trip has an invoice, both are marked paid
                    // whatever payment-for held.
                    if (sharedPref.getPaymentFrom() == 100) {
                        if (sharedPref.isInvoice()) {
                            sharedPref.setPaymentStatus(2);
                            sharedPref.setInvoicePaymentStatus(true);
                        }
                    }

                    // The step that was blocked by the payment is retried; for example, at state 2
                    // the pickup status is saved and startRide runs again.
                    if (sharedPref.getState() < 3) {
                        sharedPref.setTempStatus("Confirmed Payment");
                        startRide();
                    } else {
                        sharedPref.setTempStatusForDrop("Confirmed Payment");
                        reachedDeliveryPoint();
                    }


                } else {
                    DialogUtils.showOkDialog(mContext, jsonParser4.getMessage());
                }
                break;

            case 16: // start ride
                JsonParser sparser = new JsonParser(mContext);
                // The older start-ride response sends every failure message to
                // showVerifyAndPaymentDialog, with no industry-type filter.
                if (sparser.checkStatus(response)) {
                    sharedPref.setRequestFor("2");
                    sliderStartRide.reset();
                    sharedPref.setState(3);
                    sharedPref.setDriverState(Const.START_RIDE);
                    // The state is saved as 3 before getState is given the same value.
                    getState(3);
                } else {
                    sliderStartRide.reset();
                    Log.e("response", sparser.getMessage() + "==");
                    showVerifyAndPaymentDialog(sparser.getMessage());
                }
                break;

            case 74: // start ride (new flow)
                JsonParser startRideParser = new JsonParser(mContext);
                if (startRideParser.checkStatus(response)) {
                    // The stored payment message is cleared on success, so the accept-journey
                    // responses (11, 46, 66) no longer find a pending-payment text and stop
                    // blocking.
                    sharedPref.setPaymentMessage("");
                    sharedPref.setRequestFor("2");
                    sliderStartRide.reset();
                    sharedPref.setState(3);
                    sharedPref.setDriverState(Const.START_RIDE);
                    getState(3);
                } else {
                    sliderStartRide.reset();
                    Log.e("REQ_CODE_START_RIDE_NEW ", startRideParser.getMessage() + "==");

                    // For industry type "4" only three exact messages open the dialog, and every
                    // other failure message shows nothing; other industry types show every
                    // message.
                    if (sharedPref.getIndustryType().equalsIgnoreCase("4")) {
                        dropOffVerifyMessage = startRideParser.getMessage();
                        sharedPref.setPaymentMessage(dropOffVerifyMessage);
                        switch (dropOffVerifyMessage) {
                            case "Delivery Payment Is Due Take Payment From Pickup Point":
                                // Records that the pending payment is the delivery payment ("1"),
                                // which the collect-payment responses later parse to set the
                                // payment status.
                                sharedPref.setPymentFor("1");
                                showVerifyAndPaymentDialog(startRideParser.getMessage());
                                break;
                            case "Verify Pickup Pin":
                                showVerifyAndPaymentDialog(startRideParser.getMessage());
                                break;
                            case "Verify Transfer Pin":
                                showVerifyAndPaymentDialog(startRideParser.getMessage());
                                break;
                        }
                    } else {
                        showVerifyAndPaymentDialog(startRideParser.getMessage());
                    }

                }
                break;


            case 18: // verify pin
                Log.e("response", response.toString());
                // The pin dialog is closed before parsing, so it is gone on both outcomes.
                if (verifyPinDialog != null) {
                    verifyPinDialog.dismiss();
                }
                JsonParser jsonParser5 = new JsonParser(MapActivity.this);
                // A correct pin retries the blocked step (startRide below state 3,
                // reachedDeliveryPoint otherwise), then updates the slider for the current state.
                if (jsonParser5.checkStatus(response)) {
                    if (sharedPref.getState() < 3) {
                        sharedPref.setTempStatus("Confirmed Pin");
                        startRide();
                    } else {
                        sharedPref.setTempStatusForDrop("Confirmed Pin");
                        reachedDeliveryPoint();
                    }
                    setSlider(sharedPref.getState());

                } else {
                    DialogUtils.showOkDialog(mContext, jsonParser5.getMessage());
                }
                break;

            case 69: // reached delivery point (new flow)
                // The stored payment message is cleared up front; the failure path below stores a
                // new one for everything except the return-parcel prompt.
                sharedPref.setPaymentMessage("");
                isDropOffArrived = 100;
                Log.e("REQ_CODE_REACHED_TO_DELIVERY_POINT_NEW", "Reached to delivery" + response);
                JsonParser reachedJsonParse = new JsonParser(mContext);
                if (reachedJsonParse.checkStatus(response)) {
                    JSONObject jsonObject = reachedJsonParse.getResponseJson();
                    // On success the previous failure text chooses the pin to mark verified: after
                    // "Verify D3 Dropoff Pin" failed, this success sets pin 3 to 101. Any other
                    // text marks none.
                    switch (dropOffVerifyMessage) {
                        case "Verify D1 Dropoff Pin":
                            sharedPref.setIsVerifiedDropOffPin1(101);
                            break;
                        case "Verify D2 Dropoff Pin":
                            sharedPref.setIsVerifiedDropOffPin2(101);
                            break;
                        case "Verify D3 Dropoff Pin":
                            sharedPref.setIsVerifiedDropOffPin3(101);
                            break;
                        case "Verify D4 Dropoff Pin":
                            sharedPref.setIsVerifiedDropOffPin4(101);
                            break;
                    }
                    sliderReachedToDeliveryPoint.reset();
                    sharedPref.setRequestFor("2");
                    sharedPref.setAcceptState(false);
                    sharedPref.setDriverState(Const.REACH_TO_DESTINATION);
                    sliderStartRide.reset();
                    // State 4 is saved and the driver is put back online before getState(4) runs.
                    sharedPref.setState(4);
                    onlineOffline(true);
                    getState(4);
                    String journeyId = jsonObject.optString("journey_id");
                    journeyTollPaymentDetailsList = new ArrayList<JourneyTollPaymentDetail>();
                    JSONArray jsonTollListArray = jsonObject.optJSONArray("journeyTollPaymentDetail");
                    // With no toll records the rating dialog opens and the saved Realm record is
                    // deleted at once; with tolls the record stays until a successful toll-image
                    // upload (40) deletes it.
                    if (jsonTollListArray == null || jsonTollListArray.length() == 0) {
                        rattingDialog(journeyId);
                        RealmController.getInstance().deleteRecord();
                    } else {
                        for (int i = 0; i < jsonTollListArray.length(); i++) {
                            JSONObject obj = jsonTollListArray.optJSONObject(i);
                            JourneyTollPaymentDetail journeyTollPaymentDetail = new JourneyTollPaymentDetail();
                            journeyTollPaymentDetail.setJourneyId(obj.optString("journey_id"));
                            // Each toll entry overwrites the journey id in SharedPref, so the last
                            // entry's id is the one kept.
                            sharedPref.setJourneyId(obj.optString("journey_id"));
                            journeyTollPaymentDetail.setTollboothId(obj.optString("tollbooth_id"));
                            journeyTollPaymentDetail.setTollPaymentId(obj.optString("toll_payment_id"));
                            journeyTollPaymentDetailsList.add(journeyTollPaymentDetail);
                            uploadTollImage(journeyTollPaymentDetailsList);
                        }
                    }
                    Log.e("listTollId", journeyTollPaymentDetailsList.toString());
                } else {
                    sliderReachedToDeliveryPoint.reset();
                    // The return-parcel prompt is matched ignoring case, unlike the exact,
                    // case-sensitive message switch below.
                    if (reachedJsonParse.getMessage().equalsIgnoreCase("Please ask from customer is that return parcel")) {
                        etReturnResaon = DialogUtils.showOrderReturnDialog(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((Dialog) v.getTag()).dismiss();
                                requestOrderReturn(etReturnResaon.getText().toString(), Const.RETURN_ORDER);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((Dialog) v.getTag()).dismiss();
                                requestOrderReturn(etReturnResaon.getText().toString(), Const.CANCEL_RETURN_ORDER);
                            }
                        });
                    } else {
                        Log.e("error_message  ", reachedJsonParse.getMessage());
                        // The failure text is kept in both the field and SharedPref, so the next
                        // successful 69 and the accept-journey checks can read it.
                        dropOffVerifyMessage = reachedJsonParse.getMessage();
                        sharedPref.setPaymentMessage(dropOffVerifyMessage);
                        switch (dropOffVerifyMessage) {
                            case "Payment Due Take Delivery & Invoice Payment From Dropoff":
                                showVerifyAndPaymentDialog(reachedJsonParse.getMessage());
                                break;
                            case "Payment Due Take Delivery Payment From Dropoff":
                                showVerifyAndPaymentDialog(reachedJsonParse.getMessage());
                                break;
                            case "Delivery Payment Is Due Take Payment From Pickup Point":
                                showVerifyAndPaymentDialog(reachedJsonParse.getMessage());
                                break;
                            case "Payment Due Take Payment From Receiver":
                                showVerifyAndPaymentDialog(reachedJsonParse.getMessage());
                                break;
                            case "Verify D1 Dropoff Pin":
                                showVerifyAndPaymentDialog(reachedJsonParse.getMessage());
                                break;
                            case "Verify D2 Dropoff Pin":
                                // The D2 dialog opens only if pin 1 is already marked 101; either
                                // way pin 1 is then marked and the state becomes 11. So the first
                                // D2 failure opens nothing and moves on, and a repeat D2 failure
                                // does open the dialog.
                                if (sharedPref.getIsVerifiedDropOffPin1() == 101) {
                                    showVerifyAndPaymentDialog(reachedJsonParse.getMessage());
                                }
                                sharedPref.setIsVerifiedDropOffPin1(101);
                                sharedPref.setState(11);
                                getState(sharedPref.getState());
                                break;
                            case "Verify D3 Dropoff Pin":
                                // Same pattern one stop later: the D3 dialog needs pin 2 already
                                // marked, then pin 2 is marked and the state becomes 12.
                                if (sharedPref.getIsVerifiedDropOffPin2() == 101) {
                                    showVerifyAndPaymentDialog(reachedJsonParse.getMessage());
                                }
                                sharedPref.setIsVerifiedDropOffPin2(101);
                                sharedPref.setState(12);
                                getState(sharedPref.getState());
                                break;
                            case "Verify D4 Dropoff Pin":
                                // Same pattern for D4: the dialog needs pin 3 already marked, then
                                // pin 3 is marked and the state becomes 13.
                                if (sharedPref.getIsVerifiedDropOffPin3() == 101) {
                                    showVerifyAndPaymentDialog(reachedJsonParse.getMessage());
                                }
                                sharedPref.setIsVerifiedDropOffPin3(101);
                                sharedPref.setState(13);
                                getState(sharedPref.getState());
                                break;
                            case "Verify Dropoff Pin":
                                showVerifyAndPaymentDialog(reachedJsonParse.getMessage());
                                break;
                            case "Verify Dropoff Pin For Return Parcel":
                                showVerifyAndPaymentDialog(reachedJsonParse.getMessage());
                                break;
                            case "Verify Pickup Pin":
                                showVerifyAndPaymentDialog(reachedJsonParse.getMessage());
                                break;
                            case "Verify Transfer Pin":
                                showVerifyAndPaymentDialog(reachedJsonParse.getMessage());
                                break;
                            default:
                                // Any unlisted message passes the response's error_code to the
                                // distance popup handler and then shows the message itself.
                                if (reachedJsonParse.getmJsonObject().optString("error_code") != null) {
                                    handleDistanceAwayPopupwithStates(reachedJsonParse.getmJsonObject().optString("error_code"));
                                }
                                DialogUtils.showOkDialog(mContext, dropOffVerifyMessage);
                        }
                    }
                }
                break;
            // Matches response 20 in every step except one: payment-for "1" sets the payment
            // status to 1 instead of 2.
            case 71: // collect payment (new flow)
                Log.e("collectPayment", response);
                if (dialogCollectPayment != null) {
                    dialogCollectPayment.dismiss();
                }
                JsonParser jsonParser7 = new JsonParser(MapActivity.this);
                if (jsonParser7.checkStatus(response)) {

                    DialogUtils.showOkDialog(mContext, jsonParser7.getMessage());
                    int paymentFor = Integer.parseInt(sharedPref.getPaymentFor());
                    switch (paymentFor) {
                        case 1:
                            sharedPref.setPaymentStatus(1);
                            break;
                        case 2:
                            sharedPref.setPaymentStatus(2);
                            sharedPref.setInvoicePaymentStatus(true);
                            break;
                    }
                    if (sharedPref.getPaymentFrom() == 100) {
                        if (sharedPref.isInvoice()) {
                            sharedPref.setPaymentStatus(2);
                            sharedPref.setInvoicePaymentStatus(true);
                        }
                    }

                    if (sharedPref.getState() < 3) {
                        sharedPref.setTempStatus("Confirmed Payment");
                        startRide();
                    } else {
                        sharedPref.setTempStatusForDrop("Confirmed Payment");
                        reachedDeliveryPoint();
                    }


                } else {
                    DialogUtils.showOkDialog(mContext, jsonParser7.getMessage());
                }
                break;

            // Same handling as the older generate-bill response (19): status tag, slider update,
            // amount stored, then cash collection or bill dialog.
            case 70: // generate bill (new flow)
                Log.e("generateBill", response);
                JsonParser jsonParser6 = new JsonParser(MapActivity.this);
                if (jsonParser6.checkStatus(response)) {
                    if (sharedPref.getState() < 3) {
                        sharedPref.setTempStatus("Confirmed Payment");
                    } else {
                        sharedPref.setTempStatusForDrop("Confirmed Payment");
                    }
                    setSlider(sharedPref.getState());

                    JSONObject jsonObject1 = jsonParser6.getResponseJson();
                    int amountToCharge = jsonObject1.optInt("amount_to_charge");
                    sharedPref.setCollectAmount("" + amountToCharge);
                    if (isFromCollectPayment) {
                        collectCash();
                    } else {
                        DialogUtils.generateBillDialog(mContext, jsonParser6.getMessage(), jsonObject1);
                    }

                } else {
                    DialogUtils.showOkDialog(mContext, jsonParser6.getMessage());
                }
                break;
            case 42: // generate final fare
                Log.e("generate final fare", response.toString());
                JsonParser jsonParser8 = new JsonParser(MapActivity.this);
                // Both amounts are stored before reachedDeliveryPoint runs again; a failed status
                // is dropped without a message.
                if (jsonParser8.checkStatus(response)) {
                    JSONObject jsonObject1 = jsonParser8.getResponseJson();
                    int amountToCharge = jsonObject1.optInt("amount_to_charge");
                    int invoice_amount = jsonObject1.optInt("invoice_amount");

                    sharedPref.setInvoiceAmount(invoice_amount);
                    sharedPref.setCollectAmount("" + amountToCharge);
                    Log.e("generate_final_fare   ", sharedPref + "  " + amountToCharge);

                    reachedDeliveryPoint();

                }
                break;
            case 72: // generate final fare (new flow)
                Log.e("generate final fare", response.toString());
                JsonParser jsonParser9 = new JsonParser(MapActivity.this);
                if (jsonParser9.checkStatus(response)) {
                    JSONObject jsonObject1 = jsonParser9.getResponseJson();
                    int amountToCharge = jsonObject1.optInt("amount_to_charge");
                    int invoice_amount = jsonObject1.optInt("invoice_amount");
                    // This newer fare response also stores isInvoice, which the collect-payment
                    // branches read when payment-from is 100.
                    int isInvoice = jsonObject1.optInt("isInvoice");
                    sharedPref.setInvoiceAmount(invoice_amount);
                    sharedPref.setIsInvoice(isInvoice);
                    sharedPref.setCollectAmount("" + amountToCharge);
                    Log.e("new_generate_final_fare   ", invoice_amount + "  " + amountToCharge);
                    reachedDeliveryPoint();

                }
                break;


            case 21: // reached delivery point
                Log.e("map Activity", "Reached to delivery" + response);
                JsonParser jsonParser1o = new JsonParser(mContext);
                // Older reached-delivery flow: the success steps match 69 but no drop-off pin flag
                // is updated.
                if (jsonParser1o.checkStatus(response)) {
                    JSONObject jsonObject = jsonParser1o.getResponseJson();

                    sliderReachedToDeliveryPoint.reset();
                    sharedPref.setRequestFor("2");
                    sharedPref.setAcceptState(false);
                    sharedPref.setDriverState(Const.REACH_TO_DESTINATION);
                    sliderStartRide.reset();
                    sharedPref.setState(4);
                    onlineOffline(true);
                    getState(4);

                    String journeyId = jsonObject.optString("journey_id");
                    journeyTollPaymentDetailsList = new ArrayList<JourneyTollPaymentDetail>();
                    JSONArray jsonTollListArray = jsonObject.optJSONArray("journeyTollPaymentDetail");
                    if (jsonTollListArray == null || jsonTollListArray.length() == 0) {
                        rattingDialog(journeyId);
                        RealmController.getInstance().deleteRecord();
                    } else {
                        for (int i = 0; i < jsonTollListArray.length(); i++) {
                            JSONObject obj = jsonTollListArray.optJSONObject(i);
                            JourneyTollPaymentDetail journeyTollPaymentDetail = new JourneyTollPaymentDetail();
                            journeyTollPaymentDetail.setJourneyId(obj.optString("journey_id"));
                            sharedPref.setJourneyId(obj.optString("journey_id"));
                            journeyTollPaymentDetail.setTollboothId(obj.optString("tollbooth_id"));
                            journeyTollPaymentDetail.setTollPaymentId(obj.optString("toll_payment_id"));
                            journeyTollPaymentDetailsList.add(journeyTollPaymentDetail);
                            uploadTollImage(journeyTollPaymentDetailsList);
                        }
                    }

                    Log.e("listTollId", journeyTollPaymentDetailsList.toString());

                } else {
                    sliderReachedToDeliveryPoint.reset();

                    if (jsonParser1o.getMessage().equalsIgnoreCase("Please ask from customer is that return parcel")) {

                        etReturnResaon = DialogUtils.showOrderReturnDialog(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((Dialog) v.getTag()).dismiss();
                                requestOrderReturn(etReturnResaon.getText().toString(), Const.RETURN_ORDER);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((Dialog) v.getTag()).dismiss();
                                requestOrderReturn(etReturnResaon.getText().toString(), Const.CANCEL_RETURN_ORDER);
                            }
                        });
                    } else {
                        // Every failure except the return-parcel prompt goes to
                        // showVerifyAndPaymentDialog, with no message-by-message routing.
                        showVerifyAndPaymentDialog(jsonParser1o.getMessage());
                    }
                }
                break;


            case 11: // accept journey
                // The alert sound stops as soon as any accept response arrives, before its status
                // is checked.
                MapUtils.cancelSound();
                Log.e("tripAccept", response.toString());
                if (dialogCancelTrip != null) {
                    dialogCancelTrip.dismiss();
                }
                JsonParser acceptParser = new JsonParser(mContext);
                if (acceptParser.checkStatus(response)) {
                    // Any of the four pending-payment messages blocks the move to
                    // CurrentTaskActivity with a toast until payment is taken.
                    String paymentMessage = new SharedPref().getPaymentMessage();
                    switch (paymentMessage) {
                        case "Payment Due Take Delivery Payment From Dropoff":
                        case "Delivery Payment Is Due Take Payment From Pickup Point":
                        case "Payment Due Take Delivery & Invoice Payment From Dropoff":
                        case "Payment Due Take Payment From Receiver":
                            Toast.makeText(mContext, "Make payment first", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            // With no pending payment the current-task screen opens, with
                            // FLAG_ACTIVITY_CLEAR_TASK set on the intent.
                            startActivity(new Intent(this, CurrentTaskActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            break;
                    }
                } else {
                    DialogUtils.showOkDialog(this, acceptParser.getMessage());
                }
                break;

            case 46: // accept journey, call sender
            case 66:
                MapUtils.cancelSound();
                Log.e("tripAccept", response.toString());
                if (dialogCancelTrip != null) {
                    dialogCancelTrip.dismiss();
                }
                JsonParser jsonParser2o = new JsonParser(mContext);
                if (jsonParser2o.checkStatus(response)) {

                    JSONObject jsonObject = jsonParser2o.getResponseJson();
                    // The sender object provides the name saved to SharedPref and the number the
                    // call dialog dials.
                    JSONObject jsonObject1 = jsonObject.optJSONObject("sender");
                    sharedPref.setSenderName(jsonObject1.optString("sender_name"));
                    String tempStatus = new SharedPref().getPaymentMessage();
                    final String senderContact = jsonObject1.optString("sender_contact");
                    // flag stays -1 unless the stored payment message is one of the four pending
                    // texts; for example, "Payment Due Take Payment From Receiver" gives 3, which
                    // shows the toast instead of the call dialog.
                    int flag = -1;
                    switch (tempStatus) {
                        case "Payment Due Take Payment From Receiver":
                            flag = 3;
                            break;

                        case "Payment Due Take Delivery & Invoice Payment From Dropoff":
                            flag = 0;
                            break;

                        case "Delivery Payment Is Due Take Payment From Pickup Point":
                            flag = 1;
                            break;
                        case "Payment Due Take Delivery Payment From Dropoff":
                            flag = 2;
                            break;
                    }
                    switch (flag) {

                        case 3:
                            Toast.makeText(mContext, "Make payment first", Toast.LENGTH_SHORT).show();

                            break;
                        case 0:
                            Toast.makeText(mContext, "Make payment first", Toast.LENGTH_SHORT).show();

                            break;

                        case 1:
                            Toast.makeText(mContext, "Make payment first", Toast.LENGTH_SHORT).show();

                            break;
                        case 2:
                            Toast.makeText(mContext, "Make payment first", Toast.LENGTH_SHORT).show();
                            break;

                        default:
                            // Only when no payment is pending is the driver asked to call the
                            // sender; the dialog comes from its button tag and is closed before
                            // dialing.
                            DialogUtils.showCallCustomerDialogDialog(this, "Order accepted successfully, call customer immediately", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((Dialog) v.getTag()).dismiss();
                                    Util.callToNumber(MapActivity.this, senderContact);

                                }
                            });
                            break;
                    }


                } else if (requestCode == 66) {
                    DialogUtils.showOkDialog(MapActivity.this, jsonParser2o.getMessage());
                }
                break;
            case 12: // trip cancel
                Log.e("tripCancel", response.toString());
                // The seconds count is reset on every cancel response and once more on success.
                sharedPref.resetSeconds();
                JsonParser jsonParse0 = new JsonParser(mContext);
                if (jsonParse0.checkStatus(response)) {
                    sharedPref.setIncollectionPoint(false);
                    sharedPref.resetSeconds();
                } else {
                    Util.showToast(MapActivity.this, jsonParse0.getMessage());
                }
                break;


            case 14: // cancel journey
                Util.showLogE("responseCancelJourney", response.toString());
                JsonParser jsonParse1 = new JsonParser(mContext);
                if (dialogCancelTrip != null) {
                    dialogCancelTrip.dismiss();
                }
                // A successful cancel clears acceptance, collection-point mode and the journey id,
                // saves state 5 and puts the driver back online before changeUI runs.
                if (jsonParse1.checkStatus(response)) {
                    sharedPref.setAcceptState(false);
                    sharedPref.setIncollectionPoint(false);
                    sharedPref.setState(5);
                    sharedPref.setJourneyId("");
                    onlineOffline(true);
                    changeUI();
                } else {
                    Util.showToast(mContext, jsonParse1.getMessage());
                }
                break;

            case 17: // direction path during ride
                try {
                    JSONObject jsonObject1 = new JSONObject(response.toString());
                    // Ride-time path drawing; parse errors are only printed, and the distance of
                    // the stored Realm record is logged either way.
                    setPolylinesForStartRide1(new MapUtils().parse(jsonObject1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("Location", Util.distance(RealmController.getInstance().viewRecord()) + "------" + RealmController.getInstance().viewRecord());
                break;


            case 68: // verify pin for multiple delivery
                Log.e("REQ_CODE_VERIFY_PIN_FOR_MULTIPLE_DELIVERY ", response.toString());
                if (verifyPinDialog != null) {
                    verifyPinDialog.dismiss();
                }
                JsonParser jsonParser1p = new JsonParser(MapActivity.this);
                // Multi-delivery pin success retries the blocked step exactly as the single-pin
                // response (18) does.
                if (jsonParser1p.checkStatus(response)) {
                    if (sharedPref.getState() < 3) {
                        sharedPref.setTempStatus("Confirmed Pin");
                        startRide();
                    } else {
                        sharedPref.setTempStatusForDrop("Confirmed Pin");
                        reachedDeliveryPoint();

                    }
                    setSlider(sharedPref.getState());

                } else {
                    DialogUtils.showOkDialog(mContext, jsonParser1p.getMessage());
                }
                break;

            case 47: // verify pin, message only
                if (verifyPinDialog != null) {
                    verifyPinDialog.dismiss();
                }
                JsonParser verifyPinParser = new JsonParser(MapActivity.this);
                // Both outcomes just show the server message in a dialog.
                if (verifyPinParser.checkStatus(response)) {
                    DialogUtils.showOkDialog(mContext, verifyPinParser.getMessage());
                } else {
                    DialogUtils.showOkDialog(mContext, verifyPinParser.getMessage());
                }
                break;

            case 39: // app version check
                Log.e("Version_name", response.toString());
                JsonParser jsonParser11p = new JsonParser(MapActivity.this);
                // The update dialog opens only when the version check fails; message and appUrl
                // are read from the top level of the raw response.
                if (!jsonParser11p.checkStatus(response)) {
                    JSONObject jsonObject1 = new JSONObject(response);
                    final String message = jsonObject1.optString("message");
                    final String appUrl = jsonObject1.optString("appUrl");
                    DialogUtils.updateAppDialog(mContext, message, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = appUrl;
                            // Opens the app URL with ACTION_VIEW so the device picks an app that
                            // can handle the link.
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            startActivity(i);
                        }
                    });
                }
                break;

            case 41: // payment done
                Log.e("response", response);
                DialogUtils.showOkDialog(this, "Successfully  Paid ", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pressing OK on the payment-success dialog closes this activity.
                        finish();
                    }
                });
                break;

            case 44: // parcel transfer
            case 73:
                // Codes 44 and 73 differ only in log tags and in which log line the failure path
                // writes.
                if (requestCode == 73) {
                    Log.e("REQ_CODE_PARCEL_TRANSFER_NEW ", response);
                } else {
                    Log.e("On transafer parcel response", response);
                }
                JsonParser jsonParser13p = new JsonParser(MapActivity.this);
                if (jsonParser13p.checkStatus(response)) {

                    if (dialogCancelTrip != null) {
                        dialogCancelTrip.dismiss();
                    }
                    // A non-cancellable wait dialog, the transfer banner and the progress bar go
                    // up together and come down together in the verify-transfer response.
                    whiteProgressDialog = new WhiteProgressDialog(mContext, R.string.request_to_near_by_drivers);
                    whiteProgressDialog.show();
                    whiteProgressDialog.setCancelable(false);
                    rlTransferRequest.setVisibility(View.VISIBLE);
                    googleProgressBar.setVisibility(View.VISIBLE);
                    googleProgressBar.progressiveStart();
                    JSONObject jsonObject1 = new JSONObject(response);
                    // The transfer id is read from the top level of the raw response and saved in
                    // SharedPref.
                    sharedPref.setTransferId(jsonObject1.optString("transfer_id"));
                    if(requestCode == 73)
                    Log.e("REQ_CODE_PARCEL_TRANSFER_NEW", "wait transfer to nearby driver");



                    // verifyTransferRequest runs once, 35 × 1000 = 35,000 ms after the transfer
                    // request succeeded.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            verifyTransferRequest();
                        }
                    }, 35 * 1000);

                } else {
                    if (dialogCancelTrip != null) {
                        dialogCancelTrip.dismiss();
                    }
                    // On failure the "response" array, if present, lists nearby collection points
                    // for the popup; an empty or missing array leads to the cancel-or-retry
                    // dialog.
                    nearByCollectionPointArrayList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.optJSONArray("response");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // jsonObject is reused for each array element, and getJSONObject
                            // throws JSONException if an element is not an object.
                            jsonObject = jsonArray.getJSONObject(i);
                            NearByCollectionPoint nearByCollectionPoint=new NearByCollectionPoint();
                            nearByCollectionPoint.setName(jsonObject.optString("name"));
                            nearByCollectionPoint.setAddress(jsonObject.optString("address"));
                            nearByCollectionPoint.setContactNo(jsonObject.optString("contact_no"));
                            nearByCollectionPointArrayList.add(nearByCollectionPoint);
                        }
                        initiatePopupWindow();
                    } else {
                        if(requestCode == 44) {
                            Log.e("cncl", "REQ_CODE_VERIFY_TRANSFER_REQUEST");
                            // Cancel asks again ("Cancellation charges may apply") before
                            // cancelling with reason "Other" and id 4; retry sends the saved
                            // reason and id back into parcelTransfer.
                            DialogUtils.showOkCanelJourneyDialog(mContext, jsonParser13p.getMessage(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtils.showOkCloseDialog(mContext, "Cancellation charges may apply", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v1) {
                                            ((Dialog) v.getTag()).dismiss();
                                            ((Dialog) v1.getTag()).dismiss();
                                            cancelJourney("Other", 4);
                                            checkJourneyCompleteStatus();
                                        }
                                    });
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((Dialog) v.getTag()).dismiss();
                                    parcelTransfer(cancleREASON, cancelID);
                                }
                            });
                        }else {
                            // This branch repeats the code-44 dialog exactly; only the log lines
                            // differ.
                            Log.e("cncl", "REQ_CODE_PARCEL_TRANSFER_NEW");

                            Log.e("cncl", "REQ_CODE_VERIFY_TRANSFER_REQUEST");
                            DialogUtils.showOkCanelJourneyDialog(mContext, jsonParser13p.getMessage(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtils.showOkCloseDialog(mContext, "Cancellation charges may apply", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v1) {
                                            ((Dialog) v.getTag()).dismiss();
                                            ((Dialog) v1.getTag()).dismiss();
                                            cancelJourney("Other", 4);
                                            checkJourneyCompleteStatus();
                                        }
                                    });
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((Dialog) v.getTag()).dismiss();
                                    parcelTransfer(cancleREASON, cancelID);
                                }
                            });
                        }
                    }
                }
                break;
            case 45: // verify transfer request
                Log.e("REQ_CODE_VERIFY_TRANSFER_REQUEST ", response);
                // The transfer banner, wait dialog and progress bar come down before parsing, so
                // they clear whatever the outcome.
                rlTransferRequest.setVisibility(View.GONE);
                if (whiteProgressDialog != null) {
                    whiteProgressDialog.dismiss();
                }
                googleProgressBar.progressiveStop();
                JsonParser jsonParserVerifyTransfer = new JsonParser(MapActivity.this);
                // An accepted transfer resets the trip just as a successful cancel (14) does:
                // state 5, journey id cleared, driver back online.
                if (jsonParserVerifyTransfer.checkStatus(response)) {
                    Log.e("REQ_CODE_VERIFY_TRANSFER_REQUEST", "transferd true");
                    sharedPref.setAcceptState(false);
                    sharedPref.setIncollectionPoint(false);
                    sharedPref.setState(5);
                    sharedPref.setJourneyId("");
                    onlineOffline(true);
                    changeUI();
                } else {
                    // With notification type 2, a failed transfer check is dropped silently.
                    if (sharedPref.getNotificationType() != 2) {
                        nearByCollectionPointArrayList = new ArrayList<>();
                        JSONObject jsonObj = new JSONObject(response);
                        JSONArray jsonArray = jsonObj.optJSONArray("response");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObj = jsonArray.getJSONObject(i);
                                NearByCollectionPoint nearByCollectionPoint=new NearByCollectionPoint();
                                nearByCollectionPoint.setName(jsonObj.optString("name"));
                                nearByCollectionPoint.setAddress(jsonObj.optString("address"));
                                nearByCollectionPoint.setContactNo(jsonObj.optString("contact_no"));
                                nearByCollectionPointArrayList.add(nearByCollectionPoint);
                            }
                            initiatePopupWindow();
                        } else {
                            Log.e("cncl", "REQ_CODE_VERIFY_TRANSFER_REQUEST");
                            // Same cancel-or-retry dialog as in the transfer response, shown when
                            // no nearby collection points are returned.
                            DialogUtils.showOkCanelJourneyDialog(mContext, jsonParserVerifyTransfer.getMessage(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtils.showOkCloseDialog(mContext, "Cancellation charges may apply", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v1) {
                                            ((Dialog) v.getTag()).dismiss();
                                            ((Dialog) v1.getTag()).dismiss();
                                            cancelJourney("Other", 4);
                                            checkJourneyCompleteStatus();
                                        }
                                    });
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((Dialog) v.getTag()).dismiss();
                                    parcelTransfer(cancleREASON, cancelID);
                                }
                            });
                        }
                    }
                }
                break;

            case 40: // toll image upload
                Log.e("uploadResponse", response);
                JsonParser jsonParser14p = new JsonParser(MapActivity.this);
                // The stored Realm record is deleted only after the toll image upload succeeds.
                if (jsonParser14p.checkStatus(response)) {
                    RealmController.getInstance().deleteRecord();
                }
                break;

            case 22: // collection points list
                Log.e("response", response.toString());
                JsonParser jsonParser16p = new JsonParser(MapActivity.this);
                if (jsonParser16p.checkStatus(response)) {
                    // The list is replaced, collection-point mode is turned on and the map is
                    // cleared before any new markers are drawn.
                    arrayListCollectionPoint = new ArrayList<>();
                    sharedPref.setIncollectionPoint(true);
                    if (googleMap != null) {
                        googleMap.clear();
                    }
                    changeUiForcollectionPoint(false);
                    JSONArray jsonArray = jsonParser16p.getJsonArray();
                    // With an empty array no markers are added, and the info dialog stays open.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        CollectionPoint pickupPoints = new CollectionPoint();
                        pickupPoints.setAddress(jsonObject.optString("address"));
                        pickupPoints.setCity(jsonObject.optString("city"));
                        pickupPoints.setContactNo(jsonObject.optString("contact_no"));
                        // The point's coordinates are narrowed to float for storage, while the
                        // marker uses the original double values.
                        pickupPoints.setLat((float) jsonObject.optDouble("latitude"));
                        pickupPoints.setLon((float) jsonObject.optDouble("longitude"));
                        pickupPoints.setCollectionPointId(jsonObject.optString("collection_point_id"));
                        arrayListCollectionPoint.add(pickupPoints);
                        if (dialogInfo != null) {
                            dialogInfo.dismiss();
                        }
                        // The marker listener and the info-dialog dismissal run again on each pass
                        // of the loop.
                        googleMap.setOnMarkerClickListener(this);
                        googleMap.addMarker(new MarkerOptions().position(new LatLng(jsonObject.optDouble("latitude"), jsonObject.optDouble("longitude"))).rotation(0f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_collection_point)));
                    }
                } else {
                    Toast.makeText(mContext, jsonParser16p.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;
            case 23: // direction path to collection point
                try {
                    JSONObject jsonObject1 = new JSONObject(response.toString());
                    // Draws the route to a collection point; parse errors are only printed.
                    setPolylinesForCollectionPoint(new MapUtils().parse(jsonObject1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 24: // reached collection point
                JsonParser jsonParser18p = new JsonParser(mContext);
                // Success matches the reached-delivery success steps, then deletes the saved Realm
                // record and clears the from-collection-point flag; there is no toll or rating
                // handling here.
                if (jsonParser18p.checkStatus(response)) {
                    jsonParser18p.getResponseJson();

                    sliderReachedToDeliveryPoint.reset();
                    sharedPref.setRequestFor("2");
                    sharedPref.setAcceptState(false);
                    sharedPref.setDriverState(Const.REACH_TO_DESTINATION);
                    sliderStartRide.reset();
                    sharedPref.setState(4);
                    onlineOffline(true);
                    getState(4);
                    RealmController.getInstance().deleteRecord();
                    sharedPref.setFromCollectionPoint(false);
                } else {
                    sliderReachedToDeliveryPoint.reset();
                    // On failure the slider is reset and the message is shown in a dialog.
                    DialogUtils.showOkDialogWithDismiss(mContext, jsonParser18p.getMessage());
                }


                break;

            case 48: // collection point selected, route to it
                JsonParser collectionPointParser = new JsonParser(MapActivity.this);
                if (collectionPointParser.checkStatus(response)) {
                    // Once the server confirms the chosen point, the UI switches to routing mode
                    // and marker clicks are turned off so no other point can be picked.
                    changeUiForcollectionPoint(true);
                    if (googleMap != null) {
                        googleMap.setOnMarkerClickListener(null);
                    }
                    sharedPref.setCustomerContact(collectionPoint.getContactNo());
                    // The route runs from the driver's saved position to the saved collection
                    // point, with each coordinate narrowed to float before a LatLng is built.
                    getDirectionPathForCollectionPoint(new LatLng(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue()),
                            new LatLng(sharedPref.getCollectionPointLat().floatValue(), sharedPref.getCollectionPointLon().floatValue()));
                } else {
                    DialogUtils.showOkDialog(mContext, collectionPointParser.getMessage());
                }
                break;

        }
    }

}
