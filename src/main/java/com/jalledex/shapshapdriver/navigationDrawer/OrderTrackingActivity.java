/*
 * Shows the details of one past delivery journey to the driver. onCreate binds the views and reads
 * the journey id and any transfer extras from the launching Intent. It then posts one GetJourney
 * request, and onResponse spreads the reply across the screen. The content stays invisible until
 * that reply passes the status check, and parcel rows stay hidden until setParcelData reveals the
 * ones the reply lists. Journey images fill a horizontal list through setRecyclerViewAdapter, and
 * a tap on one returns through showImage. Tapping a contact number dials it, and the report area
 * opens a new report or the report list depending on isComplaint.
 */
package com.jalledex.shapshapdriver.navigationDrawer;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.server.HTTPRequest;
import com.server.HttpConnector;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.activity.NotificationHandleActivity;
import com.jalledex.shapshapdriver.adapter.OrderDetailHistoryImageAdapter;
import com.jalledex.shapshapdriver.interfaces.OrderListener;
import com.jalledex.shapshapdriver.map.model.JourneyImages;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.JsonParser;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own HTTP response listener, click listener and OrderListener, so every callback
 * works on the same fields that init binds.
 */
public class OrderTrackingActivity extends NotificationHandleActivity implements HttpConnector.HttpResponseListener, View.OnClickListener, OrderListener {
    ImageView btnBack;
    LinearLayout llParent, llPaymentDetails, llTransferDetails;
    /**
     * Starts as the Intent extra that is sent with the request, and is later overwritten with the
     * journey_id from the reply.
     */
    String journeyId;
    /**
     * Read once from the Intent in getTransferData; when true, onResponse replaces the label that
     * setStatus wrote with a red Transferred label.
     */
    private boolean isTransfered;
    private TextView toolbar, tvDescriptionLabel;
    TextView tvSource, tvDestination, tvReceiverName, tvStatus, tvRefNumber, tvTotalAmount, tvSenderName, tvSenderContact, tvPinNumber, tvEstimateFare, tvBag, tvLauggage, tvBigBox, tvEnvelop, tvSmallbox;
    TextView tvCustomerName, tvDistance, tvPaymentFrom, tvPaymentType, tvPaymentStatus, tvInvoiceAmount, tvInvoiceStatus, tvReceiverContact, tvDriverName, tvDriverLastName, tvDriverContact, tvTransferPin, tvCommision;
    RelativeLayout rlReport;
    RelativeLayout rlParent;
    TextView tvIsComplaint;
    private TextView tvDiscription, tvInstruction, tvInstructionLabel, tvStatusTime;
    private LinearLayout llBag, llBigBox, llSmallBox;
    private int mVehicleTypeId;
    private Double mPickupLat, mPickupLon, mDropOffLat, mDropOffLon;
    private String description, instructions, estimatePickupTime, estimateDeliveryTime;
    /**
     * Indexed by vehicle_type_id minus one, so ids 1 to 5 map to these icons in this order; id 1
     * shows the cycle and id 5 the truck.
     */
    private int[] mVehicleImages = {R.drawable.ic_cycle, R.drawable.ic_scooter, R.drawable.ic_auto, R.drawable.ic_car, R.drawable.ic_truck};
    private ImageView ivVehicleImage;
    String userId;
    /**
     * Kept as the raw reference_number text; onClick parses it to an int before handing it to the
     * report screens, so it must hold digits only.
     */
    private String refNumber;
    private RelativeLayout rlEstimatePickupTime;
    private LinearLayout llEnvelop;
    private LinearLayout llLauggage;
    /**
     * Set from the reply; the value 100 means no earlier report, and both the report label and the
     * report click branch test for it.
     */
    private int isComplaint;
    private String mDriverUuid;
    private RecyclerView mAddImage_rv;
    private OrderDetailHistoryImageAdapter mImageRecyclerAapter;
    /**
     * Holds the images for the adapter; a reply without journeyImages gets one placeholder entry
     * instead.
     */
    private ArrayList<JourneyImages> mRecyclerImageList = new ArrayList<>();
    /**
     * Refers to this same activity and is assigned in onCreate; onClick and setRecyclerViewAdapter
     * pass it as the Context.
     */
    private OrderTrackingActivity mContext;
    /**
     * Shown in the report label only when isComplaint is not 100.
     */
    private int complaintCount = 0;
    private String driverNumber;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tracking);
        // init must run before getTransferData, which writes into the transfer views that init
        // binds; initPayment binds the payment views that onResponse later fills.
        init();
        initPayment();
        mContext = this;

        journeyId = getIntent().getStringExtra("journeyId");

        // The transfer extras are applied before the request is sent, so the payment and transfer
        // panels are already swapped when the reply arrives.
        getTransferData();

        getJourneyDetials();

    }


    /**
     * Reads isTransfered, which defaults to false. When it is set, shows the transfer panel in
     * place of the payment panel and fills the driver name, last name, contact and transfer PIN
     * straight from the Intent extras, not from the server.
     */
    private void getTransferData() {
        isTransfered = getIntent().getBooleanExtra("isTransfered", false);

        if (isTransfered) {
            llTransferDetails.setVisibility(View.VISIBLE);
            llPaymentDetails.setVisibility(View.GONE);
            tvDriverContact.setText(getIntent().getStringExtra("driverContact"));
            tvTransferPin.setText(getIntent().getStringExtra("transferPin"));
            tvDriverName.setText(getIntent().getStringExtra("driverName"));
            tvDriverLastName.setText(getIntent().getStringExtra("driverLastName"));
        }

    }

    private void initPayment() {
        tvDistance = (TextView) findViewById(R.id.tv_distance);
        tvPaymentFrom = (TextView) findViewById(R.id.tv_payment_from);
        tvPaymentType = (TextView) findViewById(R.id.tv_payment_type);
        tvPaymentStatus = (TextView) findViewById(R.id.tv_payment_status);
        tvInvoiceAmount = (TextView) findViewById(R.id.tv_invoice_amount);
        tvInvoiceStatus = (TextView) findViewById(R.id.tv_invoice_status);
    }

    /**
     * Binds views and hides rlParent until data arrives. Hides all five parcel rows so that only
     * the ones named in the reply reappear. Sends clicks on back, report and both contact numbers
     * to onClick.
     */
    private void init() {
        llPaymentDetails = (LinearLayout) findViewById(R.id.ll_payment_details);
        llTransferDetails = (LinearLayout) findViewById(R.id.ll_transfer_details);

        tvDriverContact = (TextView) findViewById(R.id.tv_driver_contact);
        tvDriverLastName = (TextView) findViewById(R.id.tv_driver_last_name);
        tvDriverName = (TextView) findViewById(R.id.tv_driver_name);
        tvTransferPin = (TextView) findViewById(R.id.tv_transfer_pin);
        tvSenderContact = (TextView) findViewById(R.id.tv_sender_contact);
        tvReceiverContact = (TextView) findViewById(R.id.tv_receiver_contact);
        tvReceiverContact.setOnClickListener(this);
        tvSenderContact.setOnClickListener(this);
        rlParent = (RelativeLayout) findViewById(R.id.rlParent);
        // INVISIBLE rather than GONE keeps the layout's space while the content is hidden.
        rlParent.setVisibility(View.INVISIBLE);
        tvIsComplaint = (TextView) findViewById(R.id.tv_is_complaint);
        rlReport = (RelativeLayout) findViewById(R.id.rl_report);
        rlReport.setOnClickListener(this);
        tvSenderName = (TextView) findViewById(R.id.tv_sender_name);
        tvTotalAmount = (TextView) findViewById(R.id.tv_total_amount);
        tvCommision = (TextView) findViewById(R.id.tv_commission);

        ivVehicleImage = (ImageView) findViewById(R.id.iv_vehicleImage);
        tvStatusTime = (TextView) findViewById(R.id.tv_status_time);
        tvDescriptionLabel = (TextView) findViewById(R.id.description);
        tvDiscription = (TextView) findViewById(R.id.tv_description_order);
        toolbar = (TextView) findViewById(R.id.head_txt);
        toolbar.setText("ORDER HISTORY");
        btnBack = (ImageView) findViewById(R.id.back_img);
        llParent = (LinearLayout) findViewById(R.id.llParent);
        tvReceiverName = (TextView) findViewById(R.id.tv_ordertrackingreceiverName);
        tvRefNumber = (TextView) findViewById(R.id.tv_orderReference);
        tvDestination = (TextView) findViewById(R.id.tv_destination);
        tvSource = (TextView) findViewById(R.id.tv_source);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvEstimateFare = (TextView) findViewById(R.id.tv_estimateAmount);

        tvBag = (TextView) findViewById(R.id.tv_bag);
        tvBigBox = (TextView) findViewById(R.id.tv_big_box);
        tvEnvelop = (TextView) findViewById(R.id.tv_envelop);
        tvSmallbox = (TextView) findViewById(R.id.tv_small_box);
        tvLauggage = (TextView) findViewById(R.id.tv_luggage);

        llSmallBox = (LinearLayout) findViewById(R.id.ll_small_box);
        llBag = (LinearLayout) findViewById(R.id.ll_bag);
        llBigBox = (LinearLayout) findViewById(R.id.ll_big_box);
        llLauggage = (LinearLayout) findViewById(R.id.ll_luggage);
        llEnvelop = (LinearLayout) findViewById(R.id.ll_envelop);
        llEnvelop.setVisibility(View.GONE);
        llLauggage.setVisibility(View.GONE);
        llSmallBox.setVisibility(View.GONE);
        llBigBox.setVisibility(View.GONE);
        llBag.setVisibility(View.GONE);

        mAddImage_rv = (RecyclerView) findViewById(R.id.image_recycler_view);
        // A horizontal, non-reversed layout, so journey images scroll sideways.
        mAddImage_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        btnBack.setOnClickListener(this);
    }

    /**
     * Posts the current journeyId to the GetJourney endpoint while a progress dialog shows; the
     * reply returns to onResponse under REQ_CODE_GET_JOURNEY, the only request code onResponse
     * handles.
     */
    protected void getJourneyDetials() {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsyncTask("User/Journey/GetJourney", HTTPRequest.REQ_CODE_GET_JOURNEY,
                "post", false, HTTPRequest.getJourney(journeyId), null, 1, true);
    }


    /**
     * Fills the screen from the GetJourney reply, reading only a reply that passes the status
     * check. The receiver, sender and payment objects are read without null checks, so the reply
     * is expected to carry all three.
     */
    @Override
    public void onResponse(int requestCode, int status, String response) throws JSONException {
        if (requestCode == HTTPRequest.REQ_CODE_GET_JOURNEY) {
            Log.e("response", response.toString());
            JsonParser jsonParser = new JsonParser(this);
            // The parser receives the response only here, so checkStatus has to run before
            // getResponseJson can return the body.
            if (jsonParser.checkStatus(response)) {
                rlParent.setVisibility(View.VISIBLE);
                JSONObject obj = jsonParser.getResponseJson();
                JSONObject receiverObj = obj.optJSONObject("receiver");
                tvReceiverName.setText(receiverObj.optString("receiver_name"));
                tvReceiverContact.setText(receiverObj.optString("receiver_contact"));
                // The underline marks the number as tappable; onClick dials it.
                tvReceiverContact.setPaintFlags(tvReceiverContact.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                JSONObject senderObj = obj.optJSONObject("sender");
                tvSenderName.setText(senderObj.optString("sender_name"));
                tvSenderContact.setText(senderObj.optString("sender_contact"));
                tvSenderContact.setPaintFlags(tvSenderContact.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                tvSource.setText(obj.optString("pickup_address"));
                tvDestination.setText(obj.optString("drop_off_address"));
                refNumber = obj.optString("reference_number");
                tvRefNumber.setText("#" + obj.optString("reference_number"));
                isComplaint = obj.optInt("isComplaint");
                complaintCount = obj.optInt("complaint_count");
                // 100 is the no-report value; any other value shows the count, so complaint_count
                // 2 gives "Previous Report Count 2".
                if (isComplaint == 100) {
                    tvIsComplaint.setText("No  Report Found ");
                } else {
                    tvIsComplaint.setText("Previous Report Count " + complaintCount);
                }
                // Replaces the id taken from the Intent with the value in the reply.
                journeyId = obj.optString("journey_id");
                userId = obj.optString("user_id");
                mPickupLat = obj.optDouble("pickup_lat");
                mPickupLon = obj.optDouble("pickup_lon");
                mDropOffLat = obj.optDouble("drop_off_lat");
                mDropOffLon = obj.optDouble("drop_off_lon");
                mVehicleTypeId = obj.optInt("vehicle_type_id");
                // For vehicle_type_id 3 this picks mVehicleImages[2], the auto icon.
                ivVehicleImage.setImageResource(mVehicleImages[mVehicleTypeId - 1]);
                description = obj.optString("description");
                instructions = obj.optString("instructions");
                estimatePickupTime = obj.optString("estimate_pickup_time");
                estimateDeliveryTime = obj.optString("estimated_delivery_time");
                Util.showLogE("delivery time", estimateDeliveryTime + "===");
                tvStatusTime.setText(obj.optString("status_time"));
                // Runs before the transfer check further down, which may replace the text it sets.
                setStatus(obj.optString("journey_status"));
                JSONObject paymentObj = obj.optJSONObject("payment");
                // final_fare and driver_commisssion are read as strings and parsed to int before
                // grouping, so they must be whole numbers; the key is spelled with three s's, as
                // the code reads it.
                tvTotalAmount.setText("₦ " + Util.addCommaInValue(Integer.parseInt(paymentObj.optString("final_fare"))));
                tvCommision.setText("₦ " + Util.addCommaInValue(Integer.parseInt(paymentObj.optString("driver_commisssion"))));
                // optString gives an empty string when distance is absent, and that case shows a
                // dash.
                if (obj.optString("distance").equalsIgnoreCase("")) {
                    tvDistance.setText("-");
                } else {
                    tvDistance.setText(obj.optString("distance"));
                }

                tvPaymentType.setText(Util.getPaymentType(paymentObj.optInt("payment_type")));

                tvPaymentStatus.setText(Util.getPaymentStatus(paymentObj.optInt("payment_status")));

                // optInt returns 0 for a missing or zero invoice_amount, which shows as a dash;
                // otherwise the same value is read as a string, parsed and grouped.
                if (paymentObj.optInt("invoice_amount") == 0) {
                    tvInvoiceAmount.setText("-");
                } else {
                    tvInvoiceAmount.setText("₦" + Util.addCommaInValue(Integer.parseInt(paymentObj.optString("invoice_amount"))));
                }

                // The invoice status also comes from payment_status and is replaced with a dash
                // below when isInvoice is 100.
                tvInvoiceStatus.setText(Util.getPaymentStatusForInvoice(paymentObj.optInt("payment_status")));
                tvPaymentFrom.setText(Util.paymentFrom(obj.optInt("paymentFrom")));

                // Compared as text; optString turns a numeric 100 in the JSON into "100", so
                // either form matches.
                if (obj.optString("isInvoice").equalsIgnoreCase("100")) {
                    tvInvoiceStatus.setText("-");
                }
                obj.optJSONObject("driver");

                // An empty description hides the whole description block, its label and its text
                // view.
                if (description.equalsIgnoreCase("")) {
                    findViewById(R.id.ll_description).setVisibility(View.GONE);
                    tvDescriptionLabel.setVisibility(View.GONE);
                    tvDiscription.setVisibility(View.GONE);
                }

                tvDiscription.setText(description);
                // Each parcel entry names a type and a quantity; for parcels
                // [{"parcel":"Bag","quantity":"2"}] only the bag row shows "2" and the other four
                // rows stay hidden.
                JSONArray jsonArray = obj.optJSONArray("parcels");

                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject parcelsObj = jsonArray.optJSONObject(i);
                        String parcelName = parcelsObj.optString("parcel");
                        String quantity = parcelsObj.optString("quantity");
                        Log.e("parcelName", parcelName + "==");
                        setParcelData(parcelName, quantity);

                    }
                }


                // Overrides the status label, because the transfer flag comes from the Intent
                // rather than the reply.
                if (isTransfered) {
                    tvStatus.setText("Transferred");
                    tvStatus.setTextColor(getResources().getColor(R.color.red));

                }

                // Each returned image is marked checked and appended; when the array is absent,
                // setRecyclerViewAdapter(false) adds a placeholder instead.
                JSONArray imageArray = obj.optJSONArray("journeyImages");
                if (imageArray != null) {
                    for (int i = 0; i < imageArray.length(); i++) {
                        JSONObject objImage = imageArray.optJSONObject(i);

                        JourneyImages journeyImages = new JourneyImages();
                        journeyImages.setImages(objImage.optString("image"));
                        journeyImages.setCheck(true);
                        mRecyclerImageList.add(journeyImages);
                    }
                    setRecyclerViewAdapter(true);
                } else {
                    setRecyclerViewAdapter(false);
                }
            }
            // Shown even when the status check fails, while rlParent stays invisible in that case.
            llParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Matches parcel names case-sensitively against five fixed labels; a name that matches none
     * changes nothing, and a repeated name overwrites the quantity shown earlier.
     */
    private void setParcelData(String parcelName, String quantity) {
        switch (parcelName) {
            case "Envelope":
                tvEnvelop.setText(quantity);
                llEnvelop.setVisibility(View.VISIBLE);
                break;

            case "Bag":
                tvBag.setText(quantity);
                llBag.setVisibility(View.VISIBLE);
                break;

            case "Big box":
                tvBigBox.setText(quantity);
                llBigBox.setVisibility(View.VISIBLE);
                break;

            case "Small Box":
                tvSmallbox.setText(quantity);
                llSmallBox.setVisibility(View.VISIBLE);
                break;

            case "Luggage":
                tvLauggage.setText(quantity);
                llLauggage.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Maps journey_status to a label and color: codes "1" to "6" give Pending through Completed in
     * sky blue, and any other value, including an empty string, falls to Cancelled in red.
     */
    private void setStatus(String statusCode) {
        changeView(statusCode);
        if (statusCode.equalsIgnoreCase("1")) {
        } else if (statusCode.equalsIgnoreCase("2")) {

        }
        switch (statusCode) {
            case "1":
                tvStatus.setText("Pending");
                tvStatus.setTextColor(getResources().getColor(R.color.skyBlue));
                break;

            case "2":
                tvStatus.setText("Assigned");
                tvStatus.setTextColor(getResources().getColor(R.color.skyBlue));
                break;

            case "3":
                tvStatus.setText("Arrived");
                tvStatus.setTextColor(getResources().getColor(R.color.skyBlue));
                break;

            case "4":
                tvStatus.setText("On Transit");
                tvStatus.setTextColor(getResources().getColor(R.color.skyBlue));
                break;

            case "5":
                tvStatus.setText("Delivered");
                tvStatus.setTextColor(getResources().getColor(R.color.skyBlue));
                break;

            case "6":
                tvStatus.setText("Completed");
                tvStatus.setTextColor(getResources().getColor(R.color.skyBlue));
                break;

            default:
                tvStatus.setText("Cancelled");
                tvStatus.setTextColor(getResources().getColor(R.color.red));
        }

    }


    private void changeView(String statusCode) {
        switch (statusCode) {

            case "1":

                break;

            case "2":
                break;

            case "3":
                break;

            case "4":
                break;

            case "5":
                break;

            case "6":
                break;

            default:
                break;
        }


    }

    /**
     * Dispatches by view id to the four views that init registered.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_report:
                // With no earlier report the driver goes to ReportActivity to file one, otherwise
                // to ReportListActivity; both receive refNumber as an int, and this screen
                // finishes.
                if (isComplaint == 100) {
                    Intent intent = new Intent(this, ReportActivity.class);
                    intent.putExtra("refNumber", Integer.parseInt(refNumber));
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, ReportListActivity.class);
                    intent.putExtra("refNumber", Integer.parseInt(refNumber));
                    startActivity(intent);
                    finish();
                }

                break;

            case R.id.tv_receiver_contact:
                // Dials whatever text the contact view shows, which onResponse set from the reply.
                Util.callToNumber(mContext, tvReceiverContact.getText().toString());
                break;

            case R.id.tv_sender_contact:
                Util.callToNumber(mContext, tvSenderContact.getText().toString());
                break;

            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    public void onCancel(boolean isCancelled) {

    }

    /**
     * When bool is true, builds the adapter over the filled list and also passes the list through
     * setData. When false, adds one JourneyImages with a null image and check false, so the list
     * shows a single placeholder.
     */
    public void setRecyclerViewAdapter(boolean bool) {
        if (bool) {
            mImageRecyclerAapter = new OrderDetailHistoryImageAdapter(mContext, mRecyclerImageList);
            mAddImage_rv.setAdapter(mImageRecyclerAapter);
            mImageRecyclerAapter.setData(mRecyclerImageList);
            mImageRecyclerAapter.notifyDataSetChanged();

        } else {
            JourneyImages journeyImages = new JourneyImages();
            journeyImages.setImages(null);
            journeyImages.setCheck(false);
            mRecyclerImageList.add(journeyImages);
            mImageRecyclerAapter = new OrderDetailHistoryImageAdapter(mContext, mRecyclerImageList);
            mAddImage_rv.setAdapter(mImageRecyclerAapter);
            mImageRecyclerAapter.notifyDataSetChanged();
        }

    }

    private void changeUi(int state) {
    }

    /**
     * A tapped journey image (OrderDetailHistoryImageAdapter) opens in the device's viewer.
     */
    @Override
    public void showImage(int position, JourneyImages journeyImages) {
        // The stored image string is parsed as a URI and passed to ACTION_VIEW, so the system
        // chooses the app that displays it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(journeyImages.getImages())));
    }
}
