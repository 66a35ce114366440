/*
 * Holds one drop-off receiver of a journey as Gson parses it from JSON, with each field bound to
 * its key by @SerializedName and kept as the raw value. Alongside contact, address, coordinate and
 * drop-off pin strings, it carries a nested list of JourneyReceiverParcel objects built from the
 * journey_receiver_parcel array. It implements Serializable, so a non-empty parcel list can only
 * be written out if its elements are serializable too.
 */
package com.jalledex.shapshapdriver.model.deliveryTypeMultipeJourneyDto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson creates this object through the implicit no-argument constructor, so field initializers run
 * and any key absent from the JSON leaves its field at that initial value.
 */
public class ReceiverList implements Serializable {

    @SerializedName("journey_receiver_id")
    @Expose
    private String journeyReceiverId;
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
     * Coordinates stay strings: Double.parseDouble("12.5") gives 12.5, while a null or non-numeric
     * value throws.
     */
    @SerializedName("drop_off_lat")
    @Expose
    private String dropOffLat;
    @SerializedName("drop_off_lon")
    @Expose
    private String dropOffLon;
    /**
     * No code here compares this pin or updates the verified flag below; both are plain strings.
     */
    @SerializedName("drop_off_pin")
    @Expose
    private String dropOffPin;
    /**
     * This key and isInvoice are camelCase, unlike the snake_case keys around them, and must be
     * matched exactly. The flag is not turned into a boolean, so callers compare its text.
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
    /**
     * Starts as null, so a missing or JSON null journey_receiver_parcel leaves it null, not empty.
     * A present array becomes an ArrayList whose elements Gson builds as JourneyReceiverParcel
     * from the field's generic type.
     */
    @SerializedName("journey_receiver_parcel")
    @Expose
    private ArrayList<JourneyReceiverParcel> journeyReceiverParcel = null;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Typed Object, unlike createdAt, so Gson picks the Java type from the JSON token (null,
     * String, Double or map) and callers check before casting.
     */
    @SerializedName("updated_at")
    @Expose
    private Object updatedAt;
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;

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

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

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
     * Returns the stored list itself, so adding or removing through it changes this receiver;
     * check for null before iterating.
     */
    public ArrayList<JourneyReceiverParcel> getJourneyReceiverParcel() {
        return journeyReceiverParcel;
    }

    /**
     * Keeps the given reference without copying, so later changes to the caller's list show here,
     * and null is accepted.
     */
    public void setJourneyReceiverParcel(ArrayList<JourneyReceiverParcel> journeyReceiverParcel) {
        this.journeyReceiverParcel = journeyReceiverParcel;
    }

}
