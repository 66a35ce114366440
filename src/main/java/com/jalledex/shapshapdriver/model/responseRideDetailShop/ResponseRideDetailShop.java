package com.jalledex.shapshapdriver.model.responseRideDetailShop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of a ride detail endpoint: its status and message, and the ride under "response".
 */
public class ResponseRideDetailShop {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private Response response;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Response getResponse() {
        return response;
    }
}
