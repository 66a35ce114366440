package com.jalledex.shapshapdriver.jsonResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Common reply of the journey, pin and callback endpoints: a status flag and a message; on an
 * accepted journey "response" carries the accepted journey with its sender.
 */
public class CommonRes {
    /**
     * Boxed Boolean, so it is null when "status" is missing; unboxing it in a condition would
     * throw.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Gson fills this from "response" as an object; it is null when the key is absent.
     */
    @SerializedName("response")
    @Expose
    private JourneyAcceptRes journeyAcceptRes;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public JourneyAcceptRes getJourneyAcceptRes() {
        return journeyAcceptRes;
    }
}
