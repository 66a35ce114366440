package com.jalledex.shapshapdriver.jsonRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for the journey state change endpoint: the driver's last stored position, the
 * journey id and the state code the driver moves the journey to (8 return to vendor, 9 reached
 * vendor).
 */
public class ChangeStateReq {
    /**
     * Coordinates travel as the text SharedPref keeps them.
     */
    @SerializedName("driver_lat")
    @Expose
    private String driverLat;
    @SerializedName("driver_lon")
    @Expose
    private String driverLon;
    @SerializedName("journey_id")
    @Expose
    private String journeyId;
    @SerializedName("status")
    @Expose
    private Integer status;

    public void setDriverLat(String driverLat) {
        this.driverLat = driverLat;
    }

    public void setDriverLon(String driverLon) {
        this.driverLon = driverLon;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
