// Stand-in for Google Play services Places (com.google.android.gms.location.places.Place): the real
// library cannot be had or run here. Written from how the app's code uses it.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/**
 * A picked place: its address and position.
 */
public final class Place implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String address;
    private final LatLng latLng;

    public Place(CharSequence address, LatLng latLng) {
        this.address = address == null ? null : address.toString();
        this.latLng = latLng;
    }

    public CharSequence getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
