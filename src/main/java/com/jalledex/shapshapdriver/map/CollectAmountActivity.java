/*
 * Screen that only inflates the collect-amount layout and has no logic beyond the base activity
 * setup.
 */
package com.jalledex.shapshapdriver.map;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalledex.shapshapdriver.R;

public class CollectAmountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_amount);
    }
}
