package com.jalledex.shapshapdriver.database;

import io.realm.RealmObject;

/**
 * Realm record of one point of the outbound trip: coordinates and the time the point was stored.
 */
public class LocationModel extends RealmObject {
    /**
     * Key that RealmController.getNextKey queries by this exact name through max("roll_no").
     */
    private int roll_no;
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
