package com.jalledex.shapshapdriver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.jalledex.shapshapdriver.map.MapActivity;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.widgets.SlideToUnlock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MapTest {
    static void slide(SlideToUnlock s) {
        SeekBar bar = (SeekBar) s.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        Rect thumb = bar.getThumb().getBounds();
        float y = bar.getHeight() / 2f, x0 = bar.getPaddingLeft() + thumb.centerX(), x1 = bar.getWidth() - 1;
        System.out.println("SLIDE " + bar.getWidth() + "x" + bar.getHeight() + " thumb " + thumb);
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_MOVE, x1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y, 0));
    }

    @Test
    public void opens() {
        Host host = new Host();
        host.runServices.add(com.jalledex.shapshapdriver.pubnub.PubNubService.class.getName());
        host.runServices.add(com.jalledex.shapshapdriver.map.GetCurrentLatLong.class.getName());
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SharedPref p = new SharedPref();
        p.setCurrentDate(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()));
        host.backend.state.drivers.get(0).authKey = "issued-key";
        p.setDriverId("7");
        p.setAuthValue("issued-key");
        p.setPublisherKey("pub-c-shapshap");
        p.setSubscribeKey("sub-c-shapshap");
        p.setDriverUuid("dr-7-ade");
        p.setVehicleTypeUuid("vt-2-bike");
        p.setVehicleTypeName("Bike");
        p.setFirstName("Ade");
        p.setLastName("Okafor");
        host.launch();
        host.pump(1500);
        host.advance(2500);
        Intent next = host.nextStarted(3000);
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
        MapActivity map = (MapActivity) host.show(next);
        host.pump(1000);
        host.advance(100);
        Host.screenshot(map, "map-explore-offline");
        for (int id : new int[]{R.id.drawer_layout_map, R.id.contain_frame, R.id.map_overlay, R.id.bottomLayout, R.id.online_offline_slider, R.id.toolbar_base}) {
            android.view.View v = map.findViewById(id);
            System.out.println("VIEW " + map.getResources().getResourceEntryName(id) + " " + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " at " + v.getTop() + " vis " + v.getVisibility() + " lp " + v.getLayoutParams().height);
        }
        android.view.View root = ((android.view.ViewGroup) map.findViewById(R.id.contain_frame)).getChildAt(0);
        System.out.println("ROOT " + root.getClass() + " " + root.getWidth() + "x" + root.getHeight() + " lp " + root.getLayoutParams().height);
        slide(map.findViewById(R.id.online_offline_slider));
        host.pump(1500);
        host.advance(2500);
        host.pump(1500);
        LocationManager lm = (LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE);
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(6.5244); loc.setLongitude(3.3792); loc.setAccuracy(5); loc.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(loc);
        host.pump(500);
        host.advance(21000);
        host.pump(1500);
        host.advance(100);
        Host.screenshot(map, "map-explore-online");
        synchronized (host.backend.log) { for (String l : host.backend.log) System.out.println("LOG " + l); }
        final com.google.android.gms.maps.GoogleMap[] gm = new com.google.android.gms.maps.GoogleMap[1];
        ((com.google.android.gms.maps.SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> gm[0] = m);
        host.pump(50);
        for (com.google.android.gms.maps.model.Marker m : gm[0].getMarkers()) System.out.println("MARKER " + m.getPosition());
        System.out.println("CAMERA " + gm[0].getCameraPosition().target);
        System.out.println("SERVICES " + host.services.keySet());
        System.out.println("PUB " + new com.google.gson.Gson().toJson(host.backend.state.pubnub));
        System.out.println("PRES " + new com.google.gson.Gson().toJson(host.backend.state.presences));
    }
}
