// Stand-in for Fast Android Networking (com.androidnetworking.common.ANRequest): the real library
// cannot be had or run here. Written from how the app's code uses it.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A built HTTP request, sent with OkHttp on its own threads; the listener is told on the main
 * thread.
 */
public class ANRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final Object tag;
    private final Priority priority;

    ANRequest(GetRequestBuilder builder) {
        this.url = builder.url;
        this.tag = builder.tag;
        this.priority = builder.priority;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public Priority getPriority() {
        return priority;
    }

    /**
     * Sends the GET and parses the body as a JSON object. An unreachable host, an HTTP status
     * outside 200-299 or a body that is not a JSON object ends in onError.
     */
    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request.Builder request = new Request.Builder().url(url).get();
        if (tag != null) {
            request.tag(tag);
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(main, listener, new ANError("connectionError", 0, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    deliverError(main, listener, new ANError("connectionError", 0, null, e));
                    return;
                }
                if (!response.isSuccessful()) {
                    deliverError(main, listener, new ANError("responseFromServerError",
                            response.code(), body, null));
                    return;
                }
                final JSONObject json;
                try {
                    json = new JSONObject(body);
                } catch (JSONException e) {
                    deliverError(main, listener, new ANError("parseError", 0, body, e));
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(json);
                    }
                });
            }
        });
    }

    private static void deliverError(Handler main, final JSONObjectRequestListener listener,
            final ANError error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }

    /** Chainable settings of a GET request. */
    public static class GetRequestBuilder {
        private final String url;
        private Object tag;
        private Priority priority = Priority.MEDIUM;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public GetRequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
