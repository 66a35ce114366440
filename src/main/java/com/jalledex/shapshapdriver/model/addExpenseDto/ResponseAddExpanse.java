/*
 * Maps the JSON reply of one expense change onto a status, a message and a ResponseList, each
 * filled from the key in its @SerializedName. The setters let code build a reply by hand.
 */
package com.jalledex.shapshapdriver.model.addExpenseDto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to adding, updating or deleting an expense: a status, the server's message and the
 * expense id.
 */
public class ResponseAddExpanse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private ResponseList response;

    /**
     * Null when the reply has no "status" key, because the field is a Boolean rather than a
     * boolean.
     */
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

    public ResponseList getResponse() {
        return response;
    }

    public void setResponse(ResponseList response) {
        this.response = response;
    }

}
