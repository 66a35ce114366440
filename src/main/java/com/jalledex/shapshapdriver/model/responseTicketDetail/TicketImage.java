package com.jalledex.shapshapdriver.model.responseTicketDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One image attached to a help-desk ticket.
 */
public class TicketImage {

    /**
     * Image URL; may be null.
     */
    @SerializedName("ticket_image")
    @Expose
    private String ticketImage;

    public String getTicketImage() {
        return ticketImage;
    }

    public void setTicketImage(String ticketImage) {
        this.ticketImage = ticketImage;
    }

}
