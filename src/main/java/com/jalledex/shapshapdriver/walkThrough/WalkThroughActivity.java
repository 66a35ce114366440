package com.jalledex.shapshapdriver.walkThrough;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.jalledex.shapshapdriver.LoginActivity;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.WalkThroughAdapter;
import com.jalledex.shapshapdriver.utils.SharedPref;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Walkthrough shown by the splash screen when the stored current date is not today. It pages
 * fragmentA, fragmentB and fragmentC through WalkThroughAdapter; Skip, or the button on the last
 * page, stores today's date and opens LoginActivity, so the splash skips the walkthrough for the
 * rest of the day.
 */
public class WalkThroughActivity extends AppCompatActivity implements View.OnClickListener {

    private ViewPager vpWalkThrough;
    private Button btnNext;
    private TextView tvSkip;
    private WalkThroughAdapter walkThroughAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_through);

        vpWalkThrough = findViewById(R.id.vp_walk_through);
        btnNext = findViewById(R.id.btn_next);
        tvSkip = findViewById(R.id.tv_skip);

        walkThroughAdapter = new WalkThroughAdapter(getSupportFragmentManager());
        vpWalkThrough.setAdapter(walkThroughAdapter);
        vpWalkThrough.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setButtonText(position);
            }
        });
        setButtonText(vpWalkThrough.getCurrentItem());

        btnNext.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
    }

    /**
     * The last page's button reads "Get started"; the others read "Next".
     */
    private void setButtonText(int position) {
        if (position == walkThroughAdapter.getCount() - 1) {
            btnNext.setText(R.string.walk_through_get_started);
        } else {
            btnNext.setText(R.string.walk_through_next);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                int position = vpWalkThrough.getCurrentItem();
                if (position < walkThroughAdapter.getCount() - 1) {
                    vpWalkThrough.setCurrentItem(position + 1);
                } else {
                    finishWalkThrough();
                }
                break;
            case R.id.tv_skip:
                finishWalkThrough();
                break;
        }
    }

    /**
     * Stores today's date in the same dd-MM-yyyy default-locale form that SplashActivity compares
     * as text, then opens login and closes the walkthrough.
     */
    private void finishWalkThrough() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        new SharedPref().setCurrentDate(dateFormat.format(new Date()));
        startActivity(new Intent(WalkThroughActivity.this, LoginActivity.class));
        finish();
    }
}
