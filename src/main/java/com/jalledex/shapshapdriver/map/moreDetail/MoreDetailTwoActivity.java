/*
 * Second step of the details form: it binds views, relabels the shared next button as Done and
 * fills a horizontal RecyclerView with vehicle icons through CategoryHorizontalAdpter. The
 * insurance switch and the pick-up and payment switch buttons show or hide their sections and swap
 * label colours, as on the first screen. The pick-up switch also shows or hides the sender detail
 * block. onCreate reads the screen width before init and setSwitchButtonWidth, which sizes both
 * switch thumbs from it.
 */
package com.jalledex.shapshapdriver.map.moreDetail;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.CategoryHorizontalAdpter;
import com.jalledex.shapshapdriver.interfaces.VehicleSelectListener;

public class MoreDetailTwoActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener,VehicleSelectListener {
    private Switch insurance_switch;
    private LinearLayout dropdown_insurance, dropDown_pickUpFrom, senderDetail;
    /**
     * Screen pixels from getScreenHeight; only SCREEN_WIDTH is read, for the thumb size.
     */
    private int SCREEN_HEIGHT, SCREEN_WIDTH;
    private SwitchButton pickUpFrom_sb, paymentFrom_sb;
    private EditText dropdown_paymentFrom_et, dropDown_pickUpFrom_et;
    private TextView meTv, someOneElseTv, mePaymentTv, someOne_payment_tv;
    private ImageView backBtn;
    private TextView nextBtn;
    private View content;
    private RecyclerView horizontal_recycler_view;

    /**
     * Seven drawable ids go to the adapter in this order; car and bike each appear twice, so a
     * position, not an icon, tells entries apart.
     */
    int mImageArray[] = {
            R.drawable.ic_bike,
            R.drawable.ic_auto,
            R.drawable.ic_car,
            R.drawable.ic_van,
            R.drawable.ic_cycle,
            R.drawable.ic_car,
            R.drawable.ic_bike
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_detail_two);
        // Must come before setSwitchButtonWidth, which divides SCREEN_WIDTH; while it is still 0
        // the thumb width would be (0 - 52) / 2 = -26.
        getScreenHeight(MoreDetailTwoActivity.this);
        init();
        setSwitchButtonWidth();
    }

    private void init() {
        senderDetail = findViewById(R.id.sender_detail_ll);
        backBtn = findViewById(R.id.back_img);
        nextBtn = findViewById(R.id.next_btn);
        // On this screen the shared layout's next button reads Done.
        nextBtn.setText("Done");
        insurance_switch = (Switch) findViewById(R.id.insurance_switch);
        dropdown_insurance = findViewById(R.id.dropDown_insurance_ll);
        meTv = findViewById(R.id.me_tv);
        someOneElseTv = findViewById(R.id.someOneElse_tv);
        pickUpFrom_sb = findViewById(R.id.pickUpFrom_sb);
        dropDown_pickUpFrom = findViewById(R.id.dropDown_pickupFrom_ll);
        dropDown_pickUpFrom_et = findViewById(R.id.dropDown_pickupFrom_et);
        paymentFrom_sb = findViewById(R.id.paymentFrom_sb);
        dropdown_paymentFrom_et = findViewById(R.id.dropDown_paymentFrom_et);
        paymentFrom_sb = findViewById(R.id.paymentFrom_sb);
        someOne_payment_tv = findViewById(R.id.someOneElse_payment_tv);
        mePaymentTv = findViewById(R.id.me_payment_tv);

        insurance_switch.setOnCheckedChangeListener(this);
        pickUpFrom_sb.setOnCheckedChangeListener(this);
        paymentFrom_sb.setOnCheckedChangeListener(this);
        // The back image is the only view given the click listener, so onClick needs no id check.
        backBtn.setOnClickListener(this);

        // False keeps the item order unreversed, so the first icon sits at the start of the row.
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(MoreDetailTwoActivity.this, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view = findViewById(R.id.horizontal_recycler_view);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManager);

        CategoryHorizontalAdpter categoryHorizontalAdpter = new CategoryHorizontalAdpter(MoreDetailTwoActivity.this, mImageArray);
        horizontal_recycler_view.setAdapter(categoryHorizontalAdpter);
        content = findViewById(R.id.bottomLayout);


    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button's id picks the branch, and isChecked passes straight through, so each section
        // follows its switch.
        switch (buttonView.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.insurance_switch:
                if (isChecked) {
                    dropdown_insurance.setVisibility(View.VISIBLE);
                } else {
                    dropdown_insurance.setVisibility(View.GONE);
                }
                break;

            case R.id.paymentFrom_sb:
                if (isChecked) {
                    showHidePaymentFromView(true);
                } else {
                    showHidePaymentFromView(false);
                }
                break;

            case R.id.pickUpFrom_sb:
                if (isChecked) {
                    showHidePickupFromView(true);
                } else {
                    showHidePickupFromView(false);
                }
                break;
        }
    }

    /**
     * Same label and fade logic as the first screen; the sender detail block is also shown or
     * hidden at once, with no fade.
     */
    private void showHidePickupFromView(boolean SHOW) {
        if (SHOW) {
            meTv.setTextColor(getResources().getColor(R.color.grey));
            someOneElseTv.setTextColor(getResources().getColor(R.color.white));
            fadeInAnimation(dropDown_pickUpFrom);
            fadeInAnimation(dropDown_pickUpFrom_et);
            senderDetail.setVisibility(View.VISIBLE);
        } else {
            meTv.setTextColor(getResources().getColor(R.color.white));
            someOneElseTv.setTextColor(getResources().getColor(R.color.grey));
            fadeOutAnimation(dropDown_pickUpFrom);
            fadeOutAnimation(dropDown_pickUpFrom_et);
            senderDetail.setVisibility(View.GONE);
        }
    }

    private void fadeInAnimation(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0.0f);
        view.animate()
                .setDuration(500)
                .alpha(1.0f);
    }

    private void fadeOutAnimation(View view) {
        view.setAlpha(1.0f);
        view.animate()
                .setDuration(500)
                .alpha(0.0f);
        view.setVisibility(View.GONE);
    }

    /**
     * Same sizing as the first screen; for example, 720 px wide gives (720 - 52) / 2 = 334 px per
     * thumb, at 100 px high.
     */
    private void setSwitchButtonWidth() {
        pickUpFrom_sb.setBackDrawableRes(R.mipmap.me_rec);
        pickUpFrom_sb.setThumbDrawableRes(R.mipmap.rectangle_slide);
        int thumbWidth = (SCREEN_WIDTH - 52) / 2;
        pickUpFrom_sb.setThumbSize(thumbWidth, 100);

        paymentFrom_sb.setBackDrawableRes(R.mipmap.me_rec);
        paymentFrom_sb.setThumbDrawableRes(R.mipmap.rectangle_slide);
        paymentFrom_sb.setThumbSize(thumbWidth, 100);

    }

    public void getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        SCREEN_WIDTH = displayMetrics.widthPixels;
        SCREEN_HEIGHT = displayMetrics.heightPixels;
    }

    @Override
    public void onClick(View v) {
        // Hands off to the standard back handling, which by default finishes this activity.
        onBackPressed();
    }

    @Override
    public void selectVehicle(int position) {

    }

    /**
     * The payment field toggles at once, with no fade; the white label marks the chosen payer.
     */
    private void showHidePaymentFromView(boolean SHOW) {
        if (SHOW) {
            dropdown_paymentFrom_et.setVisibility(View.VISIBLE);
            someOne_payment_tv.setTextColor(getResources().getColor(R.color.white));
            mePaymentTv.setTextColor(getResources().getColor(R.color.grey));
        } else {
            dropdown_paymentFrom_et.setVisibility(View.GONE);
            mePaymentTv.setTextColor(getResources().getColor(R.color.white));
            someOne_payment_tv.setTextColor(getResources().getColor(R.color.grey));
        }

    }
}
