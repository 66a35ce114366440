package com.jalledex.shapshapdriver.model.driverStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the driver details callback: a status flag and the driver's stored status.
 */
public class DriverStatusInitRes {
    /**
     * Boxed Boolean, so it is null when "status" is missing; unboxing it in a condition would
     * throw.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("response")
    @Expose
    private DriverStatusResponse response;

    public Boolean getStatus() {
        return status;
    }

    public DriverStatusResponse getResponse() {
        return response;
    }
}
