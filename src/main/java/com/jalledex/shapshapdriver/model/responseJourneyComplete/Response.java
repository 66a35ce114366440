/*
 * Holds a journey's id and status plus the list of toll payments made on it, read from JSON.
 */
package com.jalledex.shapshapdriver.model.responseJourneyComplete;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also needs the list and each of its elements to be
 * serializable; the lists Gson creates for a List field are ArrayLists, which are.
 */
public class Response implements Serializable {

    @SerializedName("journey_id")
    @Expose
    private String journeyId;

    @SerializedName("journey_status")
    @Expose
    private String journeyStatus;

    /**
     * Null when the key is absent; no empty list is substituted.
     */
    @SerializedName("journeyTollPaymentDetail")
    @Expose
    private List<JourneyTollPaymentDetail> journeyTollPaymentDetail = null;

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getJourneyStatus() {
        return journeyStatus;
    }

    public void setJourneyStatus(String journeyStatus) {
        this.journeyStatus = journeyStatus;
    }

    public List<JourneyTollPaymentDetail> getJourneyTollPaymentDetail() {
        return journeyTollPaymentDetail;
    }

    public void setJourneyTollPaymentDetail(List<JourneyTollPaymentDetail> journeyTollPaymentDetail) {
        this.journeyTollPaymentDetail = journeyTollPaymentDetail;
    }
}
