/*
 * Names one toll payment within a completed journey by its toll payment, journey and tollbooth
 * ids, all strings. It is Serializable so it can travel inside the serializable Response that
 * lists it. No serialVersionUID is declared, so changing its fields changes the computed one, and
 * older serialized copies can then no longer be read.
 */
package com.jalledex.shapshapdriver.model.responseJourneyComplete;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JourneyTollPaymentDetail implements Serializable {

    @SerializedName("toll_payment_id")
    @Expose
    private String tollPaymentId;

    @SerializedName("journey_id")
    @Expose
    private String journeyId;

    @SerializedName("tollbooth_id")
    @Expose
    private String tollboothId;

    public String getTollPaymentId() {
        return tollPaymentId;
    }

    public void setTollPaymentId(String tollPaymentId) {
        this.tollPaymentId = tollPaymentId;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getTollboothId() {
        return tollboothId;
    }

    public void setTollboothId(String tollboothId) {
        this.tollboothId = tollboothId;
    }

}
