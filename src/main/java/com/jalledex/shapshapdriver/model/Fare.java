package com.jalledex.shapshapdriver.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fare of one vehicle type: the base fare, the rate per km and the vehicle type id, which picks the
 * vehicle image (ids start at 1).
 */
public class Fare {
    @SerializedName("base_fare")
    @Expose
    private int baseFare;
    @SerializedName("rate_per_km")
    @Expose
    private String ratePerKm;
    @SerializedName("vehicle_type_id")
    @Expose
    private int vehicleTypeId;

    public int getBaseFare() {
        return baseFare;
    }

    public String getRatePerKm() {
        return ratePerKm;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }
}
