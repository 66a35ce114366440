// Stand-in for the Rave (Flutterwave) Android SDK (com.flutterwave.raveandroid.RaveUiManager): the real
// library cannot be had or run here. Written from how the app's code uses it.
package com.flutterwave.raveandroid;

import android.app.Activity;
import android.content.Intent;

/**
 * Collects the payment details with chainable setters; initialize() opens {@link RavePayActivity}
 * for a result under request code 4199, passing the details as Intent extras.
 */
public class RaveUiManager {

    /** Request code under which the payment screen answers. */
    private static final int RAVE_REQUEST_CODE = 4199;

    private final Activity activity;
    private final Intent intent;

    public RaveUiManager(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, RavePayActivity.class);
    }

    public RaveUiManager setAmount(double amount) {
        intent.putExtra("amount", amount);
        return this;
    }

    public RaveUiManager setCountry(String country) {
        intent.putExtra("country", country);
        return this;
    }

    public RaveUiManager setCurrency(String currency) {
        intent.putExtra("currency", currency);
        return this;
    }

    public RaveUiManager setEmail(String email) {
        intent.putExtra("email", email);
        return this;
    }

    public RaveUiManager setfName(String fName) {
        intent.putExtra("fName", fName);
        return this;
    }

    public RaveUiManager setlName(String lName) {
        intent.putExtra("lName", lName);
        return this;
    }

    public RaveUiManager setNarration(String narration) {
        intent.putExtra("narration", narration);
        return this;
    }

    public RaveUiManager setPublicKey(String publicKey) {
        intent.putExtra("publicKey", publicKey);
        return this;
    }

    public RaveUiManager setEncryptionKey(String encryptionKey) {
        intent.putExtra("encryptionKey", encryptionKey);
        return this;
    }

    public RaveUiManager setTxRef(String txRef) {
        intent.putExtra("txRef", txRef);
        return this;
    }

    public RaveUiManager acceptAccountPayments(boolean accept) {
        intent.putExtra("acceptAccountPayments", accept);
        return this;
    }

    public RaveUiManager acceptCardPayments(boolean accept) {
        intent.putExtra("acceptCardPayments", accept);
        return this;
    }

    public RaveUiManager onStagingEnv(boolean staging) {
        intent.putExtra("staging", staging);
        return this;
    }

    public void initialize() {
        activity.startActivityForResult(intent, RAVE_REQUEST_CODE);
    }
}
