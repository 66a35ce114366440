// Stand-in for Google Play services Maps (com.google.android.gms.maps.CameraUpdateFactory): the real
// library cannot be had or run here. Written from how the app's code uses it.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Makes {@link CameraUpdate}s: centre on a point at a zoom, or fit a box.
 */
public final class CameraUpdateFactory {

    /** Zoom range used when a box is fitted. */
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    /** Width in dp of the whole world at zoom 0. */
    private static final double WORLD_DP = 256;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, View mapView) {
                return new CameraPosition(latLng, zoom);
            }
        };
    }

    /**
     * Centres on the box and, when the map view has a size, picks the largest zoom at which the
     * box fits inside the view less {@code padding} pixels on each side; otherwise the zoom stays.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, View mapView) {
                float zoom = current.zoom;
                if (mapView != null && mapView.getWidth() > 0 && mapView.getHeight() > 0) {
                    float density = mapView.getResources().getDisplayMetrics().density;
                    double widthDp = Math.max(1, mapView.getWidth() - 2 * padding) / density;
                    double heightDp = Math.max(1, mapView.getHeight() - 2 * padding) / density;
                    double dx = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
                    double dy = Math.abs(mercatorY(bounds.northeast.latitude)
                            - mercatorY(bounds.southwest.latitude));
                    double zx = dx > 0 ? log2(widthDp / (dx * WORLD_DP)) : MAX_ZOOM;
                    double zy = dy > 0 ? log2(heightDp / (dy * WORLD_DP)) : MAX_ZOOM;
                    zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(zx, zy)));
                }
                return new CameraPosition(bounds.getCenter(), zoom);
            }
        };
    }

    /** Web Mercator y of a latitude, as a fraction of the world height. */
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
