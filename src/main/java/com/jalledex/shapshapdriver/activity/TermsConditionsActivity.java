package com.jalledex.shapshapdriver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalledex.shapshapdriver.R;

/**
 * Shows the terms and conditions page, opened without extras from LoginActivity and from the drawer in
 * BaseActivity. The back icon and the system back both just close it.
 */
public class TermsConditionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_page);

        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        TextView tvPageHeading = findViewById(R.id.tv_page_heading);
        TextView tvPageText = findViewById(R.id.tv_page_text);

        tvToolbarTitle.setText(R.string.terms_conditions_title);
        tvPageHeading.setText(R.string.terms_conditions_title);
        tvPageText.setText(R.string.terms_conditions_text);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
