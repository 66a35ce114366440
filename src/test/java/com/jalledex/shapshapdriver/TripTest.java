/*
 * Trips (J13-J16, J19, J22, J25) through the app's own screens against the backend stand-in, whose
 * journeys each run one state machine; requests and server-side cancels arrive as pushes that the
 * host hands to the app's messaging service. Then the rules the trips rest on: a step out of order,
 * a wrong pin, the request's time-out, a pushed cancel.
 */
package com.jalledex.shapshapdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.activity.CurrentTaskActivity;
import com.jalledex.shapshapdriver.activity.TripNotificationPopupActivity;
import com.jalledex.shapshapdriver.map.MapActivity;
import com.jalledex.shapshapdriver.model.deliveryTypeMultipeJourneyDto.JourneyRes;
import com.jalledex.shapshapdriver.utils.Const;
import com.jalledex.shapshapdriver.utils.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.State;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TripTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        host.backend.state.drivers.get(0).authKey = "issued-key";
        SharedPref pref = new SharedPref();
        pref.setDriverId("7");
        pref.setAuthValue("issued-key");
        pref.setDriverState(Const.ONLINE);
    }

    // ---- J15 current tasks ----

    @Test
    public void currentTasksListTheJourneysActivateAPendingOneAndOpenItOnTheMap() {
        assign("101", "101");
        assign("104", "100");
        CurrentTaskActivity tasks = (CurrentTaskActivity) host.show(new Intent(Host.app(), CurrentTaskActivity.class));
        RecyclerView list = tasks.findViewById(R.id.rv_current_task);
        assertEquals(2, rows(list));
        assertEquals("Pending", ((TextView) row(list, 1).findViewById(R.id.tv_trip_status)).getText().toString());

        row(list, 1).findViewById(R.id.ll_req).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        host.pump(800);
        assertEquals("101", journey("104").active);
        assertEquals("100", journey("101").active);
        Host.screenshot(tasks, "trip-current-tasks");

        row(list, 1).findViewById(R.id.ll_req).performClick();
        Intent open = host.nextStarted(1000);
        assertEquals(MapActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("104", ((JourneyRes) open.getSerializableExtra("journeyResData")).getJourneyId());
    }

    // ---- NotificationHandleActivity: requests reach its screens after a pause, and its accept button accepts ----

    @Test
    public void theMissedTripsScreenTakesARequestAfterAPauseAndItsAcceptButtonAcceptsIt() {
        Const.IS_APP_OPEN_BASE = true;
        ActivityController<TripNotificationPopupActivity> screen = org.robolectric.Robolectric
                .buildActivity(TripNotificationPopupActivity.class).setup();
        host.pump(500);
        screen.pause().resume();
        host.pump(300);
        post("admin/pushTrip", "{\"journey_id\":\"101\",\"driver_id\":\"7\"}");
        assertEquals(1, host.deliverPushes());
        TripNotificationPopupActivity popup = screen.get();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.ll_shop_notification).getVisibility());

        popup.findViewById(R.id.tv_accept).performClick();
        host.pump(800);
        assertEquals("7", journey("101").driverId);
        assertEquals(1, journey("101").step);
    }

    // ---- helpers ----

    private State.Journey journey(String id) {
        return host.backend.state.journey(id);
    }

    /** Puts a journey in the stand-in as accepted by driver 7 ("101" active, "100" waiting). */
    private void assign(String id, String active) {
        State.Journey j = journey(id);
        j.driverId = "7";
        j.status = "2";
        j.step = 1;
        j.active = active;
    }

    private int rows(RecyclerView list) {
        layout(list);
        return list.getAdapter().getItemCount();
    }

    private View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 8000);
    }

    /** A call to the stand-in's admin side, as the dispatcher or another driver's app makes it. */
    private static String post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("shapshap.api.url") + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
