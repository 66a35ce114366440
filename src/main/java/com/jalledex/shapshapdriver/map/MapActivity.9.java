/*
 * Drives the driver's trip screen on a Google map: a journey status code chooses which swipe
 * slider is shown and how it is labelled. Dialogs collect cash payment at delivery and gather a
 * reason for cancelling or transferring a trip. Tapping a map marker looks up the matching
 * collection point and asks the driver to confirm it. Most decisions read values kept in
 * sharedPref, such as temporary slider labels, payment amounts, industry type and state. Results
 * are passed on to helpers such as collectPayment, cancelJourney, parcelTransfer and
 * callSelectCollectionPoint.
 */
package com.jalledex.shapshapdriver.map;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.base.BaseActivity;
import com.jalledex.shapshapdriver.interfaces.VehicleSelectListener;
import com.jalledex.shapshapdriver.map.model.CollectionPoint;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;
import com.jalledex.shapshapdriver.widgets.SlideToUnlock;
import java.util.ArrayList;

public class MapActivity extends BaseActivity implements OnMapReadyCallback, VehicleSelectListener, View.OnClickListener,
        SlideToUnlock.OnUnlockListener, GoogleMap.OnMarkerClickListener{
    /**
     * Only one of the three trip sliders is meant to be visible at a time; setSlider hides the
     * others. onlineOffline is hidden and reset whenever a trip status other than 0 is applied.
     */
    private SlideToUnlock sliderArriveToSource, sliderStartRide, sliderReachedToDeliveryPoint, onlineOffline;
    private GoogleMap googleMap;
    private Context mContext;
    private ImageView ivInfoIcon;
    /**
     * Static, so one cancel dialog reference is shared by every instance of this activity;
     * cancelDialog replaces it each time it runs.
     */
    private static Dialog dialogCancelTrip;
    Dialog dialogCollectPayment;
    private EditText etAmountCollectCash;
    private String paymentType;
    private String mAmount;
    /**
     * Sum of the delivery amount and the invoice amount, set by collectCash only when payment
     * comes from 100 with an invoice; the submit check compares the typed text against its
     * String.valueOf form.
     */
    double invoicePlusDelivery;
    /**
     * Passed unchanged to every collectPayment call in the submit handler; it is not assigned in
     * the code shown here.
     */
    private String response;

    // Shows the slider that matches the current journey status
    private void setSlider(int status) {
        // Status codes handled are 0, 1, 2, 3, 8, 9, 11, 12 and 13; any other value falls through
        // the switch and leaves every slider as it was.
        switch (status) {
            // Status 0 hides all trip sliders and clears both saved temporary labels, but does not
            // change onlineOffline's visibility.
            case 0:
                sliderArriveToSource.setVisibility(View.GONE);
                sliderStartRide.setVisibility(View.GONE);
                sliderReachedToDeliveryPoint.setVisibility(View.GONE);
                sharedPref.setTempStatus("");
                sharedPref.setTempStatusForDrop("");
                break;
            // Status 1 shows the arrive slider and clears the saved temporary labels, so the later
            // start and drop stages begin with their default text.
            case 1:
                onlineOffline.setVisibility(View.GONE);
                onlineOffline.reset();
                sliderArriveToSource.setVisibility(View.VISIBLE);
                sliderReachedToDeliveryPoint.setVisibility(View.GONE);
                sliderArriveToSource.setLabel(getResources().getString(R.string.arrive_now));
                sliderArriveToSource.setBackgroundColorSeekBar(R.color.trip_dark_green);
                sharedPref.setTempStatus("");
                sharedPref.setTempStatusForDrop("");
                break;
            case 2:
                onlineOffline.setVisibility(View.GONE);
                onlineOffline.reset();
                sliderArriveToSource.setVisibility(View.GONE);
                sliderStartRide.setVisibility(View.VISIBLE);
                // A saved temporary status wins over the default start_ride text, so a label set
                // earlier in the trip is restored when this status is applied again.
                if (sharedPref.getTempStatus().isEmpty()) {
                    sliderStartRide.setLabel(getResources().getString(R.string.start_ride));
                }else {
                    sliderStartRide.setLabel(sharedPref.getTempStatus());
                }
                sliderStartRide.setBackgroundColorSeekBar(R.color.trip_green);
                setActivityName(getResources().getString(R.string.start_ride));
                break;
            case 3:
                onlineOffline.setVisibility(View.GONE);
                onlineOffline.reset();
                sliderArriveToSource.setVisibility(View.GONE);
                sliderStartRide.setVisibility(View.GONE);
                sliderReachedToDeliveryPoint.setVisibility(View.VISIBLE);
                sliderReachedToDeliveryPoint.setBackgroundColorSeekBar(R.color.trip_green);
                setActivityName(getResources().getString(R.string.end_ride));

                // Same rule for the drop slider: a saved drop label replaces the default end_ride
                // text when one exists.
                if (sharedPref.getTempStatusForDrop().isEmpty()) {
                    sliderReachedToDeliveryPoint.setLabel(getResources().getString(R.string.end_ride));
                }else {
                    sliderReachedToDeliveryPoint.setLabel(sharedPref.getTempStatusForDrop());
                }

                // Industry type "4" overrides both the label and the colour set just above, so for
                // that type the drop slider always reads end_ride1 whatever label was saved.
                if(sharedPref.getIndustryType().equalsIgnoreCase("4")){
                    sliderReachedToDeliveryPoint.setLabel(getResources().getString(R.string.end_ride1));
                    sliderReachedToDeliveryPoint.setBackgroundColorSeekBar(R.color.d1_clr);
                    setActivityName(getResources().getString(R.string.end_ride1));
                }
                break;
            // Statuses 9 and 8 reuse the drop slider with fixed vendor labels and their own
            // colours; no saved temporary label is consulted.
            case 9:
                onlineOffline.setVisibility(View.GONE);
                onlineOffline.reset();
                sliderArriveToSource.setVisibility(View.GONE);
                sliderStartRide.setVisibility(View.GONE);
                sliderReachedToDeliveryPoint.setVisibility(View.VISIBLE);
                sliderReachedToDeliveryPoint.setLabel(getResources().getString(R.string.reached_to_vendor));
                sliderReachedToDeliveryPoint.setBackgroundColorSeekBar(R.color.black);
                setActivityName(getResources().getString(R.string.reached_to_vendor));
                break;
            case 8:
                onlineOffline.setVisibility(View.GONE);
                onlineOffline.reset();
                sliderArriveToSource.setVisibility(View.GONE);
                sliderStartRide.setVisibility(View.GONE);
                sliderReachedToDeliveryPoint.setVisibility(View.VISIBLE);
                sliderReachedToDeliveryPoint.setLabel(getResources().getString(R.string.return_to_vendor));
                sliderReachedToDeliveryPoint.setBackgroundColorSeekBar(R.color.skyBlue_dark);
                setActivityName(getResources().getString(R.string.return_to_vendor));
                break;
            case 11:
                onlineOffline.setVisibility(View.GONE);
                onlineOffline.reset();
                sliderArriveToSource.setVisibility(View.GONE);
                sliderStartRide.setVisibility(View.GONE);
                sliderReachedToDeliveryPoint.setVisibility(View.VISIBLE);
                // The label chosen here is replaced straight away by end_ride2, so the slider ends
                // up reading end_ride2 whether or not a drop label was saved.
                if (sharedPref.getTempStatusForDrop().isEmpty()) {
                    sliderReachedToDeliveryPoint.setLabel(getResources().getString(R.string.end_ride));
                }else {
                    sliderReachedToDeliveryPoint.setLabel(sharedPref.getTempStatusForDrop());
                }
                sliderReachedToDeliveryPoint.setLabel(getResources().getString(R.string.end_ride2));
                sliderReachedToDeliveryPoint.setBackgroundColorSeekBar(R.color.d2_clr);
                setActivityName(getResources().getString(R.string.end_ride2));
                break;
            case 12:
                onlineOffline.setVisibility(View.GONE);
                onlineOffline.reset();
                sliderArriveToSource.setVisibility(View.GONE);
                sliderStartRide.setVisibility(View.GONE);
                sliderReachedToDeliveryPoint.setVisibility(View.VISIBLE);
                // As in status 11, the saved or default label is overwritten, and end_ride3 is
                // what remains.
                if (sharedPref.getTempStatusForDrop().isEmpty()) {
                    sliderReachedToDeliveryPoint.setLabel(getResources().getString(R.string.end_ride));
                }else {
                    sliderReachedToDeliveryPoint.setLabel(sharedPref.getTempStatusForDrop());
                }
                sliderReachedToDeliveryPoint.setLabel(getResources().getString(R.string.end_ride3));
                sliderReachedToDeliveryPoint.setBackgroundColorSeekBar(R.color.d3_clr);
                setActivityName(getResources().getString(R.string.end_ride3));
                break;
            case 13:
                onlineOffline.setVisibility(View.GONE);
                onlineOffline.reset();
                sliderArriveToSource.setVisibility(View.GONE);
                sliderStartRide.setVisibility(View.GONE);
                sliderReachedToDeliveryPoint.setVisibility(View.VISIBLE);
                // As in statuses 11 and 12, the final label is end_ride4 with the d4 colour.
                if (sharedPref.getTempStatusForDrop().isEmpty()) {
                    sliderReachedToDeliveryPoint.setLabel(getResources().getString(R.string.end_ride));
                }else {
                    sliderReachedToDeliveryPoint.setLabel(sharedPref.getTempStatusForDrop());
                }
                sliderReachedToDeliveryPoint.setLabel(getResources().getString(R.string.end_ride4));
                sliderReachedToDeliveryPoint.setBackgroundColorSeekBar(R.color.d4_clr);
                setActivityName(getResources().getString(R.string.end_ride4));
                break;
        }

    }

    /**
     * GONE rather than INVISIBLE, so the icon gives up its layout space when hidden.
     */
    private void visibleInfoIcon(boolean b) {
        if (b) {
            ivInfoIcon.setVisibility(View.VISIBLE);
        } else {
            ivInfoIcon.setVisibility(View.GONE);
        }
    }
    /**
     * Builds and shows the payment dialog. The amount field is filled from sharedPref and cannot
     * take focus, so the shown value comes from stored amounts rather than from typing.
     */
    private void collectCash() {
        dialogCollectPayment = new Dialog(mContext, R.style.AlertDialogCustom);
        dialogCollectPayment.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCollectPayment.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogCollectPayment.setContentView(R.layout.collect_payment_dialog);
        dialogCollectPayment.setCanceledOnTouchOutside(false);
        TextView title = dialogCollectPayment.findViewById(R.id.title_tv);
        final RadioGroup radioGroup = dialogCollectPayment.findViewById(R.id.rg_paymentMethod);
        etAmountCollectCash = dialogCollectPayment.findViewById(R.id.et_amount);
        etAmountCollectCash.setFocusable(false);
        // getPaymentFor must hold an integer string or parseInt throws NumberFormatException. For
        // 1 the delivery amount is shown. For 2 the invoice amount is shown when an invoice
        // exists, otherwise the delivery amount. Any other value leaves the field and title as set
        // in the layout.
        switch (Integer.parseInt(sharedPref.getPaymentFor())){
            case 1:
                etAmountCollectCash.setText(""+sharedPref.getCollectAmount());
                title.setText("Delivery Payment");
                break;
            case 2:
                if(sharedPref.isInvoice()){
                    etAmountCollectCash.setText(""+sharedPref.getInvoiceAmount());
                    title.setText("Invoice Payment");
                }else{
                    etAmountCollectCash.setText(""+sharedPref.getCollectAmount());
                    title.setText("Delivery Payment");
                }
                break;
        }

        // Payment from 100 with an invoice replaces whatever the switch set. For example, a stored
        // collect amount "50" and an invoice amount of 20.0 give 70.0, and the field shows "70.0".
        if(sharedPref.getPaymentFrom()==100){
            if(sharedPref.isInvoice()){
                double amount= Double.parseDouble(sharedPref.getCollectAmount());
                double invoice= sharedPref.getInvoiceAmount();
                invoicePlusDelivery=amount+invoice;
                etAmountCollectCash.setText(""+invoicePlusDelivery);
                Log.e("amount",amount+"   "+invoice);
                title.setText("Delivery + Invoice Payment");
            }
        }

        final LinearLayout llCardView = dialogCollectPayment.findViewById(R.id.ll_card_view);
        TextView tvSubmit = dialogCollectPayment.findViewById(R.id.tv_submit);
        EditText et_name = dialogCollectPayment.findViewById(R.id.et_name);
        EditText et_cardNumber = dialogCollectPayment.findViewById(R.id.et_cardNumber);
        EditText et_expire_date = dialogCollectPayment.findViewById(R.id.et_expire_date);
        EditText et_cvv = dialogCollectPayment.findViewById(R.id.et_cvv);
        // Same view as et_expire_date found again under a second name; the watcher below copies
        // its text into et_expire_date_click in a formatted shape.
        EditText et_expiredateWatched = dialogCollectPayment.findViewById(R.id.et_expire_date);
        EditText et_expiredateClicked = dialogCollectPayment.findViewById(R.id.et_expire_date_click);

        et_expiredateWatched.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.e("textchange", start + "==" + before + "==" + count);
                // count is 0 on a deletion; the mirror is cleared here, and the loop below
                // rebuilds it from the remaining text, so the clear only sticks when the field is
                // now empty.
                if (count == 0) {
                    et_expiredateClicked.setText("");
                }
                // Each pass overwrites the mirror, so the pass for the full length wins. For
                // example, "1225" ends as "12 / 25". Characters past the sixth are not copied, and
                // the " / " separator appears once two characters are present.
                for (int i = 1; i <= s.length(); i++) {
                    switch (i) {
                        case 1:
                            et_expiredateClicked.setText("" + s.charAt(0));
                            break;
                        case 2:
                            et_expiredateClicked.setText("" + s.charAt(0) + s.charAt(1) + " / ");
                            break;
                        case 3:
                            et_expiredateClicked.setText("" + s.charAt(0) + s.charAt(1) + " / " + s.charAt(2));
                            break;
                        case 4:
                            et_expiredateClicked.setText("" + s.charAt(0) + s.charAt(1) + " / " + s.charAt(2) + s.charAt(3));
                            break;
                        case 5:
                            et_expiredateClicked.setText("" + s.charAt(0) + s.charAt(1) + " / " + s.charAt(2) + s.charAt(3) + s.charAt(4));
                            break;
                        case 6:
                            et_expiredateClicked.setText("" + s.charAt(0) + s.charAt(1) + " / " + s.charAt(2) + s.charAt(3) + s.charAt(4) + s.charAt(5));
                            break;
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // One-element array so the anonymous listeners below can change the choice; 1 is cash and
        // 2 is card, and cash is the default until the radio group changes.
        final int[] payment = {1};  // 1 cash 2 card

        llCardView.setVisibility(View.GONE);

        // Stores the dialog on the submit view as its tag.
        tvSubmit.setTag(dialogCollectPayment);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("done", "click");
                // Card mode skips the amount checks and hands off to showPaymentMode.
                if (payment[0] == 2) {
                    showPaymentMode();
                } else {
                    // An empty amount only raises a toast. Otherwise the text must match the
                    // expected amount exactly as a string before collectPayment is called with
                    // method "1".
                    if (etAmountCollectCash.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(mContext, "please enter amount", Toast.LENGTH_LONG).show();
                    }else {
                        if(sharedPref.getPaymentFor().equalsIgnoreCase("1")){
                            // For the combined delivery and invoice case the text must equal the
                            // String.valueOf form of the sum, for example "70.0". When it differs,
                            // nothing happens and no toast is shown.
                            if(sharedPref.getPaymentFrom()==100 && sharedPref.isInvoice()){
                                if(etAmountCollectCash.getText().toString().equalsIgnoreCase(String.valueOf((invoicePlusDelivery)))){
                                    collectPayment(etAmountCollectCash.getText().toString(), "1",response);
                                }
                            }else{
                                // Delivery-only payment compares against the stored collect amount
                                // string itself, so "50" and "50.0" count as different.
                                if (etAmountCollectCash.getText().toString().equalsIgnoreCase(sharedPref.getCollectAmount())) {
                                    collectPayment(etAmountCollectCash.getText().toString(), "1",response);
                                }else {
                                    Util.showToast(mContext,"Enter Amount Properly");
                                }

                            }
                        }else {
                            // Mirrors the branch for payment-for "1", except that a lone invoice
                            // is checked against String.valueOf of the invoice amount instead of
                            // the collect amount.
                            if(sharedPref.getPaymentFrom()==100 && sharedPref.isInvoice()){
                                if(etAmountCollectCash.getText().toString().equalsIgnoreCase(String.valueOf((invoicePlusDelivery)))){
                                    collectPayment(etAmountCollectCash.getText().toString(), "1",response);
                                }
                            }else{
                                if(sharedPref.isInvoice()){
                                    if(etAmountCollectCash.getText().toString().equalsIgnoreCase(String.valueOf((sharedPref.getInvoiceAmount())))){
                                        collectPayment(etAmountCollectCash.getText().toString(), "1",response);
                                    }else {
                                        Util.showToast(mContext,"Enter Amount Properly");
                                    }
                                }else {
                                    if (etAmountCollectCash.getText().toString().equalsIgnoreCase(sharedPref.getCollectAmount())) {
                                        collectPayment(etAmountCollectCash.getText().toString(), "1",response);
                                    }else {
                                        Util.showToast(mContext,"Enter Amount Properly");
                                    }
                                }
                            }

                        }
                    }
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the cash button is named here; any other checked button is treated as card.
                // Choosing card records the current amount text in mAmount.
                RadioButton selectButton = group.findViewById(checkedId);
                if (selectButton.getId() == R.id.rb_cash) {
                    Log.e("radiogroup", "cash");
                    // The card layout is hidden at setup and again when cash is chosen; nothing
                    // here makes it visible.
                    llCardView.setVisibility(View.GONE);
                    payment[0] = 1;
                }
                else {
                    payment[0] = 2;
                    mAmount = etAmountCollectCash.getText().toString();
                    Log.e("radiogroup", "card");
                }
            }
        });

        dialogCollectPayment.show();
    }

    /**
     * Shows the cancel-trip dialog. The driver either checks a preset reason or types one, and
     * submit routes it to parcelTransfer or cancelJourney.
     */
    private void cancelDialog() {
        dialogCancelTrip = new Dialog(this, R.style.AlertDialogCustom);
        dialogCancelTrip.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCancelTrip.setContentView(R.layout.cancel_trip_dialog);
        dialogCancelTrip.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogCancelTrip.setCanceledOnTouchOutside(false);
        final RadioGroup radioGroup = dialogCancelTrip.findViewById(R.id.rg_cancel_trip);
        radioGroup.clearCheck();

        RadioButton rb_custNotAvail=dialogCancelTrip.findViewById(R.id.rb_customer_not_available);
        String status=sharedPref.getJourneyStatus();

        Log.e("cancelDialog", sharedPref.getState()+"=="+status);

        // The customer-not-available reason is offered only when the saved state is 2.
        if(sharedPref.getState()==2){
            rb_custNotAvail.setVisibility(View.VISIBLE);
        }else {
            rb_custNotAvail.setVisibility(View.GONE);
        }

        // One-element arrays let the listeners share the reason text, its id and whether the typed
        // reason is in use. The id starts at 1 but is only sent once a reason is picked or text is
        // typed.
        final String[] cancleREASON = {""};
        final int[] cancelReasonId= {1};
        TextView tv_submit = dialogCancelTrip.findViewById(R.id.tv_submit);
        EditText et_other = dialogCancelTrip.findViewById(R.id.et_other);
        final boolean[] isChecked={false};
        et_other.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("other",s+"==");
                // Typing switches to a free-text reason with id 4 and unchecks every radio button,
                // so a typed reason and a checked preset are never active together.
                cancelReasonId[0] =4;
                isChecked[0]=true;
                radioGroup.clearCheck();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb_accident =   group.findViewById(checkedId);

                // clearCheck fires this listener with an id of -1, and findViewById then gives
                // null, so the null check stops the typing handler's clear from resetting the
                // reason.
                if(rb_accident!=null){
                    switch (rb_accident.getId()){
                        // Preset ids are 1, 2, 3, 5, 6 and 7; 4 is left for the typed reason.
                        // Picking a preset sets isChecked back to false but leaves any typed text
                        // in the box.
                        case R.id.rb_accident:
                            cancleREASON[0] =  "Accident";
                            cancelReasonId[0]=1;
                            Log.e("called",cancleREASON[0]);
                            isChecked[0]=false;
                            break;
                        case R.id.rb_vehicle_malfunction:
                            cancleREASON[0] =  "Vehicle Malfunction";
                            cancelReasonId[0]=2;
                            isChecked[0]=false;
                            break;
                        case R.id.rb_long_pickup_time:
                            cancleREASON[0] =  "Long Pickup Time";
                            cancelReasonId[0]=3;
                            isChecked[0]=false;
                            break;
                        case R.id.rb_pickup_pin_miss_match:
                            cancleREASON[0] =  "Pick-Up Pin Mismatch";
                            cancelReasonId[0]=5;
                            isChecked[0]=false;
                            break;
                        case R.id.rb_transfer:
                            cancleREASON[0] =  "Transfer";
                            cancelReasonId[0]=6;
                            isChecked[0]=false;
                            break;
                        case R.id.rb_customer_not_available:
                            cancleREASON[0] =  "Customer Not Available";
                            cancelReasonId[0]=7;
                            isChecked[0]=false;
                            break;

                    }
                }

            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a typed reason, the text itself is sent along with id 4. Otherwise the
                // preset label and its id are sent.
                if(isChecked[0]){
                    String other=et_other.getText().toString();
                    if(et_other.getText().toString().equalsIgnoreCase("")){
                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                    }else {
                        // Industry type "4" always goes to parcelTransfer. For other types, state
                        // 3 also transfers and every other state cancels the journey.
                        if(sharedPref.getIndustryType().equalsIgnoreCase("4")){
                            parcelTransfer(other,cancelReasonId[0]);
                        }else {
                        if(sharedPref.getState()==3){
                            parcelTransfer(other,cancelReasonId[0]);
                        }else {
                            cancelJourney(other,cancelReasonId[0]);
                        }
                        }

                    }

                }else {
                    // The reason text stays empty until a preset is checked, so submitting with
                    // nothing chosen only raises a toast.
                    if (cancleREASON[0].equalsIgnoreCase("")) {
                        Toast.makeText(mContext, "Please select the reason", Toast.LENGTH_LONG).show();
                    } else {
                        if(sharedPref.getIndustryType().equalsIgnoreCase("4")){
                            parcelTransfer(cancleREASON[0],cancelReasonId[0]);
                        }else {
                        if(sharedPref.getState()==3){
                            parcelTransfer(cancleREASON[0],cancelReasonId[0]);
                        }else {
                            cancelJourney(cancleREASON[0],cancelReasonId[0]);
                        }
                        }
                    }
                }

            }
        });

        dialogCancelTrip.show();
    }


    @Override
    public boolean onMarkerClick(final Marker marker) {
        // The marker position is narrowed to float before saving, and getCollectionPointInfo then
        // matches against these saved values rather than the marker's double coordinates.
        float lat = (float) marker.getPosition().latitude;
        float lon = (float) marker.getPosition().longitude;
        sharedPref.setCollectionPointLat(lat);
        sharedPref.setCollectionPointLon(lon);
        // One-element array so the click handler can store the dialog it reads from the button's
        // tag.
        final Dialog[] dialog = new Dialog[1];
        getCollectionPointInfo();
            // Reads collectionPoint right after the lookup. If no point matched, it still holds
            // the point found on an earlier tap.
            sharedPref.setCollectionPointAddress(collectionPoint.getAddress());
            Log.e("collection point id",collectionPoint.getCollectionPointId()+"===");
            dialog[0] = DialogUtils.showYESNoDialogCollectionPoint(mContext, collectionPoint.getAddress(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the map's markers and overlays before the chosen point id is saved
                    // and sent to callSelectCollectionPoint; its string id must parse as an
                    // integer.
                    if (googleMap != null) {
                        googleMap.clear();
                    }
                    dialog[0] = (Dialog) v.getTag();
                    dialog[0].dismiss();
                    sharedPref.setCollectionPointId(collectionPoint.getCollectionPointId());
                    callSelectCollectionPoint(Integer.parseInt(collectionPoint.getCollectionPointId()));
                }
            });

        // Returning false lets the map also apply its default marker behaviour, such as moving the
        // camera and opening the info window.
        return false;
    }
    /**
     * List of collection points searched by getCollectionPointInfo; entries are matched only by
     * latitude.
     */
    ArrayList<CollectionPoint> arrayListCollectionPoint;
    private CollectionPoint collectionPoint;
    SharedPref sharedPref;

    /**
     * Linear search that keeps the first point whose latitude equals the saved collection-point
     * latitude via equals, so the match depends on both values having the same boxed type and
     * exact value. When nothing matches, collectionPoint is left unchanged.
     */
    private void getCollectionPointInfo(){
        for (int i=0;i<arrayListCollectionPoint.size();i++){
            if(sharedPref.getCollectionPointLat().equals(arrayListCollectionPoint.get(i).getLat())){
                collectionPoint=arrayListCollectionPoint.get(i);
                break;
            }
        }
    }
}
