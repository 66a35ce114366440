package com.jalledex.shapshapdriver.jsonResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the auth login check; a false status means the stored session is no longer valid.
 */
public class ResponseAuthlogin {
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
