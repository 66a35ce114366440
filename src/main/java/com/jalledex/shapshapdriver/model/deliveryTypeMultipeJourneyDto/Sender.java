package com.jalledex.shapshapdriver.model.deliveryTypeMultipeJourneyDto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Sender of a journey: name and contact number. Serializable because the journey holding it is
 * passed between screens.
 */
public class Sender implements Serializable {
    @SerializedName("sender_name")
    @Expose
    private String senderName;
    @SerializedName("sender_contact")
    @Expose
    private String senderContact;

    public String getSenderName() {
        return senderName;
    }

    public String getSenderContact() {
        return senderContact;
    }
}
