/*
 * The app's start (README): runs the launcher under Robolectric against the backend stand-in,
 * follows each screen the app opens, prints its name and saves a PNG of it under target/screens/.
 * Where a screen waits for its user, it does what a first-time user does (skips the walkthrough,
 * signs in as the stand-in's seeded driver); on the
 * map it also slides the driver online, hands the trip request this brings to the app's messaging
 * service as the push service would (Host.deliverPushes), and saves those screens too.
 * Run with: mvn -B test -Dtest=AppStart (add -Drobolectric.graphicsMode=NATIVE on x86 for real
 * pixels; README).
 */
package com.jalledex.shapshapdriver;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jalledex.shapshapdriver.map.MapActivity;
import com.jalledex.shapshapdriver.walkThrough.WalkThroughActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Host host = new Host();
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity screen = host.launch();
        for (int step = 1; screen != null && step <= 12; step++) {
            String name = screen.getClass().getSimpleName();
            System.out.println("screen " + step + ": " + name);
            Host.screenshot(screen, step + "-" + name);
            if (screen instanceof WalkThroughActivity) {
                screen.findViewById(R.id.tv_skip).performClick();
            }
            if (screen instanceof LoginActivity) {
                // The seeded driver of the stand-in (stubs/backend/seed.json) signs in.
                ((EditText) screen.findViewById(R.id.email_et)).setText("08031234567");
                ((EditText) screen.findViewById(R.id.pass_tv)).setText("drive123");
                screen.findViewById(R.id.login_below_tv).performClick();
            }
            if (screen instanceof MapActivity) {
                // The map opens offline; its slider takes the driver online.
                Host.slide(screen.findViewById(R.id.online_offline_slider));
                host.advance(2500);
                Host.screenshot(screen, step + "-" + name + "-online");
                if (host.deliverPushes() > 0) {
                    Host.screenshot(screen, step + "-" + name + "-request");
                }
            }
            host.advance(2500);
            Intent next = host.nextStarted(5000);
            while (next != null && next.getComponent() == null) {
                System.out.println("outside the app: " + next.getAction());
                next = host.nextStarted(500);
            }
            screen = next == null ? null : host.show(next);
        }
    }
}
