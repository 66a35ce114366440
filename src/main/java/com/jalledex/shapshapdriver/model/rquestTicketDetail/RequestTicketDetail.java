package com.jalledex.shapshapdriver.model.rquestTicketDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body naming the help-desk ticket whose details are wanted.
 */
public class RequestTicketDetail {

    @SerializedName("ticket_id")
    @Expose
    private String ticketId;

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

}
