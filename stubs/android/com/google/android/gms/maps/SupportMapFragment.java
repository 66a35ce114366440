// Stand-in for Google Play services Maps (com.google.android.gms.maps.SupportMapFragment): the real
// library cannot be had or run here. Written from how the app's code uses it.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * An androidx fragment that shows a plain light grey area in place of map tiles and hands out one
 * in-memory {@link GoogleMap}. Works when declared in a layout with a fragment tag.
 */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        map.setMapView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map.setMapView(null);
    }

    /** Hands this fragment's map to the callback on the main thread, after the current message. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
