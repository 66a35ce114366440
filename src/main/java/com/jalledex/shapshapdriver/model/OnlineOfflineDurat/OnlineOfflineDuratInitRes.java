package com.jalledex.shapshapdriver.model.OnlineOfflineDurat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the online and offline status list endpoint: a status flag, a message and one entry per
 * date.
 */
public class OnlineOfflineDuratInitRes {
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
    private List<OnlineOfflineDuratRes> response;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<OnlineOfflineDuratRes> getResponse() {
        return response;
    }
}
