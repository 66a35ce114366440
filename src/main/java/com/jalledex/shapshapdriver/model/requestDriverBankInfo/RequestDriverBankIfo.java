/*
 * A single driver_id field, filled through the setter before the body is sent; Gson writes it
 * under that key, and by default leaves a null id out.
 */
package com.jalledex.shapshapdriver.model.requestDriverBankInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body asking for one driver's bank details.
 */
public class RequestDriverBankIfo {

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
