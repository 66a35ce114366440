// Stand-in for Google Play services Maps (com.google.android.gms.maps.model.CameraPosition): the
// real library cannot be had or run here. Written from how the app's code uses it.
package com.google.android.gms.maps.model;

/**
 * Where the map camera points (target) and how far it is zoomed in.
 */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }
}
