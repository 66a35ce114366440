/*
 * Serializable Gson model whose only content is the nested object under the "sender" key, held as
 * a SenderData that is itself Serializable.
 */
package com.jalledex.shapshapdriver.jsonResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JourneyAcceptRes implements Serializable {

    @SerializedName("sender")
    @Expose
    public SenderData senderData;

    public SenderData getSenderData() {
        return senderData;
    }

    public void setSenderData(SenderData senderData) {
        this.senderData = senderData;
    }
}
