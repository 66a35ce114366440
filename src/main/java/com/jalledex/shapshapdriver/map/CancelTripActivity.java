/*
 * Shows a cancel-trip panel that slides up on open and turns the driver's choice into a result for
 * the calling activity. onCreate binds views in init, then attaches click handling in
 * inItListener, then starts the up animation. A tap in onClick builds an intent whose "result"
 * extra is "1" to "5" and passes it to reverseAnimation. That method plays the slide-down
 * animation, and only when it ends does it set RESULT_OK with the intent and finish.
 */
package com.jalledex.shapshapdriver.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalledex.shapshapdriver.R;

public class CancelTripActivity extends Activity implements View.OnClickListener {

    LinearLayout cancel_trip_ll;
    TextView mCanceling, mChargeRider, mWrongAddress, mRiderRequested, mOthers, mDontCancelTrip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_trip);

        // init must run first, since inItListener calls methods on the fields it fills and they
        // would still be null.
        init();
        inItListener();

        // setAnimation only attaches the animation, so it runs when the panel is next drawn after
        // being made visible.
        Animation upAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.down_to_up);
        cancel_trip_ll.setAnimation(upAnim);
        cancel_trip_ll.setVisibility(View.VISIBLE);
    }

    private void inItListener() {
        mDontCancelTrip.setOnClickListener(this);
        mChargeRider.setOnClickListener(this);
        mWrongAddress.setOnClickListener(this);
        mRiderRequested.setOnClickListener(this);
        mOthers.setOnClickListener(this);
        mDontCancelTrip.setOnClickListener(this);
    }

    private void init() {
        cancel_trip_ll = (LinearLayout) findViewById(R.id.cancel_trip_layout_ll);
        mCanceling = (TextView) findViewById(R.id.canceling_tv);
        mChargeRider = (TextView) findViewById(R.id.charge_rider_tv);
        mWrongAddress = (TextView) findViewById(R.id.wrong_address_tv);
        mRiderRequested = (TextView) findViewById(R.id.rider_requested_cancel_tv);
        mOthers = (TextView) findViewById(R.id.other_tv);
        mDontCancelTrip = (TextView) findViewById(R.id.dont_cancel_trip_tv);
    }

    private void reverseAnimation(final Intent intent) {
        cancel_trip_ll.clearAnimation();
        Animation downAnim = AnimationUtils.loadAnimation(this, R.anim.slide_down_dialog);
        cancel_trip_ll.startAnimation(downAnim);

        // Result and finish wait for the end callback so the panel finishes sliding out before the
        // activity closes.
        downAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cancel_trip_ll.setVisibility(View.GONE);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Stays null when the tapped view matches no case, and is still passed on, so setResult
        // then receives a null intent.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.charge_rider_tv:
                intent = new Intent();
                intent.putExtra("result", "1");
                break;
            case R.id.wrong_address_tv:
                intent = new Intent();
                intent.putExtra("result", "2");
                break;
            case R.id.rider_requested_cancel_tv:
                intent = new Intent();
                intent.putExtra("result", "3");
                break;
            case R.id.other_tv:
                intent = new Intent();
                intent.putExtra("result", "4");
                break;
            // "5" means keeping the trip, yet it still returns RESULT_OK, so the caller must read
            // the "result" extra rather than the result code.
            case R.id.dont_cancel_trip_tv:
                intent = new Intent();
                intent.putExtra("result", "5");
                break;
        }

        reverseAnimation(intent);
    }
}
