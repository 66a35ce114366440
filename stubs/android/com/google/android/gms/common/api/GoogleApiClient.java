// Stand-in for Google Play services (com.google.android.gms.common.api.GoogleApiClient): the real
// library cannot be had or run here. The app's code only declares fields of this type (it checks
// location settings through the framework), so nothing else is needed.
package com.google.android.gms.common.api;

/**
 * A connection to Play services APIs; never built by the app.
 */
public abstract class GoogleApiClient {
}
