/*
 * Gson model for a single JSON key, driver_status. A missing key leaves the primitive int at 0.
 */
package com.jalledex.shapshapdriver.model.onlineOfflineRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnlineOffline {

    @SerializedName("driver_status")
    @Expose
    private int driverStatus;

    public int getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(int driverStatus) {
        this.driverStatus = driverStatus;
    }

}
