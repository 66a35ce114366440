package com.jalledex.shapshapdriver.map.model;

/**
 * A collection point drawn as a map marker, filled field by field from the collection points list.
 * Coordinates are floats, so a marker's position narrowed to float can be matched against them.
 */
public class CollectionPoint {
    private String name;
    private String address;
    private String city;
    private String contactNo;
    private float lat;
    private float lon;
    /**
     * The server's id as text; callers parse it to an int before sending it back.
     */
    private String collectionPointId;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setLon(float lon) {
        this.lon = lon;
    }

    public String getCollectionPointId() {
        return collectionPointId;
    }

    public void setCollectionPointId(String collectionPointId) {
        this.collectionPointId = collectionPointId;
    }
}
