// Stand-in for Google Play services Maps (com.google.android.gms.maps.model.BitmapDescriptor): the
// real library cannot be had or run here. Written from how the app's code uses it.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * A marker image: either a drawable resource id or a bitmap. Made by {@link BitmapDescriptorFactory}.
 */
public final class BitmapDescriptor {

    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** The drawable resource id, or 0 when the image is a bitmap. */
    public int getResourceId() {
        return resourceId;
    }

    /** The bitmap, or null when the image is a resource. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
