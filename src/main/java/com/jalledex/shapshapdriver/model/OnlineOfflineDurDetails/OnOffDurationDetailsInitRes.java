package com.jalledex.shapshapdriver.model.OnlineOfflineDurDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the online and offline time details endpoint: a status flag, a message and one entry per
 * time range.
 */
public class OnOffDurationDetailsInitRes {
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
    private List<OnOffDurationDetailsRes> response;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<OnOffDurationDetailsRes> getResponse() {
        return response;
    }
}
