/*
 * Describes one entry of a delivery's fare list, with its fare breakdown and drop-off data, as
 * Gson maps it from JSON. It is Serializable so that it can travel inside MultipleJourneyRes,
 * which keeps a list of these entries. Money amounts are primitive doubles, while identifiers,
 * coordinates, distance, time and the surge charge are kept as text. Nothing is computed here: the
 * total, estimated and final fares are stored as sent and are never summed from their parts.
 */
package com.jalledex.shapshapdriver.model.mulitipleDeliveryResDto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EstimatedFare implements Serializable {

    /**
     * Each double field falls back to 0.0 when its key is missing or null, so a zero cannot tell a
     * free charge from an absent one; JSON holding only total_fare 12.5 yields totalFare 12.5 and
     * baseFare 0.0.
     */
    @SerializedName("total_fare")
    @Expose
    private double totalFare;
    @SerializedName("base_fare")
    @Expose
    private double baseFare;
    /**
     * Unlike the other charges this one is text, so it needs parsing before it can be added to
     * baseFare or any other double.
     */
    @SerializedName("surge_charge")
    @Expose
    private String surgeCharge;
    @SerializedName("extra_pay")
    @Expose
    private double extraPay;
    @SerializedName("night_charge")
    @Expose
    private double nightCharge;
    @SerializedName("distance_fare")
    @Expose
    private double distanceFare;
    @SerializedName("insurance_cost")
    @Expose
    private double insuranceCost;
    @SerializedName("delivery_fare")
    @Expose
    private double deliveryFare;
    /**
     * The receiver id and delivery type id are strings, so they must be compared with equals
     * rather than ==.
     */
    @SerializedName("journey_receiver_id")
    @Expose
    private String journeyReceiverId;
    @SerializedName("delivery_type_name")
    @Expose
    private String deliveryTypeName;
    /**
     * estimatedFare and finalFare are separate values from the JSON; setting one leaves the other
     * unchanged.
     */
    @SerializedName("estimated_fare")
    @Expose
    private double estimatedFare;
    /**
     * Gson matches this key exactly as it is written in the annotation, so changing that text
     * would stop the field from being filled.
     */
    @SerializedName("estiamted_time")
    @Expose
    private String estiamtedTime;
    @SerializedName("final_fare")
    @Expose
    private double finalFare;

    /**
     * Distance is text, unlike the double fare fields, so any unit or formatting in it is kept as
     * received.
     */
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("type_delivery_id")
    @Expose
    private String typeDeliveryId;
    @SerializedName("drop_off_lon")
    @Expose
    private String dropOffLon;
    @SerializedName("drop_off_lat")
    @Expose
    private String dropOffLat;
    /**
     * A double, unlike the string coordinates next to it; it reads as 0.0 when its key is absent.
     */
    @SerializedName("dropoff_point")
    @Expose
    private double dropoffPoint;
    /**
     * weight and quantity are boxed, so they stay null when missing, and unboxing them to int
     * would then throw NullPointerException.
     */
    @SerializedName("weight")
    @Expose
    private Integer weight;

    @SerializedName("quantity")
    @Expose
    private Integer quantity;

    @SerializedName("drop_off_address")
    @Expose
    private String dropOffAddress;

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDropOffAddress() {
        return dropOffAddress;
    }

    public void setDropOffAddress(String dropOffAddress) {
        this.dropOffAddress = dropOffAddress;
    }

    public double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(double totalFare) {
        this.totalFare = totalFare;
    }

    public String getSurgeCharge() {
        return surgeCharge;
    }

    public void setSurgeCharge(String surgeCharge) {
        this.surgeCharge = surgeCharge;
    }

    public double getBaseFare() {
        return baseFare;
    }

    public void setBaseFare(double baseFare) {
        this.baseFare = baseFare;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public String getDropOffLon() {
        return dropOffLon;
    }

    public void setDropOffLon(String dropOffLon) {
        this.dropOffLon = dropOffLon;
    }

    public double getNightCharge() {
        return nightCharge;
    }

    public void setNightCharge(double nightCharge) {
        this.nightCharge = nightCharge;
    }

    public double getExtraPay() {
        return extraPay;
    }

    public void setExtraPay(double extraPay) {
        this.extraPay = extraPay;
    }

    public double getDistanceFare() {
        return distanceFare;
    }

    public void setDistanceFare(double distanceFare) {
        this.distanceFare = distanceFare;
    }

    public String getTypeDeliveryId() {
        return typeDeliveryId;
    }

    public void setTypeDeliveryId(String typeDeliveryId) {
        this.typeDeliveryId = typeDeliveryId;
    }

    public double getInsuranceCost() {
        return insuranceCost;
    }

    public void setInsuranceCost(double insuranceCost) {
        this.insuranceCost = insuranceCost;
    }

    public double getDeliveryFare() {
        return deliveryFare;
    }

    public void setDeliveryFare(double deliveryFare) {
        this.deliveryFare = deliveryFare;
    }

    public String getJourneyReceiverId() {
        return journeyReceiverId;
    }

    public void setJourneyReceiverId(String journeyReceiverId) {
        this.journeyReceiverId = journeyReceiverId;
    }

    public String getDeliveryTypeName() {
        return deliveryTypeName;
    }

    public void setDeliveryTypeName(String deliveryTypeName) {
        this.deliveryTypeName = deliveryTypeName;
    }

    public double getEstimatedFare() {
        return estimatedFare;
    }

    public void setEstimatedFare(double estimatedFare) {
        this.estimatedFare = estimatedFare;
    }

    public String getEstiamtedTime() {
        return estiamtedTime;
    }

    public void setEstiamtedTime(String estiamtedTime) {
        this.estiamtedTime = estiamtedTime;
    }

    public double getDropoffPoint() {
        return dropoffPoint;
    }

    public void setDropoffPoint(double dropoffPoint) {
        this.dropoffPoint = dropoffPoint;
    }

    public double getFinalFare() {
        return finalFare;
    }

    public void setFinalFare(double finalFare) {
        this.finalFare = finalFare;
    }

    public String getDropOffLat() {
        return dropOffLat;
    }

    public void setDropOffLat(String dropOffLat) {
        this.dropOffLat = dropOffLat;
    }

}
