/*
 * Trips through the app's own screens against the backend stand-in, whose
 * journeys each run one state machine; trip requests and server-side cancels arrive as pushes that
 * the host hands to the app's messaging service. Then the rules the trips rest on: a step out of
 * order, a wrong pin, the request's time-out, a payment still due, a pushed cancel.
 */
package com.jalledex.shapshapdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jalledex.shapshapdriver.Host.message;
import static com.jalledex.shapshapdriver.Host.shownDialogWith;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.activity.CurrentTaskActivity;
import com.jalledex.shapshapdriver.activity.NotificationHandleActivity;
import com.jalledex.shapshapdriver.activity.TripNotificationPopupActivity;
import com.jalledex.shapshapdriver.map.MapActivity;
import com.jalledex.shapshapdriver.model.deliveryTypeMultipeJourneyDto.JourneyRes;
import com.jalledex.shapshapdriver.utils.AppBackgroundService;
import com.jalledex.shapshapdriver.utils.AppOpenReminderService;
import com.jalledex.shapshapdriver.utils.Const;
import com.jalledex.shapshapdriver.utils.MapUtils;
import com.jalledex.shapshapdriver.utils.SharedPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

import backend.State;

/**
 * Every test here runs on a 360 x 640 dp screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TripTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A driver who signed in earlier today: the splash opens the map.
        host.signIn();
        SharedPref pref = new SharedPref();
        pref.setCurrentDate(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()));
        // The publish and subscribe keys, the first driver's uuid and the vehicle type are copied
        // from the backend state, so the app's stored values match the backend's.
        pref.setPublisherKey(host.backend.state.pubnub.publishKey);
        pref.setSubscribeKey(host.backend.state.pubnub.subscribeKey);
        pref.setDriverUuid(host.backend.state.drivers.get(0).driverUuid);
        pref.setVehicleTypeUuid(host.backend.state.drivers.get(0).vehicleTypeUuid);
        pref.setVehicleTypeName("Bike");
    }

    @After
    public void tearDown() {
        // Closes what the run left open, so no screen, dialog or timer acts on a later run's stand-in.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        // Each screen is closed first, then its request countdown timer is cancelled.
        for (ActivityController<? extends Activity> screen : host.screens) {
            host.close(screen.get());
            stopCountdown(screen.get());
        }
        // Every service the host started is destroyed, and MapUtils' time calculation is
        // cancelled.
        for (ServiceController<?> service : host.services.values()) {
            service.destroy();
        }
        MapUtils.cancelCalculateTime();
    }

    // ---- request by push, decline ----

    @Test
    public void goingOnlineBringsTheRequestWhosePopupFollowsItsIndustryTypeAndCountsDown() {
        MapActivity map = openMap();
        // Going online makes the backend push journey 101 to driver 7, and it shows as the shop
        // popup.
        goOnline(map);
        assertEquals(1, host.deliverPushes());
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_shop_notification).getVisibility());
        assertEquals("Bola Stores, 12 Allen Avenue, Ikeja", text(map, R.id.tv_pickup_location_shop));
        assertEquals("101", text(map, R.id.tv_order_id_shop));
        host.pump(2200);
        // The timer text carries a two-character prefix, which substring(2) drops. After 2.2
        // seconds the count lies between 81 and 89.
        int left = Integer.parseInt(text(map, R.id.tv_timer_shop).substring(2));
        assertTrue(left < 90 && left > 80);

        // Declining sets status "-3", lists driver 7 in rejectedBy, and hides the popup.
        map.findViewById(R.id.btn_cancel_shop).performClick();
        host.pump(800);
        assertEquals("-3", journey("101").status);
        assertEquals(Collections.singletonList("7"), journey("101").rejectedBy);
        assertEquals(View.GONE, map.findViewById(R.id.ll_shop_notification).getVisibility());

        // Each row holds a journey id, its popup and its decline button. Journeys 102, 103 and 104
        // go to the food, pharmacy and multi-drop popups.
        int[][] popups = {{102, R.id.ll_food_notification, R.id.btn_cancel_food},
                {103, R.id.ll_pharmarcy_notification, R.id.btn_cancel_pharmacy},
                {104, R.id.ll_new_delivery_notification, R.id.btn_cancel_delivery_multiple}};
        for (int[] p : popups) {
            push(String.valueOf(p[0]));
            assertEquals(View.VISIBLE, map.findViewById(p[1]).getVisibility());
            map.findViewById(p[2]).performClick();
            host.pump(800);
            assertEquals("-3", journey(String.valueOf(p[0])).status);
        }
        // The multi-drop popup still holds its second drop's address after the decline.
        assertEquals("22 Adeola Odeku, VI", text(map, R.id.tv_drop_off_address_2));
    }

    // ---- accept, current tasks, arrive / pickup pin / start, reach / fare / drop-off pin / rate ----

    @Test
    public void acceptArriveVerifyStartReachAndRateCompleteTheJourney() {
        MapActivity map = openMap();
        goOnline(map);
        host.deliverPushes();
        host.pump(2200);
        map.findViewById(R.id.btn_accpet_shop).performClick();
        host.pump(800);
        assertEquals("2", journey("101").status);
        // After accepting, the stored seconds-remaining reads 91, the same value a time-out
        // leaves.
        assertEquals(91, new SharedPref().getSecondsRemain());
        assertEquals("Order accepted successfully, call customer immediately", message());
        Dialog call = shownDialogWith(R.id.message_tv);
        call.findViewById(R.id.ok_btn).performClick();
        // The call dialog's OK starts a dial intent for the number shown. nextStarted waits up to
        // 500 ms for it.
        assertEquals("tel:8025551234", host.nextStarted(500).getDataString());

        // Reopened on the accepted journey at stored state 1, with its pickup pin shown.
        map = openFromCurrentTasks(map, 0);
        assertEquals(1, new SharedPref().getState());
        assertEquals("Pickup Pin-4321", text(map, R.id.tv_customer_pin));

        // Each slider moves the backend step and the stored state together. Arriving gives 2,
        // start plus pickup pin gives 3, and reach plus drop-off pin gives step 4 with the state
        // cleared to 0.
        slide(map, R.id.slide_arrived);
        assertEquals(2, journey("101").step);
        assertEquals(2, new SharedPref().getState());

        slide(map, R.id.slide_start_ride);
        shownDialogWith(R.id.et_verify_pin);
        host.enterPin("4321");
        assertEquals(3, journey("101").step);
        assertEquals(3, new SharedPref().getState());
        assertEquals("Drop-off pin-8765", text(map, R.id.tv_customer_pin));

        // Three positions along the route bring the driver to the drop before the reach slider.
        host.drive(6.6018, 3.3515);
        host.drive(6.5980, 3.3550);
        host.drive(6.5936, 3.3580);
        slide(map, R.id.slider_reaced_point);
        shownDialogWith(R.id.et_verify_pin);
        host.enterPin("8765");
        // The drop-off pin sets the final fare, 616.
        assertEquals(616, journey("101").finalFare);
        assertEquals(4, journey("101").step);
        assertEquals(0, new SharedPref().getState());

        Dialog rating = shownDialogWith(R.id.ratingBar);
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(4f);
        rating.findViewById(R.id.ok_btn).performClick();
        host.pump(800);
        // Rating sets status "6" and rating "4.0" and hides the accepted-trip panel.
        assertEquals("6", journey("101").status);
        assertEquals("4.0", journey("101").rating);
        assertEquals(View.GONE, map.findViewById(R.id.rl_driver_accept).getVisibility());
    }

    // ---- current tasks ----

    @Test
    public void currentTasksListTheJourneysAndActivateAPendingOne() {
        // Two journeys for driver 7: 101 with active "101" and 104 with "100". Row 1 shows 104 as
        // Pending.
        assign("101", 1, "101");
        assign("104", 1, "100");
        MapActivity map = openMap();
        map.findViewById(R.id.tv_current_track).performClick();
        CurrentTaskActivity tasks = (CurrentTaskActivity) host.show(host.nextStarted(1000));
        RecyclerView list = tasks.findViewById(R.id.rv_current_task);
        assertEquals(2, rows(list));
        assertEquals("Pending", ((TextView) row(list, 1).findViewById(R.id.tv_trip_status)).getText().toString());

        // Tapping a pending row asks for confirmation. After it the two journeys swap their active
        // values and the row reads Active.
        row(list, 1).findViewById(R.id.ll_req).performClick();
        shownDialogWith(R.id.message_tv).findViewById(R.id.ok_btn).performClick();
        host.pump(800);
        assertEquals("101", journey("104").active);
        assertEquals("100", journey("101").active);
        assertEquals("Active", ((TextView) row(list, 1).findViewById(R.id.tv_trip_status)).getText().toString());

        row(list, 1).findViewById(R.id.ll_req).performClick();
        // The second tap on the now-active row starts the map with journey 104 in the
        // "journeyResData" extra.
        Intent open = host.nextStarted(1000);
        assertEquals("104", ((JourneyRes) open.getSerializableExtra("journeyResData")).getJourneyId());
    }

    // ---- cancel with a reason, transfer, pushed cancel ----

    @Test
    public void cancellingWithAReasonEndsTheTrip() {
        assign("101", 1, "101");
        MapActivity map = openTrip();
        map.findViewById(R.id.ic_cancel).performClick();
        Dialog reasons = shownDialogWith(R.id.rb_accident);
        // The accident reason sets status "7" and cancelReason "Accident", clears the stored state
        // and hides the trip panel.
        reasons.findViewById(R.id.rb_accident).performClick();
        reasons.findViewById(R.id.tv_submit).performClick();
        host.pump(800);
        assertEquals("7", journey("101").status);
        assertEquals("Accident", journey("101").cancelReason);
        assertEquals(0, new SharedPref().getState());
        assertEquals(View.GONE, map.findViewById(R.id.rl_driver_accept).getVisibility());
    }

    @Test
    public void cancellingAParcelAtItsSecondDropTakesItsRoutesOffTheMap() {
        // Journey 104 at step 3 with its first drop done opens at stored state 11 with two routes
        // drawn.
        assign("104", 3, "101");
        journey("104").receivers.get(0).pinVerified = true;
        MapActivity map = openTrip();
        assertEquals(11, new SharedPref().getState());
        assertEquals(2, host.googleMap(map).getPolylines().size());
        // The cancel reaches the backend as a dispatcher call and the app as a push. advance(2500)
        // runs the map's delayed marker placement.
        post("admin/cancelTrip", "{\"journey_id\":\"104\",\"message\":\"The customer cancelled the order\"}");
        host.deliverPushes();
        assertEquals(0, new SharedPref().getState());
        host.advance(2500);
        // only the driver's own marker is left, placed again two seconds later
        assertEquals(0, host.googleMap(map).getPolylines().size());
        assertEquals(1, host.googleMap(map).getMarkers().size());
    }

    @Test
    public void aTransferEndsTheTripOnceAnotherDriverTakesIt() {
        assign("101", 3, "101");
        MapActivity map = openTrip();
        map.findViewById(R.id.ic_cancel).performClick();
        Dialog reasons = shownDialogWith(R.id.rb_transfer);
        // The transfer reason makes the backend create transfer "T1", and the map shows its
        // waiting panel.
        reasons.findViewById(R.id.rb_transfer).performClick();
        reasons.findViewById(R.id.tv_submit).performClick();
        host.pump(800);
        assertEquals("T1", journey("101").transferId);
        assertEquals(View.VISIBLE, map.findViewById(R.id.rl_transfer_request).getVisibility());

        // Another driver's app takes the transfer during the wait.
        post("Driver/Journey/acceptTransferRequest", "{\"journey_id\":\"101\",\"transfer_id\":\"T1\",\"driver_id\":\"8\"}");
        // Advancing 35 seconds lets the app's wait end and find the journey now held by driver 8.
        // The trip then ends with state 0 and both panels hidden.
        host.advance(35_000);
        host.pump(800);
        assertEquals("8", journey("101").driverId);
        assertEquals(0, new SharedPref().getState());
        assertEquals(View.GONE, map.findViewById(R.id.rl_transfer_request).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.rl_driver_accept).getVisibility());
    }

    @Test
    public void aTransferAnotherDriverOffersIsAcceptedFromItsPopup() {
        State.Journey food = foodTripOfDriver8();
        MapActivity map = openMap();
        goOnline(map);
        // The transfer offer arrives as the food popup. Accepting it gives driver 7 the journey
        // and records them in transferTakenBy.
        driver8HandsOverTheFoodTrip();
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_food_notification).getVisibility());
        map.findViewById(R.id.btn_accpet_food).performClick();
        host.pump(800);
        assertEquals("7", food.driverId);
        assertEquals("7", food.transferTakenBy);
        assertEquals("Order accepted successfully, call customer immediately", message());
    }

    @Test
    public void aCancelPushedByTheServerReturnsTheMapToIdleWithItsMessage() {
        assign("101", 1, "101");
        MapActivity map = openTrip();
        post("admin/cancelTrip", "{\"journey_id\":\"101\",\"message\":\"The customer cancelled the order\"}");
        // One push clears the stored state and journey id, hides the trip panel and shows the
        // server's message in a dialog.
        assertEquals(1, host.deliverPushes());
        assertEquals(0, new SharedPref().getState());
        assertEquals("", new SharedPref().getJourneyId());
        assertEquals(View.GONE, map.findViewById(R.id.rl_driver_accept).getVisibility());
        assertEquals("The customer cancelled the order", message());
        shownDialogWith(R.id.message_tv);
    }

    // ---- away from the app ----

    @Test
    public void requestsMissedWhileAwayAreCountedThenListedOnReturnToAcceptOrHandBackToTheMap() {
        // Both background services are listed so the host runs them. Without them nothing would
        // record the time away or post the reminder.
        host.runServices.add(AppBackgroundService.class.getName());
        host.runServices.add(AppOpenReminderService.class.getName());
        ActivityController<? extends Activity> mapScreen = controllerOf(openMap());
        MapActivity map = (MapActivity) mapScreen.get();
        goOnline(map);
        host.deliverPushes();
        map.findViewById(R.id.btn_cancel_shop).performClick();
        host.pump(500);

        // The process importance is set to cached before the map stops, so the app finds itself in
        // the background. It then stores IsBackGround and a non-empty TimeBackground.
        inBackground(true);
        mapScreen.pause().stop();
        host.pump(1300);
        assertTrue(new SharedPref().getIsBackGround());
        assertFalse(new SharedPref().getTimeBackground().isEmpty());

        // Two requests, 102 and 103, arrive while the app is away.
        push("102");
        push("103");
        // Five minutes on, the reminder counts the pending trips. Its countdown's ticks come a little
        // late, as on a device, so its last one falls under a second before the end.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1300));
        // Five minutes of scheduler time pass. The reminder must post a notification whose text
        // contains "2 ongoing", one for each request pushed while away.
        host.advance(5 * 60_000);
        host.pump(800);
        Notification reminder = shadowOf((NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()
                .stream().filter(n -> String.valueOf(shadowOf(n).getContentText()).contains("2 ongoing")).findFirst().orElse(null);
        assertNotNull(reminder);

        inBackground(false);
        // Back in the foreground, the resumed map starts the missed-trips popup for a result.
        mapScreen.restart().resume();
        host.pump(500);
        // Captures that for-result start now, so the result can be delivered to the map later.
        ShadowActivityResult result = new ShadowActivityResult(map);
        assertEquals(TripNotificationPopupActivity.class.getName(), result.request.getComponent().getClassName());
        TripNotificationPopupActivity missed = (TripNotificationPopupActivity) host.show(result.request);
        // The missed-trips screen now covers the map, so the map is stopped.
        mapScreen.pause().stop();
        assertTrue(text(missed, R.id.tv_missed_time).endsWith("your missed 2 trips"));
        RecyclerView list = missed.findViewById(R.id.rv_notification);
        // Row 1's accept takes journey 103. Tapping row 0, journey 102, finishes the screen with a
        // result for the map.
        row(list, 1).findViewById(R.id.tv_accept).performClick();
        host.pump(800);
        assertEquals("2", journey("103").status);
        assertEquals("Order accepted successfully, call customer immediately", message());
        shownDialogWith(R.id.message_tv).dismiss();
        row(list, 0).performClick();
        host.pump(800);
        assertTrue(missed.isFinishing());
        host.close(missed);
        mapScreen.restart();
        // The result is delivered after restart and before resume, the order in which an activity
        // gets onActivityResult. The map then shows 102 in its food popup, and accepting it works.
        result.deliver(missed);
        mapScreen.resume();
        host.pump(500);
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_food_notification).getVisibility());
        assertEquals("102", text(map, R.id.tv_order_id_food));
        map.findViewById(R.id.btn_accpet_food).performClick();
        host.pump(800);
        assertEquals("2", journey("102").status);
    }

    @Test
    public void aTripFinishedElsewhereWhileAwayIsClosedOnReturn() {
        assign("101", 3, "101");
        MapActivity map = openTrip();
        ActivityController<? extends Activity> mapScreen = controllerOf(map);
        mapScreen.pause().stop();
        // The journey ends in the backend while the map is stopped. On resume the map reads it and
        // goes idle.
        journey("101").step = 4;
        journey("101").status = "5";
        mapScreen.restart().resume();
        host.pump(800);
        assertEquals(0, new SharedPref().getState());
        assertEquals(View.GONE, map.findViewById(R.id.rl_driver_accept).getVisibility());
    }

    // ---- the rules ----

    @Test
    public void aStepOutOfOrderIsRefusedAndTheTripStaysWhereItIs() {
        assign("101", 1, "101");
        MapActivity map = openTrip();
        // The start-ride slider's unlock reaches the map while the trip still heads to the pickup.
        map.onUnlock(R.id.slide_start_ride);
        host.pump(1000);
        assertTrue(host.backend.received("Driver/Journey/changeRequestStatusNew"));
        assertEquals(1, journey("101").step);
        assertEquals(1, new SharedPref().getState());
    }

    @Test
    public void aWrongPickupPinIsRefusedAndTheRideDoesNotStart() {
        assign("101", 2, "101");
        MapActivity map = openTrip();
        slide(map, R.id.slide_start_ride);
        host.enterPin("1111");
        // A wrong pickup pin gets the "Invalid pickup pin" message and leaves the pin unchecked
        // and the step at 2.
        assertEquals("Invalid pickup pin", message());
        assertFalse(journey("101").pickupPinVerified);
        assertEquals(2, journey("101").step);
        assertEquals(2, new SharedPref().getState());
    }

    @Test
    public void anUnansweredRequestIsRejectedWhenItsCountdownRunsOut() {
        MapActivity map = openMap();
        goOnline(map);
        // The request waited in the background until three seconds were left.
        new SharedPref().setSecondsRemain(3);
        host.deliverPushes();
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_shop_notification).getVisibility());
        host.pump(4500);
        assertEquals("-3", journey("101").status);
        assertEquals(Collections.singletonList("7"), journey("101").rejectedBy);
        assertEquals(View.GONE, map.findViewById(R.id.ll_shop_notification).getVisibility());
        // A time-out rejects the request as a decline does, and resets the stored seconds to 91.
        assertEquals(91, new SharedPref().getSecondsRemain());
    }

    @Test
    public void acceptingWhileAPaymentIsDueAsksForThePaymentFirst() {
        assign("101", 3, "101");
        journey("101").paymentFrom = "100";
        journey("101").paymentStatus = 1;
        MapActivity map = openTrip();
        // With the payment due, the reach slide does not advance the journey.
        slide(map, R.id.slider_reaced_point);
        assertEquals(3, journey("101").step);

        push("102");
        map.findViewById(R.id.btn_accpet_food).performClick();
        host.pump(800);
        assertEquals("2", journey("102").status);
        // Accepting another request still sets its status to "2", but the app toasts "Make payment
        // first".
        assertEquals("Make payment first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aParcelWhoseFirstDropIsDoneReopensAtItsSecondDrop() {
        assign("104", 3, "101");
        journey("104").pickupPinVerified = true;
        journey("104").receivers.get(0).pinVerified = true;
        MapActivity map = openTrip();
        // With the first drop's pin checked, the journey reopens at stored state 11 and shows the
        // second receiver's pin, 5566.
        assertEquals(11, new SharedPref().getState());
        assertEquals("Drop-off pin-5566", text(map, R.id.tv_customer_pin));
    }

    // ---- NotificationHandleActivity: a request still reaches its screens after a pause, and its accept button accepts ----

    @Test
    public void theMissedTripsScreenTakesARequestAfterAPauseAndItsAcceptButtonAcceptsIt() {
        host.runServices.add(AppBackgroundService.class.getName());
        ActivityController<? extends Activity> mapScreen = controllerOf(openMap());
        goOnline((MapActivity) mapScreen.get());
        inBackground(true);
        mapScreen.pause().stop();
        host.pump(1300);
        inBackground(false);
        mapScreen.restart().resume();
        host.pump(500);
        // The resumed map started the missed-trips popup for a result. It is shown here.
        Intent request = shadowOf(mapScreen.get()).getNextStartedActivityForResult().intent;
        TripNotificationPopupActivity missed = (TripNotificationPopupActivity) host.show(request);
        // The missed-trips screen now covers the map.
        mapScreen.pause().stop();

        // The popup goes through a pause and resume before the push arrives.
        controllerOf(missed).pause().resume();
        assertEquals(1, host.deliverPushes());
        assertEquals(View.VISIBLE, missed.findViewById(R.id.ll_shop_notification).getVisibility());
        // The popup's own accept button (the list rows hold buttons of that id too).
        ViewGroup root = (ViewGroup) ((ViewGroup) missed.findViewById(android.R.id.content)).getChildAt(0);
        // Only direct children of the layout root are checked, which skips the list rows' buttons
        // with the same id.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == R.id.tv_accept) {
                root.getChildAt(i).performClick();
            }
        }
        host.pump(800);
        assertEquals("7", journey("101").driverId);
        assertEquals(1, journey("101").step);
    }

    @Test
    public void aRequestAfterADeclinedTransferOfferIsAcceptedAsARequest() {
        State.Journey food = foodTripOfDriver8();
        ActivityController<? extends Activity> mapScreen = controllerOf(openMap());
        goOnline((MapActivity) mapScreen.get());
        // The popup is opened directly with a plain intent, and the map below it is stopped.
        Activity popup = host.show(new Intent(Host.app(), TripNotificationPopupActivity.class));
        mapScreen.pause().stop();
        driver8HandsOverTheFoodTrip();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.ll_food_notification).getVisibility());
        // Declining the transfer leaves journey 102 with driver 8. A later request in the same
        // popup is still accepted as a request.
        popup.findViewById(R.id.btn_cancel_food).performClick();
        host.pump(800);
        push("101");
        assertEquals(View.VISIBLE, popup.findViewById(R.id.ll_shop_notification).getVisibility());
        popup.findViewById(R.id.btn_accpet_shop).performClick();
        host.pump(800);
        assertEquals("7", journey("101").driverId);
        assertEquals("8", food.driverId);
    }

    // ---- helpers ----

    /** Launches the app as its icon does; with the stored sign-in the splash opens the map. */
    private MapActivity openMap() {
        MapActivity map = host.launchTo(MapActivity.class);
        host.pump(500);
        return map;
    }

    /** The map of a driver gone online, reopened from the current tasks on the journey the stand-in gave them. */
    private MapActivity openTrip() {
        MapActivity map = openMap();
        goOnline(map);
        // Row 0 is the journey the host gave this driver.
        return openFromCurrentTasks(map, 0);
    }

    /** Drawer → current tasks → the journey's row, which reopens the map on that journey. */
    private MapActivity openFromCurrentTasks(MapActivity map, int position) {
        // Drains the app's queue of started activities, so nextStarted below returns the
        // current-task screen.
        while (shadowOf(Host.app()).getNextStartedActivity() != null) {
            // earlier intents (a dial) are not screens of this run
        }
        map.findViewById(R.id.tv_current_track).performClick();
        CurrentTaskActivity tasks = (CurrentTaskActivity) host.show(host.nextStarted(1000));
        row(tasks.findViewById(R.id.rv_current_task), position).findViewById(R.id.ll_req).performClick();
        Intent open = host.nextStarted(1000);
        // FLAG_ACTIVITY_CLEAR_TOP: the map below and the list above it close, a new map opens.
        host.close(tasks);
        host.close(map);
        MapActivity reopened = (MapActivity) host.show(open);
        host.pump(800);
        return reopened;
    }

    private void goOnline(MapActivity map) {
        slide(map, R.id.online_offline_slider);
        // Fails at once if the slide did not set the driver state to Const.ONLINE.
        assertEquals(Const.ONLINE, new SharedPref().getDriverState());
    }

    /** Drags a slider's thumb to the end and lets go, as the driver does (after a frame lays it out). */
    private void slide(MapActivity map, int sliderId) {
        // Advancing 50 ms lets a frame lay the slider out before Host.slide drags it.
        host.advance(50);
        Host.slide(map.findViewById(sliderId));
        host.pump(1000);
    }

    /** Food journey 102 is under way with driver 8, and no request waits for driver 7. */
    private State.Journey foodTripOfDriver8() {
        // Clearing journey 101's offer means no request is waiting for driver 7. Journey 102 is
        // set at step 3, status "4", with its pickup pin checked.
        journey("101").offerTo = "";
        State.Journey food = journey("102");
        food.driverId = "8";
        food.status = "4";
        food.step = 3;
        food.pickupPinVerified = true;
        return food;
    }

    /** Driver 8's app asks for the transfer; the stand-in offers it to this driver (D3). */
    private void driver8HandsOverTheFoodTrip() {
        // Sent as driver 8's app would, with cancel id "2". Exactly one push must follow.
        post("Driver/Journey/transferOngoingTripNew", "{\"journey_id\":\"102\",\"driver_id\":\"8\",\"cancel_reason\":\"Vehicle Malfunction\",\"cancel_id\":\"2\"}");
        assertEquals(1, host.deliverPushes());
    }

    /** The dispatcher offers the journey to driver 7, and its push reaches the app. */
    private void push(String journeyId) {
        // Offers the journey to driver 7. Exactly one push must reach the app.
        post("admin/pushTrip", "{\"journey_id\":\"" + journeyId + "\",\"driver_id\":\"7\"}");
        assertEquals(1, host.deliverPushes());
    }

    private void inBackground(boolean background) {
        // Replaces the shadow's process list with a single entry for the app's package. Cached
        // importance means background, foreground importance means in front.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = Host.app().getPackageName();
        info.pkgList = new String[]{Host.app().getPackageName()};
        info.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) Host.app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        // Looks the activity up by identity in host.screens. Throws AssertionError if it was not
        // opened through the host.
        for (ActivityController<? extends Activity> c : host.screens) {
            if (c.get() == activity) {
                return c;
            }
        }
        throw new AssertionError("not shown: " + activity);
    }

    /** Finishes a screen the way the system does: paused, stopped, destroyed. */
    /**
     * A request popup counts down on a timer thread of its own, which the app stops only on accept,
     * reject or time-out, so it outlives its screen; a new process would not have it.
     */
    private static void stopCountdown(Activity screen) {
        // Only MapActivity and NotificationHandleActivity are handled; any other screen returns at
        // once. The notificationTimer field is read from the class found here, and a missing field
        // becomes IllegalStateException.
        Class<?> type = screen instanceof MapActivity ? MapActivity.class
                : screen instanceof NotificationHandleActivity ? NotificationHandleActivity.class : null;
        if (type == null) {
            return;
        }
        try {
            Field field = type.getDeclaredField("notificationTimer");
            field.setAccessible(true);
            Timer timer = (Timer) field.get(screen);
            if (timer != null) {
                // Cancelling the Timer ends its thread, so no tick reaches the next test.
                timer.cancel();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity a screen started for a result, and the way its result goes back. */
    private static final class ShadowActivityResult {
        final Intent request;
        private final Activity caller;

        ShadowActivityResult(Activity caller) {
            this.caller = caller;
            // The request is taken at construction, so the caller must already have started it. If
            // nothing was started, the call throws.
            this.request = shadowOf(caller).getNextStartedActivityForResult().intent;
        }

        void deliver(Activity finished) {
            // Sends the finished screen's result code and result intent back to the caller against
            // the captured request.
            shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
    }

    private State.Journey journey(String id) {
        return host.backend.state.journey(id);
    }

    /** Puts a journey in the stand-in as taken by driver 7 at the given step ("101" active, "100" waiting). */
    private void assign(String id, int step, String active) {
        State.Journey j = journey(id);
        j.driverId = "7";
        // Same step-to-status table as in TripMoreTest: step must be 0 to 3, and the pickup pin
        // counts as checked only from step 3.
        j.status = new String[]{"0", "2", "3", "4"}[step];
        j.step = step;
        j.pickupPinVerified = step >= 3;
        j.active = active;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private int rows(RecyclerView list) {
        // The list is laid out before the adapter count is read, so the rows are bound too.
        layout(list);
        return list.getAdapter().getItemCount();
    }

    private View row(RecyclerView list, int position) {
        layout(list);
        // A position outside the 8000-pixel layout would have no holder, and the call would fail
        // on null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 8000);
    }

    /** A call to the stand-in from outside the app: the dispatcher, or another driver's app. */
    private static String post(String path, String json) {
        try {
            // The path is appended to the shapshap.api.url property with no separator, so that
            // property must end with a slash.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("shapshap.api.url") + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // The whole response body is read. An error status makes getInputStream throw, which
            // is rethrown as IllegalStateException.
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
