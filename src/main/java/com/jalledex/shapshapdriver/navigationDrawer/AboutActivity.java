/*
 * Shows a static text page. Its toolbar title, heading and body all come from string resources,
 * chosen in onCreate by the "value" extra. The back arrow closes the screen.
 */
package com.jalledex.shapshapdriver.navigationDrawer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.activity.NotificationHandleActivity;

/**
 * Drawer text page for "About us" and "Legal". BaseActivity picks the page with the int extra
 * "value": 3 shows about us, 4 shows legal.
 */
public class AboutActivity extends NotificationHandleActivity implements View.OnClickListener {

    ImageView ivBack;
    TextView tvTitle;
    TextView tvPageHeading;
    TextView tvPageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below, or they return null and
        // the setText calls throw.
        setContentView(R.layout.activity_text_page);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_toolbar_title);
        tvPageHeading = findViewById(R.id.tv_page_heading);
        tvPageText = findViewById(R.id.tv_page_text);

        // A missing extra defaults to 3, so the about page shows. Any value other than 3 or 4
        // matches no case and leaves the three text views with whatever the layout holds.
        switch (getIntent().getIntExtra("value", 3)) {
            case 3:
                tvTitle.setText(R.string.profile_about_title);
                tvPageHeading.setText(R.string.profile_about_title);
                tvPageText.setText(R.string.profile_about_text);
                break;
            case 4:
                tvTitle.setText(R.string.profile_legal_title);
                tvPageHeading.setText(R.string.profile_legal_title);
                tvPageText.setText(R.string.profile_legal_text);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, and no other id has a case, so any
        // other click does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
