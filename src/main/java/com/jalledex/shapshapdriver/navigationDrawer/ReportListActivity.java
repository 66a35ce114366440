/*
 * Shows the reports already filed for one journey. onCreate reads the journey number from the
 * intent, sets up the toolbar and sends one report request. onResponse turns the returned array
 * into Inquiry rows for ReportAdapter, or shows the server's message in a dialog. The toolbar "+"
 * opens ReportActivity for the same journey, and back closes the screen. Request codes and clicks
 * this screen does not own are passed to NotificationHandleActivity.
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
import com.jalledex.shapshapdriver.adapter.ReportAdapter;
import com.jalledex.shapshapdriver.model.Inquiry;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the reports already made for one journey ("refNumber" int extra), with a toolbar button
 * leading to the report form for the same journey.
 */
public class ReportListActivity extends NotificationHandleActivity implements HttpConnector.HttpResponseListener, View.OnClickListener {

    /** Path of the report list request; its body is HTTPRequest.getReport. */
    static final String URL_GET_REPORT = "User/Report/getReport";

    /**
     * Rebuilt on each successful report response. It is cleared rather than replaced, and each new
     * adapter is given this same list object.
     */
    ArrayList<Inquiry> reportArrayList = new ArrayList<>();
    ListView listView;
    ReportAdapter adapter;
    ImageView ivBack;
    TextView tvTitle;
    TextView tvPlaceReport;
    Context mContext;
    int refNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_list);
        mContext = this;
        // A missing extra gives 0, which is then sent as the journey in the report request and
        // passed on to the report form.
        refNumber = getIntent().getIntExtra("refNumber", 0);
        init();
        // init must run first because the response handler puts its adapter on listView, which is
        // only looked up there.
        getAllReports();
    }

    private void init() {
        ivBack = findViewById(R.id.back_btn_iv);
        ivBack.setOnClickListener(this);

        tvPlaceReport = findViewById(R.id.tv_edit);
        tvPlaceReport.setText("+");
        tvPlaceReport.setOnClickListener(this);

        tvTitle = findViewById(R.id.toolbar_title_tv);
        tvTitle.setText(getString(R.string.support_all_reports_title));

        listView = findViewById(R.id.lv_payment);
    }

    /**
     * Loads the journey's reports under request code 33; the list is filled when the response
     * arrives.
     */
    protected void getAllReports() {
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        // The answer comes back to onResponse through the listener set above, tagged with
        // REQ_CODE_REPORT. refNumber is read when this call is made, so it must already be set
        // from the intent.
        connector.executeAsyncTask(URL_GET_REPORT, HTTPRequest.REQ_CODE_REPORT, "post", false,
                HTTPRequest.getReport(refNumber), null, 1, true);
    }

    @Override
    public void onCancel(boolean isCanceled) {

    }

    /**
     * Each report row is kept in an Inquiry: its complaint id, complaint type, subject and note.
     */
    @Override
    public void onResponse(int requestCode, int responseCode, String response) throws JSONException {
        switch (requestCode) {
            case HTTPRequest.REQ_CODE_REPORT:
                Log.e("reportList", response);
                JsonParser parser = new JsonParser(mContext);
                if (parser.checkStatus(response)) {
                    JSONArray jsonArray = parser.getJsonArray();
                    // Clearing first means a repeated response replaces the rows instead of adding
                    // to them. A null array skips the loop, so an empty list is shown.
                    reportArrayList.clear();
                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Inquiry report = new Inquiry();
                        report.setInquiryId(jsonObject.optInt("complaint_id"));
                        report.setSubject(jsonObject.optString("subject"));
                        report.setInquiryType(jsonObject.optInt("complaint_type"));
                        report.setNote(jsonObject.optString("note"));
                        reportArrayList.add(report);
                    }
                    // A new adapter is set on every successful response instead of notifying the
                    // old one.
                    adapter = new ReportAdapter(mContext, R.layout.row_report, reportArrayList);
                    listView.setAdapter(adapter);
                } else {
                    DialogUtils.showOkDialogWithDismiss(mContext, parser.getMessage());
                }
                break;
            default:
                // Codes this screen did not request belong to NotificationHandleActivity, which
                // keeps its own handling for them.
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
            // This is the "+" text in the toolbar. The form gets the same journey number this list
            // was opened with, including 0 when the extra was absent.
            case R.id.tv_edit:
                Intent intent = new Intent(mContext, ReportActivity.class);
                intent.putExtra("refNumber", refNumber);
                startActivity(intent);
                break;
            default:
                // Any other clickable view is left to the base screen's click handling.
                super.onClick(v);
                break;
        }
    }
}
