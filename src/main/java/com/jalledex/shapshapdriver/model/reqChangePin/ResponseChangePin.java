package com.jalledex.shapshapdriver.model.reqChangePin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status and message returned by the verify-PIN and change-PIN calls, and by the toll image
 * upload.
 */
public class ResponseChangePin {

    /**
     * Boxed Boolean, so it is null when "status" is missing; unboxing it in a condition
     * would throw.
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

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
