/* Opening the app (the update replies and the routing) and the walkthrough, from the launcher. */
package com.jalledex.shapshapdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.jalledex.shapshapdriver.map.MapActivity;
import com.jalledex.shapshapdriver.splash.SplashActivity;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.walkThrough.WalkThroughActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Every test here goes through the splash, which first asks the backend for the app version and
 * then routes on what SharedPref holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * A new Host is built before each test. Its backend records the requests it gets, and
     * nextStarted hands back the intents the app started.
     */
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
        // The phone-state permission is granted for every test so the splash carries on past its
        // permission request. The denial test revokes it to reach that request.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Gives the day-month-year string that the walkthrough stores, for example 09-03-2020. Tests
     * compare against it or write it in to stand for having seen the walkthrough today.
     */
    private static String today() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
    }

    @Test
    public void firstStartShowsWalkthroughWhichStoresTheDateAndOpensLogin() {
        // Before it routes, the splash must have sent the app version request. With no date
        // stored, it goes to the walkthrough.
        Intent next = host.launchPastSplash();
        assertTrue(host.backend.received("Utility/Appdata/appVersion"));
        assertEquals(WalkThroughActivity.class.getName(), next.getComponent().getClassName());

        WalkThroughActivity walk = (WalkThroughActivity) host.show(next);
        // Skipping writes today's date into SharedPref and then starts the login screen.
        walk.findViewById(R.id.tv_skip).performClick();
        assertEquals(today(), new SharedPref().getCurrentDate());
        assertEquals(LoginActivity.class.getName(), host.nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void withTodaysDateStoredTheSplashRoutesToLoginOrMap() {
        new SharedPref().setCurrentDate(today());
        assertEquals(WalkThroughActivity.class.getName(), host.launchPastSplash().getComponent().getClassName());
        new SharedPref().setLoginSessionKey(1);
        assertEquals(LoginActivity.class.getName(), host.launchPastSplash().getComponent().getClassName());

        host.signIn();
        assertEquals(MapActivity.class.getName(), host.launchPastSplash().getComponent().getClassName());
        assertTrue(host.backend.received("Admin/Signin/checkAuthLogin"));
        assertNull(host.nextStarted(1000));
    }

    @Test
    public void aSessionTheServerDidNotIssueSendsTheDriverToLoginOnANewTask() {
        // The driver id and auth value are written without signing in, so the server rejects them.
        // The splash then starts both the map and login in either order, so the two intents are
        // told apart by class name.
        new SharedPref().setCurrentDate(today());
        new SharedPref().setDriverId("7");
        new SharedPref().setAuthValue("forged-key");
        Intent first = host.launchPastSplash(), second = host.nextStarted(2000);
        Intent login = first.getComponent().getClassName().equals(LoginActivity.class.getName()) ? first : second;
        Intent map = login == first ? second : first;
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Login must clear the task so the map started before it does not stay on the back stack.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aDeniedPhoneStatePermissionIsAskedForAgainOnlyWhileTheSystemStillAsks() {
        shadowOf(Host.app()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity splash = host.launch();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(SplashActivity.REQUEST_CODE_PHONE_STATE_READ, asked.requestCode);

        // While the system says a rationale should be shown, a denial makes the splash ask again,
        // so a new request object replaces the first.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        answerDenied(splash);
        ShadowActivity.PermissionsRequest askedAgain = shadowOf(splash).getLastRequestedPermission();
        assertNotSame(asked, askedAgain);

        // Once the rationale flag is false, a denial makes no new request and the last request
        // stays the same object.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false);
        answerDenied(splash);
        assertSame(askedAgain, shadowOf(splash).getLastRequestedPermission());
    }

    /** The system's answer to the splash's phone-state request: denied. */
    private static void answerDenied(Activity splash) {
        // The names and results arrays line up index by index: one permission and its one result.
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.READ_PHONE_STATE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED});
        // dispatchRequestPermissionsResult is not public API, so it is reached by reflection. It
        // delivers the answer through the same path the system uses.
        ReflectionHelpers.callInstanceMethod(Activity.class, splash, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, SplashActivity.REQUEST_CODE_PHONE_STATE_READ), ClassParameter.from(Intent.class, answer));
    }

    @Test
    public void anOlderVersionGetsTheSoftUpdateAndATooOldOneTheForcedUpdate() {
        // With a newer latest version reported, the splash starts nothing and shows a dialog whose
        // cancel button reads Later.
        host.backend.state.app.latestVersion = "1.1";
        assertNull(host.launchPastSplash());
        Dialog soft = ShadowDialog.getLatestDialog();
        assertNotNull(soft);
        assertEquals("Later", ((TextView) soft.findViewById(R.id.cancel_btn)).getText().toString());

        // Once forcedBelow covers the app's version, the dialog shows with its cancel button gone,
        // so it cannot be dismissed.
        host.backend.state.app.forcedBelow = "1.1";
        // Cleared so getLatestDialog cannot return the soft-update dialog from the first launch.
        ShadowDialog.reset();
        assertNull(host.launchPastSplash());
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(forced.isShowing());
        assertEquals(View.GONE, forced.findViewById(R.id.cancel_btn).getVisibility());
    }
}
