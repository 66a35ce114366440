/*
 * Holds one penalty record: penalty id, driver id, journey id, amount, status and creation time,
 * each as the string sent. It is the element type of ResponsePenalty's "response" list.
 */
package com.jalledex.shapshapdriver.model.responsePenaltyPayments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PenaltyRespList
{
    @SerializedName("dr_penalty_id")
    @Expose
    private String drPenaltyId;

    @SerializedName("driver_id")
    @Expose
    private String driverId;

    @SerializedName("journey_id")
    @Expose
    private String journeyId;

    /**
     * The per-record amount is a String while ResponsePenalty's penalty_amount is an int, so the
     * two are read by different rules and must be converted before being compared or added.
     */
    @SerializedName("penalty_amount")
    @Expose
    private String penaltyAmount;

    /**
     * Status is free text here; no set of allowed values is checked.
     */
    @SerializedName("penalty_status")
    @Expose
    private String penaltyStatus;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public String getDrPenaltyId() {
        return drPenaltyId;
    }

    public void setDrPenaltyId(String drPenaltyId) {
        this.drPenaltyId = drPenaltyId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getPenaltyAmount() {
        return penaltyAmount;
    }

    public void setPenaltyAmount(String penaltyAmount) {
        this.penaltyAmount = penaltyAmount;
    }

    public String getPenaltyStatus() {
        return penaltyStatus;
    }

    public void setPenaltyStatus(String penaltyStatus) {
        this.penaltyStatus = penaltyStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
