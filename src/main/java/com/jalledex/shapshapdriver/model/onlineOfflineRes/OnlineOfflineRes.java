package com.jalledex.shapshapdriver.model.onlineOfflineRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the online and offline endpoints: a status flag, the server's message and the status the
 * server now holds for the driver.
 */
public class OnlineOfflineRes {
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
    @SerializedName("response")
    @Expose
    private OnlineOffline onlineOffline;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public OnlineOffline getOnlineOffline() {
        return onlineOffline;
    }
}
