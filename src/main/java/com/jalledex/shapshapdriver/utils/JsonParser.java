package com.jalledex.shapshapdriver.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the replies that HttpConnector delivers. Every reply is one JSON object of the form
 * {"status": true|false, "code": 200, "message": "...", "response": {...} or [...]}; checkStatus
 * parses it and the getters then read what it parsed, so checkStatus must be called first.
 */
public class JsonParser {

    /** Login refused because the driver still has a session on another device. */
    public static final int ALREADY_LOGED_IN = 409;
    /** Login refused because the password does not match. */
    public static final int ERROR_PASSWORD = 401;
    /** Login refused because no driver has this contact number. */
    public static final int ERROR_CONTACT = 404;

    private final Context mContext;
    private JSONObject mJsonObject;
    private boolean mStatus;
    private int mCode;
    private String mMessage;

    public JsonParser(Context context) {
        mContext = context;
    }

    /**
     * Parses the reply and returns its "status". A missing status counts as false, a missing code
     * as 0 and a missing message as "". Throws JSONException when the reply is not a JSON object.
     */
    public boolean checkStatus(String response) throws JSONException {
        mJsonObject = new JSONObject(response);
        mStatus = mJsonObject.optBoolean("status");
        mCode = mJsonObject.optInt("code");
        mMessage = mJsonObject.optString("message");
        return mStatus;
    }

    /**
     * The reply's "code", which tells apart replies of the same status (e.g. 200 signed up, 400
     * waiting for OTP, or the login error constants above).
     */
    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * The "response" object, or null when the reply has none or it is an array.
     */
    public JSONObject getResponseJson() {
        return mJsonObject.optJSONObject("response");
    }

    /**
     * The "response" array, or null when the reply has none or it is an object.
     */
    public JSONArray getJsonArray() {
        return mJsonObject.optJSONArray("response");
    }

    /**
     * The whole reply, for keys that sit beside "response" (e.g. "error_code").
     */
    public JSONObject getmJsonObject() {
        return mJsonObject;
    }
}
