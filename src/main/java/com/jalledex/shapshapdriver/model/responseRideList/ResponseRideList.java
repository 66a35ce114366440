/*
 * Gson builds one of these per ride history reply, filling "status", "message" and the list of
 * this package's Response objects from the matching JSON keys.
 */
package com.jalledex.shapshapdriver.model.responseRideList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Ride history reply: status, message and one page of rides.
 */
public class ResponseRideList {

    /**
     * Boxed Boolean: a reply without "status" leaves it null, and unboxing that in a condition
     * throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private List<Response> response = null;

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

    public List<Response> getResponse() {
        return response;
    }

    public void setResponse(List<Response> response) {
        this.response = response;
    }

}
