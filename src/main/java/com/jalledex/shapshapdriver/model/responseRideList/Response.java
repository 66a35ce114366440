/*
 * Gson-mapped record of one past ride. The identifiers, dates, amount and status arrive as text,
 * while the industry type and transfer flag are read as ints. Each field has a plain getter and
 * setter with no checks or conversion. A missing string key leaves null, and a missing int key
 * leaves 0.
 */
package com.jalledex.shapshapdriver.model.responseRideList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ride of the driver's ride history.
 */
public class Response {

    @SerializedName("journey_id")
    @Expose
    private String journeyId;
    /**
     * 1 shop, 2 eat, 4 delivery; 0 when missing.
     */
    @SerializedName("industry_type")
    @Expose
    private int industryType;
    /**
     * Kept as the raw server string; no date format is enforced or parsed here.
     */
    @SerializedName("order_date")
    @Expose
    private String orderDate;
    @SerializedName("delivery_date")
    @Expose
    private String deliveryDate;
    /**
     * Held as text exactly as sent, so any sum or comparison needs parsing first, and parsing
     * fails on null.
     */
    @SerializedName("trip_amount")
    @Expose
    private String tripAmount;
    /**
     * The status text is stored unparsed; nothing here limits which values it can take.
     */
    @SerializedName("journey_status")
    @Expose
    private String journeyStatus;
    /**
     * 101 when the trip was transferred to another driver; 0 when missing.
     */
    @SerializedName("isTripTransfered")
    @Expose
    private int isTripTransfered;

    public String getJourneyId() {
        return journeyId;
    }

    /**
     * Setters let the record be built or changed outside Gson; like every setter in this class,
     * they store the value with no validation.
     */
    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public int getIndustryType() {
        return industryType;
    }

    public void setIndustryType(int industryType) {
        this.industryType = industryType;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getTripAmount() {
        return tripAmount;
    }

    public void setTripAmount(String tripAmount) {
        this.tripAmount = tripAmount;
    }

    public String getJourneyStatus() {
        return journeyStatus;
    }

    public void setJourneyStatus(String journeyStatus) {
        this.journeyStatus = journeyStatus;
    }

    public int getIsTripTransfered() {
        return isTripTransfered;
    }

    public void setIsTripTransfered(int isTripTransfered) {
        this.isTripTransfered = isTripTransfered;
    }

}
