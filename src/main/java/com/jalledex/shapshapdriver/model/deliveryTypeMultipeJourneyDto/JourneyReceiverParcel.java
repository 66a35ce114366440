/*
 * Holds one parcel line for a journey receiver, decoded by Gson: the parcel name, a description
 * and image that may be null, a weight with its unit, a quantity, a public id and timestamps.
 * journeyId and journeyReceiverId link it back to its journey and receiver, but nothing here
 * checks that they match. Implementing Serializable lets Java serialization write the whole
 * object, which requires every non-null field value to be serializable too.
 */
package com.jalledex.shapshapdriver.model.deliveryTypeMultipeJourneyDto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JourneyReceiverParcel implements Serializable {

    @SerializedName("journey_receiver_parcel_id")
    @Expose
    private String journeyReceiverParcelId;
    @SerializedName("journey_id")
    @Expose
    private String journeyId;
    @SerializedName("journey_receiver_id")
    @Expose
    private String journeyReceiverId;
    @SerializedName("parcel")
    @Expose
    private String parcel;
    /**
     * Typed as Object because the value may be null or of varying JSON type; Gson turns a string
     * into a String, a number into a Double and an object into a map, so check with instanceof
     * before casting.
     */
    @SerializedName("description")
    @Expose
    private Object description;
    @SerializedName("parcel_image")
    @Expose
    private Object parcelImage;
    /**
     * Weight and quantity are numeric text, so parse them before any arithmetic, and read weight
     * together with unit, since the same number means different amounts in different units.
     */
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * Handled like description, and an absent key leaves it null.
     */
    @SerializedName("public_id")
    @Expose
    private Object publicId;
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * The timestamps other than createdAt are Object for the same reason, and they are null when
     * the JSON sends null.
     */
    @SerializedName("updated_at")
    @Expose
    private Object updatedAt;
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;

    public String getJourneyReceiverParcelId() {
        return journeyReceiverParcelId;
    }

    public void setJourneyReceiverParcelId(String journeyReceiverParcelId) {
        this.journeyReceiverParcelId = journeyReceiverParcelId;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getJourneyReceiverId() {
        return journeyReceiverId;
    }

    public void setJourneyReceiverId(String journeyReceiverId) {
        this.journeyReceiverId = journeyReceiverId;
    }

    public String getParcel() {
        return parcel;
    }

    public void setParcel(String parcel) {
        this.parcel = parcel;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getParcelImage() {
        return parcelImage;
    }

    public void setParcelImage(Object parcelImage) {
        this.parcelImage = parcelImage;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Object getPublicId() {
        return publicId;
    }

    public void setPublicId(Object publicId) {
        this.publicId = publicId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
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

}
