/*
 * Shows a screen that only inflates the quote_details layout when it is created; it reads no
 * extras and wires up no views or listeners.
 */
package com.jalledex.shapshapdriver.quoteDetail;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalledex.shapshapdriver.R;

public class QuoteDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quote_details);
    }
}
