/* Opening the app (the update replies and the routing) and the walkthrough, from the launcher. */
package com.jalledex.shapshapdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalledex.shapshapdriver.map.MapActivity;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.walkThrough.WalkThroughActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private static String today() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
    }

    @Test
    public void firstStartShowsWalkthroughWhichStoresTheDateAndOpensLogin() {
        Intent next = host.launchPastSplash();
        assertTrue(host.backend.received("Utility/Appdata/appVersion"));
        assertEquals(WalkThroughActivity.class.getName(), next.getComponent().getClassName());

        WalkThroughActivity walk = (WalkThroughActivity) host.show(next);
        walk.findViewById(R.id.tv_skip).performClick();
        assertEquals(today(), new SharedPref().getCurrentDate());
        assertEquals(LoginActivity.class.getName(), host.nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void withTodaysDateStoredTheSplashRoutesToLoginOrMap() {
        new SharedPref().setCurrentDate(today());
        new SharedPref().setLoginSessionKey(1);
        assertEquals(LoginActivity.class.getName(), host.launchPastSplash().getComponent().getClassName());

        host.signIn();
        assertEquals(MapActivity.class.getName(), host.launchPastSplash().getComponent().getClassName());
        assertTrue(host.backend.received("Admin/Signin/checkAuthLogin"));
        assertNull(host.nextStarted(1000));
    }

    @Test
    public void aSessionTheServerDidNotIssueSendsTheDriverToLoginOnANewTask() {
        new SharedPref().setCurrentDate(today());
        new SharedPref().setDriverId("7");
        new SharedPref().setAuthValue("forged-key");
        Intent first = host.launchPastSplash(), second = host.nextStarted(2000);
        Intent login = first.getComponent().getClassName().equals(LoginActivity.class.getName()) ? first : second;
        Intent map = login == first ? second : first;
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void anOlderVersionGetsTheSoftUpdateAndATooOldOneTheForcedUpdate() {
        host.backend.state.app.latestVersion = "1.1";
        assertNull(host.launchPastSplash());
        Dialog soft = ShadowDialog.getLatestDialog();
        assertNotNull(soft);
        assertEquals("Later", ((TextView) soft.findViewById(R.id.cancel_btn)).getText().toString());

        host.backend.state.app.forcedBelow = "1.1";
        ShadowDialog.reset();
        assertNull(host.launchPastSplash());
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(forced.isShowing());
        assertEquals(View.GONE, forced.findViewById(R.id.cancel_btn).getVisibility());
    }
}
