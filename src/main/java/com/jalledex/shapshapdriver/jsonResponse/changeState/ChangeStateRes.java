package com.jalledex.shapshapdriver.jsonResponse.changeState;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the journey state change endpoint: a status flag and the server's message.
 */
public class ChangeStateRes {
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

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
