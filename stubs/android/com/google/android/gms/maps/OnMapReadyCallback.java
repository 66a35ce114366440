// Stand-in for Google Play services Maps (com.google.android.gms.maps.OnMapReadyCallback): the real
// library cannot be had or run here. Written from how the app's code uses it.
package com.google.android.gms.maps;

/**
 * Receives the map once a map fragment has it ready.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
