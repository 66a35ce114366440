// Stand-in for Google Play services Maps (com.google.android.gms.maps.model.Marker): the real library
// cannot be had or run here. Written from how the app's code uses it.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/**
 * A marker that GoogleMap.addMarker placed on a map. It keeps the values of its MarkerOptions and
 * leaves the map's marker list when removed.
 */
public final class Marker {

    private final GoogleMap map;
    private LatLng position;
    private final BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private final boolean flat;
    private final float rotation;

    /** Called by GoogleMap.addMarker. */
    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.flat = options.isFlat();
        this.rotation = options.getRotation();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /** Takes the marker off its map; removing it twice does nothing more. */
    public void remove() {
        map.removeMarker(this);
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public boolean isFlat() {
        return flat;
    }

    public float getRotation() {
        return rotation;
    }
}
