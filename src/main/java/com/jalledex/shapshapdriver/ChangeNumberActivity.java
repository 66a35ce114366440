/*
 * Lets the signed-in user submit a new mobile number. A click on the register button reads the
 * number field, rejects an empty value with a toast, and posts the number with the user id from
 * LocationDao to User/numberChange through HttpConnector. The reply arrives in onResponse. On a
 * 200 code it stores the number locally, prefixed by the code picked in the country spinner, and
 * closes the screen.
 */
package com.jalledex.shapshapdriver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.server.HTTPRequest;
import com.server.HttpConnector;
import com.jalledex.shapshapdriver.adapter.SpinnerAdapter;
import com.jalledex.shapshapdriver.map.model.LocationDao;
import com.jalledex.shapshapdriver.utils.Const;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.JsonParser;
import com.jalledex.shapshapdriver.utils.ShapTextView;

import org.json.JSONException;

public class ChangeNumberActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, HttpConnector.HttpResponseListener{

    private ImageView back_ic;
    private ShapTextView title;
    private Button registerBtn;



    private EditText mobileNumbTv;
    /**
     * contact is captured at submit time, userId is read once in init, and countryCode is written
     * only by the spinner listener; onResponse joins countryCode and contact.
     */
    private String contact,userId,countryCode;
    private Spinner countycode_spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_number);
        init();
        initSpinner();
    }

    private void initSpinner() {
        countycode_spinner = (Spinner) findViewById (R.id.countycode_spinner);
        // The adapter is filled from Const.paths, so the position-to-code mapping in
        // onItemSelected depends on that array's order.
        SpinnerAdapter spinnerArrayAdapter = new SpinnerAdapter (this, Const.paths);
        spinnerArrayAdapter.setDropDownViewResource (android.R.layout.simple_spinner_item);
        countycode_spinner.setAdapter (spinnerArrayAdapter);
        countycode_spinner.setOnItemSelectedListener(this);
    }


    private void init() {

        title = (ShapTextView)findViewById(R.id.head_txt);
        registerBtn = findViewById(R.id.register_button);
        mobileNumbTv = findViewById(R.id.userMobileNumber);
        title.setText("Change Number");
        registerBtn.setOnClickListener(this);
        back_ic = findViewById(R.id.back_img);
        // Read once here, so a user id changed in LocationDao while this screen is open is not
        // picked up.
        userId = LocationDao.getInstance().getUserId();
        back_ic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view == registerBtn){

            contact =  mobileNumbTv.getText().toString();

            // Only an exactly empty field is rejected; any other text, including spaces, is sent
            // unchanged.
            if (contact.equalsIgnoreCase("")) {

                Toast.makeText(this, "Enter Mobile Number", Toast.LENGTH_LONG).show();
            }else {

                changeNumber();
            }
        } 
    }


    private void changeNumber() {
        HttpConnector connector=new HttpConnector(this,null, DialogUtils.createProgressDialog(this,0));
        connector.setHttpResponseListener(this);
        // onResponse matches on REQ_CHANGE_NUMBER. The body is built from the typed number and the
        // user id only, so the selected country code is not sent.
        connector.executeAsyncTask("User/numberChange", HTTPRequest.REQ_CHANGE_NUMBER,"post",false, HTTPRequest.changePass( contact,userId),null,1,true);
    }



    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {

        // Position 0 gives "91" and position 1 gives "234"; any other position keeps the previous
        // value.
        if (i == 0) {
            countryCode = "91";
        }
         else if (i == 1) {
            countryCode = "234";

        }   
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onResponse(int requestType, int statusCode, String response) throws JSONException {

        Log.e("response", response.toString());

        if (requestType == HTTPRequest.REQ_CHANGE_NUMBER) {
            JsonParser jsonParser = new JsonParser(this);

            // A passing status whose code is not 200 shows nothing and keeps the screen open.
            if (jsonParser.checkStatus(response)) {

                if (jsonParser.getCode() == 200) {


                    // With position 1 selected and "8012345678" typed, this stores
                    // "234-8012345678".
                    LocationDao.getInstance().setMobileNumber(countryCode+"-"+contact);
                    Toast.makeText(getApplicationContext(), "" + jsonParser.getMessage(), Toast.LENGTH_LONG).show();


                    finish();


                }
            } else {

                Toast.makeText(this, "" + jsonParser.getMessage(), Toast.LENGTH_LONG).show();

            }
        }
    }

    @Override
    public void onCancel(boolean isForceCancel) {

    }
}
