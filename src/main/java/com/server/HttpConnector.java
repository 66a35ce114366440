package com.server;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jalledex.shapshapdriver.utils.ErrorLayout;
import com.jalledex.shapshapdriver.utils.SharedPref;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;

/**
 * Sends one request built by HTTPRequest to the service (or admin) server off the main thread and
 * hands the reply back on the main thread to its HttpResponseListener, together with the caller's
 * request code and the HTTP status. While the request runs, the caller's progress dialog is shown
 * unless the request is a background one; the back key cancels the request.
 */
public class HttpConnector {

    /**
     * Receives the outcome of executeAsyncTask on the main thread.
     */
    public interface HttpResponseListener {

        /**
         * The server answered: requestCode is the code passed to executeAsyncTask, responseCode
         * the HTTP status and response the body text. Replies with an error status come here too,
         * as their body carries the server's message.
         */
        void onResponse(int requestCode, int responseCode, String response) throws JSONException;

        /**
         * No reply will come: true when the request failed on the network (no connection,
         * timeout), false when the user cancelled the progress dialog.
         */
        void onCancel(boolean isCancelled);
    }

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient client;

    private final Context mContext;
    private final ErrorLayout mErrorLayout;
    private final Dialog mProgressDialog;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private HttpResponseListener mListener;

    /**
     * @param errorLayout    the screen's inline error area, or null
     * @param progressDialog shown while a foreground request runs, or null for none
     */
    public HttpConnector(Context context, ErrorLayout errorLayout, Dialog progressDialog) {
        mContext = context;
        mErrorLayout = errorLayout;
        mProgressDialog = progressDialog;
    }

    public void setHttpResponseListener(HttpResponseListener listener) {
        mListener = listener;
    }

    /**
     * Starts the request and returns at once.
     *
     * @param url          path below the base URL, e.g. "Driver/Signin"
     * @param requestCode  handed back unchanged to onResponse
     * @param method       "post" sends body as JSON; "get" sends no body
     * @param isBackground true runs the request without showing the progress dialog
     * @param body         the JSON text from HTTPRequest
     * @param headers      extra request headers, or null
     * @param urlType      HTTPRequest.ADMIN_TYPE for ADMIN_URL, anything else (URLTYPE_SERVICE)
     *                     for SERVICE_URL
     * @param addHeader    true sends the stored auth value as the X-API-KEY header, as ApiClient
     *                     does
     */
    public void executeAsyncTask(String url, final int requestCode, String method, boolean isBackground,
                                 String body, Map<String, String> headers, int urlType, boolean addHeader) {
        String baseUrl = urlType == HTTPRequest.ADMIN_TYPE ? HTTPRequest.ADMIN_URL : HTTPRequest.SERVICE_URL;
        Request.Builder builder = new Request.Builder().url(baseUrl + url);
        if ("get".equalsIgnoreCase(method)) {
            builder.get();
        } else {
            builder.post(RequestBody.create(JSON, body == null ? "" : body));
        }
        if (addHeader) {
            builder.header("X-API-KEY", new SharedPref().getAuthValue());
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        Log.e("HttpConnector", baseUrl + url + " " + body);

        final Call call = getClient().newCall(builder.build());
        final boolean showProgress = !isBackground && mProgressDialog != null;
        if (showProgress) {
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    call.cancel();
                    if (mListener != null) {
                        mListener.onCancel(false);
                    }
                }
            });
            mProgressDialog.show();
        }

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failedCall, final IOException e) {
                Log.e("HttpConnector", url + " failed: " + e);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A call cancelled from the dialog was already reported by its listener.
                        if (failedCall.isCanceled()) {
                            return;
                        }
                        dismissProgress(showProgress);
                        if (mListener != null) {
                            mListener.onCancel(true);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call answeredCall, Response response) throws IOException {
                final int responseCode = response.code();
                final String responseText;
                try {
                    responseText = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    onFailure(answeredCall, e);
                    return;
                } finally {
                    response.close();
                }
                Log.e("HttpConnector", url + " " + responseCode + " " + responseText);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (answeredCall.isCanceled()) {
                            return;
                        }
                        dismissProgress(showProgress);
                        if (mListener != null) {
                            try {
                                mListener.onResponse(requestCode, responseCode, responseText);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    private void dismissProgress(boolean showProgress) {
        if (showProgress && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
