package com.jalledex.shapshapdriver.jsonResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the collection point request; only its status flag is read.
 */
public class RequestSentToCollectionPointRes {
    /**
     * Boxed Boolean, so it is null when "status" is missing; unboxing it in a condition would
     * throw.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;

    public Boolean getStatus() {
        return status;
    }
}
