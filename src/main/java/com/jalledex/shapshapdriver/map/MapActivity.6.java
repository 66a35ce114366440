/*
 * Drives a delivery driver's map screen from a journey state number kept in SharedPref. changeUI
 * reads that number and sets the visible views, the driver marker, the route lines, the slider
 * labels and the driver state sent through PubNubNetwork. Push events reach onEvent on the main
 * thread. It either writes a new state (4 completed, 5 cancelled) and then calls changeUI, or it
 * opens a ride offer popup that checkIndustryType fills. A one-second Timer guards that popup,
 * counting down the seconds stored in SharedPref. The map, the static markers and the polylines
 * are shared by all these paths, so changeUI removes them whenever a journey ends.
 */
package com.jalledex.shapshapdriver.map;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.activity.QuizActivity;
import com.jalledex.shapshapdriver.adapter.OrderDetailAdapter;
import com.jalledex.shapshapdriver.base.BaseActivity;
import com.jalledex.shapshapdriver.interfaces.VehicleSelectListener;
import com.jalledex.shapshapdriver.model.mulitipleDeliveryResDto.MultipleJourneyRes;
import com.jalledex.shapshapdriver.pubnub.PubNubNetwork;
import com.jalledex.shapshapdriver.utils.Const;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.MapUtils;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;
import com.jalledex.shapshapdriver.widgets.SlideToUnlock;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapActivity extends BaseActivity
        implements OnMapReadyCallback, VehicleSelectListener,View.OnClickListener, SlideToUnlock.OnUnlockListener, GoogleMap.OnMarkerClickListener {
    SharedPref sharedPref;
    /**
     * Static, so every instance of this activity shares one timer; timerNotification builds it
     * only when it is null, which means a timer made by an earlier instance is reused.
     */
    private static CountDownTimer mCountDownTimer;
    /**
     * Becomes true on the first tick and false in onFinish; timerNotification uses it to decide
     * between restarting the existing timer and creating one.
     */
    private boolean isRunning;
    /**
     * Static markers outlive a single activity instance; changeUI removes them in states 4 and 5,
     * but dropOffMarker2 only in state 4.
     */
    public static Marker pickUpMarker, dropOffMarker1, dropOffMarker2;
    /**
     * Both ride and parcelTransfer events reset this to false before the offer popup is shown.
     */
    boolean isForOngoingPopup;
    /**
     * True only for a parcelTransfer event, false for an ordinary ride offer.
     */
    private boolean isParcelTransfer;
    private View content;
    /**
     * Seconds left on the offer. The UI thread sets it when the countdown starts, the Timer thread
     * decrements it, and both threads read it.
     */
    private int count_notification;
    private ImageView currentLoc;
    /**
     * Set to null each time googleMap.clear() runs, because clear drops every marker and the old
     * reference would then point at nothing on screen.
     */
    private Marker currentLocMarker;
    private GoogleMap googleMap;
    private TextView icCancel;
    private String journeyId;
    private Context mContext;
    private double mDropLat;
    private double mDropLon;
    private double mPickupLat;
    private double mPickupLon;
    private View mapOverlay;
    /**
     * Non-null while the offer countdown runs; timerNotificationBackground refuses to start a
     * second one while it is set.
     */
    private Timer notificationTimer;
    private SlideToUnlock onlineOffline;
    /**
     * State 4 removes all four route lines, while state 5 removes only polyline1.
     */
    private Polyline polyline1;
    private Polyline polyline2;
    private Polyline polyline3;
    private Polyline polyline4;
    private RelativeLayout rlDriverAccept;
    private SlideToUnlock sliderReachedToDeliveryPoint;
    private TextView tvCustomerName;
    private TextView tvCustomerPin;
    private TextView tvCutomerRatting;
    private TextView tvRedirectToGoogleMap;

    /**
     * true means online: the slider resets to a black "Go Offline" and the dimming overlay is
     * hidden. false shows the overlay with a sky-blue "Go Online" slider, and the overlay's click
     * listener is cleared.
     */
    private void setOnlineOfflineView(boolean b) {
        if (b) {
            onlineOffline.reset();
            onlineOffline.setLabel("Go Offline");
            onlineOffline.setBackgroundColorSeekBar(R.color.black);
            mapOverlay.setVisibility(View.GONE);
        } else {
            onlineOffline.reset();
            onlineOffline.setLabel("Go Online");
            onlineOffline.setBackgroundColorSeekBar(R.color.skyBlue);
            mapOverlay.setVisibility(View.VISIBLE);
            // Clears the overlay's click listener, so taps on it trigger no handler.
            mapOverlay.setOnClickListener(null);
        }
    }


    /**
     * Rebuilds the screen from sharedPref.getState(). 0 is idle, 1 accepted, 2 and 3 active legs,
     * 4 completed, 5 cancelled, 8 and 9 return to vendor, and 11 to 13 the second to fourth drop.
     * Any other value matches no case and leaves the screen unchanged. States 4 and 5 write 0
     * back, so the next call takes the idle path.
     */
    private void changeUI() {

        Util.showLog("state",sharedPref.getState()+"==");
        switch (sharedPref.getState()) {
            // init state
            case 0:
                icCancel.setVisibility(View.GONE);
                showPickupDropOff(0);
                rlDriverAccept.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                currentLoc.setVisibility(View.VISIBLE);
                tvRedirectToGoogleMap.setVisibility(View.VISIBLE);
                setSlider(sharedPref.getState());
                visibleInfoIcon(false);
                break;

            // journey accept
            case 1:
                icCancel.setVisibility(View.VISIBLE);
                setActivityName("Arriving");

                onlineOffline.reset();
                mapOverlay.setVisibility(View.GONE);
                showPickupDropOff(1);
                rlDriverAccept.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                currentLoc.setVisibility(View.GONE);
                tvRedirectToGoogleMap.setVisibility(View.GONE);
                setSlider(sharedPref.getState());
                // State 1 does not clear the map, so markers and lines already drawn stay; only
                // the driver marker is placed again at the stored location.
                setMarker(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue());
                // Payment target "1" is written only here. States 3, 8, 9 and 11 to 13 write "2",
                // and state 2 leaves the stored value unchanged.
                sharedPref.setPymentFor("1");

                tvCustomerName.setText(sharedPref.getSenderName());
                tvCutomerRatting.setText(sharedPref.getCustomerRatting());
                tvCustomerPin.setText("Pickup Pin-" + sharedPref.getPickupPin());
                visibleInfoIcon(true);
                break;

            case 2:
                // clear removes every marker and polyline from the map, which is why
                // currentLocMarker is nulled right after and setMarker redraws the driver below.
                if (googleMap != null) {
                    googleMap.clear();
                }
                currentLocMarker = null;

                mapOverlay.setVisibility(View.GONE);
                icCancel.setVisibility(View.VISIBLE);
                setMarker(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue());
                rlDriverAccept.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                currentLoc.setVisibility(View.GONE);
                tvRedirectToGoogleMap.setVisibility(View.GONE);
                setSlider(sharedPref.getState());
                showPickupDropOff(1);
                tvCustomerName.setText(sharedPref.getSenderName());
                tvCutomerRatting.setText(sharedPref.getCustomerRatting());
                tvCustomerPin.setText("Drop-Off Pin-" + sharedPref.getPickupPin());
                visibleInfoIcon(true);
                break;

            case 3:
                if (googleMap != null) {
                    googleMap.clear();
                }
                currentLocMarker = null;
                mapOverlay.setVisibility(View.GONE);
                icCancel.setVisibility(View.VISIBLE);
                setMarker(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue());
                rlDriverAccept.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                currentLoc.setVisibility(View.GONE);
                tvRedirectToGoogleMap.setVisibility(View.GONE);
                setSlider(sharedPref.getState());
                showPickupDropOff(2);

                // From state 3 on, the card shows the receiver name; states 1 and 2 show the
                // sender.
                tvCustomerName.setText(sharedPref.getReceiverName());
                tvCutomerRatting.setText(sharedPref.getCustomerRatting());
                sharedPref.setPymentFor("2");
                tvCustomerPin.setText("Drop-off pin-" + sharedPref.getPickupPin());
                visibleInfoIcon(true);
                break;
            // journey completed
            case 4:
                if (googleMap != null) {
                    googleMap.clear();
                }
                currentLocMarker = null;
                icCancel.setVisibility(View.GONE);
                showPickupDropOff(0);
                rlDriverAccept.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                currentLoc.setVisibility(View.VISIBLE);
                tvRedirectToGoogleMap.setVisibility(View.VISIBLE);
                // The slider is configured for state 4 here, and the state only becomes 0
                // afterwards.
                setSlider(sharedPref.getState());
                visibleInfoIcon(false);

                onlineOffline.setVisibility(View.VISIBLE);
                // Each reference is checked because a journey may have drawn only some of the
                // lines and markers.
                if (polyline1 != null) {
                    polyline1.remove();
                }

                if (polyline2 != null) {
                    polyline2.remove();
                }

                if (polyline3 != null) {
                    polyline3.remove();
                }

                if (polyline4 != null) {
                    polyline4.remove();
                }

                if (pickUpMarker!=null){
                    pickUpMarker.remove();
                }

                if (dropOffMarker1!=null){
                    dropOffMarker1.remove();
                }

                if (dropOffMarker2!=null){
                    dropOffMarker2.remove();
                }

                setMarker(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue());
                // Reset to idle after the completed layout is built, so the next changeUI call
                // takes case 0.
                sharedPref.setState(0);
                break;
            // journey cancelled
            case 5:
                icCancel.setVisibility(View.GONE);
                showPickupDropOff(0);
                // The state becomes 0 before setSlider runs further down, so unlike state 4 the
                // slider is set up for idle.
                sharedPref.setState(0);

                // This path does not clear the map. Only polyline1, the pickup marker and the
                // first drop-off marker are removed.
                if (polyline1 != null) {
                    polyline1.remove();
                }

                if(pickUpMarker != null){
                    pickUpMarker.remove();
                }

                if(dropOffMarker1 != null){
                    dropOffMarker1.remove();
                }
                setMarker(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue());
                rlDriverAccept.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                onlineOffline.setVisibility(View.VISIBLE);
                currentLoc.setVisibility(View.VISIBLE);
                tvRedirectToGoogleMap.setVisibility(View.VISIBLE);
                setSlider(sharedPref.getState());
                visibleInfoIcon(false);
                break;

            //Return To Vendor
            case 8:
                if (googleMap != null) {
                    googleMap.clear();
                }
                currentLocMarker = null;
                mapOverlay.setVisibility(View.GONE);
                icCancel.setVisibility(View.VISIBLE);
                setMarker(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue());
                rlDriverAccept.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                currentLoc.setVisibility(View.GONE);
                tvRedirectToGoogleMap.setVisibility(View.GONE);
                showPickupDropOff(2);

                tvCustomerName.setText(sharedPref.getReceiverName());
                tvCutomerRatting.setText(sharedPref.getCustomerRatting());
                sharedPref.setPymentFor("2");
                tvCustomerPin.setText("Drop-off pin-" +sharedPref.getPickupPin());
                visibleInfoIcon(true);

                //  set to return to vendor slider
                sharedPref.setDriverState(Const.RETURN_TO_VENDOR);
                sharedPref.setState(8);
                sliderReachedToDeliveryPoint.setLabel("Return To Vendor");
                sliderReachedToDeliveryPoint.setBackgroundColorSeekBar(R.color.skyBlue_dark);
                setSlider(sharedPref.getState());
                // Draws a route from the driver's stored location back to the pickup point.
                // floatValue narrows each coordinate to float precision, about seven significant
                // digits, before LatLng widens it again.
                getDirectionPath(new LatLng(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue()),
                        new LatLng(sharedPref.getPickupLat().floatValue(), sharedPref.getPickupLon().floatValue()));

                break;

            //Reached To Vendor
            case 9:
                if (googleMap != null) {
                    googleMap.clear();
                }
                currentLocMarker = null;
                mapOverlay.setVisibility(View.GONE);
                icCancel.setVisibility(View.VISIBLE);
                setMarker(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue());

                rlDriverAccept.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                currentLoc.setVisibility(View.GONE);
                tvRedirectToGoogleMap.setVisibility(View.GONE);
                showPickupDropOff(2);
                tvCustomerName.setText(sharedPref.getReceiverName());
                tvCutomerRatting.setText(sharedPref.getCustomerRatting());
                sharedPref.setPymentFor("2");
                tvCustomerPin.setText("Drop-off pin-" +sharedPref.getPickupPin());
                visibleInfoIcon(true);

                // Compared with state 8, only the slider label and colour change. No new route is
                // requested and the driver state is not rewritten.
                sliderReachedToDeliveryPoint.setLabel("Reached To Vendor");
                sliderReachedToDeliveryPoint.setBackgroundColorSeekBar(R.color.black);
                setSlider(sharedPref.getState());
                break;

            //  driver state for 2nd journey
            case 11:
                if (googleMap != null) {
                    googleMap.clear();
                }
                currentLocMarker = null;
                mapOverlay.setVisibility(View.GONE);
                icCancel.setVisibility(View.VISIBLE);
                setMarker(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue());
                rlDriverAccept.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                currentLoc.setVisibility(View.GONE);
                tvRedirectToGoogleMap.setVisibility(View.GONE);
                setSlider(sharedPref.getState());
                // States 11, 12 and 13 pass panel indexes 4, 5 and 6 and show receiver names 2, 3
                // and 4 for the matching drop.
                showPickupDropOff(4);
                tvCustomerName.setText(sharedPref.getReceiverName2());
                tvCutomerRatting.setText(sharedPref.getCustomerRatting());
                sharedPref.setPymentFor("2");
                tvCustomerPin.setText("Drop-off pin-" +sharedPref.getPickupPin());
                visibleInfoIcon(true);

                sharedPref.setDriverState(Const.START_RIDE_2);
                // Publishes the new driver state so the remote side learns which drop is now
                // active; states 12 and 13 do the same with START_RIDE_3 and START_RIDE_4.
                PubNubNetwork.changeState(sharedPref.getDriverState());
                break;

            // driver state for 3rd journey
            case 12:
                if (googleMap != null) {
                    googleMap.clear();
                }
                currentLocMarker = null;
                mapOverlay.setVisibility(View.GONE);
                icCancel.setVisibility(View.VISIBLE);

                setMarker(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue());
                rlDriverAccept.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                currentLoc.setVisibility(View.GONE);
                tvRedirectToGoogleMap.setVisibility(View.GONE);
                setSlider(sharedPref.getState());
                showPickupDropOff(5);
                tvCustomerName.setText(sharedPref.getReceiverName3());
                tvCutomerRatting.setText(sharedPref.getCustomerRatting());
                sharedPref.setPymentFor("2");
                tvCustomerPin.setText("Drop-off pin-" +sharedPref.getPickupPin());
                visibleInfoIcon(true);

                sharedPref.setDriverState(Const.START_RIDE_3);
                PubNubNetwork.changeState(sharedPref.getDriverState());
                break;


            // for 4th journey
            case 13:
                if (googleMap != null) {
                    googleMap.clear();
                }
                currentLocMarker = null;
                mapOverlay.setVisibility(View.GONE);
                icCancel.setVisibility(View.VISIBLE);

                setMarker(sharedPref.getLat().floatValue(), sharedPref.getLon().floatValue());

                rlDriverAccept.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                currentLoc.setVisibility(View.GONE);
                tvRedirectToGoogleMap.setVisibility(View.GONE);
                setSlider(sharedPref.getState());
                showPickupDropOff(6);
                tvCustomerName.setText(sharedPref.getReceiverName4());
                tvCutomerRatting.setText(sharedPref.getCustomerRatting());
                sharedPref.setPymentFor("2");
                tvCustomerPin.setText("Drop-off pin-" +sharedPref.getPickupPin());
                visibleInfoIcon(true);

                sharedPref.setDriverState(Const.START_RIDE_4);
                PubNubNetwork.changeState(sharedPref.getDriverState());
                break;

        }

    }

    // counts the notification seconds down once per second and cancels the trip when they run out
    private void timerNotificationBackground(int count_notification){


        // An event arriving while a countdown is already running is only logged, so two countdowns
        // never decrement the same counter.
        if(notificationTimer == null){

            // Removes the popup container's click handler while the offer counts down.
            flNotificationView.setOnClickListener(null);
            this.count_notification = count_notification;
            notificationTimer = new Timer();

            // A delay of 0 with a period of 1000 ms makes the first tick run at once on the
            // Timer's background thread.
            notificationTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The count is saved before it is decremented. Starting from 30, the first
                    // tick stores 30 and displays "0:29"; once the display reaches "0:0" the
                    // cancel branch runs, after 30 ticks.
                    sharedPref.setSecondsRemain(MapActivity.this.count_notification);
                    MapActivity.this.count_notification--;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("timer","set timer value to textview  "+MapActivity.this.count_notification);
                            // No zero padding is applied, so 5 seconds shows as "0:5".
                            tvNotificationTimer.setText("0:"+ MapActivity.this.count_notification);
                            setTimerOnTextView(MapActivity.this.count_notification);
                        }
                    });

                    Log.e("countDown",sharedPref.getSecondsRemain()+"== MapActivity");
                    // This check runs on the Timer thread, so the cancel and the popup change are
                    // posted to the UI thread, while stopTimer is called directly from the Timer
                    // thread.
                    if(MapActivity.this.count_notification < 1){
                        // Clears the stored seconds so the next offer does not resume from this
                        // finished count.
                        sharedPref.resetSeconds();
                        MapUtils.cancelSound();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tripCancelAfterTimeStop();
                                showNotificationDialog(0);
                            }
                        });
                        stopTimer();
                    }
                }
            },0,1000);

        }else {
            Log.e("timer ","else part called=================================================");
        }

    }

    /**
     * Mirrors the count onto the timer label of the popup layout that checkIndustryType filled for
     * the same notification type. Types outside 1 to 4 update no layout label.
     */
    private void setTimerOnTextView(int count_notification) {

        switch (sharedPref.getNotificationType()){
            case 1:
                tv_timer_shop.setText("0:"+ count_notification);
                break;

            case 2:
                tv_timer_food.setText("0:"+ count_notification);
                break;

            case 3:
                tv_timer_pharmacy.setText("0:"+ count_notification);
                break;

            case 4:
                tvTimerDeliveryMultiple.setText("0:"+ count_notification);
                break;
        }
    }

    /**
     * Uses an Android CountDownTimer that ticks every 1000 ms, with sharedPref.getSecondsRemain()
     * passed as its duration argument. Each tick shows whole seconds as millisUntilFinished /
     * 1000, so 25400 shows "0:25".
     */
    private void timerNotification() {

        flNotificationView.setOnClickListener(null);

        // If a countdown is running, it is cancelled and started again from its full duration
        // rather than replaced.
        if (!isRunning) {

            if (mCountDownTimer == null) {
                mCountDownTimer = new CountDownTimer(sharedPref.getSecondsRemain(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        isRunning = true;
                        Log.e("secondsRemainLive",millisUntilFinished + "==");
                        tvNotificationTimer.setText("0:" + millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {
                        tvNotificationTimer.setText("0:0");
                        // When the countdown finishes, the popup switches to view 0, the sound
                        // stops, the stored seconds reset, and the same timer is started again.
                        showNotificationDialog(0);
                        MapUtils.cancelSound();
                        isRunning = false;
                        sharedPref.resetSeconds();
                        mCountDownTimer.cancel();
                        mCountDownTimer.start();
                    }
                }.start();
            }
        } else {
            mCountDownTimer.cancel();
            mCountDownTimer.start();
        }

    }

    /**
     * Runs on the main thread for every posted Intent and refreshes the notification list first.
     * Each branch reads the "status" extra, so every event must carry it. Any status not matched
     * below logs the driver out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Intent intent) {
        callNotificationListApi();

        Util.showLogE("broadcast", "Map screen callled");

        if (intent.getStringExtra("status").equalsIgnoreCase("isShowQuiz")) {

            DialogUtils.dialogRedirectToQuizeFlow(MapActivity.this, "Admin assigned your training centre, let's go and complete training", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Dialog) view.getTag()).dismiss();
                    startActivity(new Intent(MapActivity.this, QuizActivity.class).
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            });
        }

        // journey completed
        else if (intent.getStringExtra("status").equalsIgnoreCase("complete")) {
            sharedPref.setPaymentMessage("");
            sharedPref.setAcceptState(false);
            // changeUI draws the completed layout for state 4 and then stores 0.
            sharedPref.setState(4);
            onlineOffline(true);
            changeUI();
        }

        // cancelled dialog
        else if (intent.getStringExtra("status").equalsIgnoreCase("cancel")) {
            sharedPref.setAcceptState(false);
            sharedPref.setState(5);
            // The journey id is cleared before changeUI runs state 5, which removes the route and
            // returns to idle; the server's message is shown after the reset.
            sharedPref.setJourneyId("");
            onlineOffline(true);
            changeUI();

            DialogUtils.showOkDialog(mContext, intent.getStringExtra("message"));

        }
        // new ride request
        else if (intent.getStringExtra("status").equalsIgnoreCase("ride")) {

            // A ride and a parcelTransfer differ only in this flag and in the pickup address
            // written to tvNotiPickupAdd.
            isForOngoingPopup = false;
            isParcelTransfer = false;
            // The type is stored before the popup opens, because setTimerOnTextView later reads it
            // from SharedPref to pick which label to update.
            sharedPref.setNotificationType(intent.getIntExtra("notification_type", 0));
            showNotificationDialog(sharedPref.getNotificationType());
            checkIndustryType(intent);

        } else if(intent.getStringExtra("status").equalsIgnoreCase("parcelTransfer")){

            isForOngoingPopup = false;
            isParcelTransfer = true;
            tvNotiPickupAdd.setText(intent.getStringExtra("pickup_address"));
            sharedPref.setNotificationType(intent.getIntExtra("notification_type", 0));
            showNotificationDialog(sharedPref.getNotificationType());
            checkIndustryType(intent);

        }
        else {
            clearDataAndLogOut();
        }

    }

    /**
     * Fills the offer popup for the notification type and stores the pickup and drop-off
     * coordinates, using 0 for any missing one. It then starts the background countdown from the
     * stored seconds.
     */
    private void checkIndustryType(Intent intent) {

        int notificationType = intent.getIntExtra("notification_type", 0);
        Log.e("notificationtype =-=-=-", "" + notificationType);
        // Assigned before the switch because the pharmacy and food fillers display journeyId as
        // the order id.
        journeyId = intent.getStringExtra("jid");

        switch (notificationType) {
            case 1:
                setDataShop(intent);
                break;
            case 2:
                setDataEat(intent);
                break;
            case 3:
                setDataPharmacy(intent);
                break;
            case 4:
                setDataDelivery(intent);
                break;
        }

        mPickupLat = intent.getDoubleExtra("pickup_lat", 0);
        mPickupLon = intent.getDoubleExtra("pickup_lon", 0);
        mDropLat = intent.getDoubleExtra("dropoff_lat", 0);
        mDropLon = intent.getDoubleExtra("dropoff_lon", 0);

        storePickupDropoffLatlng(mPickupLat, mPickupLon, mDropLat, mDropLon);
        Util.showLogE("remainSeconds",sharedPref.getSecondsRemain()+"==");
        timerNotificationBackground(sharedPref.getSecondsRemain());

    }

    private void setDataDelivery(Intent intent) {
        Log.e("foreground","yes");
        // The "multipleJourneyRes" extra must be a MultipleJourneyRes, or this cast throws.
        setMultipleDeliveryPopupData((MultipleJourneyRes)intent.getSerializableExtra("multipleJourneyRes"));

    }

    /**
     * Fills the pharmacy layout. The order list is attached only when an "orderDetail" extra
     * exists; otherwise the recycler keeps whatever adapter it had.
     */
    private void setDataPharmacy(Intent intent) {
        tv_pickup_location_pharmacy.setText(intent.getStringExtra("pickup_address"));
        tv_count_pharmacy.setText(intent.getStringExtra("journey_count"));
        tv_order_id_pharmacy.setText(journeyId);
        tv_estimated_time_pharmacy.setText(intent.getStringExtra("pickup_time"));

        ArrayList orderDetailModelResList = new ArrayList<>();
        orderDetailModelResList = (ArrayList)intent.getSerializableExtra("orderDetail");
        if(orderDetailModelResList!=null){

            OrderDetailAdapter  orderDetailAdapter = new OrderDetailAdapter(MapActivity.this, orderDetailModelResList);
            rv_product_detail_pharmacy.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rv_product_detail_pharmacy.setAdapter(orderDetailAdapter);
        }
    }

    /**
     * Same filling as the pharmacy popup, applied to the food layout's views.
     */
    private void setDataEat(Intent intent) {
        tv_pickup_location_food.setText(intent.getStringExtra("pickup_address"));
        tv_count_food.setText(intent.getStringExtra("journey_count"));
        tv_order_id_food.setText(journeyId);
        tv_estimated_time_food.setText(intent.getStringExtra("pickup_time"));

        ArrayList orderDetailModelResList = new ArrayList<>();
        orderDetailModelResList = (ArrayList)intent.getSerializableExtra("orderDetail");
        if(orderDetailModelResList!=null){
            OrderDetailAdapter  orderDetailAdapter = new OrderDetailAdapter(MapActivity.this, orderDetailModelResList);
            rv_product_detail_food.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rv_product_detail_food.setAdapter(orderDetailAdapter);
        }
    }
}
