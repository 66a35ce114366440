package com.jalledex.shapshapdriver.navigationDrawer;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.server.HTTPRequest;
import com.server.HttpConnector;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.activity.NotificationHandleActivity;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.JsonParser;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;

import org.json.JSONException;

/**
 * Form for reporting a problem with one journey, identified by the "refNumber" int extra: a
 * complaint type, a subject and an optional note, posted under request code 33.
 */
public class ReportActivity extends NotificationHandleActivity implements View.OnClickListener, HttpConnector.HttpResponseListener, AdapterView.OnItemSelectedListener {

    /** Path of the report request; its body is HTTPRequest.report. */
    static final String URL_PLACE_REPORT = "User/Report/placeReport";

    private ImageView ivBack;
    private TextView title;
    private TextView tvRefNumber;
    private TextView tvSubmit;
    EditText etSubject;
    EditText etNotes;
    private Context mContext;
    private int refNumber;
    private String subject;
    private String note;
    /**
     * Starts at 1 to match the first spinner entry; selection turns position 0 into type 1.
     */
    private int complaintType = 1;
    /** 2 marks a request sent by a driver, as for inquiries. */
    int requestBy = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        mContext = this;
        refNumber = getIntent().getIntExtra("refNumber", 0);
        init();
        initSpinner();
    }

    private void init() {
        title = findViewById(R.id.toolbar_title_tv);
        title.setText(getString(R.string.support_report_title));

        ivBack = findViewById(R.id.back_btn_iv);
        ivBack.setOnClickListener(this);

        tvRefNumber = findViewById(R.id.tv_ref_number);
        tvRefNumber.setText("#" + refNumber);

        tvSubmit = findViewById(R.id.tv_submit_report);
        tvSubmit.setOnClickListener(this);

        etSubject = findViewById(R.id.et_subject);
        etNotes = findViewById(R.id.et_note);
    }

    /**
     * The order of the entries fixes the complaint type number sent to the server.
     */
    private void initSpinner() {
        Spinner spinnerReportType = findViewById(R.id.spinner_report_type);
        spinnerReportType.setOnItemSelectedListener(this);
        ArrayAdapter<CharSequence> dataAdapter = ArrayAdapter.createFromResource(this,
                R.array.support_report_types, android.R.layout.simple_spinner_item);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerReportType.setAdapter(dataAdapter);
    }

    /**
     * Sends the driver id, request source, journey reference number, type, subject and note.
     */
    private void placeReport() {
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        connector.executeAsyncTask(URL_PLACE_REPORT, HTTPRequest.REQ_CODE_REPORT, "post", false,
                HTTPRequest.report(new SharedPref().getDriverId(), requestBy, String.valueOf(refNumber),
                        complaintType, subject, note),
                null, 1, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn_iv:
                finish();
                break;
            case R.id.tv_submit_report:
                subject = etSubject.getText().toString();
                note = etNotes.getText().toString();
                // Only the subject is required; the note may stay empty.
                if (subject.isEmpty()) {
                    Util.showToast(mContext, getString(R.string.support_enter_subject));
                } else {
                    placeReport();
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onCancel(boolean isCanceled) {

    }

    /**
     * On success the form is cleared; either way the server's message is shown.
     */
    @Override
    public void onResponse(int requestCode, int responseCode, String response) throws JSONException {
        if (requestCode == HTTPRequest.REQ_CODE_REPORT) {
            Log.e("report", response);
            JsonParser parser = new JsonParser(mContext);
            if (parser.checkStatus(response)) {
                etSubject.setText("");
                etNotes.setText("");
            }
            DialogUtils.showOkDialogWithDismiss(mContext, parser.getMessage());
        } else {
            super.onResponse(requestCode, responseCode, response);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        complaintType = position + 1;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
