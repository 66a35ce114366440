/*
 * No message field is mapped, so Gson ignores a "message" key; status and the nested Response
 * object are all that a parse keeps.
 */
package com.jalledex.shapshapdriver.model.responseTicketList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Ticket list reply; the page of tickets sits in response.list_of_tickets.
 */
public class ResponseTicketList {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("response")
    @Expose
    private Response response;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Null when the key is absent, and the list inside it may be null too, so both levels need a
     * check.
     */
    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

}
