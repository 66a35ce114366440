// Stand-in for the Rave (Flutterwave) Android SDK (com.flutterwave.raveandroid.RavePayActivity): the
// real library cannot be had or run here. Written from how the app's code uses it.
package com.flutterwave.raveandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payment screen. No payment service can be reached here, so no payment is ever made: it
 * finishes at once with {@link #RESULT_ERROR} and a "response" extra holding a JSON string that
 * says the payment was declined.
 */
public class RavePayActivity extends Activity {

    public static final int RESULT_SUCCESS = Activity.RESULT_FIRST_USER + 100;
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 101;
    public static final int RESULT_CANCELLED = Activity.RESULT_FIRST_USER + 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject response = new JSONObject();
        try {
            response.put("status", "error");
            response.put("message", "Payment declined: no payment service is available");
            String txRef = getIntent().getStringExtra("txRef");
            if (txRef != null) {
                response.put("txRef", txRef);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(RESULT_ERROR, new Intent().putExtra("response", response.toString()));
        finish();
    }
}
