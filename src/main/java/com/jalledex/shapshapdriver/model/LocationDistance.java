package com.jalledex.shapshapdriver.model;

/**
 * A plain copy of one stored route point, so callers get coordinates and the time stamp without
 * holding live Realm objects.
 */
public class LocationDistance {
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
