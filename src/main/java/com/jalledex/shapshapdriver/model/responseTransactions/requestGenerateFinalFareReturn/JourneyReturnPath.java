/*
 * Holds one recorded point of the return leg, with the same three JSON keys as JourneyPath, so
 * points from both legs read and write in the same shape.
 */
package com.jalledex.shapshapdriver.model.responseTransactions.requestGenerateFinalFareReturn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JourneyReturnPath {

    @SerializedName("travel_lat")
    @Expose
    private Double travelLat;
    @SerializedName("travel_long")
    @Expose
    private Double travelLong;

    @SerializedName("timeStamp")
    @Expose
    private long timeStamp;

    public Double getTravelLat() {
        return travelLat;
    }

    public void setTravelLat(Double travelLat) {
        this.travelLat = travelLat;
    }

    public Double getTravelLong() {
        return travelLong;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
    public void setTravelLong(Double travelLong) {
        this.travelLong = travelLong;
    }

}
