/*
 * Gson fills the fields from the JSON keys named in each @SerializedName and leaves any other key
 * of the reply unread; callers then read the parsed values through the getters.
 */
package com.jalledex.shapshapdriver.model.responseCashOut;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Cash-out reply: status, message and the payments made.
 */
public class ResponseCashOut {

    /**
     * Boxed, so it is null when the key is absent; unboxing it then throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private List<CashOutList> response = null;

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

    public List<CashOutList> getResponse() {
        return response;
    }

    public void setResponse(List<CashOutList> response) {
        this.response = response;
    }

}
