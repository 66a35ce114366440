package com.jalledex.shapshapdriver.model.requestGetAllDiscussion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Paged request for the discussion messages of one help-desk ticket; limit and offset are sent
 * as strings, as in the ticket list request.
 */
public class RequestGetAllDiscussion {

    @SerializedName("ticket_id")
    @Expose
    private String ticketId;
    @SerializedName("limit")
    @Expose
    private String limit;
    @SerializedName("offset")
    @Expose
    private String offset;

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

}
