package com.jalledex.shapshapdriver.model;

import io.realm.RealmObject;

/**
 * Realm record of one point of the return trip: coordinates and the time the point was stored.
 */
public class ReturnLocationModel extends RealmObject {
    private double lat;
    private double lon;
    private long timeStamp;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
