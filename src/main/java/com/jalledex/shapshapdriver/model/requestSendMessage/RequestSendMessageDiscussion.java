/*
 * Holds four Gson-mapped strings that go out under snake_case keys; each accessor only reads or
 * replaces its field.
 */
package com.jalledex.shapshapdriver.model.requestSendMessage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a driver's message on a help-desk ticket discussion, with an optional image.
 */
public class RequestSendMessageDiscussion {

    @SerializedName("ticket_id")
    @Expose
    private String ticketId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The image travels as a String; nothing here converts or checks it, so the caller sets the
     * text the server expects, and leaving it null omits the key.
     */
    @SerializedName("msg_image")
    @Expose
    private String msgImage;

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsgImage() {
        return msgImage;
    }

    public void setMsgImage(String msgImage) {
        this.msgImage = msgImage;
    }

}
