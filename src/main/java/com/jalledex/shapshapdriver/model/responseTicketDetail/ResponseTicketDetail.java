/*
 * Gson fills status and message from the top level and builds the single ticket object from
 * "response", which is one JSON object, not an array.
 */
package com.jalledex.shapshapdriver.model.responseTicketDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Ticket detail reply; the ticket itself sits under "response".
 */
public class ResponseTicketDetail {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when the reply has no "response" key, so read its fields only after checking it.
     */
    @SerializedName("response")
    @Expose
    private Response response;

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

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

}
