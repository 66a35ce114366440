/*
 * The Android host's part for runs under Robolectric: starts the backend stand-in, launches the
 * app's launcher activity, lets the main looper and the app's network threads run, follows each
 * activity the app starts, and saves what a screen shows as a PNG under target/screens/.
 */
package com.jalledex.shapshapdriver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import com.jalledex.shapshapdriver.network.ApiClient;

public final class Host {
    /** Every activity controller this host has built, oldest first. */
    public final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    public final Backend backend;

    public Host() {
        // Retrofit picks its Android platform (callbacks on the main thread) on this VM name.
        System.setProperty("java.vm.name", "Dalvik");
        backend = Backend.start();
        settleEarlierCalls();
        backend.reset();
    }

    /**
     * Cancels and waits out Retrofit calls that an earlier run left in flight: their replies would
     * otherwise land in this run (a late 403 signs the new run out).
     */
    private static void settleEarlierCalls() {
        try {
            java.lang.reflect.Field hc = com.server.HttpConnector.class.getDeclaredField("client");
            hc.setAccessible(true);
            for (Object c : new Object[]{ApiClient.getClient().callFactory(), hc.get(null)}) {
                if (c == null) {
                    continue;
                }
                okhttp3.Dispatcher d = ((okhttp3.OkHttpClient) c).dispatcher();
                d.cancelAll();
                for (int i = 0; i < 200 && d.runningCallsCount() > 0; i++) {
                    Thread.sleep(10);
                }
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Builds and shows the launcher activity, as tapping the app's icon does. */
    public Activity launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return show(launcher);
    }

    @SuppressWarnings("unchecked")
    public Activity show(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
            screens.add(c);
            pump(300);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for about ms of real time, letting network threads answer meanwhile. */
    public void pump(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on, running what was posted for that time. */
    public void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        pump(100);
    }

    /** Pumps until the app starts another activity (or the time runs out); null when none started. */
    public Intent nextStarted(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            pump(50);
        }
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Draws the activity's window into a PNG under target/screens/. */
    public static File screenshot(Activity activity, String name) {
        View root = activity.getWindow().getDecorView().getRootView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File dir = new File("target/screens");
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}
