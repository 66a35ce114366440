/*
 * Gson reads only "status" and "message" from the ticket creation reply; any other key is left out
 * of the object.
 */
package com.jalledex.shapshapdriver.model.resposneCreateTicket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status and message returned when a help-desk ticket is created.
 */
public class ResponseTicketCreate {

    /**
     * Boxed, so a missing key leaves it null and unboxing it would throw.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;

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

}
