// Stand-in for Google Play services Maps (com.google.android.gms.maps.CameraUpdate): the real library
// cannot be had or run here. Written from how the app's code uses it.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * A camera move made by {@link CameraUpdateFactory}; GoogleMap applies it to its current position.
 */
public abstract class CameraUpdate {

    CameraUpdate() {
    }

    /**
     * Works out the new camera position from the current one and the map view (which may be null
     * or not laid out yet).
     */
    abstract CameraPosition apply(CameraPosition current, View mapView);
}
