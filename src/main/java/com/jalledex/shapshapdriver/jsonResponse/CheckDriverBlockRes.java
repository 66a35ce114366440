/*
 * Gson model for a reply carrying a driver id, a driver UUID and a blocked flag, each read from
 * the JSON key in its annotation and kept as a string.
 */
package com.jalledex.shapshapdriver.jsonResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckDriverBlockRes {
    @SerializedName("driver_id")
    @Expose
    private String driverId;
    @SerializedName("dr_uuid")
    @Expose
    private String drUUID;
    /**
     * The flag is a String rather than a boolean, so callers must compare its text, and a reply
     * without the key leaves it null.
     */
    @SerializedName("isBlocked")
    @Expose
    private String isBlocked;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDrUUID() {
        return drUUID;
    }

    public void setDrUUID(String drUUID) {
        this.drUUID = drUUID;
    }

    public String getIsBlocked() {
        return isBlocked;
    }

    public void setIsBlocked(String isBlocked) {
        this.isBlocked = isBlocked;
    }
}
