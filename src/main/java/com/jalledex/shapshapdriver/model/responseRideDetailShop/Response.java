/*
 * Top-level object for one ride-detail record in a Gson-parsed response. Gson reads each JSON key
 * named in @SerializedName into the matching field, descending into the nested Sender, Receiver,
 * OrderDetails, Driver and Payment objects and into the parcels list. The class only stores what
 * was sent and exposes it through getters and setters, with no parsing, defaults or checks, so
 * coordinates, times, pins, flags and money all stay as server text. Keys absent from the JSON
 * leave their fields null, including the nested objects. Nothing here keeps one field consistent
 * with another.
 */
package com.jalledex.shapshapdriver.model.responseRideDetailShop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response {

    /**
     * Three identifiers arrive separately (order_id, journey_id, jou_uuid), and nothing here
     * checks that they describe the same record.
     */
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("journey_id")
    @Expose
    private String journeyId;
    /**
     * Nested object decoded by Gson from the sender key. It is null when the key is absent or
     * null, so callers of getSender() must check before reading its fields.
     */
    @SerializedName("sender")
    @Expose
    private Sender sender;
    @SerializedName("receiver")
    @Expose
    private Receiver receiver;
    @SerializedName("driver_id")
    @Expose
    private String driverId;
    @SerializedName("transfer_id")
    @Expose
    private String transferId;
    @SerializedName("pickup_address")
    @Expose
    private String pickupAddress;
    @SerializedName("drop_off_address")
    @Expose
    private String dropOffAddress;
    /**
     * Times are kept as raw strings with no parsing. Their format is whatever the server sends,
     * and any comparison or display formatting happens in the caller.
     */
    @SerializedName("pickup_time")
    @Expose
    private String pickupTime;
    @SerializedName("estimated_journey_time")
    @Expose
    private String estimatedJourneyTime;
    /**
     * Kept as a String, so a quoted value with leading zeros, such as "0042", is preserved
     * exactly. Changing these pin fields to a numeric type would drop those zeros.
     */
    @SerializedName("pickup_pin")
    @Expose
    private String pickupPin;
    @SerializedName("transfer_pin")
    @Expose
    private String transferPin;
    @SerializedName("drop_off_pin")
    @Expose
    private String dropOffPin;
    /**
     * Drop-off and pickup coordinates are Strings here, unlike Driver's Object-typed position.
     * Callers parse them, for example with Double.parseDouble(getDropOffLat()), which throws on
     * null or non-numeric text.
     */
    @SerializedName("drop_off_lat")
    @Expose
    private String dropOffLat;
    @SerializedName("drop_off_lon")
    @Expose
    private String dropOffLon;
    @SerializedName("reference_number")
    @Expose
    private String referenceNumber;
    @SerializedName("instructions")
    @Expose
    private String instructions;
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("vehicle_type_id")
    @Expose
    private String vehicleTypeId;
    /**
     * Flags such as isTripTransfered, isInsured and isInvoice are Strings, not booleans. A JSON
     * true arrives as "true" and a JSON 1 as "1", so callers must compare against the exact text
     * the server uses.
     */
    @SerializedName("isTripTransfered")
    @Expose
    private String isTripTransfered;
    @SerializedName("isInsured")
    @Expose
    private String isInsured;
    @SerializedName("isInvoice")
    @Expose
    private String isInvoice;
    @SerializedName("insurance_cost")
    @Expose
    private String insuranceCost;
    @SerializedName("parcel_estimated_value")
    @Expose
    private String parcelEstimatedValue;
    @SerializedName("estimated_pickup_time")
    @Expose
    private String estimatedPickupTime;
    @SerializedName("estimated_delivery_time")
    @Expose
    private String estimatedDeliveryTime;
    @SerializedName("paymentFrom")
    @Expose
    private String paymentFrom;
    @SerializedName("pickup_lat")
    @Expose
    private String pickupLat;
    @SerializedName("pickup_lon")
    @Expose
    private String pickupLon;
    @SerializedName("pickupFrom")
    @Expose
    private String pickupFrom;
    @SerializedName("estimated_fare")
    @Expose
    private String estimatedFare;
    /**
     * Elements are decoded with Gson's default Object handling, so each becomes a String, Double,
     * Map, List or Boolean depending on its JSON form. The explicit null initializer means an
     * absent key leaves the list null rather than empty.
     */
    @SerializedName("journeyImages")
    @Expose
    private List<Object> journeyImages = null;
    /**
     * Each element is a Parcel. The list is null, not empty, when the key is missing, so iterate
     * only after a null check.
     */
    @SerializedName("parcels")
    @Expose
    private List<Parcel> parcels = null;
    @SerializedName("jou_uuid")
    @Expose
    private String jouUuid;
    @SerializedName("journey_status")
    @Expose
    private String journeyStatus;
    @SerializedName("status_time")
    @Expose
    private String statusTime;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * isComplaint and complaintCount are boxed Integers, unlike the String flags above. They stay
     * null when absent, and a fractional value makes parsing fail.
     */
    @SerializedName("isComplaint")
    @Expose
    private Integer isComplaint;
    @SerializedName("complaint_count")
    @Expose
    private Integer complaintCount;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Decoded from the camelCase key orderDetails, while most keys here use snake_case. Each
     * annotation must match the server's spelling exactly.
     */
    @SerializedName("orderDetails")
    @Expose
    private OrderDetails orderDetails;
    @SerializedName("vehicle_percentage")
    @Expose
    private String vehiclePercentage;
    /**
     * Driver and Payment are the classes in this package, and either field is null when the
     * response omits that block.
     */
    @SerializedName("driver")
    @Expose
    private Driver driver;
    @SerializedName("payment")
    @Expose
    private Payment payment;

    /**
     * The accessors only read or replace a field; none copies, validates or converts. A getter
     * returns exactly what Gson or the last setter stored, including null.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    /**
     * The setter for this field appears later, after setIsTripTransfered. Member order has no
     * effect on Gson binding or on callers.
     */
    public String getDropOffAddress() {
        return dropOffAddress;
    }

    public String getTransferPin() {
        return transferPin;
    }

    public void setTransferPin(String transferPin) {
        this.transferPin = transferPin;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public String getIsTripTransfered() {
        return isTripTransfered;
    }

    public void setIsTripTransfered(String isTripTransfered) {
        this.isTripTransfered = isTripTransfered;
    }

    public void setDropOffAddress(String dropOffAddress) {
        this.dropOffAddress = dropOffAddress;
    }

    public String getPickupLat() {
        return pickupLat;
    }

    public void setPickupLat(String pickupLat) {
        this.pickupLat = pickupLat;
    }

    public String getPickupLon() {
        return pickupLon;
    }

    public void setPickupLon(String pickupLon) {
        this.pickupLon = pickupLon;
    }

    public String getDropOffLat() {
        return dropOffLat;
    }

    public void setDropOffLat(String dropOffLat) {
        this.dropOffLat = dropOffLat;
    }

    public String getDropOffLon() {
        return dropOffLon;
    }

    public void setDropOffLon(String dropOffLon) {
        this.dropOffLon = dropOffLon;
    }

    public String getJourneyStatus() {
        return journeyStatus;
    }

    public void setJourneyStatus(String journeyStatus) {
        this.journeyStatus = journeyStatus;
    }

    public String getEstimatedFare() {
        return estimatedFare;
    }

    public void setEstimatedFare(String estimatedFare) {
        this.estimatedFare = estimatedFare;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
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

    public String getPickupFrom() {
        return pickupFrom;
    }

    public void setPickupFrom(String pickupFrom) {
        this.pickupFrom = pickupFrom;
    }

    public String getIsInsured() {
        return isInsured;
    }

    public void setIsInsured(String isInsured) {
        this.isInsured = isInsured;
    }

    public String getPaymentFrom() {
        return paymentFrom;
    }

    public void setPaymentFrom(String paymentFrom) {
        this.paymentFrom = paymentFrom;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public String getJouUuid() {
        return jouUuid;
    }

    public void setJouUuid(String jouUuid) {
        this.jouUuid = jouUuid;
    }

    public String getInsuranceCost() {
        return insuranceCost;
    }

    public void setInsuranceCost(String insuranceCost) {
        this.insuranceCost = insuranceCost;
    }

    public String getParcelEstimatedValue() {
        return parcelEstimatedValue;
    }

    public void setParcelEstimatedValue(String parcelEstimatedValue) {
        this.parcelEstimatedValue = parcelEstimatedValue;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getEstimatedJourneyTime() {
        return estimatedJourneyTime;
    }

    public void setEstimatedJourneyTime(String estimatedJourneyTime) {
        this.estimatedJourneyTime = estimatedJourneyTime;
    }

    public String getVehiclePercentage() {
        return vehiclePercentage;
    }

    public void setVehiclePercentage(String vehiclePercentage) {
        this.vehiclePercentage = vehiclePercentage;
    }

    public String getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(String isInvoice) {
        this.isInvoice = isInvoice;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Receiver getReceiver() {
        return receiver;
    }

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    public Sender getSender() {
        return sender;
    }

    public void setSender(Sender sender) {
        this.sender = sender;
    }

    public OrderDetails getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(OrderDetails orderDetails) {
        this.orderDetails = orderDetails;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it alter this record.
     */
    public List<Object> getJourneyImages() {
        return journeyImages;
    }

    public void setJourneyImages(List<Object> journeyImages) {
        this.journeyImages = journeyImages;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    /**
     * Null when the response had no payment block, so chained calls such as
     * getPayment().getFinalFare() need a check first.
     */
    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public List<Parcel> getParcels() {
        return parcels;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through
     * getParcels().
     */
    public void setParcels(List<Parcel> parcels) {
        this.parcels = parcels;
    }

    public String getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(String statusTime) {
        this.statusTime = statusTime;
    }

    public String getEstimatedPickupTime() {
        return estimatedPickupTime;
    }

    public void setEstimatedPickupTime(String estimatedPickupTime) {
        this.estimatedPickupTime = estimatedPickupTime;
    }

    public String getEstimatedDeliveryTime() {
        return estimatedDeliveryTime;
    }

    public void setEstimatedDeliveryTime(String estimatedDeliveryTime) {
        this.estimatedDeliveryTime = estimatedDeliveryTime;
    }

    /**
     * Unboxing a null result into an int throws NullPointerException, so read it into an Integer
     * or check it first.
     */
    public Integer getIsComplaint() {
        return isComplaint;
    }

    public void setIsComplaint(Integer isComplaint) {
        this.isComplaint = isComplaint;
    }

    /**
     * The same null rule as getIsComplaint applies. A count of 0 and a missing count are different
     * states here.
     */
    public Integer getComplaintCount() {
        return complaintCount;
    }

    public void setComplaintCount(Integer complaintCount) {
        this.complaintCount = complaintCount;
    }


}
