/*
 * Serializable Gson model holding the sender's contact string from "sender_contact", so it can sit
 * inside a serialized JourneyAcceptRes.
 */
package com.jalledex.shapshapdriver.jsonResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SenderData implements Serializable {

    @SerializedName("sender_contact")
    @Expose
    public String senderContact;

    public String getSenderContact() {
        return senderContact;
    }

    public void setSenderContact(String senderContact) {
        this.senderContact = senderContact;
    }
}
