/*
 * Lets a driver file a support inquiry: a spinner picks one of four fixed categories, and two text
 * fields hold the subject and note. onCreate wires the views before the spinner so the selection
 * listener can update inquiryType. onClick copies the field text into subject and note, and
 * placeInquiry posts them asynchronously. The reply reaches onResponse because the activity
 * registers itself as the connector's listener.
 */
package com.jalledex.shapshapdriver.navigationDrawer;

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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class InquiryActivity extends NotificationHandleActivity implements View.OnClickListener, HttpConnector.HttpResponseListener, AdapterView.OnItemSelectedListener {

    private ImageView ivBack;
    private TextView title;
    private String subject;
    private String note;
    /**
     * Numbered from 1 in spinner order; the default of 1 matches the spinner's first item, so the
     * value agrees with the screen even before onItemSelected runs.
     */
    private int inquiryType = 1;
    EditText etSubject;
    EditText etNotes;
    /**
     * Passed unchanged as the requestBy argument of each inquiry request; nothing in this class
     * changes it.
     */
    int requestBy=2;

    TextView tvPlaceInquiry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry);
        init();
        initSpinner();
    }
    private void initSpinner() {
        Spinner spinnerInquiryType = (Spinner) findViewById(R.id.spinner_inquiry_type);
        spinnerInquiryType.setOnItemSelectedListener(this);

        // The list order fixes the inquiry type codes: onItemSelected maps position 0 to type 1
        // through position 3 to type 4, so reordering or inserting entries changes what the server
        // receives.
        List<String> categories = new ArrayList<>();
        categories.add("How do I update my details?");
        categories.add("Driver earnings");
        categories.add("Use of toll roads");
        categories.add("JalleDex commission");

// Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories);
// Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// attaching data adapter to spinner
        spinnerInquiryType.setAdapter(dataAdapter);

    }

    private void init() {

        title = (TextView) findViewById(R.id.toolbar_title_tv);
        title.setText("INQUIRY");

        ivBack = (ImageView) findViewById(R.id.back_btn_iv);
        ivBack.setOnClickListener(this);

        tvPlaceInquiry = (TextView) findViewById(R.id.tv_place_inquiry);
        tvPlaceInquiry.setOnClickListener(this);

        etSubject = (EditText) findViewById(R.id.et_subject);
        etNotes = (EditText) findViewById(R.id.et_note);
    }
    /**
     * Sends the subject and note copied in onClick, so it must run after that copy; the driver id
     * is read from SharedPref at send time.
     */
    private void placeInquiry() {
        HttpConnector connector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        connector.setHttpResponseListener(this);
        connector.executeAsyncTask("User/Inquiry/placeInquiry", HTTPRequest.REQ_CODE_INQUIRY, "post", false,
                HTTPRequest.inquiry(new SharedPref().getDriverId(), requestBy, inquiryType, subject, note),
                null, 1, true);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn_iv:
                finish();
                break;
            case R.id.tv_place_inquiry:
                // Both values are copied before validation so placeInquiry sends exactly what was
                // on screen at the tap.
                subject = etSubject.getText().toString();
                note=etNotes.getText().toString();

                // Only the subject is required; an empty subject shows a toast and sends nothing,
                // while an empty note is still sent.
                if (etSubject.getText().toString().equalsIgnoreCase("")) {
                    Util.showToast(InquiryActivity.this, "Please enter subject");
                } else {
                    placeInquiry();
                }
                break;
        }
    }

    @Override
    public void onCancel(boolean isCanceled) {

    }

    @Override
    public void onResponse(int requestCode, int responseCode, String response) throws JSONException {

        if (requestCode == HTTPRequest.REQ_CODE_INQUIRY) {
            Log.e("response", response.toString());
            JsonParser parser = new JsonParser(InquiryActivity.this);
            // Both outcomes show the server's message in a dialog; only a successful status clears
            // the form, so a failed inquiry keeps the typed text for another try.
            if (parser.checkStatus(response)) {
                etSubject.setText("");
                etNotes.setText("");
                DialogUtils.showOkDialogWithDismiss(InquiryActivity.this,
                        parser.getMessage());
            } else {
                DialogUtils.showOkDialogWithDismiss(InquiryActivity.this,
                        parser.getMessage());
            }

        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Spinner positions are zero-based while inquiry types start at 1, e.g. choosing the third
        // category (position 2) gives type 3.
        inquiryType = (position + 1);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
