/*
 * The map screen as the app opens it (a stored session and today's date, so the splash opens the
 * map), against the backend stand-in: online / offline, location while online, the
 * notification badge and list, the block check and the 403 logout, logout from the drawer,
 * navigate / call / recentre, the overlay bubble, route lines; and the rules they rest
 * on (the restored online label, "101" logs out, logout only in state 0).
 */
package com.jalledex.shapshapdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.jalledex.shapshapdriver.activity.CurrentTaskActivity;
import com.jalledex.shapshapdriver.activity.NotificationActivity;
import com.jalledex.shapshapdriver.database.RealmController;
import com.jalledex.shapshapdriver.map.GetCurrentLatLong;
import com.jalledex.shapshapdriver.map.MapActivity;
import com.jalledex.shapshapdriver.pubnub.PubNubService;
import com.jalledex.shapshapdriver.utils.Const;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.SimpleLocation;
import com.jalledex.shapshapdriver.widgets.SlideToUnlock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.State;

/**
 * Robolectric tests that drive the map screen through Host, which launches screens, moves the
 * clock and exposes the backend's state for assertions: the driver, its presence record, the
 * PubNub states and published messages, and the notices. setUp clears the location singleton,
 * grants phone and location permissions and picks the first seeded driver and its presence record.
 * openMap or signInToMap then stores a session in SharedPref and reaches MapActivity. What a test
 * writes to SharedPref before opening (driver state, trip state, pickup and drop points) picks the
 * path the screen takes. Each test acts through clicks, slides, broadcasts or simulated GPS
 * locations, then waits with pumpUntil or advance until the backend or the views show the change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MapTest {
    /**
     * Created anew for each test in setUp, so every helper below must run after setUp.
     */
    private Host host;
    private SharedPref pref;
    /**
     * The first seeded driver; tests set its authKey to decide whether the session stored on the
     * device still matches the one the backend holds.
     */
    private State.Driver driver;
    /**
     * The backend's presence record for that driver, read for the online flag, the count of
     * location updates, the block answer and the online/offline log.
     */
    private State.Presence me;

    /**
     * The singleton is cleared before Host starts anything, and permissions are granted before any
     * test launches a screen, so every start finds them in place.
     */
    @Before
    public void setUp() throws Exception {
        // Each test is a new start of the app in one JVM: drop the location singleton that an
        // earlier start left holding that start's LocationManager.
        Field location = SimpleLocation.class.getDeclaredField("instance");
        // setAccessible lets reflection write the field whatever its access modifier; passing null
        // as the target works because the field is static.
        location.setAccessible(true);
        location.set(null, null);
        host = new Host();
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Tests write the session through this before launching, and read it afterwards to see a
        // logout, which sets the driver id back to "0".
        pref = new SharedPref();
        driver = host.backend.state.drivers.get(0);
        // The presence record is looked up by the same driver id, so me and driver always describe
        // one driver.
        me = host.backend.state.presence(driver.driverId);
    }

    /**
     * Leaves what sign in leaves (the session the stand-in issued, the PubNub keys and ids) and
     * today's date, starts the app from its launcher and follows the splash to the map.
     */
    private MapActivity openMap() {
        // The same key is given to the backend's driver and stored as the auth value below, so the
        // session matches; the 403 test later changes driver.authKey to break that match.
        driver.authKey = "issued-key";
        // The date is formatted when the test runs, in dd-MM-yyyy with the default locale, so it
        // is always the device's today and never goes out of date.
        pref.setCurrentDate(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()));
        pref.setDriverId(driver.driverId);
        pref.setAuthValue(driver.authKey);
        pref.setPublisherKey(host.backend.state.pubnub.publishKey);
        pref.setSubscribeKey(host.backend.state.pubnub.subscribeKey);
        pref.setDriverUuid(driver.driverUuid);
        pref.setVehicleTypeUuid(driver.vehicleTypeUuid);
        pref.setVehicleTypeName("Bike");
        pref.setFirstName(driver.firstName);
        pref.setLastName(driver.lastName);
        // launchTo starts from the launcher and follows the splash, which goes to the map only
        // because of the session and date stored above.
        MapActivity map = host.launchTo(MapActivity.class);
        // A short step of the clock lets work posted during the launch run before the caller reads
        // the screen.
        host.advance(100);
        return map;
    }

    /** Starts the app with no session and signs in on the login screen as the seeded driver; the map it opens. */
    private MapActivity signInToMap() {
        // Today's date is stored as in openMap, but no driver id or auth value, so those must come
        // from the login screen's own sign in.
        pref.setCurrentDate(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()));
        pref.setLoginSessionKey(1);
        LoginActivity login = host.launchTo(LoginActivity.class);
        ((EditText) login.findViewById(R.id.email_et)).setText(driver.contact);
        ((EditText) login.findViewById(R.id.pass_tv)).setText(driver.password);
        // Clicking login_below_tv submits the contact and password typed into the two fields
        // above.
        login.findViewById(R.id.login_below_tv).performClick();
        // nextStarted waits up to 3000 ms for the intent the login screen starts, and show builds
        // that activity; the cast fails the test if the started screen is not the map.
        MapActivity map = (MapActivity) host.show(host.nextStarted(3000));
        host.advance(100);
        return map;
    }

    /**
     * Returns the controller of the first MapActivity among every screen Host has made, so a test
     * can drive the map's lifecycle (pause, stop, restart, resume) while another screen is shown;
     * fails the test when there is none.
     */
    @SuppressWarnings("unchecked")
    private ActivityController<MapActivity> mapScreen() {
        for (ActivityController<?> c : host.screens) {
            if (c.get() instanceof MapActivity) {
                return (ActivityController<MapActivity>) c;
            }
        }
        throw new AssertionError("no map screen");
    }

    /** The list's row at position i, after a frame has laid the list out. */
    private View row(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition gives null until a layout pass has bound that row, so
        // the clock moves in 20 ms steps until the row exists, and the assertion fails if it is
        // still missing after 2000 ms.
        host.advance(20);
        assertTrue(host.pumpUntil(() -> {
            host.advance(20);
            return list.findViewHolderForAdapterPosition(i) != null;
        }, 2000));
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if the map's
     * layout has no such id.
     */
    private static String text(MapActivity map, int id) {
        return ((TextView) map.findViewById(id)).getText().toString();
    }

    /**
     * The map's PubNub state is kept under a key made of the driver's UUID twice, joined by "/";
     * get returns null before any state is set, so callers that may run early check containsKey
     * first.
     */
    private String pubNubState() {
        JsonObject state = host.backend.state.pubnub.states.get(driver.driverUuid + "/" + driver.driverUuid).getAsJsonObject();
        return state.get("state").getAsString();
    }

    /**
     * Builds a GPS location with 5 m accuracy and both timestamps set to now, so a reader checking
     * either the wall clock or elapsed realtime sees a current reading; the LocationManager shadow
     * then hands it to registered listeners.
     */
    private static void fix(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    /** Stores an accepted trip (state 1) the way accepting one leaves it, with the driver at (6.5244, 3.3792). */
    private void storeAcceptedTrip() {
        // Driver state, the online flag on both device and backend, the accept flag and trip state
        // 1 are all set together, so the map opens as on an accepted trip with nothing left to
        // load.
        pref.setDriverState(Const.ACCEPTED);
        pref.setDriverOnlineOffline(true);
        me.online = true;
        pref.setAcceptState(true);
        pref.setState(1);
        pref.setJourneyId("");
        // These are floats: 6.5244f widened to double does not print as 6.5244, which is why later
        // tests build their expected values from the same float literals.
        pref.setLat(6.5244f);
        pref.setLon(3.3792f);
        pref.setPickupLat(6.4550f);
        pref.setPickupLon(3.3941f);
        pref.setPickupAddress("12 Marina Road, Lagos");
        pref.setSenderName("Bola Ade");
        pref.setSenderContact("+2348020000001");
    }

    /**
     * Takes the driver online with the slider, then offline with the switch in the drawer,
     * checking the backend, the PubNub state, every label and the overlay each time.
     */
    @Test
    public void theSliderAndTheDrawerSwitchTakeTheDriverOnlineAndOffline() {
        MapActivity map = openMap();
        SlideToUnlock slider = map.findViewById(R.id.online_offline_slider);
        // Before the slide the backend holds the driver offline, and the map shows the offline
        // title, the "Go Online" slider label and the overlay over the map.
        assertFalse(me.online);
        assertEquals("Offline", text(map, R.id.toolbar_title));
        assertEquals("Go Online", slider.label.getText().toString());
        assertEquals(View.VISIBLE, map.findViewById(R.id.map_overlay).getVisibility());

        Host.slide(slider);
        // The reply posts the PubNub state 2 s on: wait for the reply, then move the clock.
        assertTrue(host.pumpUntil(pref::isDriverOnlineOffline, 10000));
        // 2500 ms passes the 2 s delay before the PubNub state is posted, with 500 ms to spare.
        host.advance(2500);
        assertTrue(host.pumpUntil(() -> "ONLINE".equals(pubNubState()), 10000));
        assertTrue(me.online);
        assertEquals("Online", text(map, R.id.toolbar_title));
        assertEquals("Go Offline", slider.label.getText().toString());
        // Going online hides the overlay and sets both the toolbar title and the drawer's label
        // and switch.
        assertEquals(View.GONE, map.findViewById(R.id.map_overlay).getVisibility());
        assertEquals("Online", text(map, R.id.tv_online_offline));
        assertTrue(((Switch) map.findViewById(R.id.switch_online_offline)).isChecked());
        host.advance(100);

        // The switch sits in the drawer, so the drawer is opened and given 1000 ms to finish
        // opening before the click.
        map.drawerLayout.openDrawer(GravityCompat.START);
        host.advance(1000);
        map.findViewById(R.id.switch_online_offline).performClick();
        assertTrue(host.pumpUntil(() -> !me.online, 10000));
        // Once the backend shows offline, 200 ms more lets the screen apply the answer to its
        // views.
        host.pump(200);
        assertEquals("Offline", text(map, R.id.toolbar_title));
        assertEquals("Go Online", slider.label.getText().toString());
        assertEquals(View.VISIBLE, map.findViewById(R.id.map_overlay).getVisibility());
        assertEquals("OFFLINE", pubNubState());
        // The stand-in's log (read by the hours screen) ends: offline at the start, online, offline.
        int n = me.log.size();
        // n >= 3 keeps the reads at n - 2 and n - 1 in range; with exactly offline, online,
        // offline, n is 3, index 1 is online and index 2 is offline.
        assertTrue(n >= 3 && me.log.get(n - 2).online && !me.log.get(n - 1).online);
        // The two last entries must not go back in time.
        assertTrue(me.log.get(n - 2).at <= me.log.get(n - 1).at);
    }

    @Test
    public void reopenedDuringATripTheDrawerShowsTheStoredStatus() {
        // No status call is made in trip state 2, so the label is the one restored from storage.
        pref.setDriverOnlineOffline(true);
        // REACHED_TO_PICKUP_POINT with trip state 2 opens the map mid-trip, where the drawer label
        // can only come from the stored flag set above.
        pref.setDriverState(Const.REACHED_TO_PICKUP_POINT);
        pref.setState(2);
        MapActivity map = openMap();
        assertEquals("Online", text(map, R.id.tv_online_offline));
        assertTrue(((Switch) map.findViewById(R.id.switch_online_offline)).isChecked());
    }

    @Test
    public void whenTheNetworkComesBackTheStatusTheServerHoldsIsShown() {
        pref.setDriverState(Const.ONLINE);
        pref.setDriverOnlineOffline(true);
        // Device and backend both start online, so the map opens with the online title.
        me.online = true;
        MapActivity map = openMap();
        assertEquals("Online", text(map, R.id.toolbar_title));
        // Only the backend changes here; the screen sees it only after the broadcast below makes
        // it ask again.
        me.online = false;
        // Sending CONNECTIVITY_ACTION makes the map request driverDetails, as checked below, and
        // its answer sets the title and the slider label back to offline.
        Host.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(host.pumpUntil(() -> "Offline".equals(text(map, R.id.toolbar_title)), 10000));
        assertTrue(host.backend.received("Utility/Callback/driverDetails"));
        assertEquals("Go Online", ((SlideToUnlock) map.findViewById(R.id.online_offline_slider)).label.getText().toString());
    }

    @Test
    public void whileOnlineEachFixMovesTheMarkerAndIsPublished() {
        // Both services are added to host.runServices so that publishing and location tracking
        // take part in this test.
        host.runServices.add(PubNubService.class.getName());
        host.runServices.add(GetCurrentLatLong.class.getName());
        // Keys and dr_uuid are the ones sign in handed out; the slider takes the driver online.
        MapActivity map = signInToMap();
        Host.slide(map.findViewById(R.id.online_offline_slider));
        assertTrue(host.pumpUntil(() -> "Online".equals(text(map, R.id.toolbar_title)), 10000));
        host.advance(2500);
        String channel = driver.driverUuid + "/" + driver.driverUuid;
        // containsKey is checked first because pubNubState would throw a NullPointerException
        // while the channel has no state yet.
        assertTrue(host.pumpUntil(() -> host.backend.state.pubnub.states.containsKey(channel) && "ONLINE".equals(pubNubState()), 10000));
        GoogleMap gm = host.googleMap(map);

        // The first location must give exactly one location update on the backend, one marker
        // there and the camera centred on it.
        fix(6.5244, 3.3792);
        assertTrue(host.pumpUntil(() -> me.locationUpdates == 1, 10000));
        assertEquals(1, gm.getMarkers().size());
        Marker car = gm.getMarkers().get(0);
        assertEquals(new LatLng(6.5244, 3.3792), car.getPosition());
        assertEquals(new LatLng(6.5244, 3.3792), gm.getCameraPosition().target);

        // A publish for this location is awaited only after the clock has moved 20 s.
        host.advance(20_000);
        assertTrue(host.pumpUntil(() -> host.backend.state.pubnub.published.containsKey(driver.driverUuid), 10000));
        JsonObject first = host.backend.state.pubnub.published.get(driver.driverUuid).get(0).getAsJsonObject();
        // The published latitude is read as a string and must equal the value of the location
        // sent.
        assertEquals("6.5244", first.get("lat").getAsString());
        assertEquals("ONLINE", first.get("state").getAsString());

        fix(6.5301, 3.3850);
        // The same Marker object is moved to the new location: its position changes while the map
        // still holds one marker.
        assertTrue(host.pumpUntil(() -> new LatLng(6.5301, 3.3850).equals(car.getPosition()), 10000));
        assertEquals(1, gm.getMarkers().size());
        host.advance(20_000);
        // After another 20 s the driver's list of published messages grows to two, and the newest
        // holds the new latitude.
        assertTrue(host.pumpUntil(() -> host.backend.state.pubnub.published.get(driver.driverUuid).size() == 2, 10000));
        assertEquals("6.5301", host.backend.state.pubnub.published.get(driver.driverUuid).get(1).getAsJsonObject().get("lat").getAsString());
    }

    @Test
    public void onARideThePublishedFixesAreAlsoStoredAsTheTrack() throws Exception {
        host.runServices.add(PubNubService.class.getName());
        host.runServices.add(GetCurrentLatLong.class.getName());
        storeAcceptedTrip();
        // Trip state 3 with START_RIDE turns the accepted trip into a ride under way, with a drop
        // point added.
        pref.setState(3);
        pref.setDriverState(Const.START_RIDE);
        pref.setDropLat(6.4300f);
        pref.setDropLon(3.4200f);
        // Counting before the map opens makes the check below a difference, whatever records were
        // stored earlier.
        int before = RealmController.getInstance().viewRecord().size();
        openMap();
        fix(6.4400, 3.4000);
        host.advance(20_000);
        assertTrue(host.pumpUntil(() -> host.backend.state.pubnub.published.containsKey(driver.driverUuid), 10000));
        // One published location during the ride adds exactly one record.
        assertEquals(before + 1, RealmController.getInstance().viewRecord().size());
    }

    @Test
    public void theBadgeCountsUnreadNoticesAndTheListMarksThemRead() {
        MapActivity map = openMap();
        assertEquals(View.VISIBLE, map.findViewById(R.id.cv_notification).getVisibility());
        // A badge of 1 while the list shows two rows means the badge counts unread notices only.
        assertEquals("1", text(map, R.id.tv_notification_count));

        map.findViewById(R.id.rl_notification).performClick();
        Intent open = host.nextStarted(1000);
        assertEquals(NotificationActivity.class.getName(), open.getComponent().getClassName());
        // The map is paused and stopped as it is behind another screen, so that restart().resume()
        // below runs its return path.
        mapScreen().pause().stop();
        NotificationActivity list = (NotificationActivity) host.show(open);
        RecyclerView rows = list.findViewById(R.id.rv_notification);
        assertEquals("A delivery is waiting for you",
                ((TextView) row(rows, 0).findViewById(R.id.tv_notification_msg)).getText().toString());
        assertEquals(2, rows.getAdapter().getItemCount());
        // Opening the list marks every notice read on the backend.
        assertTrue(host.pumpUntil(() -> host.backend.state.notices.stream().allMatch(n -> n.read), 10000));

        // A pending journey opens its own notifications; another row opens the current tasks.
        row(rows, 0).performClick();
        // Clicking the first row reloads the list with that journey's notices, so the first row's
        // text changes while the count stays at two.
        assertTrue(host.pumpUntil(() -> "Delivery 501 was assigned to you".equals(
                ((TextView) row(rows, 0).findViewById(R.id.tv_notification_msg)).getText().toString()), 10000));
        assertEquals(2, rows.getAdapter().getItemCount());
        // Back leaves the journey's notices and shows the full list again, where row 1 holds the
        // completed delivery.
        list.onBackPressed();
        assertTrue(host.pumpUntil(() -> "Delivery 498 was completed".equals(
                ((TextView) row(rows, 1).findViewById(R.id.tv_notification_msg)).getText().toString()), 10000));
        row(rows, 1).performClick();
        assertEquals(CurrentTaskActivity.class.getName(), host.nextStarted(500).getComponent().getClassName());

        // Returning to the map asks for the count again; with every notice read the badge card is
        // hidden.
        mapScreen().restart().resume();
        host.pump(300);
        assertEquals(View.GONE, map.findViewById(R.id.cv_notification).getVisibility());
    }

    @Test
    public void theBlockAnswer101LogsTheDriverOutOnTheNextResume() {
        openMap();
        // While the driver is not blocked, opening the map starts no other screen within 300 ms.
        assertNull(host.nextStarted(300));
        // isBlocked is a string; "101" is the answer the next resume treats as blocked.
        me.isBlocked = "101";
        mapScreen().pause().resume();
        Intent login = host.nextStarted(2000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK clears the task before login starts, so Back from login cannot
        // reach the map.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("0", pref.getDriverId());
        // Logging out also sets the PubNub state to OFFLINE, awaited because it is set after the
        // login screen starts.
        assertTrue(host.pumpUntil(() -> "OFFLINE".equals(pubNubState()), 10000));
    }

    @Test
    public void aSessionSignedInElsewhereGets403AndIsLoggedOut() {
        openMap();
        // The backend now holds a different key, so the stored key no longer matches and the check
        // on the next resume logs the driver out.
        driver.authKey = "issued-to-another-phone";
        mapScreen().pause().resume();
        Intent login = host.nextStarted(2000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("0", pref.getDriverId());
    }

    @Test
    public void logoutFromTheDrawerEndsTheSession() {
        MapActivity map = openMap();
        map.drawerLayout.openDrawer(GravityCompat.START);
        // The logout icon opens a confirmation dialog, and ok_btn on the newest dialog confirms
        // it.
        map.findViewById(R.id.iv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        Intent login = host.nextStarted(2000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(host.backend.received("Driver/Signin/logout"));
        // The backend clears the session key it held and takes the driver offline, the map
        // finishes and the stored driver id returns to "0".
        assertEquals("", driver.authKey);
        assertFalse(me.online);
        assertTrue(map.isFinishing());
        assertEquals("0", pref.getDriverId());
    }

    @Test
    public void logoutIsRefusedOutsideStateZero() {
        // Trip state 2 is not 0, so logout must be refused even after it is confirmed.
        pref.setState(2);
        MapActivity map = openMap();
        map.findViewById(R.id.iv_logout).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.ok_btn).performClick();
        host.pump(300);
        assertEquals("You Can't Logout At This State", ShadowToast.getTextOfLatestToast());
        assertFalse(host.backend.received("Driver/Signin/logout"));
        // The dialog stays open, no logout call reaches the backend and the backend's key is
        // unchanged.
        assertTrue(ask.isShowing());
        assertEquals("issued-key", driver.authKey);
    }

    @Test
    public void onATripNavigateCallAndRecentreFireTheirIntents() {
        // Registers an activity in the Maps package with the package manager, so an intent aimed
        // at that package can resolve in the test.
        shadowOf(Host.app().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
        storeAcceptedTrip();
        MapActivity map = openMap();

        map.findViewById(R.id.btn_redirect_google_map).performClick();
        host.advance(1000);
        Intent navigate = host.nextStarted(500);
        assertEquals(Intent.ACTION_VIEW, navigate.getAction());
        // The expected address is built from the float literals widened to double, the same digits
        // the screen gets from the stored floats, going from the driver's position to the pickup
        // point.
        assertEquals("http://maps.google.com/maps?daddr=" + (double) 6.5244f + "," + (double) 3.3792f
                + "+to:" + (double) 6.4550f + "," + (double) 3.3941f, navigate.getDataString());

        map.findViewById(R.id.ll_customer_calling).performClick();
        Intent call = host.nextStarted(500);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // ACTION_DIAL only opens the dialer with the stored sender contact as a tel: address; it
        // places no call.
        assertEquals("tel:+2348020000001", call.getDataString());

        map.findViewById(R.id.iv_current_loc).performClick();
        // Recentring moves the camera to the stored driver position, compared as float values
        // widened to double.
        assertEquals(new LatLng(6.5244f, 3.3792f), host.googleMap(map).getCameraPosition().target);
    }

    @Test
    public void anAcceptedTripDrawsTheRouteToThePickupFromTheDirectionsAnswer() {
        storeAcceptedTrip();
        MapActivity map = openMap();
        GoogleMap gm = host.googleMap(map);
        // The route is drawn only once the directions answer arrives, so the test waits for the
        // first polyline.
        assertTrue(host.pumpUntil(() -> !gm.getPolylines().isEmpty(), 10000));
        assertTrue(host.backend.received("maps/api/directions/json"));
        List<LatLng> route = gm.getPolylines().get(0).getPoints();
        // The route decoded from the answer has 11 points: index 0 starts at the driver's latitude
        // and index 10 ends at the pickup point.
        assertEquals(11, route.size());
        assertEquals(6.5244, route.get(0).latitude, 1e-5);
        assertEquals(3.3941, route.get(10).longitude, 1e-5);
        assertEquals(6.4550, route.get(10).latitude, 1e-5);
        // A marker sits exactly at the pickup, matched against the float-widened coordinates as
        // they were stored.
        assertTrue(gm.getMarkers().stream().anyMatch(m -> m.getPosition().equals(new LatLng(6.4550f, 3.3941f))));
    }

    @Test
    public void theBubbleNeedsTheOverlayPermissionAndATapReopensTheMapAndChecksTheSession() {
        MapActivity map = openMap();
        Switch bubble = map.findViewById(R.id.switch_overlay_onoff);
        map.drawerLayout.openDrawer(GravityCompat.START);
        // Without the overlay permission, turning the bubble on opens the system's overlay
        // permission screen.
        bubble.performClick();
        Intent ask = host.nextStarted(500);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());

        // With the permission granted and the map resumed, the switch is still off, so the driver
        // has to turn it on again.
        ShadowSettings.setCanDrawOverlays(true);
        mapScreen().pause().resume();
        assertFalse(bubble.isChecked());
        bubble.performClick();
        // The bubble is a window added through WindowManager; the loop keeps the last added view
        // that holds the profile image.
        ShadowWindowManagerImpl windows = Shadow.extract(map.getSystemService(Context.WINDOW_SERVICE));
        View head = null;
        for (View v : windows.getViews()) {
            head = v.findViewById(R.id.chat_head_profile_iv) != null ? v : head;
        }
        assertNotNull(head);
        // The checkAuthLogin calls made so far are counted, so the tap's effect can be checked as
        // exactly one more.
        int checks = host.backend.calls("Admin/Signin/checkAuthLogin");

        View face = head.findViewById(R.id.chat_head_profile_iv);
        long t = SystemClock.uptimeMillis();
        // The tap is sent as raw touch events: a down, then an up at the same point 50 ms later.
        face.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        face.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent again = host.nextStarted(500);
        assertEquals(MapActivity.class.getName(), again.getComponent().getClassName());
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(host.pumpUntil(() -> host.backend.calls("Admin/Signin/checkAuthLogin") == checks + 1, 10000));
        // After the tap the bubble window is gone, and with a valid session no further screen
        // starts, login included.
        assertFalse(windows.getViews().contains(head));
        assertNull(host.nextStarted(300));
    }
}
