/*
 * Models one toll booth record as Gson maps it from JSON: an id, city, name, position, a price for
 * each of five vehicle classes, and three timestamps. Every value except the last two timestamps
 * is kept as the text that was received, so coordinates and prices must be parsed before any
 * arithmetic. The class is Serializable, so a whole record can pass through Java serialization.
 */
package com.jalledex.shapshapdriver.model.getToolbothList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization also writes updatedAt and deletedAt, so whatever they hold must itself be
 * serializable; the values Gson places in an Object field (String, Double, list or map) are.
 */
public class ToolBooth implements Serializable {

    @SerializedName("tollbooth_id")
    @Expose
    private String tollboothId;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("tollbooth_name")
    @Expose
    private String tollboothName;
    /**
     * Latitude and longitude arrive as strings; Double.parseDouble throws on null or non-numeric
     * text, so a caller has to check before converting.
     */
    @SerializedName("tollbooth_lat")
    @Expose
    private String tollboothLat;
    @SerializedName("tollbooth_lon")
    @Expose
    private String tollboothLon;
    /**
     * The five price fields each hold one text amount for one vehicle class; none is derived from
     * another, and each stays null if its key is absent.
     */
    @SerializedName("bicycle_price")
    @Expose
    private String bicyclePrice;
    @SerializedName("bike_price")
    @Expose
    private String bikePrice;
    @SerializedName("tricycle_price")
    @Expose
    private String tricyclePrice;
    @SerializedName("car_price")
    @Expose
    private String carPrice;
    @SerializedName("van_price")
    @Expose
    private String vanPrice;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Typed as Object so any JSON value fits: Gson stores JSON null as null, a string as String, a
     * number as Double and an object as a map, so callers must check the runtime type before
     * casting.
     */
    @SerializedName("updated_at")
    @Expose
    private Object updatedAt;
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;

    public String getTollboothId() {
        return tollboothId;
    }

    public void setTollboothId(String tollboothId) {
        this.tollboothId = tollboothId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTollboothName() {
        return tollboothName;
    }

    public void setTollboothName(String tollboothName) {
        this.tollboothName = tollboothName;
    }

    public String getTollboothLat() {
        return tollboothLat;
    }

    public void setTollboothLat(String tollboothLat) {
        this.tollboothLat = tollboothLat;
    }

    public String getTollboothLon() {
        return tollboothLon;
    }

    public void setTollboothLon(String tollboothLon) {
        this.tollboothLon = tollboothLon;
    }

    public String getBicyclePrice() {
        return bicyclePrice;
    }

    public void setBicyclePrice(String bicyclePrice) {
        this.bicyclePrice = bicyclePrice;
    }

    public String getBikePrice() {
        return bikePrice;
    }

    public void setBikePrice(String bikePrice) {
        this.bikePrice = bikePrice;
    }

    public String getTricyclePrice() {
        return tricyclePrice;
    }

    public void setTricyclePrice(String tricyclePrice) {
        this.tricyclePrice = tricyclePrice;
    }

    public String getCarPrice() {
        return carPrice;
    }

    public void setCarPrice(String carPrice) {
        this.carPrice = carPrice;
    }

    public String getVanPrice() {
        return vanPrice;
    }

    public void setVanPrice(String vanPrice) {
        this.vanPrice = vanPrice;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Object getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Object updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

}
