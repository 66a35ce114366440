/*
 * Gson request body whose two fields serialize as verify_pin and journey_id. Callers create it
 * with the empty constructor and fill it through the setters.
 */
package com.jalledex.shapshapdriver.jsonRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyVendorPinReq {
    /**
     * Kept as a String, so any leading zeros in the pin are sent exactly as entered.
     */
    @SerializedName("verify_pin")
    @Expose
    private String verifyPin;
    @SerializedName("journey_id")
    @Expose
    private String journeyId;

    /**
     * No args constructor for use in serialization
     *
     */
    public VerifyVendorPinReq() {
    }

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getVerifyPin() {
        return verifyPin;
    }

    public void setVerifyPin(String verifyPin) {
        this.verifyPin = verifyPin;
    }
}
