/*
 * Gson maps one discussion message from JSON, reading snake_case keys into String fields and the
 * nested "user" object into User. The accessors return the stored values unchanged.
 */
package com.jalledex.shapshapdriver.model.responseGetAllDiscussion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One message of a ticket discussion. Sender or receiver id "0" stands for the help desk.
 */
public class ResponseDiscussion {

    /**
     * Compare ids with equals, not ==: they are Strings, and a "0" parsed from JSON is a different
     * object from a literal "0".
     */
    @SerializedName("sender_id")
    @Expose
    private String senderId;
    @SerializedName("receiver_id")
    @Expose
    private String receiverId;
    /**
     * May hold HTML.
     */
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Image URL, empty when the message has no image.
     */
    @SerializedName("msg_image")
    @Expose
    private String msgImage;
    /**
     * Date and time kept as the raw server string; no parsing happens here.
     */
    @SerializedName("discussion_dt")
    @Expose
    private String discussionDt;
    /**
     * Null when "user" is missing, so reaching the driver image through it needs a null check.
     */
    @SerializedName("user")
    @Expose
    private User user;

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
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

    public String getDiscussionDt() {
        return discussionDt;
    }

    public void setDiscussionDt(String discussionDt) {
        this.discussionDt = discussionDt;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
