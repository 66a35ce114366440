/*
 * Gson-mapped help-desk ticket from the ticket detail reply: id, subject, description, date,
 * status text and an ArrayList of attached images. Every scalar value stays a raw string, and the
 * getters and setters pass values through unchanged. A reply without the images key leaves the
 * list null rather than empty.
 */
package com.jalledex.shapshapdriver.model.responseTicketDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One help-desk ticket with its description and attached images.
 */
public class Response {

    @SerializedName("ticket_id")
    @Expose
    private String ticketId;
    @SerializedName("subject")
    @Expose
    private String subject;
    /**
     * The ticket's description, the same key RequestTicketGenerate sends it under.
     */
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Ticket date kept as the raw server string, with no parsing.
     */
    @SerializedName("ticket_dt")
    @Expose
    private String ticketDt;
    /**
     * "1" while the ticket is open.
     */
    @SerializedName("ticket_status")
    @Expose
    private String ticketStatus;
    /**
     * An ArrayList, the list type TicketDetailImagesAdapter.setShopsList takes.
     */
    @SerializedName("ticket_images")
    @Expose
    private ArrayList<TicketImage> ticketImages = null;

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTicketDt() {
        return ticketDt;
    }

    public void setTicketDt(String ticketDt) {
        this.ticketDt = ticketDt;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    /**
     * Returns the held list itself. It is null when the reply carried no images, so callers must
     * check before iterating or passing it to an adapter.
     */
    public ArrayList<TicketImage> getTicketImages() {
        return ticketImages;
    }

    /**
     * Stores the given list reference as is, without copying, so later changes by the caller show
     * through.
     */
    public void setTicketImages(ArrayList<TicketImage> ticketImages) {
        this.ticketImages = ticketImages;
    }

}
