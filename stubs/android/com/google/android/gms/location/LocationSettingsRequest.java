// Stand-in for Google Play services Location (com.google.android.gms.location.LocationSettingsRequest):
// the real library cannot be had or run here. The app's code only declares fields of this type.
package com.google.android.gms.location;

/**
 * The location requests whose device settings are to be checked; never built by the app.
 */
public final class LocationSettingsRequest {
}
