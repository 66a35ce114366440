// Stand-in for Google Play services Maps (com.google.android.gms.maps.MapFragment): the real library
// cannot be had or run here. Written from how the app's code uses it (only as a field type).
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A platform fragment that shows a plain light grey area in place of map tiles. Works when declared
 * in a layout with a fragment tag.
 */
public class MapFragment extends Fragment {

    public MapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        return view;
    }
}
