/*
 * Screen that only inflates the forgot-password layout; it wires no listeners and sends no
 * requests.
 */
package com.jalledex.shapshapdriver;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ForgotPasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
    }
}
