/*
 * Maps one entry of the parcels array in the ride-detail response to three text fields bound by
 * their JSON keys. A numeric quantity such as 3 is stored as "3", so callers must parse it before
 * doing arithmetic.
 */
package com.jalledex.shapshapdriver.model.responseRideDetailShop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Parcel {

    @SerializedName("parcel_id")
    @Expose
    private String parcelId;
    @SerializedName("parcel")
    @Expose
    private String parcel;
    @SerializedName("quantity")
    @Expose
    private String quantity;

    public String getParcelId() {
        return parcelId;
    }

    public void setParcelId(String parcelId) {
        this.parcelId = parcelId;
    }

    public String getParcel() {
        return parcel;
    }

    public void setParcel(String parcel) {
        this.parcel = parcel;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

}
