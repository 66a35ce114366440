/*
 * Holds one recorded point of the outbound journey, mapping the JSON keys travel_lat, timeStamp
 * and travel_long to fields that Gson reads and writes directly, so the accessors play no part in
 * the JSON.
 */
package com.jalledex.shapshapdriver.model.responseTransactions.requestGenerateFinalFareReturn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JourneyPath {
    @SerializedName("travel_lat")
    @Expose
    private Double travelLat;

    @SerializedName("timeStamp")
    @Expose
    private long timeStamp;
    @SerializedName("travel_long")
    @Expose
    private Double travelLong;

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
