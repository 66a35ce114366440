/*
 * Gson-mapped summary row of a help-desk ticket: id, subject, date and status, all kept as strings
 * with plain getters and setters. It uses the same keys as the ticket detail record, without the
 * description and images.
 */
package com.jalledex.shapshapdriver.model.responseTicketList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the driver's help-desk ticket list.
 */
public class ListOfTicket {

    /**
     * Same key and type as the ticket id in RequestTicketDetail, so this value can be passed there
     * unchanged to fetch the full ticket.
     */
    @SerializedName("ticket_id")
    @Expose
    private String ticketId;
    @SerializedName("subject")
    @Expose
    private String subject;
    /**
     * Raw date string from the server; no parsing here.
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

}
