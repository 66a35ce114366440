/*
 * Holds one online/offline duration record that Gson decodes from the JSON keys driver_status,
 * time_range and total_time; the getters and setters only store and return values, with no parsing
 * or validation.
 */
package com.jalledex.shapshapdriver.model.OnlineOfflineDurDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnOffDurationDetailsRes {


    /**
     * Boxed, so a missing or null driver_status stays null, and unboxing it into an int would
     * throw.
     */
    @SerializedName("driver_status")
    @Expose
    private Integer driverStatus;
    @SerializedName("time_range")
    @Expose
    private String timeRange;
    @SerializedName("total_time")
    @Expose
    private String totalTime;

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public Integer getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(Integer driverStatus) {
        this.driverStatus = driverStatus;
    }

}
