/*
 * Holds one ride-detail payload as Gson maps it from JSON. Each field is bound to a JSON key by
 * @SerializedName, and every field carries @Expose, so it is still read when the Gson instance is
 * built to skip unannotated fields. Gson creates the object through the implicit no-argument
 * constructor, so field initializers run first and survive only for keys missing from the JSON.
 * Most values, including coordinates, fares and flags, arrive as Strings that callers must parse
 * or compare as text. Accessors read and write the fields directly, with no checks or copies.
 */
package com.jalledex.shapshapdriver.model.responseRideDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Response {

    /**
     * Held as a String, not a boolean, so callers compare text rather than test a flag; a missing
     * key leaves it null.
     */
    @SerializedName("isTripTransfered")
    @Expose
    private String isTripTransfered;
    @SerializedName("transfer_id")
    @Expose
    private String transferId;
    /**
     * Pins are Strings, so a value sent as the JSON string "0042" keeps its leading zeros, which
     * an int field would drop.
     */
    @SerializedName("transfer_pin")
    @Expose
    private String transferPin;

    /**
     * Starts as an empty list, so a reply without receiverList yields an empty list instead of
     * null. An explicit JSON null still replaces it with null, because Gson assigns null to object
     * fields.
     */
    @SerializedName("receiverList")
    @Expose
    private ArrayList<ReceiversData> receiversDataList = new ArrayList<>();
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Coordinates are Strings. A JSON number such as 12.5 is read by Gson's String adapter as the
     * text "12.5", so callers must parse it before any map or distance math. A missing key gives
     * null, which Double.parseDouble rejects with an exception.
     */
    @SerializedName("drop_off_lat")
    @Expose
    private String dropOffLat;
    @SerializedName("drop_off_lon")
    @Expose
    private String dropOffLon;
    @SerializedName("journey_id")
    @Expose
    private String journeyId;
    @SerializedName("vehicle_type_id")
    @Expose
    private String vehicleTypeId;
    @SerializedName("pickup_lat")
    @Expose
    private String pickupLat;
    @SerializedName("pickup_lon")
    @Expose
    private String pickupLon;
    @SerializedName("journey_status")
    @Expose
    private String journeyStatus;

    /**
     * Kept as text, like insurance_cost and parcel_estimated_value below, so no rounding happens
     * here and arithmetic needs an explicit parse by the caller.
     */
    @SerializedName("estimated_fare")
    @Expose
    private String estimatedFare;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("instructions")
    @Expose
    private String instructions;
    @SerializedName("reference_number")
    @Expose
    private String referenceNumber;
    @SerializedName("pickup_pin")
    @Expose
    private String pickupPin;
    @SerializedName("drop_off_pin")
    @Expose
    private String dropOffPin;
    @SerializedName("pickupFrom")
    @Expose
    private String pickupFrom;
    /**
     * Defaults to an empty string, so a reply without delivery_type_name gives that instead of
     * null; an explicit null in the JSON still sets null.
     */
    @SerializedName("delivery_type_name")
    @Expose
    private String deliveryTypeName = "";
    /**
     * Another String flag, like isTripTransfered, isInvoice and isIntercity, while isComplaint
     * below is an Integer, so each flag must be checked with its own type.
     */
    @SerializedName("isInsured")
    @Expose
    private String isInsured;
    @SerializedName("paymentFrom")
    @Expose
    private String paymentFrom;
    /**
     * Stored as raw text; no date parsing or format check happens in this class.
     */
    @SerializedName("pickup_time")
    @Expose
    private String pickupTime;
    @SerializedName("jou_uuid")
    @Expose
    private String jouUuid;
    @SerializedName("pickup_address")
    @Expose
    private String pickupAddress;
    @SerializedName("drop_off_address")
    @Expose
    private String dropOffAddress;
    @SerializedName("insurance_cost")
    @Expose
    private String insuranceCost;
    @SerializedName("parcel_estimated_value")
    @Expose
    private String parcelEstimatedValue;
    /**
     * Read independently of the nested driver object, so nothing here keeps driver_id and driver
     * in step.
     */
    @SerializedName("driver_id")
    @Expose
    private String driverId;
    @SerializedName("estimated_journey_time")
    @Expose
    private String estimatedJourneyTime;
    @SerializedName("vehicle_percentage")
    @Expose
    private String vehiclePercentage;
    @SerializedName("isInvoice")
    @Expose
    private String isInvoice;
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    /**
     * A single receiver object read separately from receiverList; the two are not linked or
     * checked against each other.
     */
    @SerializedName("receiver")
    @Expose
    private Receiver receiver;
    @SerializedName("sender")
    @Expose
    private Sender sender;
    @SerializedName("orderDetails")
    @Expose
    private OrderDetails orderDetails;
    /**
     * Explicitly null, unlike receiversDataList, so a reply without journeyImages leaves null and
     * callers must check before iterating. Elements are typed as Object, so with default Gson
     * settings they become generic values such as maps, lists, strings, or Double for numbers.
     */
    @SerializedName("journeyImages")
    @Expose
    private List<Object> journeyImages = null;
    @SerializedName("driver")
    @Expose
    private Driver driver;
    @SerializedName("payment")
    @Expose
    private Payment payment;
    /**
     * Null when the key is absent, as with journeyPath below; an empty JSON array gives an empty
     * list instead.
     */
    @SerializedName("parcels")
    @Expose
    private List<Parcel> parcels = null;
    @SerializedName("journey_path")
    @Expose
    private List<JourneyPath> journeyPath = null;
    @SerializedName("status_time")
    @Expose
    private String statusTime;
    /**
     * A boxed Integer that stays null when the key is missing, so unboxing it into an int throws
     * NullPointerException. Nothing ties it to complaint_count.
     */
    @SerializedName("isComplaint")
    @Expose
    private Integer isComplaint;
    @SerializedName("complaint_count")
    @Expose
    private Integer complaintCount;
    @SerializedName("isIntercity")
    @Expose
    private String isIntercity;
    /**
     * A primitive double, so a missing key or a JSON null leaves 0.0, and callers cannot tell an
     * absent charge from a zero one. The field name is plural while the key is singular.
     */
    @SerializedName("long_distance_charge")
    @Expose
    private double longDistanceCharges;
    /**
     * Pickup maps to one object and drop-off maps to a list. dropOfWcList has no initializer, so
     * it is null when its key is absent, unlike receiversDataList.
     */
    @SerializedName("WC_for_user_at_pickup")
    @Expose
    private PickupWc pickupWc;
    @SerializedName("WC_for_user_at_dropoff")
    @Expose
    private ArrayList<DropOfWc> dropOfWcList;

    /**
     * A primitive int, so a missing key gives 0. A fractional JSON value such as 2.5 makes Gson
     * fail the whole parse rather than round.
     */
    @SerializedName("driverJuice")
    @Expose
    private int driverJuice;

    public int getDriverJuice() {
        return driverJuice;
    }

    public void setDriverJuice(int driverJuice) {
        this.driverJuice = driverJuice;
    }

    /**
     * Returns an empty string when the key was missing, and null only if the JSON carried an
     * explicit null.
     */
    public String getDeliveryTypeName() {
        return deliveryTypeName;
    }

    public void setDeliveryTypeName(String deliveryTypeName) {
        this.deliveryTypeName = deliveryTypeName;
    }

    /**
     * Returns the stored list itself, so a caller adding or removing receivers changes this
     * object's data.
     */
    public ArrayList<ReceiversData> getReceiversDataList() {
        return receiversDataList;
    }

    public void setReceiversDataList(ArrayList<ReceiversData> receiversDataList) {
        this.receiversDataList = receiversDataList;
    }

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

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public String getDropOffAddress() {
        return dropOffAddress;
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
     * May return null when journeyImages was absent from the reply.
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

    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public List<Parcel> getParcels() {
        return parcels;
    }

    public void setParcels(List<Parcel> parcels) {
        this.parcels = parcels;
    }

    public List<JourneyPath> getJourneyPath() {
        return journeyPath;
    }

    public void setJourneyPath(List<JourneyPath> journeyPath) {
        this.journeyPath = journeyPath;
    }

    public String getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(String statusTime) {
        this.statusTime = statusTime;
    }

    /**
     * May return null; compare with Integer methods or check for null before unboxing.
     */
    public Integer getIsComplaint() {
        return isComplaint;
    }

    public void setIsComplaint(Integer isComplaint) {
        this.isComplaint = isComplaint;
    }

    public Integer getComplaintCount() {
        return complaintCount;
    }

    public void setComplaintCount(Integer complaintCount) {
        this.complaintCount = complaintCount;
    }

    public String getIsIntercity() {
        return isIntercity;
    }

    public void setIsIntercity(String isIntercity) {
        this.isIntercity = isIntercity;
    }

    /**
     * Returns 0.0 both when the charge was zero and when the key was missing.
     */
    public double getLongDistanceCharges() {
        return longDistanceCharges;
    }

    public void setLongDistanceCharges(double longDistanceCharges) {
        this.longDistanceCharges = longDistanceCharges;
    }

    public PickupWc getPickupWc() {
        return pickupWc;
    }

    public void setPickupWc(PickupWc pickupWc) {
        this.pickupWc = pickupWc;
    }

    /**
     * May return null when no drop-off list was sent; the returned list is the stored one, not a
     * copy.
     */
    public ArrayList<DropOfWc> getDropOfWcList() {
        return dropOfWcList;
    }

    public void setDropOfWcList(ArrayList<DropOfWc> dropOfWcList) {
        this.dropOfWcList = dropOfWcList;
    }
}
