/*
 * Parsing the revenue reply with Gson sets these three fields; the list elements are RevenueList
 * objects, whose amounts arrive as strings.
 */
package com.jalledex.shapshapdriver.model.responseRevenueDate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Revenue-by-date reply: status, message and the day's trip revenues.
 */
public class ResponseRevenue {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private List<RevenueList> response = null;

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

    /**
     * Returns the parsed list itself, so changes made through it show in this object; it is null
     * when the key was missing.
     */
    public List<RevenueList> getResponse() {
        return response;
    }

    public void setResponse(List<RevenueList> response) {
        this.response = response;
    }

}
