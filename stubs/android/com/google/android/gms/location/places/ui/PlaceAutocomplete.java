// Stand-in for Google Play services Places (com.google.android.gms.location.places.ui.PlaceAutocomplete):
// the real library cannot be had or run here. Written from how the app's code uses it.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;

/**
 * Reads the outcome of a place search from its result Intent: a {@link Place} under
 * {@link #EXTRA_PLACE} on success, a (Parcelable) {@link Status} under {@link #EXTRA_STATUS} on
 * {@link #RESULT_ERROR}.
 */
public final class PlaceAutocomplete {

    /** Result code of a search that failed; its Intent holds a Status. */
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;

    /** Intent extra holding the picked Place. */
    public static final String EXTRA_PLACE = "com.google.android.gms.location.places.ui.PLACE";
    /** Intent extra holding the Status of a failed search. */
    public static final String EXTRA_STATUS = "com.google.android.gms.location.places.ui.STATUS";

    private PlaceAutocomplete() {
    }

    public static Place getPlace(Context context, Intent intent) {
        return (Place) intent.getSerializableExtra(EXTRA_PLACE);
    }

    public static Status getStatus(Context context, Intent intent) {
        return intent.getParcelableExtra(EXTRA_STATUS);
    }
}
