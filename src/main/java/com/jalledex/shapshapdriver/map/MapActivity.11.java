/*
 * Moves a delivery driver through a journey on the map screen by sending Retrofit requests and
 * storing the results in SharedPref. Each network step follows the same pattern: read the journey
 * id and driver position from SharedPref, enqueue the request, then dismiss progressDialog in the
 * callback and act on the status flag. setJourneyDataInLocal copies a whole journey response into
 * SharedPref and into the journeyId field, and the popup fillers show that id. It must run before
 * them, and multipleJourneyRes must already be set. Toll booths are fetched for the current city
 * and cached, and toll receipt images are gathered in another activity before they are uploaded.
 */
package com.jalledex.shapshapdriver.map;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.jalledex.shapshapdriver.activity.TollImageUploadActivity;
import com.jalledex.shapshapdriver.adapter.OrderDetailAdapter;
import com.jalledex.shapshapdriver.base.BaseActivity;
import com.jalledex.shapshapdriver.database.RealmController;
import com.jalledex.shapshapdriver.interfaces.VehicleSelectListener;
import com.jalledex.shapshapdriver.jsonRequest.ChangeStateReq;
import com.jalledex.shapshapdriver.jsonRequest.VerifyVendorPinReq;
import com.jalledex.shapshapdriver.jsonResponse.CommonRes;
import com.jalledex.shapshapdriver.jsonResponse.changeState.ChangeStateRes;
import com.jalledex.shapshapdriver.model.deliveryTypeMultipeJourneyDto.JourneyRes;
import com.jalledex.shapshapdriver.model.deliveryTypeMultipeJourneyDto.ReceiverList;
import com.jalledex.shapshapdriver.model.getToolbothList.ResponseToolboothList;
import com.jalledex.shapshapdriver.model.getToolbothList.ToolBooth;
import com.jalledex.shapshapdriver.model.getToolbothList.ToolBoothReq;
import com.jalledex.shapshapdriver.model.mulitipleDeliveryResDto.EstimatedFare;
import com.jalledex.shapshapdriver.model.mulitipleDeliveryResDto.MultipleJourneyRes;
import com.jalledex.shapshapdriver.model.reqChangePin.ResponseChangePin;
import com.jalledex.shapshapdriver.model.requestTollImageUpload.RequestUploadTollImage;
import com.jalledex.shapshapdriver.model.requestTollImageUpload.TollboothImage;
import com.jalledex.shapshapdriver.model.responseJourneyComplete.JourneyTollPaymentDetail;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.pubnub.PubNubNetwork;
import com.jalledex.shapshapdriver.utils.Const;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;
import com.jalledex.shapshapdriver.widgets.SlideToUnlock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Besides the screen logic, the class is registered for map readiness, marker clicks, vehicle
 * selection, view clicks and slide-to-unlock events.
 */
public class MapActivity extends BaseActivity implements OnMapReadyCallback, VehicleSelectListener, View.OnClickListener, SlideToUnlock.OnUnlockListener, GoogleMap.OnMarkerClickListener {

    /**
     * Starts as null and is assigned only in setJourneyDataInLocal, from where the shop, food and
     * pharmacy popups take the order id they display.
     */
    private String journeyId;
    /**
     * Dismissed only after the vendor pin is verified, and null-checked there, so a verification
     * reply can arrive without the dialog ever having been created.
     */
    private Dialog verifyPinDialog;
    /**
     * Becomes true once a toll booth reply is successful at HTTP level, whatever its status flag.
     * A transport failure or a non-2xx reply leaves it unchanged.
     */
    boolean isCalled;
    SharedPref sharedPref;
    WhiteProgressDialog progressDialog;
    private Context mContext;
    /**
     * Read throughout setJourneyDataInLocal without a null check, so it has to be assigned before
     * that method is called.
     */
    JourneyRes multipleJourneyRes;
    private String response;
    /**
     * Each drop-off flag is set to true in this file only when the receiver list reaches that
     * index, and its value is mirrored into SharedPref at the same time.
     */
    private boolean isDropOff1;
    private boolean isDropOff2;
    private boolean isDropOff3;
    private boolean isDropOff4;


    /**
     * Sends status 9 with the stored driver position and journey id. The callback then either
     * moves the journey on locally or shows the server's message.
     */
    private void apiReachedToVendor() {

        ChangeStateReq chausageerReq = new ChangeStateReq();
        chausageerReq.setDriverLat(sharedPref.getDriverLat());
        chausageerReq.setDriverLon(sharedPref.getDriverlong());
        chausageerReq.setJourneyId(sharedPref.getJourneyId());
        chausageerReq.setStatus(9);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ChangeStateRes> commonResCall = apiService.changeDriverState(chausageerReq);
        commonResCall.enqueue(new retrofit2.Callback<ChangeStateRes>() {
            @Override
            public void onResponse(Call<ChangeStateRes> call, Response<ChangeStateRes> response) {
                // Reset on every server reply, whatever its status, so the driver can slide again
                // after a rejection. onFailure does not reset this slider.
                sliderReachedToDeliveryPoint.reset();
                progressDialog.dismiss();

                ChangeStateRes rr = response.body();
                // The body is read without checking response.isSuccessful(), so the status flag
                // decides everything here.
                if (rr.getStatus()) {
                    sliderReachedToDeliveryPoint.reset();

                    // Updates the stored request type, accept flag and driver state before state 4
                    // is stored and getState(4) is called, so these values are already in place
                    // when the screen changes.
                    sharedPref.setRequestFor("2");
                    sharedPref.setAcceptState(false);
                    sharedPref.setDriverState(Const.REACH_TO_DESTINATION);
                    sliderStartRide.reset();
                    sharedPref.setState(4);
                    onlineOffline(true);
                    getState(4);
                    // The locally stored Realm record is deleted only on a successful reply, after
                    // the state switch has been made.
                    RealmController.getInstance().deleteRecord();

                } else {
                    // On a false status nothing in SharedPref changes, and the driver sees the
                    // server's message in the verify-and-payment dialog.
                    showVerifyAndPaymentDialog(rr.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ChangeStateRes> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }




    /**
     * Sends the journey id from SharedPref together with the entered pin. The server's message is
     * toasted whether the pin is accepted or rejected.
     */
    private void apiVerifyVendorPin(String pinCode) {
        VerifyVendorPinReq verifyVendorPinReq = new VerifyVendorPinReq();
        verifyVendorPinReq.setJourneyId(sharedPref.getJourneyId());
        verifyVendorPinReq.setVerifyPin(pinCode);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<CommonRes> commonResCall = apiService.verifyVendorPin(verifyVendorPinReq);
        commonResCall.enqueue(new retrofit2.Callback<CommonRes>() {
            @Override
            public void onResponse(Call<CommonRes> call, Response<CommonRes> response) {
                progressDialog.dismiss();
                CommonRes rr = response.body();
                // Only an accepted pin closes verifyPinDialog. After a rejection the dialog stays
                // open so the driver can enter another pin.
                if (rr.getStatus()) {
                    if (verifyPinDialog != null) {
                        verifyPinDialog.dismiss();
                    }
                    Toast.makeText(MapActivity.this, rr.getMessage(), Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(MapActivity.this, rr.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<CommonRes> call, Throwable t) {
                // A transport failure only removes the progress dialog and shows no message.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Resolves the city from the stored coordinates and requests the toll booths for that city,
     * then caches the whole reply in SharedPref.
     */
    public void getToolboothList() {


        // The stored values are narrowed to float and then widened to double for
        // Geocoder.getFromLocation, which takes doubles.
        double lat = sharedPref.getLat().floatValue();
        double lon = sharedPref.getLon().floatValue();

        Geocoder geocoder;
        List<Address> addressesList;
        String city = "";
        geocoder = new Geocoder(this, Locale.getDefault());
        ArrayList<String> arrList = new ArrayList<>();
        try {
            // Only the first match is requested. If the geocoder throws IOException or finds no
            // address, city stays "" and the request is still sent with an empty city. getLocality
            // can return null, and that null is passed on unchanged.
            addressesList = geocoder.getFromLocation(lat, lon, 1);
            if (addressesList.size() > 0) {
                city = addressesList.get(0).getLocality();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        ToolBoothReq listreq = new ToolBoothReq();
        listreq.setCity(city);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseToolboothList> toolboothListCall = apiService.getToolboothList(listreq);
        toolboothListCall.enqueue(new retrofit2.Callback<ResponseToolboothList>() {
            @Override
            public void onResponse(Call<ResponseToolboothList> call, Response<ResponseToolboothList> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        ResponseToolboothList r = response.body();
                        String json = String.valueOf(response.body()) + "====";
                        Log.e("response", json);
                        Log.e("getToolboothList", String.valueOf(response.body()) + "==");
                        isCalled = true;
                        List<ToolBooth> toolBoothList = r.getToolBooth();
                        // The entire response object is cached, not only the booth list, so
                        // readers of getToolBoothList depend on how SharedPref extracts it.
                        sharedPref.setToolboothList(r);
                        // The first cached booth's latitude is logged only when the cached list is
                        // non-null and non-empty, so an empty reply does not fail at get(0).
                        if (sharedPref.getToolBoothList() != null && !sharedPref.getToolBoothList().isEmpty()) {
                            Log.e("toolboothsize", ((ToolBooth) sharedPref.getToolBoothList().get(0)).getTollboothLat() + " === ");
                        }
                    } else {
                        isCalled = true;
                    }
                }


            }

            @Override
            public void onFailure(Call<ResponseToolboothList> call, Throwable t) {
                Log.e("getToolboothList", t.getMessage() + "==");
            }
        });
    }

    /**
     * Passes the toll payment details to TollImageUploadActivity, and its result comes back to
     * onActivityResult with request code 33.
     */
    public void uploadTollImage(ArrayList<JourneyTollPaymentDetail> tollIdList) {
        Intent i = new Intent(mContext, TollImageUploadActivity.class);
        i.putExtra("tollIdList", tollIdList);
        startActivityForResult(i, 33);
    }

    /**
     * Posts the collected toll booth images in one request.
     */
    private void uploadToolBoothImage(List<TollboothImage> tollboothImageArrayList) {
        RequestUploadTollImage requestUploadTollImage = new RequestUploadTollImage();
        requestUploadTollImage.setTollboothImages(tollboothImageArrayList);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseChangePin> uploadImageCall = apiService.callUploadImage(requestUploadTollImage);
        uploadImageCall.enqueue(new retrofit2.Callback<ResponseChangePin>() {
            @Override
            public void onResponse(Call<ResponseChangePin> call, Response<ResponseChangePin> res) {
                progressDialog.dismiss();
                // Only a true status moves on to the OK dialog, the rating dialog and deleting the
                // Realm record. A false status just closes the progress dialog.
                if (res.body().getStatus()) {
                    DialogUtils.showOkDialog(mContext, "");
                    rattingDialog("");
                    RealmController.getInstance().deleteRecord();
                }
            }

            @Override
            public void onFailure(Call<ResponseChangePin> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
    
    /**
     * Fills the shop popup from the bundle keys pickup_address, journey_count, pickup_time and
     * orderDetail. The order id comes from journeyId rather than from the bundle.
     */
    public void setShopPopupDataBackground(Bundle bundle) {

        tv_pickup_location_shop.setText(bundle.getString("pickup_address"));
        tv_count_shop.setText(bundle.getString("journey_count"));
        tv_order_id_shop.setText(journeyId);
        tv_estimated_time_shop.setText(bundle.getString("pickup_time"));
        ArrayList orderDetailArrayList = new ArrayList<>();
        // The empty list made above is replaced immediately. When orderDetail is absent,
        // getSerializable returns null and the recycler keeps whatever adapter it had before.
        orderDetailArrayList = (ArrayList) bundle.getSerializable("orderDetail");
        if(orderDetailArrayList !=null){
            OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(this,orderDetailArrayList);
            rv_product_detail_shop.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rv_product_detail_shop.setAdapter(orderDetailAdapter);
        }


    }

    /**
     * Fills the food popup the same way as the shop popup, with the same bundle keys, and takes
     * the order id from journeyId.
     */
    public void setEatPopupDataBackground(Bundle bundle) {
        tv_pickup_location_food.setText(bundle.getString("pickup_address"));
        tv_count_food.setText(bundle.getString("journey_count"));
        tv_order_id_food.setText(journeyId);
        tv_estimated_time_food.setText(bundle.getString("pickup_time"));

        ArrayList orderDetailArrayList = new ArrayList<>();
        orderDetailArrayList = (ArrayList) bundle.getSerializable("orderDetail");

        // A missing orderDetail leaves rv_product_detail_food untouched, so the rows from an
        // earlier order may still show.
        if(orderDetailArrayList !=null){
            OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(this,orderDetailArrayList);
            rv_product_detail_food.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rv_product_detail_food.setAdapter(orderDetailAdapter);
        }
    }

    /**
     * Fills the pharmacy popup the same way, with the same bundle keys and with journeyId as the
     * order id.
     */
    public void setPharmacyPopupDataBackground(Bundle bundle) {
        tv_pickup_location_pharmacy.setText(bundle.getString("pickup_address"));
        tv_count_pharmacy.setText(bundle.getString("journey_count"));
        tv_order_id_pharmacy.setText(journeyId);
        tv_estimated_time_pharmacy.setText(bundle.getString("pickup_time"));
        ArrayList orderDetailArrayList = new ArrayList<>();
        orderDetailArrayList = (ArrayList) bundle.getSerializable("orderDetail");

        // The recycler gets a new LinearLayoutManager and adapter only when the bundle carries an
        // orderDetail list.
        if(orderDetailArrayList !=null){
            OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(this,orderDetailArrayList);
            rv_product_detail_pharmacy.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rv_product_detail_pharmacy.setAdapter(orderDetailAdapter);
        }
    }

    /**
     * Inside this method, multipleJourneyRes means the parameter, which hides the field of the
     * same name. The field is neither read nor changed here.
     */
    public void setMultipleDeliveryPopupData(MultipleJourneyRes multipleJourneyRes) {

        // Copying with addAll fails if getEstimatedFare returns null, because addAll rejects a
        // null collection.
        ArrayList<EstimatedFare> estimatedFareList = new ArrayList<>();
        estimatedFareList.addAll(multipleJourneyRes.getEstimatedFare());

        Log.e("address_list","=== "+estimatedFareList.size());
        tvOrderIdDeliveryMultiple.setText(multipleJourneyRes.getJourneyId());
        tvRequestby.setText("Request By " + multipleJourneyRes.getRequestSendBy());
        tvPackagePickupAddress.setText(multipleJourneyRes.getPickupAddress());

        // Each index shows its own row and hides every row after it, so the last index handled
        // decides how many rows are visible. For example, with two fares, i=0 shows row 1 and
        // hides rows 2 to 4, then i=1 shows row 2 and hides rows 3 and 4, which leaves rows 1 and
        // 2. Fares past the fourth are ignored. An empty list changes no visibility, so the
        // previous rows and their text remain.
        for (int i = 0; i < estimatedFareList.size(); i++) {
            Log.e("address_list",""+i);
            if (i == 0) {
                // The delivery type label is taken from the first fare only.
                tvTypeOfDelivery.setText(estimatedFareList.get(i).getDeliveryTypeName());
                llDeliveryDetail_1.setVisibility(View.VISIBLE);
                llDeliveryDetail_2.setVisibility(View.GONE);
                llDeliveryDetail_3.setVisibility(View.GONE);
                llDeliveryDetail_4.setVisibility(View.GONE);
                tvDropOffAddress_1.setText(estimatedFareList.get(i).getDropOffAddress());
                tvDistanceDelivery_1.setText(estimatedFareList.get(i).getDistance());
                tvEstimatedTimeDelivery_1.setText(estimatedFareList.get(i).getEstiamtedTime());
                tvPackageWeightDelivery_1.setText(estimatedFareList.get(i).getWeight() + " kg");
                // Appending "" makes the argument a String, so setText gets text to display.
                tvNoOfQuantityDelivery_1.setText(estimatedFareList.get(i).getQuantity() + "");
            }
            if (i == 1) {
                llDeliveryDetail_2.setVisibility(View.VISIBLE);
                llDeliveryDetail_3.setVisibility(View.GONE);
                llDeliveryDetail_4.setVisibility(View.GONE);
                tvDropOffAddress_2.setText(estimatedFareList.get(i).getDropOffAddress());
                tvDistanceDelivery_2.setText(estimatedFareList.get(i).getDistance());
                tvEstimatedTimeDelivery_2.setText(estimatedFareList.get(i).getEstiamtedTime());
                tvPackageWeightDelivery_2.setText(estimatedFareList.get(i).getWeight() + " kg");
                tvNoOfQuantityDelivery_2.setText(estimatedFareList.get(i).getQuantity() + "");
            }
            if (i == 2) {
                llDeliveryDetail_3.setVisibility(View.VISIBLE);
                llDeliveryDetail_4.setVisibility(View.GONE);
                tvDropOffAddress_3.setText(estimatedFareList.get(i).getDropOffAddress());
                tvDistanceDelivery_3.setText(estimatedFareList.get(i).getDistance());
                tvEstimatedTimeDelivery_3.setText(estimatedFareList.get(i).getEstiamtedTime());
                tvPackageWeightDelivery_3.setText(estimatedFareList.get(i).getWeight() + " kg");
                tvNoOfQuantityDelivery_3.setText(estimatedFareList.get(i).getQuantity() + "");
            }

            if (i == 3) {
                llDeliveryDetail_4.setVisibility(View.VISIBLE);
                tvDropOffAddress_4.setText(estimatedFareList.get(i).getDropOffAddress());
                tvDistanceDelivery_4.setText(estimatedFareList.get(i).getDistance());
                tvEstimatedTimeDelivery_4.setText(estimatedFareList.get(i).getEstiamtedTime());
                tvPackageWeightDelivery_4.setText(estimatedFareList.get(i).getWeight() + " kg");
                tvNoOfQuantityDelivery_4.setText(estimatedFareList.get(i).getQuantity() + "");
            }
        }

    }

    /**
     * Copies the current journey response into SharedPref and journeyId, then switches the screen
     * to the journey's state.
     */
    public void setJourneyDataInLocal() {
        // All four drop-off flags are cleared first, so a journey with fewer receivers leaves the
        // unused slots false.
        sharedPref.setIsDrop1(false);
        sharedPref.setIsDrop2(false);
        sharedPref.setIsDrop3(false);
        sharedPref.setIsDrop4(false);
        sharedPref.setTripId(multipleJourneyRes.getJourneyId());
        sharedPref.setTaskJuice(multipleJourneyRes.getTaskJuice());
        sharedPref.setTransferId(multipleJourneyRes.getTransferId());
        sharedPref.setJourneyStatus(multipleJourneyRes.getJourneyStatus());
        sharedPref.setIndustryType(multipleJourneyRes.getIndustryType());
        journeyId = multipleJourneyRes.getJourneyId();
        sharedPref.setJourneyId(journeyId);
        sharedPref.setTypeOfDelivery(multipleJourneyRes.getDeliveryTypeName());
        sharedPref.setPickupPin(multipleJourneyRes.getPickupPin());
        sharedPref.setPickupAddress(multipleJourneyRes.getPickupAddress());
        // The coordinates and numeric fields arrive as strings and are parsed with parseFloat and
        // parseInt. A null or non-numeric value throws partway through, which leaves SharedPref
        // holding a mix of old and new journey data.
        sharedPref.setPickupLat(Float.parseFloat(multipleJourneyRes.getPickupLat()));
        sharedPref.setPickupLon(Float.parseFloat(multipleJourneyRes.getPickupLon()));
        sharedPref.setDesciption(multipleJourneyRes.getDescription());

        ArrayList<ReceiverList> receiverList = new ArrayList<>();
        // The list made on the line above is replaced straight away. Receivers past the fourth are
        // ignored.
        receiverList = multipleJourneyRes.getReceiverList();
        // store up to four drop-off points; a verified pin ("101") moves the state past that drop-off
        for (int i = 0; i < receiverList.size(); i++) {
            if (i == 0) {
                isDropOff1 = true;
                sharedPref.setIsDrop1(isDropOff1);
                sharedPref.setIsVerifiedDropOffPin1(Integer.parseInt(receiverList.get(i).getIsVerifiedDropoffPin()));
                sharedPref.setDropoffAddress(receiverList.get(i).getDropOffAddress());
                sharedPref.setDropLat(Float.parseFloat(receiverList.get(i).getDropOffLat()));
                sharedPref.setDropLon(Float.parseFloat(receiverList.get(i).getDropOffLon()));
                sharedPref.setDropOffPin(receiverList.get(i).getDropOffPin());
                sharedPref.setReceiverName(receiverList.get(i).getReceiverName());
                sharedPref.setReceiverContact(receiverList.get(i).getReceiverContact());
                if (receiverList.get(i).getIsVerifiedDropoffPin().equalsIgnoreCase("101")) {
                    sharedPref.setState(11);
                }
                // Invoice flag and amount are stored for the first receiver only.
                sharedPref.setIsInvoice(Integer.parseInt(receiverList.get(i).getIsInvoice()));
                sharedPref.setInvoiceAmount(Integer.parseInt(receiverList.get(i).getInvoiceAmount()));
            }
            if (i == 1) {
                isDropOff2 = true;
                sharedPref.setIsDrop2(isDropOff2);
                sharedPref.setIsVerifiedDropOffPin2(Integer.parseInt(receiverList.get(i).getIsVerifiedDropoffPin()));
                sharedPref.setDropoffAddress2(receiverList.get(i).getDropOffAddress());
                sharedPref.setDropLat2(Float.parseFloat(receiverList.get(i).getDropOffLat()));
                sharedPref.setDropLon2(Float.parseFloat(receiverList.get(i).getDropOffLon()));
                sharedPref.setDropOffPin2(receiverList.get(i).getDropOffPin());
                sharedPref.setReceiverName2(receiverList.get(i).getReceiverName());
                sharedPref.setReceiverContact2(receiverList.get(i).getReceiverContact());
                if (receiverList.get(i).getIsVerifiedDropoffPin().equalsIgnoreCase("101")) {
                    sharedPref.setState(12);
                }
            }
            if (i == 2) {
                isDropOff3 = true;
                sharedPref.setIsDrop3(isDropOff3);
                sharedPref.setIsVerifiedDropOffPin3(Integer.parseInt(receiverList.get(i).getIsVerifiedDropoffPin()));
                sharedPref.setDropoffAddress3(receiverList.get(i).getDropOffAddress());
                sharedPref.setDropLat3(Float.parseFloat(receiverList.get(i).getDropOffLat()));
                sharedPref.setDropLon3(Float.parseFloat(receiverList.get(i).getDropOffLon()));
                sharedPref.setDropOffPin3(receiverList.get(i).getDropOffPin());
                sharedPref.setReceiverName3(receiverList.get(i).getReceiverName());
                sharedPref.setReceiverContact3(receiverList.get(i).getReceiverContact());
                if (receiverList.get(i).getIsVerifiedDropoffPin().equalsIgnoreCase("101")) {
                    sharedPref.setState(13);
                }
            }
            if (i == 3) {
                isDropOff4 = true;
                sharedPref.setIsDrop4(isDropOff4);
                sharedPref.setIsVerifiedDropOffPin4(Integer.parseInt(receiverList.get(i).getIsVerifiedDropoffPin()));
                sharedPref.setDropoffAddress4(receiverList.get(i).getDropOffAddress());
                sharedPref.setDropLat4(Float.parseFloat(receiverList.get(i).getDropOffLat()));
                sharedPref.setDropLon4(Float.parseFloat(receiverList.get(i).getDropOffLon()));
                sharedPref.setDropOffPin4(receiverList.get(i).getDropOffPin());
                sharedPref.setReceiverName4(receiverList.get(i).getReceiverName());
                sharedPref.setReceiverContact4(receiverList.get(i).getReceiverContact());
            }
        }
        // Customer, payment and sender details follow, stored after the receivers. getPayment()
        // and getSender() are dereferenced without null checks.
        sharedPref.setCustomerContact(multipleJourneyRes.getCustomerContact());
        sharedPref.setCustomerName(multipleJourneyRes.getCustomerName());
        sharedPref.setCustomerRatting(multipleJourneyRes.getRating());
        sharedPref.setCustomerUserId(multipleJourneyRes.getUserId());
        sharedPref.setPaymentFrom(Integer.parseInt(multipleJourneyRes.getPaymentFrom()));
        sharedPref.setPaymentStatus(Integer.parseInt(multipleJourneyRes.getPayment().getPaymentStatus()));
        sharedPref.setTripAmount(Float.parseFloat(multipleJourneyRes.getPayment().getAmountToCharge()));
        sharedPref.setPaymentType(Integer.parseInt(multipleJourneyRes.getPayment().getPaymentType()));
        sharedPref.setSenderName(multipleJourneyRes.getSender().getSenderName());
        sharedPref.setSenderContact(multipleJourneyRes.getSender().getSenderContact());
        // The collection-point flags, the invoice payment flag and the seconds counter are reset,
        // so the new journey does not carry over values from an earlier one.
        sharedPref.setFromCollectionPoint(false);
        sharedPref.setIncollectionPoint(false);
        sharedPref.setInvoicePaymentStatus(false);
        sharedPref.resetSeconds();

        // The server's journey state is stored after the receiver loop has run, and getState is
        // called in both branches with the value read back from SharedPref.
        int journeyState = Integer.parseInt(multipleJourneyRes.getJourneyState());
        Log.e("journeyStatus", "Status - " + multipleJourneyRes.getJourneyStatus() + ":    State - " + journeyState);
        sharedPref.setState(journeyState);
        if (journeyState != 1) {
            getState(sharedPref.getState());
        } else {
            // state 1: journey just accepted
            sharedPref.setDriverState(Const.ACCEPTED);
            // The ACCEPTED driver state is published through PubNubNetwork before the screen state
            // is applied, and the Realm record is then deleted.
            PubNubNetwork.changeState(sharedPref.getDriverState());
            getState(sharedPref.getState());
            RealmController.getInstance().deleteRecord();
        }
    }

    /**
     * sliderStartRide is reset only when apiReachedToVendor succeeds, while
     * sliderReachedToDeliveryPoint is reset on every reply that call receives.
     */
    private SlideToUnlock sliderStartRide;
    private SlideToUnlock sliderReachedToDeliveryPoint;
    /**
     * This field shares its name with the onlineOffline(boolean) method used in
     * apiReachedToVendor. Java keeps field and method names apart, so the call still resolves to
     * the method.
     */
    private SlideToUnlock onlineOffline;


}
