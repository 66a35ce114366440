/*
 * Holds a single driver_status text value that Gson copies from JSON; it stays null when that key
 * is missing or null.
 */
package com.jalledex.shapshapdriver.model.driverStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverStatusResponse {
    @SerializedName("driver_status")
    @Expose
    private String driverStatus;

    public String getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(String driverStatus) {
        this.driverStatus = driverStatus;
    }
}
