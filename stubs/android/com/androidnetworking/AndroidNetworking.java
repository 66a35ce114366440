// Stand-in for Fast Android Networking (com.androidnetworking.AndroidNetworking): the real library
// cannot be had or run here. Written from how the app's code uses it.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

/**
 * Entry point: starts building an HTTP request.
 */
public final class AndroidNetworking {

    private AndroidNetworking() {
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
