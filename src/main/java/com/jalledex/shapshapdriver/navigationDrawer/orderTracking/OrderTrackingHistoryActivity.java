/*
 * Shows the driver's past trips in a list. onCreate finds the list, sets the toolbar title and
 * back button, then posts the stored driver id to the driverJourney endpoint. HttpConnector
 * reports back through onResponse. On a good status, onResponse turns each JSON journey into an
 * OrderData and hands the whole list to OrderHistoryAdapter. On a bad status it shows the server's
 * message in a dialog instead.
 */
package com.jalledex.shapshapdriver.navigationDrawer.orderTracking;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.server.HTTPRequest;
import com.server.HttpConnector;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.activity.NotificationHandleActivity;
import com.jalledex.shapshapdriver.adapter.OrderHistoryAdapter;
import com.jalledex.shapshapdriver.map.model.OrderData;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.JsonParser;
import com.jalledex.shapshapdriver.utils.SharedPref;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderTrackingHistoryActivity extends NotificationHandleActivity implements HttpConnector.HttpResponseListener,View.OnClickListener{



	ListView listView;
	OrderHistoryAdapter orderAdapter;
	TextView toolbar;
	ImageView btnBack;
	OrderData orderData;
	/**
	 * orderList is rebuilt on every successful response. orderData is reused as a scratch slot, so
	 * it ends up holding the last journey built.
	 */
	ArrayList<OrderData> orderList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_tracking_history);
		
		init();
		// The request runs after init so listView already exists when onResponse sets the adapter.
		getUserJourney();
	}

	private void init() {
		
		listView=(ListView)findViewById(R.id.lv_orderTrackingHistory);
		toolbar = (TextView) findViewById(R.id.head_txt);
		btnBack = (ImageView) findViewById(R.id.back_img);
		toolbar.setText("DRIVER TRIPS");
		btnBack.setOnClickListener(this);
		
	}

	protected void getUserJourney() {
		final HttpConnector connector = new HttpConnector(	this,
				null, DialogUtils.createProgressDialog(this, 0));
		connector.setHttpResponseListener(this);
		connector.executeAsyncTask("Driver/Journey/driverJourney",
				HTTPRequest.REQ_CODE_DRIVER_JOURNEY, "post", false, HTTPRequest.getDriverJourney(new SharedPref().getDriverId()), null,1,true);
	}

	@Override
	public void onResponse(int apiId, int statusCode, String result)
			throws JSONException {
		
		Log.e("orderTrackingResponse", result.toString());
		
		try {
			JsonParser jsonParser = new JsonParser(this);
			if (jsonParser.checkStatus(result)) {
			
				orderList = new ArrayList<OrderData>();
				
               // The array is read only after checkStatus has accepted result.
               JSONArray array = jsonParser.getJsonArray();
               for (int i = 0; i < array.length(); i++) {
					
					JSONObject object= array.optJSONObject(i);
					 orderData= new OrderData();
					orderData.setSource(object.optString("pickup_address"));
					orderData.setDestination(object.optString("drop_off_address"));
					orderData.setRefNumber(object.optString("reference_number"));
					orderData.setJourneyStatus(object.optString("journey_status"));
					orderData.setEstimatedFare(object.optString("estimated_fare"));
					orderData.setJourneyId(object.optString("journey_id"));
					orderData.setTime(object.optString("status_time"));
					
					// optString returns "" for a missing key. So only the exact text 101, in any
					// letter case, marks a transfer; anything else leaves the order as not
					// transferred.
					String tripTransfered=object.optString("isTripTransfered");
					if(tripTransfered.equalsIgnoreCase("101")){
						
						orderData.setTransfered(true);
						// transferDetails is read only in the transfer case, so the driver and pin
						// fields stay unset for ordinary trips.
						JSONObject transferdetailObj = object.optJSONObject("transferDetails");
						orderData.setTransferPin(transferdetailObj.optString("transfer_pin"));
						orderData.setDriverContact(transferdetailObj.optString("contact"));
						orderData.setDriverLastName(transferdetailObj.optString("last_name"));
						orderData.setDriverName(transferdetailObj.optString("first_name"));
					}
					
					// Receiver and sender details are copied for every journey, transferred or
					// not.
					JSONObject receiverObj = object.optJSONObject("receiver");
					orderData.setReceiverName(receiverObj.optString("receiver_name"));
					orderData.setReceiverContact(receiverObj.optString("receiver_contact"));
					
					JSONObject senderObj= object.optJSONObject("sender");
					orderData.setSenderName(senderObj.optString("sender_name"));
					orderData.setSenderContact(senderObj.optString("sender_contact"));
					
					orderList.add(orderData);
					
				}
               
               // An empty array still gets an adapter, so the list shows no rows rather than old
               // data.
               orderAdapter = new OrderHistoryAdapter(this, this, R.layout.order_tracking_history_row_2, orderList);
               
               if (orderList != null) {
           		listView.setAdapter(orderAdapter);
           	}
               
			} else {
				// On a failed status the list keeps whatever adapter it already had.
				DialogUtils.showOkDialogWithDismiss(this, jsonParser.getMessage());
			}
		} catch (JSONException e) {
			// JSON errors are only printed; the list is left unchanged and no dialog is shown.
			e.printStackTrace();
		}
	}

	/**
	 * A cancelled request is ignored; the screen stays as it was.
	 */
	@Override
	public void onCancel(boolean isCanceled) {
	}

	@Override
	public void onClick(View v) {
		
		// Only the back image is handled; other clicks do nothing.
		switch (v.getId()) {

		case R.id.back_img:

			onBackPressed();
			break;
		}
		
	}
}
