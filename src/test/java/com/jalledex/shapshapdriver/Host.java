/*
 * The Android host's part for runs under Robolectric: starts the backend stand-in, launches the
 * app's launcher activity, lets the main looper and the app's network threads run, follows each
 * activity the app starts, runs the services a run names in runServices, and saves what a screen
 * shows as a PNG under target/screens/.
 */
package com.jalledex.shapshapdriver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalledex.shapshapdriver.widgets.SlideToUnlock;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.jalledex.shapshapdriver.map.MapActivity;

import com.google.firebase.messaging.RemoteMessage;
import com.jalledex.shapshapdriver.fcm.MyFcmListenerService;
import com.jalledex.shapshapdriver.pubnub.PubNubNetwork;
import com.jalledex.shapshapdriver.utils.SharedPref;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import backend.Backend;
import com.jalledex.shapshapdriver.network.ApiClient;
import backend.State;

public final class Host {
    /** Every activity controller this host has built, oldest first. */
    public final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    public final Backend backend;
    /**
     * Services (class names) that this host runs when the app starts them, as Android would: created
     * once, given each start, destroyed when the app stops them. Empty: no service runs.
     */
    public final Set<String> runServices = new HashSet<>();
    /** The services now running, by class name. */
    public final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private int startId;

    public Host() {
        // Retrofit picks its Android platform (callbacks on the main thread) on this VM name.
        System.setProperty("java.vm.name", "Dalvik");
        backend = Backend.start();
        settleEarlierCalls();
        backend.reset();
        // Each run starts with an empty event bus, as a new process does: screens left open by
        // earlier runs in this JVM get no more of its events.
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Nor has it a PubNub client yet: the map builds one from the keys that sign in stored.
        try {
            java.lang.reflect.Field client = PubNubNetwork.class.getDeclaredField("pubnub");
            client.setAccessible(true);
            client.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

    /** A driver who signed in earlier: the seeded driver "7" holds the auth value the stand-in issued. */
    public void signIn() {
        backend.state.drivers.get(0).authKey = "issued-key";
        new SharedPref().setDriverId("7");
        new SharedPref().setAuthValue("issued-key");
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Builds and shows the launcher activity, as tapping the app's icon does. */
    public Activity launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return show(launcher);
    }

    /** Launches the app as its icon does and lets the splash run its 2 s; the screen it starts next, or null. */
    public Intent launchPastSplash() {
        launch();
        pump(1500);
        advance(2500);
        return nextStarted(3000);
    }

    /** launchPastSplash, showing the screen the splash opens, which must be of the given class. */
    public <T extends Activity> T launchTo(Class<T> screen) {
        Intent next = launchPastSplash();
        org.junit.Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
        return screen.cast(show(next));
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

    /** The map screen's map, as its fragment hands it out. */
    public GoogleMap googleMap(MapActivity map) {
        GoogleMap[] found = new GoogleMap[1];
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> found[0] = m);
        pump(50);
        return found[0];
    }

    /** Runs the main looper for about ms of real time, letting network threads answer meanwhile. */
    public void pump(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            serveServices();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the starts and stops of services in runServices that the app asked for since the last call. */
    @SuppressWarnings("unchecked")
    private void serveServices() {
        if (runServices.isEmpty()) {
            return;
        }
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            String name = i.getComponent().getClassName();
            if (!runServices.contains(name)) {
                continue;
            }
            if (!services.containsKey(name)) {
                try {
                    services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), i).create());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            services.get(name).withIntent(i).startCommand(0, ++startId);
        }
        for (Intent i; (i = shadowOf(app()).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> c = services.remove(i.getComponent().getClassName());
            if (c != null) {
                c.destroy();
            }
        }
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

    /**
     * Hands each data message the stand-in queued for the signed-in driver to the app's messaging
     * service, as the push service does: a RemoteMessage built from the message's data keys goes to
     * onMessageReceived of a MyFcmListenerService. Returns how many were delivered.
     */
    public int deliverPushes() {
        String driverId = new SharedPref().getDriverId();
        List<State.Push> due = new ArrayList<>();
        synchronized (backend) {
            for (Iterator<State.Push> it = backend.state.pushes.iterator(); it.hasNext(); ) {
                State.Push push = it.next();
                if (push.driverId.equals(driverId)) {
                    due.add(push);
                    it.remove();
                }
            }
        }
        for (State.Push push : due) {
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> e : push.data.entrySet()) {
                bundle.putString(e.getKey(), e.getValue());
            }
            Robolectric.setupService(MyFcmListenerService.class).onMessageReceived(new RemoteMessage(bundle));
        }
        pump(300);
        return due.size();
    }

    /** Pumps until the condition holds (true) or the time runs out (false). */
    public boolean pumpUntil(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            pump(50);
        }
        return true;
    }

    /** Drags a slide-to-confirm bar's thumb from its start to the far end and lets go, as a finger does. */
    public static void slide(SlideToUnlock slider) {
        SeekBar bar = (SeekBar) slider.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f, from = bar.getPaddingLeft() + bar.getThumb().getBounds().centerX(), to = bar.getWidth() - 1;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, to, y, 0));
    }

    /** The topmost showing dialog that holds the view. */
    public static Dialog shownDialogWith(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog with " + viewId);
    }

    /** The message of the topmost dialog that shows one. */
    public static String message() {
        return ((TextView) shownDialogWith(R.id.message_tv).findViewById(R.id.message_tv)).getText().toString();
    }

    /** Types the pin into the trip's pin dialog and submits it. */
    public void enterPin(String pin) {
        Dialog dialog = shownDialogWith(R.id.et_verify_pin);
        ((EditText) dialog.findViewById(R.id.et_verify_pin)).setText(pin);
        dialog.findViewById(R.id.tv_submit).performClick();
        pump(1500);
    }

    /** A location fix while driving: the app stores it in its track as its location service does. */
    public void drive(double lat, double lon) {
        Location fix = new Location("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5);
        PubNubNetwork.publish(fix);
        pump(100);
    }

    /** Finishes a screen the way the system does: paused, stopped, destroyed. */
    public void close(Activity activity) {
        for (ActivityController<? extends Activity> c : screens) {
            if (c.get() == activity && !activity.isDestroyed()) {
                try {
                    c.pause().stop().destroy();
                } catch (RuntimeException ignored) {
                    // already past that state
                }
            }
        }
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
