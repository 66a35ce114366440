/*
 * Static text page that fills the shared text-page layout from string resources, using the
 * handbook title as both the toolbar title and the heading, and the handbook text as the body. The
 * back icon is the only view wired to the click handler.
 */
package com.jalledex.shapshapdriver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalledex.shapshapdriver.R;

/**
 * Drawer text page holding the driver handbook, opened without extras.
 */
public class HandbookActivity extends NotificationHandleActivity implements View.OnClickListener {

    ImageView ivBack;
    TextView tvTitle;
    TextView tvPageHeading;
    TextView tvPageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_toolbar_title);
        tvTitle.setText(R.string.profile_handbook_title);
        tvPageHeading = findViewById(R.id.tv_page_heading);
        tvPageHeading.setText(R.string.profile_handbook_title);
        tvPageText = findViewById(R.id.tv_page_text);
        tvPageText.setText(R.string.profile_handbook_text);
    }

    @Override
    public void onClick(View v) {
        // Only iv_back registers this listener, so it is the only case.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
