/*
 * Holds one parcel entry bound by Gson, made of an id, a parcel text and a quantity, all kept as
 * Strings.
 */
package com.jalledex.shapshapdriver.model.responseRideDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Parcel {

    @SerializedName("parcel_id")
    @Expose
    private String parcelId;
    @SerializedName("parcel")
    @Expose
    private String parcel;
    /**
     * Held as text even if the JSON sends a number, so 3 arrives as "3" and any arithmetic needs
     * parsing first.
     */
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
