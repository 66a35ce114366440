/*
 * Gson model for a state-change reply, mapping "journey_id" to a string and "journey_status" to a
 * boxed integer.
 */
package com.jalledex.shapshapdriver.jsonResponse.changeState;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response {

    @SerializedName("journey_id")
    @Expose
    private String journeyId;
    /**
     * Boxed so a reply without the key leaves null, and unboxing that null into an int throws
     * NullPointerException.
     */
    @SerializedName("journey_status")
    @Expose
    private Integer journeyStatus;

    /**
     * @return The journeyId
     */
    public String getJourneyId() {
        return journeyId;
    }

    /**
     * @param journeyId The journey_id
     */
    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    /**
     * @return The journeyStatus
     */
    public Integer getJourneyStatus() {
        return journeyStatus;
    }

    /**
     * @param journeyStatus The journey_status
     */
    public void setJourneyStatus(Integer journeyStatus) {
        this.journeyStatus = journeyStatus;
    }

}
