// Stand-in for Google Play services Location (com.google.android.gms.location.LocationRequest): the
// real library cannot be had or run here. The app's code only declares fields of this type.
package com.google.android.gms.location;

/**
 * How often and how precisely location updates are wanted; never built by the app.
 */
public final class LocationRequest {
}
