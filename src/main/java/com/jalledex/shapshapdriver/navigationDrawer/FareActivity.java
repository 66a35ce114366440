/*
 * Fetches the vehicle rate list once when the screen opens and shows it in a ListView through
 * AdapterFareList. onCreate binds the views in init, then getFareList sends a post through
 * HttpConnector behind a progress dialog. The reply returns in onResponse under
 * REQ_CODE_VEHICLE_RATE_LIST. There JsonParser checks the status, Gson turns the parser's JSON
 * array into Fare objects, and a new adapter is set; a failed status shows the server message in a
 * dialog. Other request codes and other clicks go to the parent class.
 */
package com.jalledex.shapshapdriver.navigationDrawer;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.server.HTTPRequest;
import com.server.HttpConnector;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.activity.NotificationHandleActivity;
import com.jalledex.shapshapdriver.adapter.AdapterFareList;
import com.jalledex.shapshapdriver.model.Fare;
import com.jalledex.shapshapdriver.utils.Const;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Drawer screen listing the fare of each vehicle type (vehicle image, base fare and rate per km)
 * from the server's vehicle rate list.
 */
public class FareActivity extends NotificationHandleActivity implements HttpConnector.HttpResponseListener, View.OnClickListener {

    /**
     * Starts empty, so a successful reply with no array still hands the adapter a non-null, empty
     * list.
     */
    ArrayList<Fare> fareArrayList = new ArrayList<>();
    ListView listView;
    AdapterFareList adapter;
    ImageView ivBack;
    TextView tvTitle;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fare);
        // Kept as the context for JsonParser, the adapter and the dialogs used in the response
        // callback.
        mContext = this;
        init();
        // Runs after init so that listView is bound before the reply sets its adapter.
        getFareList();
    }

    private void init() {
        ivBack = findViewById(R.id.back_btn_iv);
        ivBack.setOnClickListener(this);

        tvTitle = findViewById(R.id.toolbar_title_tv);
        tvTitle.setText(getString(R.string.support_fare_title));

        listView = findViewById(R.id.lv_fare);
    }

    /**
     * The rate list takes no parameters; the list is filled when the response arrives.
     */
    private void getFareList() {
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        connector.executeAsyncTask(Const.VEHICLE_RATE_LIST, HTTPRequest.REQ_CODE_VEHICLE_RATE_LIST, "post", false,
                HTTPRequest.emptyParameter(), null, 1, true);
    }

    @Override
    public void onCancel(boolean isCanceled) {

    }

    /**
     * The "response" array is read into Fare objects by their JSON names; a failed status shows
     * the server's message.
     */
    @Override
    public void onResponse(int requestCode, int responseCode, String response) throws JSONException {
        switch (requestCode) {
            case HTTPRequest.REQ_CODE_VEHICLE_RATE_LIST:
                Log.e("fareList", response);
                JsonParser parser = new JsonParser(mContext);
                if (parser.checkStatus(response)) {
                    JSONArray jsonArray = parser.getJsonArray();
                    if (jsonArray != null) {
                        // The anonymous TypeToken keeps the ArrayList<Fare> element type, which
                        // erasure would otherwise lose, so Gson builds Fare objects rather than
                        // maps.
                        fareArrayList = new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<ArrayList<Fare>>() {
                                }.getType());
                    }
                    // A fresh adapter is built on each successful reply, replacing any previous
                    // one on the list.
                    adapter = new AdapterFareList(this, mContext, R.layout.row_fare, fareArrayList);
                    listView.setAdapter(adapter);
                } else {
                    DialogUtils.showOkDialogWithDismiss(mContext, parser.getMessage());
                }
                break;
            default:
                // Codes this screen does not handle fall back to NotificationHandleActivity's own
                // response handling.
                super.onResponse(requestCode, responseCode, response);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn_iv:
                finish();
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
