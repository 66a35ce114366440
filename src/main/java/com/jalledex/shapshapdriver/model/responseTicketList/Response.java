package com.jalledex.shapshapdriver.model.responseTicketList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of the ticket list reply, holding one page of tickets.
 */
public class Response {

    @SerializedName("list_of_tickets")
    @Expose
    private List<ListOfTicket> listOfTickets = null;

    public List<ListOfTicket> getListOfTickets() {
        return listOfTickets;
    }

    public void setListOfTickets(List<ListOfTicket> listOfTickets) {
        this.listOfTickets = listOfTickets;
    }

}
