/*
 * Runs a details form screen: it looks up its views, registers itself as the single click and
 * checked-change listener, and fills a parcel list whose height is set to the sum of its rows.
 * Switches and taps show or hide dropdown sections, swapping the colours of the paired "me" and
 * "someone else" labels and fading sections in or out. Picking a date leads straight into a time
 * picker. The next button opens MoreDetailTwoActivity with a transition effect from BaseAnimation.
 */
package com.jalledex.shapshapdriver.map.moreDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.kyleduo.switchbutton.SwitchButton;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.ParcelAdapter;
import com.jalledex.shapshapdriver.utils.BaseAnimation;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

public class MoreDetailActivity extends AppCompatActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,DatePickerDialog.OnDateSetListener,TimePickerDialog.OnTimeSetListener{
    private Switch insurance_switch;
    private LinearLayout dropdown_insurance, dropDown_pickUpFrom,dropDown_pickUpTime;
    /**
     * Filled by getScreenHeight from the display metrics, in pixels; SCREEN_WIDTH feeds the thumb
     * width in setSwitchButtonWidth.
     */
    private int SCREEN_HEIGHT, SCREEN_WIDTH;
    private SwitchButton pickUpFrom_sb, paymentFrom_sb;
    private ToggleButton pickUpFrom_Tb, paymentFrom_Tb;
    private EditText dropdown_paymentFrom_et, dropDown_pickUpFrom_et;
    private TextView meTv, someOneElseTv, mePaymentTv, someOne_payment_tv,nowPickupTv,selectDateAndTimeTv,submit_tv;
    private ImageView backBtn;
    private TextView nextBtn;
    private ScrollView scrollView;
    private Intent intent;
    private Calendar calendar;
    private ListView parcelListView;
    private ParcelAdapter parcelAdapter;
    int AMPM = 0;
    private int Hour,Minute;
    /**
     * Last total row height from getTotalHeightofListView, which becomes the list view's fixed
     * height.
     */
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_detail_one);
        // Screen size is read first, before any view could be sized from it.
        getScreenHeight(MoreDetailActivity.this);
        submit_tv=findViewById(R.id.submit_toolbar);
        init();
        // Runs after setContentView and init, so parcelListView is already assigned and its rows
        // can be inflated and measured.
        setParcelListViewData();
    }

    /**
     * Binds views by id from activity_more_detail_one and registers listeners; each id must exist
     * in that layout, or findViewById returns null and the later listener call throws.
     */
    private void init() {
        backBtn = findViewById(R.id.back_img);
        nextBtn = findViewById(R.id.next_btn);
        selectDateAndTimeTv=findViewById(R.id.select_date_time_tv);
        mePaymentTv = findViewById(R.id.me_payment_tv);
        someOne_payment_tv = findViewById(R.id.someOneElse_payment_tv);
        meTv = findViewById(R.id.me_tv);
        someOneElseTv = findViewById(R.id.someOneElse_tv);
        pickUpFrom_sb = findViewById(R.id.pickUpFrom_sb);
        scrollView = findViewById(R.id.scrollView);
        insurance_switch = (Switch) findViewById(R.id.insurance_switch);
        dropdown_insurance = findViewById(R.id.dropDown_insurance_ll);
        dropdown_paymentFrom_et = findViewById(R.id.dropDown_paymentFrom_et);
        paymentFrom_sb = findViewById(R.id.paymentFrom_sb);
        dropDown_pickUpFrom = findViewById(R.id.dropDown_pickupFrom_ll);
        dropDown_pickUpFrom_et = findViewById(R.id.dropDown_pickupFrom_et);

        nowPickupTv=findViewById(R.id.nowPickupTime_tv);
        dropDown_pickUpTime=findViewById(R.id.drop_down_pickup_time_ll);
        parcelListView=findViewById(R.id.seller_parcel_list_view);

        // One listener object serves every click and checked change; onClick and onCheckedChanged
        // tell the sources apart by view id, so a view registered here does nothing without a
        // matching case there.
        nowPickupTv.setOnClickListener(this);
        selectDateAndTimeTv.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        insurance_switch.setOnCheckedChangeListener(this);
        paymentFrom_sb.setOnCheckedChangeListener(this);
        pickUpFrom_sb.setOnCheckedChangeListener(this);
    }

    /**
     * Attaches a new ParcelAdapter with the row layout, then sets the list height from the rows it
     * now holds; calling it again replaces the adapter and measures again.
     */
    private void setParcelListViewData() {
        parcelAdapter=new ParcelAdapter(this,R.layout.seller_parcel_list_row);
        parcelListView.setAdapter(parcelAdapter);
        setDynamicHeightToListView();
    }

    /**
     * Each row is inflated afresh through getView with no recycled view and measured
     * unconstrained, so it reports its natural height, and the heights are added up. Example:
     * three rows of 120 px give 360; an empty adapter gives 0. Only row heights are summed;
     * divider height and list padding are not added.
     */
    public int getTotalHeightofListView() {
        int totalHeight = 0;
        for (int i = 0; i <  parcelAdapter.getCount(); i++) {
            View mView =  parcelAdapter.getView(i, null, parcelListView);

            mView.measure(
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));
            totalHeight +=mView.getMeasuredHeight();

        }
        return totalHeight;
    }

    private void setDynamicHeightToListView() {
        height=getTotalHeightofListView();
        // New LinearLayout params replace the ones from the layout file, so margins and weight set
        // there no longer apply; width stays wrap_content and height is fixed at the measured
        // total.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height=height;
        parcelListView.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Ids are matched one by one; a click from a view with no case falls through and does
        // nothing.
        switch(v.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.next_btn:

                // Opens the next step screen, using the default tab effect.
                intent=new Intent(MoreDetailActivity.this,MoreDetailTwoActivity.class);
                startActivityWithAnim(intent);

                break;
            case R.id.nowPickupTime_tv:
                // Each tap flips the pick-up time dropdown between visible and gone, so two taps
                // bring back the earlier state.
                if(dropDown_pickUpTime.getVisibility()==View.VISIBLE)
                    dropDown_pickUpTime.setVisibility(View.GONE);
                else
                    dropDown_pickUpTime.setVisibility(View.VISIBLE);
                break;

            case R.id.select_date_time_tv:

                // Seeds the date picker with today; Calendar.MONTH is zero-based, so March is 2,
                // and it is passed on unchanged. The chosen date comes back in onDateSet.
                calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(MoreDetailActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setAccentColor(getResources().getColor(R.color.mdtp_accent_color));
                datePickerDialog.show(getFragmentManager(),"Datepickerdialog");
                break;


        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every branch passes isChecked straight through, so the sections follow the switch
        // whether it changed by a tap or in code.
        switch (buttonView.getId()){
            case R.id.insurance_switch:
                if (isChecked) {
                    dropdown_insurance.setVisibility(View.VISIBLE);
                    // Scrolls to the bottom so the insurance section that was just shown comes
                    // into view.
                    focusOnView();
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
     * SHOW true greys the "me" label, turns the other label white and fades in the pick-up-from
     * container and its field. False does the reverse and fades both out until they are gone; the
     * white label marks the active choice.
     */
    private void showHidePickupFromView(boolean SHOW) {
        if (SHOW){
            meTv.setTextColor(getResources().getColor(R.color.grey));
            someOneElseTv.setTextColor(getResources().getColor(R.color.white));
            fadeInAnimation(dropDown_pickUpFrom);
            fadeInAnimation(dropDown_pickUpFrom_et);
        }else {
            meTv.setTextColor(getResources().getColor(R.color.white));
            someOneElseTv.setTextColor(getResources().getColor(R.color.grey));
            fadeOutAnimation(dropDown_pickUpFrom);
            fadeOutAnimation(dropDown_pickUpFrom_et);
        }
    }

    /**
     * The payment field changes visibility at once, with no fade; the labels swap colours the same
     * way as in the pick-up section.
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

    private final void focusOnView() {
        // Posting puts the scroll on the view's message queue, so it runs after the visibility
        // change has been laid out and the scroll range includes the new section.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }


    public void getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        SCREEN_WIDTH = displayMetrics.widthPixels;
        SCREEN_HEIGHT = displayMetrics.heightPixels;
    }

    /**
     * Each thumb is half of the screen width minus 52 px, at a fixed height of 100 px. For
     * example, 1080 px wide gives (1080 - 52) / 2 = 514 px, and integer division drops any half
     * pixel.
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


    public void slideToRight(View view) {
        // Moves the view right by its own width over 500 ms; fillAfter keeps it drawn at the end
        // position. A view that has not been laid out yet has width 0 and does not move.
        // Visibility is set to visible as the animation starts.
        TranslateAnimation animate = new TranslateAnimation(0, view.getWidth(), 0, 0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        view.setVisibility(View.VISIBLE);
    }

    // slide the view from its current position to the left by its own width
    public void slideToLeft(View view) {
        TranslateAnimation animate = new TranslateAnimation(0, -view.getWidth(), 0, 0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        // Visibility is set to gone right after the animation starts.
        view.setVisibility(View.GONE);
    }

    private void fadeInAnimation(View view) {
        // The view is made visible at full transparency first, so it takes its space and then
        // fades to opaque over 500 ms without a flash.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0.0f);
        view.animate()
                .setDuration(500)
                .alpha(1.0f);
    }

    /**
     * Visibility is set to GONE once the fade has finished.
     */
    private void fadeOutAnimation(final View view) {
        // Alpha is reset to 1 so the fade always starts fully opaque, whatever alpha an earlier
        // fade left.
        view.setAlpha(1.0f);
        view.animate()
                .setDuration(500)
                .alpha(0.0f)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.GONE);
                    }
                });
    }


    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {

        // This local calendar hides the field. The time picker opens at the current hour and
        // minute, and false asks for a 12-hour display.
        Calendar calendar=Calendar.getInstance();

        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(MoreDetailActivity.this, calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),false);
        timePickerDialog.setAccentColor(getResources().getColor(R.color.mdtp_accent_color));
        timePickerDialog.show(getFragmentManager(),"TimePickerdialog");
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        // Shows the picked hour of day, 0 to 23, in a long toast.
        Toast.makeText(MoreDetailActivity.this,hourOfDay+"",Toast.LENGTH_LONG).show();
    }

    /**
     * Falls back to the TAB_DEAFULT effect.
     */
    public void startActivityWithAnim(Intent intent) {
        startActivityWithAnim(intent, BaseAnimation.EFFECT_TYPE.TAB_DEAFULT);
    }

    /**
     * Starts the activity first, then passes the effect and this activity to BaseAnimation.
     */
    public void startActivityWithAnim(Intent intent, BaseAnimation.EFFECT_TYPE effectType) {
        super.startActivity(intent);
        this.setAnimationTransition(effectType);
    }

    private void setAnimationTransition(BaseAnimation.EFFECT_TYPE effectType) {
        BaseAnimation.setAnimationTransition(this, effectType);
    }

    /**
     * Finishes first, then applies the given effect the same way as a launch.
     */
    public void finishActivityWithAnim(BaseAnimation.EFFECT_TYPE type) {
        super.finish();
        this.setAnimationTransition(type);
    }
}
