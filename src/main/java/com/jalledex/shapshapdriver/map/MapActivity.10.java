/*
 * Runs the map screen through the later stages of a delivery. It swaps sliders and labels to match
 * the trip stage, shows pin, rating and collection-point dialogs, and sends fare, payment, state
 * and return requests. Two network styles sit side by side: HttpConnector tasks that report back
 * to this activity as their response listener, and Retrofit calls built from ApiClient whose
 * callbacks update the views directly. Trip facts such as the journey id, coordinates and stage
 * numbers are read from and written to sharedPref, and the travelled path comes from
 * RealmController records. Most methods assume sharedPref, progressDialog and the slider and text
 * views are already assigned before they run.
 */
package com.jalledex.shapshapdriver.map;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.server.HTTPRequest;
import com.server.HttpConnector;
import com.jalledex.shapshapdriver.LoginActivity;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.NearCollectionPointAdapter;
import com.jalledex.shapshapdriver.base.BaseActivity;
import com.jalledex.shapshapdriver.database.RealmController;
import com.jalledex.shapshapdriver.interfaces.VehicleSelectListener;
import com.jalledex.shapshapdriver.jsonRequest.ChangeStateReq;
import com.jalledex.shapshapdriver.jsonRequest.RequestCollectionPointDto;
import com.jalledex.shapshapdriver.jsonResponse.RequestSentToCollectionPointRes;
import com.jalledex.shapshapdriver.jsonResponse.changeState.ChangeStateRes;
import com.jalledex.shapshapdriver.map.model.CollectionPoint;
import com.jalledex.shapshapdriver.map.model.NearByCollectionPoint;
import com.jalledex.shapshapdriver.model.reponseGenerateFareReturn.ResponseFinalFareReturn;
import com.jalledex.shapshapdriver.model.requestReturn.RequestReturn;
import com.jalledex.shapshapdriver.model.responseOrderReturn.ResponseOrderReturn;
import com.jalledex.shapshapdriver.model.responseTransactions.requestGenerateFinalFareReturn.JourneyPath;
import com.jalledex.shapshapdriver.model.responseTransactions.requestGenerateFinalFareReturn.JourneyReturnPath;
import com.jalledex.shapshapdriver.model.responseTransactions.requestGenerateFinalFareReturn.RequestGenarateFinalFareReturn;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.pubnub.PubNubNetwork;
import com.jalledex.shapshapdriver.pubnub.PubNubService;
import com.jalledex.shapshapdriver.utils.Const;
import com.jalledex.shapshapdriver.utils.Constants;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;
import com.jalledex.shapshapdriver.widgets.SlideToUnlock;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Response;

public class MapActivity extends BaseActivity implements OnMapReadyCallback, VehicleSelectListener,
        View.OnClickListener, SlideToUnlock.OnUnlockListener, GoogleMap.OnMarkerClickListener {

    /**
     * Stays null until it is assigned, so changeUiForcollectionPoint skips the camera move while
     * it is null.
     */
    private GoogleMap googleMap;
    /**
     * Context used to build the dialogs, the toasts and the service stop intents in this class.
     */
    private Context mContext;
    /**
     * Each trip stage shows one of these sliders; the collection-point and return-to-vendor flows
     * both reuse sliderReachedToDeliveryPoint and only change its label and colour.
     */
    private SlideToUnlock onlineOffline, sliderArriveToSource, sliderStartRide,
            sliderReachedToDeliveryPoint;
    private TextView icCancel, tvCustomerName, tvCutomerRatting, tvCustomerPin;
    private RelativeLayout rlDriverAccept;
    private Dialog verifyPinDialog;
    /**
     * Sent as the transaction details text in updateTransDetails, together with mTransId, so both
     * must be set before that call.
     */
    private String response;
    /**
     * Sent as text in createOnlineTransaction, for example 2 becomes "2".
     */
    private int paymentModeType;
    /**
     * Pin field of the most recently opened verify dialog; the click listeners read it when
     * tapped, so opening a second pin dialog changes which field a listener reads.
     */
    private EditText mEditText;
    /**
     * Holds the rating as text written by the rating bar listener, for example 4.0 becomes "4.0";
     * the YES button only acts once this is non-null.
     */
    private String mRate;
    private String mReview;
    /**
     * Cleared by stopTimer, which cancels it and sets it back to null.
     */
    private Timer notificationTimer;
    private int mTransId;
    /**
     * Set to true just before generateBill in every payment event of showVerifyAndPaymentDialog.
     */
    boolean isFromCollectPayment;
    /**
     * Computed from the Realm records in callSelectCollectionPoint and sent as text in the fare
     * requests, for example 12.5 is sent as "12.5".
     */
    private double mActualDistance;
    /**
     * When null, changeUiForcollectionPoint leaves the name, rating and address views showing what
     * they held before.
     */
    private CollectionPoint collectionPoint;
    // Collection point
    Dialog collectionPointDialog;
    ListView lvPopup;
    /**
     * Handed to a new NearCollectionPointAdapter each time setPopUPWindowAdapter runs.
     */
    ArrayList<NearByCollectionPoint> nearByCollectionPointArrayList;
    NearCollectionPointAdapter nearCollectionPointAdapter;
    /**
     * Reason and id passed to parcelTransfer when the cancel-transfer text in the collection-point
     * popup is tapped.
     */
    String cancleREASON;
    int cancelID;
    /**
     * Shown before most Retrofit calls and dismissed in their callbacks, on success and on failure
     * alike.
     */
    WhiteProgressDialog progressDialog;
    SharedPref sharedPref;

    /**
     * Posts the journey id, the distance text, the path array and the toll booth ids to the
     * collection-point fare endpoint; the result comes back through this activity as response
     * listener, not as a return value.
     */
    private void generateFinalFareCollectinPointCase(JSONArray accMap, List<String> tollBoothIds) {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        // Reads mActualDistance at call time, so it must already hold the travelled distance;
        // callSelectCollectionPoint sets it just before calling here.
        httpConnector.executeAsyncTask("Driver/Journey/generateFinalFare", 48, "post", false,
                HTTPRequest.generateFinalFare(sharedPref.getJourneyId(), mActualDistance + "",
                        accMap, tollBoothIds), null, 1, true);

    }


    /**
     * Puts the trip panel into the collection-point stage; isVisible decides whether the delivery
     * slider and accept panel are shown, while the online, arrive and start sliders are hidden in
     * both cases.
     */
    private void changeUiForcollectionPoint(boolean isVisible) {
        if (collectionPoint != null) {
            tvCustomerName.setText(collectionPoint.getName());
            tvCutomerRatting.setText(sharedPref.getCustomerRatting());
            tvCustomerPin.setText(collectionPoint.getAddress());
        }

        // Centres the camera on the stored current position at zoom 12, animated over 150 ms.
        if (googleMap != null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(sharedPref.getLat().floatValue(),
                    sharedPref.getLon().floatValue()), 12.0f), 150, null);

        }
        if (isVisible) {
            sliderReachedToDeliveryPoint.setVisibility(View.VISIBLE);
            rlDriverAccept.setVisibility(View.VISIBLE);

        } else {
            sliderReachedToDeliveryPoint.setVisibility(View.GONE);
            rlDriverAccept.setVisibility(View.GONE);
        }
        onlineOffline.setVisibility(View.GONE);
        // Reset after hiding, so the online toggle is back at its start position when it is shown
        // again.
        onlineOffline.reset();
        sliderArriveToSource.setVisibility(View.GONE);
        sliderStartRide.setVisibility(View.GONE);


        // Label and colour are applied even when the slider is hidden, so it is ready whenever it
        // is made visible.
        sliderReachedToDeliveryPoint.setLabel(getResources().getString(R.string.collection_point_label));
        sliderReachedToDeliveryPoint.setBackgroundColorSeekBar(R.color.trip_green);

        setActivityName(getResources().getString(R.string.collection_point_label));
        showPickupDropOff(3);

        icCancel.setVisibility(View.GONE);

    }

    /**
     * Rating dialog that back presses and outside taps cannot close; only the NO and YES buttons
     * dismiss it.
     */
    public void rattingDialog(final String journeyId) {

        final Dialog dialog = new Dialog(mContext, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.ratting_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);
        final EditText etReview = (EditText) dialog.findViewById(R.id.et_review);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Log.e("rating", rating + "==");
                // Stores the float rating as text, for example 3.5 becomes "3.5"; it only changes
                // when the bar's rating changes.
                mRate = rating + "";
            }
        });
        // set custom dialog components - text, button
        TextView cancelBtn = (TextView) dialog.findViewById(R.id.cancel_btn);
        cancelBtn.setText(R.string.NO);
        cancelBtn.setTag(dialog);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog captured by the closure; the tag set above is not read
                // here.
                dialog.dismiss();
            }
        });

        TextView yesBtn = (TextView) dialog.findViewById(R.id.ok_btn);
        yesBtn.setText(R.string.YES);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Review text is read at the moment YES is tapped and may be empty.
                mReview = etReview.getText().toString();

                // While mRate is still null the tap does nothing and the dialog stays open; an
                // empty string shows the toast instead.
                if (mRate != null) {
                    if (mRate.equalsIgnoreCase("")) {
                        Toast.makeText(mContext, "Please give rating", Toast.LENGTH_LONG).show();
                    } else {
                        // Dialog is dismissed before rateToCustomer runs, so it is no longer on
                        // screen while the rating is sent.
                        dialog.dismiss();
                        rateToCustomer(journeyId);

                    }
                }


            }
        });

        dialog.show();
    }


    /**
     * Cancels the timer and clears the reference, so calling this again is a no-op.
     */
    private void stopTimer() {
        if (notificationTimer != null) {
            notificationTimer.cancel();
            notificationTimer = null;
        }
    }


    /**
     * Maps an event text to an action by exact, case-sensitive string match; text that matches no
     * case does nothing, and a null event throws NullPointerException from the switch.
     */
    private void showVerifyAndPaymentDialog(String event) {
        switch (event) {
            case "Verify Pickup Pin":
                // The listener takes the dialog from the clicked view's tag, so DialogUtils must
                // have tagged the button with its Dialog or the cast fails.
                mEditText = DialogUtils.verifyPinDialog(mContext, "Verify Pin", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyPin(mEditText.getText().toString());
                        verifyPinDialog = (Dialog) v.getTag();
                    }
                });
                break;
            case "Verify Transfer Pin":

                mEditText = DialogUtils.verifyPinDialog(mContext, "Verify Pin", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyTansferPin(mEditText.getText().toString());
                        verifyPinDialog = (Dialog) v.getTag();
                    }
                });

                break;
            // Payment events open no pin dialog; they set the flag and generate the bill for the
            // request type stored in sharedPref.
            case "Payment Due Take Payment From Receiver":

                isFromCollectPayment = true;
                generateBill(sharedPref.getRequestFor());
                break;

            case "Delivery Payment Is Due Take Payment From Pickup Point":
                isFromCollectPayment = true;
                generateBill(sharedPref.getRequestFor());
                break;

            case "Verify Dropoff Pin":
                mEditText = DialogUtils.verifyPinDialog(mContext, "Verify Pin", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyPin(mEditText.getText().toString());
                        verifyPinDialog = (Dialog) v.getTag();
                    }
                });
                break;
            // Both delivery-payment texts share this branch and behave the same way.
            case "Payment Due Take Delivery Payment From Dropoff":
            case "Payment Due Take Delivery & Invoice Payment From Dropoff":
                isFromCollectPayment = true;
                generateBill(sharedPref.getRequestFor());
                break;
            case "Verify Dropoff Pin For Return Parcel":
                mEditText = DialogUtils.verifyPinDialog(mContext, "Verify Pin", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the other pin cases, this one shows progress and stores the
                        // dialog first, then sends the pin to the vendor verification call.
                        progressDialog.show();
                        verifyPinDialog = (Dialog) v.getTag();
                       apiVerifyVendorPin(mEditText.getText().toString());
                    }
                });
                break;

            // The D1 to D4 cases are identical and all go through verifyPin.
            case "Verify D1 Dropoff Pin":

                mEditText = DialogUtils.verifyPinDialog(mContext, "Verify Pin", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyPin(mEditText.getText().toString());
                        verifyPinDialog = (Dialog) v.getTag();
                    }
                });

                break;

            case "Verify D2 Dropoff Pin":

                mEditText = DialogUtils.verifyPinDialog(mContext, "Verify Pin", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyPin(mEditText.getText().toString());
                        verifyPinDialog = (Dialog) v.getTag();
                    }
                });

                break;

            case "Verify D3 Dropoff Pin":

                mEditText = DialogUtils.verifyPinDialog(mContext, "Verify Pin", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyPin(mEditText.getText().toString());
                        verifyPinDialog = (Dialog) v.getTag();
                    }
                });

                break;

            case "Verify D4 Dropoff Pin":

                mEditText = DialogUtils.verifyPinDialog(mContext, "Verify Pin", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyPin(mEditText.getText().toString());
                        verifyPinDialog = (Dialog) v.getTag();
                    }
                });

                break;

        }
    }

    /**
     * Returns the app's versionName rather than a version code, or "" when the package lookup
     * throws NameNotFoundException.
     */
    private String getVersionCode() {
        String versionName = "";
        try {
            // Flag 0 asks the package manager for no extra package details.
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo("com.jalledex.shapshapdriver", 0);
            versionName = pInfo.versionName;
            Log.e("versionName", versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return versionName;
    }

    /**
     * Same payload as generateFinalFareCollectinPointCase, posted to a different endpoint, with
     * the result again delivered through the listener.
     */
    private void generateFinalFare(JSONArray jsonArray, List<String> tollboothIds) {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsyncTask("Driver/Journey/generateFinalFareNew", 72, "post", false,
                HTTPRequest.generateFinalFare(sharedPref.getJourneyId(), mActualDistance + "",
                        jsonArray, tollboothIds), null, 1, true);
    }


    /**
     * Logs the driver out: OFFLINE is published and the channel unsubscribed, stored ids and
     * preferences are reset, the location and PubNub services are stopped, and login opens in a
     * fresh task.
     */
    private void clearDataAndLogOut() {
        PubNubNetwork.changeState("OFFLINE");
        PubNubNetwork.unSubscibeChannel();
        sharedPref.setSubscribe(false);
        // Ids are set to "0" before the clear, and the accept state, state 0 and popup flag are
        // written after it, so these later values are the ones left once the clear has run.
        sharedPref.setDriverUuid("0");
        sharedPref.setDriverId("0");
        sharedPref.setClearPrefrence();
        // Both background services are stopped, so location updates and PubNub messaging end with
        // the logout.
        mContext.stopService(new Intent(mContext, GetCurrentLatLong.class));
        mContext.stopService(new Intent(mContext, PubNubService.class));
        sharedPref.setAcceptState(false);
        sharedPref.setState(0);
        sharedPref.setCustomLocationFetchPopupShow(true);
        // Navigation position goes back to 0, so the next screen starts from the first navigation
        // entry.
        Constants.NAV_POS = 0;
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("isFromBroadcast", true);
        // Start login in a fresh task, clearing the current back stack
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Posts the journey id, the fixed text "7" and the payment mode as text to create the online
     * transaction; the outcome arrives through the response listener.
     */
    private void createOnlineTransaction(String journeyId) {

        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsyncTask("Utility/Payment/createOnlineTransaction", 37, "post", false,
                HTTPRequest.getTransactionDetails(journeyId, "7", paymentModeType + ""),
                null, 1, true);

    }

    /**
     * Sends the driver id, mTransId as text and the stored response string; a transaction id of 0
     * is sent as "0" if it was never set.
     */
    private void updateTransDetails() {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsyncTask("Driver/Payment/driverPaymentStatusUpdate", 41, "post", false,
                HTTPRequest.uploadTransactionDetailsForJourney(sharedPref.getDriverId(), mTransId + "", response),
                null, 1, true);
    }

    /**
     * Builds a new collection-point dialog on every call and replaces the previous reference;
     * lvPopup is found here, so setPopUPWindowAdapter must only run after this.
     */
    private void initiatePopupWindow() {
        collectionPointDialog = new Dialog(mContext);
        collectionPointDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        collectionPointDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        collectionPointDialog.setCanceledOnTouchOutside(false);
        collectionPointDialog.setContentView(R.layout.popup_window_collection_point);

        lvPopup = (ListView) collectionPointDialog.findViewById(R.id.lv_collection_point);
        TextView tvcancelTransfer = (TextView) collectionPointDialog.findViewById(R.id.tv_cancel);
        final ImageView iv_close = (ImageView) collectionPointDialog.findViewById(R.id.iv_close);


        // Adapter is attached before show, so the list is filled when the dialog appears.
        setPopUPWindowAdapter();
        collectionPointDialog.show();

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectionPointDialog.dismiss();
            }
        });

        tvcancelTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Popup is dismissed before parcelTransfer runs with the reason and id stored in
                // cancleREASON and cancelID.
                collectionPointDialog.dismiss();
                parcelTransfer(cancleREASON, cancelID);
            }
        });
    }

    /**
     * Creates a new adapter over the current list each call; lvPopup is null until
     * initiatePopupWindow has run, and calling this earlier throws.
     */
    public void setPopUPWindowAdapter() {
        nearCollectionPointAdapter = new NearCollectionPointAdapter(this, R.layout.collection_point_popup, nearByCollectionPointArrayList);
        lvPopup.setAdapter(nearCollectionPointAdapter);
    }

    /**
     * Sends the chosen point id with the journey id; on a true status it derives distance, path
     * and toll ids from the same Realm records, requests the fare, sets the collection-point flag
     * and deletes the records.
     */
    private void callSelectCollectionPoint(int id) {

        progressDialog.show();
        RequestCollectionPointDto requestCollectionPointDto = new RequestCollectionPointDto();
        requestCollectionPointDto.setCollectionPointId(id);
        requestCollectionPointDto.setJourneyId(sharedPref.getJourneyId());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<RequestSentToCollectionPointRes> responseCall = apiInterface.
                selectCollectionPoint(requestCollectionPointDto);
        responseCall.enqueue(new retrofit2.Callback<RequestSentToCollectionPointRes>() {
            @Override
            public void onResponse(Call<RequestSentToCollectionPointRes> call, Response<RequestSentToCollectionPointRes> response) {
                Log.e("respone", response.message() + "==" + response.body() + "===" + response.code());
                progressDialog.dismiss();
                // Only a true status continues; a false status leaves the Realm records and the
                // collection-point flag untouched.
                if (response.body().getStatus()) {
                    try {
                        // All three values are read from the records before deleteRecord runs,
                        // since the fare request depends on them.
                        mActualDistance = Util.distance(RealmController.getInstance().viewRecord());
                        JSONArray jsonArray = Util.journeyPath(RealmController.getInstance().viewRecord());
                        List<String> tollboothIds = Util.getToolboothIds(RealmController.getInstance().viewRecord());

                        generateFinalFareCollectinPointCase(jsonArray, tollboothIds);
                        generateFinalFareCollectinPointCase(jsonArray, null);
                        sharedPref.setFromCollectionPoint(true);
                        RealmController.getInstance().deleteRecord();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

            }

            @Override
            public void onFailure(Call<RequestSentToCollectionPointRes> call, Throwable t) {
                // A failed call only hides the progress dialog and is not retried.
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Sends the return flag and reason for the journey; unless the flag equals
     * Const.CANCEL_RETURN_ORDER, a true status moves the driver to the return-to-vendor stage with
     * state 8.
     */
    private void requestOrderReturn(String reason, final int status) {
        progressDialog.show();
        RequestReturn requestReturn = new RequestReturn();
        requestReturn.setJourneyId(sharedPref.getJourneyId());
        requestReturn.setIsReturnOrder(status);
        requestReturn.setReturnReason(reason);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseOrderReturn> call = apiService.requestForOrderReturn(requestReturn);

        call.enqueue(new retrofit2.Callback<ResponseOrderReturn>() {
            @Override
            public void onResponse(Call<ResponseOrderReturn> call, Response<ResponseOrderReturn> response) {
                progressDialog.dismiss();
                if (response.body().getStatus()) {
                    if (status != Const.CANCEL_RETURN_ORDER) {
                        sharedPref.setDriverState(Const.RETURN_TO_VENDOR);
                        sharedPref.setState(8);
                        sliderReachedToDeliveryPoint.setLabel("Return To Vendor");
                        sliderReachedToDeliveryPoint.setBackgroundColorSeekBar(R.color.skyBlue_dark);
                        // Draws the route from the stored current position back to the stored
                        // pickup coordinates.
                        getDirectionPath(new LatLng(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue()),
                                new LatLng(sharedPref.getPickupLat().floatValue(), sharedPref.getPickupLon().floatValue()));
                    }
                }

                // Logged whether or not the status was true.
                Log.e("response", response.code() + "==" + response.body());

            }

            @Override
            public void onFailure(Call<ResponseOrderReturn> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Distances go out as text through String.valueOf, for example 3.2 becomes "3.2" and a null
     * Double becomes "null".
     */
    private void requestGenerateFinalFareReturn(Double finalDistance, Double returnDistance,
                                                List<JourneyPath> finalJourneyPathList,
                                                List<JourneyReturnPath> returnJourneyPathList,
                                                List<String> finalTollBoothIds, List<String> returnTollBoothIds) {
        RequestGenarateFinalFareReturn requestGenarateFinalFareReturn = new RequestGenarateFinalFareReturn();

        requestGenarateFinalFareReturn.setJourneyId(sharedPref.getJourneyId());
        requestGenarateFinalFareReturn.setFinalDistance(String.valueOf(finalDistance));
        requestGenarateFinalFareReturn.setReturnDistance(String.valueOf(returnDistance));

        requestGenarateFinalFareReturn.setJourneyPath(finalJourneyPathList);
        requestGenarateFinalFareReturn.setReturnTravelledPath(returnJourneyPathList);

        requestGenarateFinalFareReturn.setTollbotthIds(finalTollBoothIds);
        requestGenarateFinalFareReturn.setReturnTollboothIds(returnTollBoothIds);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseFinalFareReturn> call = apiService.getGenerateFareReturnRequest(requestGenarateFinalFareReturn);

        call.enqueue(new retrofit2.Callback<ResponseFinalFareReturn>() {
            @Override
            public void onResponse(Call<ResponseFinalFareReturn> call, Response<ResponseFinalFareReturn> response) {
                // Reached-to-vendor call runs on any HTTP response, including error codes; a
                // network failure calls nothing.
                apiReachedToVendor();
                Log.e("response", response.code() + "==" + response.body());
            }

            @Override
            public void onFailure(Call<ResponseFinalFareReturn> call, Throwable t) {
            }
        });
    }

    /**
     * Sends status 8 with the driver's stored coordinates and journey id; a true reply sets stored
     * state 9 and relabels the slider to Reached To Vendor, otherwise the server message is shown.
     */
    private void apiReturnToVendor() {
        ChangeStateReq changeStateReq = new ChangeStateReq();
        changeStateReq.setDriverLat(sharedPref.getDriverLat());
        changeStateReq.setDriverLon(sharedPref.getDriverlong());
        changeStateReq.setJourneyId(sharedPref.getJourneyId());
        changeStateReq.setStatus(8);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ChangeStateRes> call = apiService.changeDriverState(changeStateReq);

        call.enqueue(new retrofit2.Callback<ChangeStateRes>() {
            @Override
            public void onResponse(Call<ChangeStateRes> call, Response<ChangeStateRes> response) {
                // Slider reset and progress dismissal come before the body is checked, so the
                // slider returns to its start whichever way the reply goes.
                sliderReachedToDeliveryPoint.reset();
                progressDialog.dismiss();
                ChangeStateRes changeStateRes = response.body();
                if (changeStateRes.getStatus()) {
                    sharedPref.setState(9);
                    sharedPref.setDriverState(Const.REACHED_TO_VENDOR);
                    sliderReachedToDeliveryPoint.setLabel("Reached To Vendor");
                    sliderReachedToDeliveryPoint.setBackgroundColorSeekBar(R.color.black);

                } else {
                    Toast.makeText(MapActivity.this, changeStateRes.getMessage(), Toast.LENGTH_LONG).show();
                }


                Log.e("response", response.code() + "==" + response.body());

            }

            // On failure the slider is not reset and the stored state stays unchanged; only the
            // progress dialog is hidden.
            @Override
            public void onFailure(Call<ChangeStateRes> call, Throwable t) {
                Log.e("apiReturnToVendor ", t.getMessage());
                progressDialog.dismiss();
            }
        });
    }

}
