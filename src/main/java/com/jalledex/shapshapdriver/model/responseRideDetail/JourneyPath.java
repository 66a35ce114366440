/*
 * Holds one latitude/longitude point that Gson binds from the keys travel_lat and travel_long.
 */
package com.jalledex.shapshapdriver.model.responseRideDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JourneyPath {

    /**
     * Boxed Doubles are null when the key is missing, unlike the String coordinates in Driver and
     * ReceiversData.
     */
    @SerializedName("travel_lat")
    @Expose
    private Double travelLat;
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

    public void setTravelLong(Double travelLong) {
        this.travelLong = travelLong;
    }

}
