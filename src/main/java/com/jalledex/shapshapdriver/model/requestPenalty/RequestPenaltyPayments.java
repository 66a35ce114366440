/*
 * Gson maps the single field to the key "driver_id"; the accessors only read or replace it, and an
 * id never set stays null.
 */
package com.jalledex.shapshapdriver.model.requestPenalty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body asking for one driver's penalty list.
 */
public class RequestPenaltyPayments {

    @SerializedName("driver_id")
    @Expose
    private String driverId;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

}
