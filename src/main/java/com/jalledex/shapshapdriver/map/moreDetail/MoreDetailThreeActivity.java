/*
 * Shows the third details screen by inflating activity_more_detail_three; it keeps no state and
 * sets no listeners.
 */
package com.jalledex.shapshapdriver.map.moreDetail;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalledex.shapshapdriver.R;

public class MoreDetailThreeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_detail_three);
    }
}
