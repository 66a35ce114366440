/*
 * Models a journey with several deliveries as Gson maps it from JSON: pickup and drop-off
 * addresses, coordinates and pins, counts, timing, a list of EstimatedFare entries and a list of
 * OrderDetail entries. Most scalar values are kept as text, including the journey id, distance and
 * coordinates, while journeyCount, quantity and weight are boxed Integers. The class is
 * Serializable, so the whole journey, lists included, can pass through Java serialization, which
 * also requires every element of both lists to be serializable.
 */
package com.jalledex.shapshapdriver.model.mulitipleDeliveryResDto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalledex.shapshapdriver.model.OrderDetail;

import java.io.Serializable;
import java.util.ArrayList;

public class MultipleJourneyRes implements Serializable {

    /**
     * request_send_by and notification_type are read as plain text; nothing here limits them to a
     * fixed set of values.
     */
    @SerializedName("request_send_by")
    @Expose
    private String requestSendBy;
    @SerializedName("notification_type")
    @Expose
    private String notificationType;
    /**
     * jouUuid and journeyId come from separate keys, and no link between them is enforced here.
     */
    @SerializedName("jou_uuid")
    @Expose
    private String jouUuid;
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("reference_number")
    @Expose
    private String referenceNumber;
    @SerializedName("vehicle_type")
    @Expose
    private String vehicleType;
    @SerializedName("drop_off_address")
    @Expose
    private String dropOffAddress;
    @SerializedName("pickup_address")
    @Expose
    private String pickupAddress;
    /**
     * These drop-off coordinates are the journey's single pair, separate from the dropOffLat and
     * dropOffLon that each EstimatedFare entry carries.
     */
    @SerializedName("drop_off_lon")
    @Expose
    private String dropOffLon;
    @SerializedName("drop_off_lat")
    @Expose
    private String dropOffLat;
    @SerializedName("pickup_lon")
    @Expose
    private String pickupLon;
    @SerializedName("pickup_lat")
    @Expose
    private String pickupLat;
    /**
     * Boxed, so a missing count stays null; code that unboxes it must check first or it will get a
     * NullPointerException.
     */
    @SerializedName("journey_count")
    @Expose
    private Integer journeyCount;
    /**
     * The pins are held as text, so they must be compared with equals rather than ==.
     */
    @SerializedName("pickup_pin")
    @Expose
    private String pickupPin;
    @SerializedName("drop_off_pin")
    @Expose
    private String dropOffPin;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("weight")
    @Expose
    private Integer weight;
    /**
     * pickup_time and estimated_time are text, so any parsing into a date or a duration is left to
     * the caller.
     */
    @SerializedName("pickup_time")
    @Expose
    private String pickupTime;
    @SerializedName("industry_type")
    @Expose
    private String industryType;
    @SerializedName("journey_id")
    @Expose
    private String journeyId;
    @SerializedName("estimated_time")
    @Expose
    private String estimatedTime;
    /**
     * Starts null and stays null when estimated_fare is absent, so callers must null-check it
     * before iterating; orderDetails below behaves differently.
     */
    @SerializedName("estimated_fare")
    @Expose
    private ArrayList<EstimatedFare> estimatedFare = null;
    /**
     * Starts as an empty list, and Gson runs this initializer through the default constructor, so
     * a missing orderDetail key leaves an empty list; an explicit JSON null still replaces it with
     * null.
     */
    @SerializedName("orderDetail")
    @Expose
    private ArrayList<OrderDetail> orderDetails = new ArrayList<>();

    /**
     * Returns the stored list itself rather than a copy, so adding or removing items through it
     * changes this journey.
     */
    public ArrayList<OrderDetail> getOrderDetails() {
        return orderDetails;
    }

    /**
     * Replaces the list reference outright; passing null removes the empty-list default.
     */
    public void setOrderDetails(ArrayList<OrderDetail> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public String getRequestSendBy() {
        return requestSendBy;
    }

    public void setRequestSendBy(String requestSendBy) {
        this.requestSendBy = requestSendBy;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getJouUuid() {
        return jouUuid;
    }

    public void setJouUuid(String jouUuid) {
        this.jouUuid = jouUuid;
    }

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

    public Integer getJourneyCount() {
        return journeyCount;
    }

    public void setJourneyCount(Integer journeyCount) {
        this.journeyCount = journeyCount;
    }

    public String getPickupLon() {
        return pickupLon;
    }

    public void setPickupLon(String pickupLon) {
        this.pickupLon = pickupLon;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getIndustryType() {
        return industryType;
    }

    public void setIndustryType(String industryType) {
        this.industryType = industryType;
    }

    public String getDropOffLon() {
        return dropOffLon;
    }

    public void setDropOffLon(String dropOffLon) {
        this.dropOffLon = dropOffLon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getPickupPin() {
        return pickupPin;
    }

    public void setPickupPin(String pickupPin) {
        this.pickupPin = pickupPin;
    }

    public String getDropOffPin() {
        return dropOffPin;
    }

    public void setDropOffPin(String dropOffPin) {
        this.dropOffPin = dropOffPin;
    }

    /**
     * Returns the stored list itself, like getOrderDetails, but this one may return null.
     */
    public ArrayList<EstimatedFare> getEstimatedFare() {
        return estimatedFare;
    }

    public void setEstimatedFare(ArrayList<EstimatedFare> estimatedFare) {
        this.estimatedFare = estimatedFare;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public String getPickupLat() {
        return pickupLat;
    }

    public void setPickupLat(String pickupLat) {
        this.pickupLat = pickupLat;
    }

    public String getDropOffLat() {
        return dropOffLat;
    }

    public void setDropOffLat(String dropOffLat) {
        this.dropOffLat = dropOffLat;
    }

    public String getEstimatedTime() {
        return estimatedTime;
    }

    public void setEstimatedTime(String estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

}
