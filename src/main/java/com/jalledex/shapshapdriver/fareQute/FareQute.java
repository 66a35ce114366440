/*
 * An activity that only inflates the activity_fare_qute layout as its content view when it is
 * created.
 */
package com.jalledex.shapshapdriver.fareQute;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalledex.shapshapdriver.R;

public class FareQute extends AppCompatActivity {

    TextView tv;
    LinearLayout.LayoutParams params;
    PopupWindow popUp;
    LinearLayout layout;
    LinearLayout mainLayout;
    Button but;
    boolean click = true;

    public FareQute() {

    }

    /**
     * setContentView comes after super.onCreate so the AppCompat delegate and theme are ready
     * before inflation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fare_qute);

    }

}
