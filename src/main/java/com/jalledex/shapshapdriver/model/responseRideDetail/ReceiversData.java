/*
 * Describes one receiver stop of a journey, bound by Gson: receiver contact, drop-off address and
 * coordinates, a drop-off PIN with its verification flag, invoice details and per-stop fare
 * figures. Most values are Strings carried as sent, including flags and numbers, so callers
 * compare or parse them themselves. Three fields are typed Object and receive whatever shape the
 * JSON has. The class is marked Serializable for Java serialization.
 */
package com.jalledex.shapshapdriver.model.responseRideDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceiversData  implements Serializable {

    @SerializedName("journey_receiver_id")
    @Expose
    private String journeyReceiverId;
    /**
     * Carries the same JSON key and the same String type as journeyId in Payment.
     */
    @SerializedName("journey_id")
    @Expose
    private String journeyId;
    @SerializedName("receiver_name")
    @Expose
    private String receiverName;
    @SerializedName("receiver_contact")
    @Expose
    private String receiverContact;
    @SerializedName("receiver_address")
    @Expose
    private String receiverAddress;
    @SerializedName("drop_off_address")
    @Expose
    private String dropOffAddress;
    /**
     * Coordinates are text, unlike JourneyPath's Doubles; a JSON number 6.52 is stored as "6.52",
     * so callers convert it before any arithmetic.
     */
    @SerializedName("drop_off_lat")
    @Expose
    private String dropOffLat;
    @SerializedName("drop_off_lon")
    @Expose
    private String dropOffLon;
    /**
     * Kept as a String, so a quoted value such as "0421" keeps its leading zero.
     */
    @SerializedName("drop_off_pin")
    @Expose
    private String dropOffPin;
    /**
     * Flags arrive as Strings, not booleans, so a check must compare against the exact text sent;
     * a JSON true here is stored as "true".
     */
    @SerializedName("isVerifiedDropoffPin")
    @Expose
    private String isVerifiedDropoffPin;
    @SerializedName("journey_dropoff_status")
    @Expose
    private String journeyDropoffStatus;
    @SerializedName("isInvoice")
    @Expose
    private String isInvoice;
    @SerializedName("invoice_amount")
    @Expose
    private String invoiceAmount;
    @SerializedName("invoice_payment_status")
    @Expose
    private String invoicePaymentStatus;
    @SerializedName("distance")
    @Expose
    private String distance;
    /**
     * The key is matched as spelled, estiamted_time, and the getter and setter keep that spelling.
     */
    @SerializedName("estiamted_time")
    @Expose
    private String estiamtedTime;
    @SerializedName("distance_fare")
    @Expose
    private String distanceFare;
    @SerializedName("base_fare")
    @Expose
    private String baseFare;
    @SerializedName("estimated_fare")
    @Expose
    private String estimatedFare;
    @SerializedName("final_fare")
    @Expose
    private String finalFare;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * As Objects, updated_at and deleted_at receive whatever Gson's default Object handling gives:
     * null, a String, a Double for numbers, a Boolean, a List or a Map.
     */
    @SerializedName("updated_at")
    @Expose
    private Object updatedAt;
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;
    /**
     * An Object again, so a parcel list arrives as a List of Maps rather than Parcel instances,
     * and callers must cast or convert it.
     */
    @SerializedName("journey_receiver_parcel")
    @Expose
    private Object journeyReceiverParcel;

    public String getJourneyReceiverId() {
        return journeyReceiverId;
    }

    public void setJourneyReceiverId(String journeyReceiverId) {
        this.journeyReceiverId = journeyReceiverId;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverContact() {
        return receiverContact;
    }

    public void setReceiverContact(String receiverContact) {
        this.receiverContact = receiverContact;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getDropOffAddress() {
        return dropOffAddress;
    }

    public void setDropOffAddress(String dropOffAddress) {
        this.dropOffAddress = dropOffAddress;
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

    public String getDropOffPin() {
        return dropOffPin;
    }

    public void setDropOffPin(String dropOffPin) {
        this.dropOffPin = dropOffPin;
    }

    public String getIsVerifiedDropoffPin() {
        return isVerifiedDropoffPin;
    }

    public void setIsVerifiedDropoffPin(String isVerifiedDropoffPin) {
        this.isVerifiedDropoffPin = isVerifiedDropoffPin;
    }

    public String getJourneyDropoffStatus() {
        return journeyDropoffStatus;
    }

    public void setJourneyDropoffStatus(String journeyDropoffStatus) {
        this.journeyDropoffStatus = journeyDropoffStatus;
    }

    public String getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(String isInvoice) {
        this.isInvoice = isInvoice;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getInvoicePaymentStatus() {
        return invoicePaymentStatus;
    }

    public void setInvoicePaymentStatus(String invoicePaymentStatus) {
        this.invoicePaymentStatus = invoicePaymentStatus;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getEstiamtedTime() {
        return estiamtedTime;
    }

    public void setEstiamtedTime(String estiamtedTime) {
        this.estiamtedTime = estiamtedTime;
    }

    public String getDistanceFare() {
        return distanceFare;
    }

    public void setDistanceFare(String distanceFare) {
        this.distanceFare = distanceFare;
    }

    public String getBaseFare() {
        return baseFare;
    }

    public void setBaseFare(String baseFare) {
        this.baseFare = baseFare;
    }

    public String getEstimatedFare() {
        return estimatedFare;
    }

    public void setEstimatedFare(String estimatedFare) {
        this.estimatedFare = estimatedFare;
    }

    public String getFinalFare() {
        return finalFare;
    }

    public void setFinalFare(String finalFare) {
        this.finalFare = finalFare;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Returns the raw Object, so check its type before casting, since a null, a String or a Map
     * are all possible.
     */
    public Object getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Object updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    /**
     * The setter accepts any Object, and nothing checks its shape.
     */
    public Object getJourneyReceiverParcel() {
        return journeyReceiverParcel;
    }

    public void setJourneyReceiverParcel(Object journeyReceiverParcel) {
        this.journeyReceiverParcel = journeyReceiverParcel;
    }

}
