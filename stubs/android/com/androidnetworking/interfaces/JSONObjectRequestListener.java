// Stand-in for Fast Android Networking (com.androidnetworking.interfaces.JSONObjectRequestListener):
// the real library cannot be had or run here. Written from how the app's code uses it.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

/**
 * Receives, on the main thread, either the JSON object a request returned or why it failed.
 */
public interface JSONObjectRequestListener {

    void onResponse(JSONObject response);

    void onError(ANError anError);
}
