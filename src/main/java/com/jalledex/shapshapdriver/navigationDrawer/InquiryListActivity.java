/*
 * Shows the driver's submitted inquiries in a list and links to the form for a new one. onCreate
 * wires the toolbar and list, then immediately requests every inquiry. onResponse turns the
 * returned JSON array into Inquiry objects, appends them to paymentCollectedArrayList and binds a
 * fresh InquiryAdapter to the list view. The '+' toolbar view starts InquiryActivity and the back
 * icon closes this screen.
 */
package com.jalledex.shapshapdriver.navigationDrawer;

import android.content.Context;
import android.content.Intent;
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
import com.jalledex.shapshapdriver.adapter.InquiryAdapter;
import com.jalledex.shapshapdriver.model.Inquiry;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InquiryListActivity extends NotificationHandleActivity implements HttpConnector.HttpResponseListener, View.OnClickListener {
    /**
     * Holds every parsed Inquiry shown by the adapter; entries are only appended, in the order the
     * server returns them.
     */
    ArrayList<Inquiry> paymentCollectedArrayList = new ArrayList<>();
    ListView listView;
    InquiryAdapter adapter;
    ImageView ivBack;

    TextView tvTitle;
    TextView tvPlaceInquiry;

    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the report-list layout, so the list view and the toolbar action view keep their
        // lv_payment and tv_edit ids.
        setContentView(R.layout.activity_report_list);
        mContext = this;
        init();
        getAllList();
    }

    private void init() {
        ivBack = (ImageView) findViewById(R.id.back_btn_iv);
        ivBack.setOnClickListener(this);

        tvPlaceInquiry = (TextView) findViewById(R.id.tv_edit);
        // The toolbar's edit view becomes a '+' button that onClick routes to the new-inquiry
        // form.
        tvPlaceInquiry.setText("+");
        tvPlaceInquiry.setOnClickListener(this);

        tvTitle = (TextView) findViewById(R.id.toolbar_title_tv);
        tvTitle.setText("All Inquiries");

        listView = (ListView) findViewById(R.id.lv_payment);
    }

    /**
     * Called from onCreate; HTTPRequest.getAll() builds the body, and the reply arrives in
     * onResponse under REQ_CODE_INQUIRY_LIST.
     */
    protected void getAllList() {
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        connector.executeAsyncTask("User/Inquiry/getAllInquiry", HTTPRequest.REQ_CODE_INQUIRY_LIST, "post", false,
                HTTPRequest.getAll(),
                null, 1, true);
    }

    @Override
    public void onCancel(boolean isCanceled) {

    }


    @Override
    public void onResponse(int requestCode, int responseCode, String response) throws JSONException {
        switch (requestCode) {
            case HTTPRequest.REQ_CODE_INQUIRY_LIST:
                Log.e("transactionRequest", response);
                JsonParser parser = new JsonParser(InquiryListActivity.this);
                // When the status check fails nothing is added and the list keeps whatever adapter
                // it already has.
                if (parser.checkStatus(response)) {
                    JSONArray jsonArray = parser.getJsonArray();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Inquiry inquiry = new Inquiry();
                        // The opt getters tolerate missing keys: an absent inquiry_id or
                        // inquiry_type becomes 0 and an absent subject or note becomes an empty
                        // string, so one incomplete row does not abort the loop.
                        inquiry.setInquiryId(jsonObject.optInt("inquiry_id"));
                        inquiry.setSubject(jsonObject.optString("subject"));
                        inquiry.setInquiryType(jsonObject.optInt("inquiry_type"));
                        inquiry.setNote(jsonObject.optString("note"));
                        paymentCollectedArrayList.add(inquiry);
                    }
                    // The adapter is built after the loop so it sees all rows at once, e.g. a
                    // three-element array yields three rows.
                    adapter = new InquiryAdapter(mContext,R.layout.inquiry_row,paymentCollectedArrayList );
                    listView.setAdapter(adapter);

                }
        }
    }

    @Override
    public void onClick(View v) {
    switch (v.getId())
    {
        case R.id.back_btn_iv:
            finish();
            break;
        case R.id.tv_edit:
            startActivity(new Intent(InquiryListActivity.this,InquiryActivity.class));
            break;
    }
    }
}
