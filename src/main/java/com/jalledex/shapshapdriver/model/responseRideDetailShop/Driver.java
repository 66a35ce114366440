/*
 * Holds the driver block of a ride-detail JSON response. Gson fills it by reflection, using the
 * key in each @SerializedName rather than the Java field name. Every field is a plain value with a
 * getter and setter, and there is no validation or derived state. The fields have no initializers,
 * so a key absent from the JSON leaves its field null.
 */
package com.jalledex.shapshapdriver.model.responseRideDetailShop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Driver {

    @SerializedName("driver_id")
    @Expose
    private String driverId;
    @SerializedName("dr_uuid")
    @Expose
    private String drUuid;
    @SerializedName("contact")
    @Expose
    private String contact;
    @SerializedName("driver_image")
    @Expose
    private String driverImage;
    @SerializedName("licence_number")
    @Expose
    private String licenceNumber;
    /**
     * Typed as Object, so Gson picks the runtime type from the JSON token: a JSON number arrives
     * as a Double, a quoted value as a String and null as null. Callers must check the type before
     * using it as a coordinate.
     */
    @SerializedName("driver_lat")
    @Expose
    private Object driverLat;
    @SerializedName("driver_lon")
    @Expose
    private Object driverLon;
    /**
     * Kept as a String here, while Payment binds the same key to an Integer. A JSON number such as
     * 15 arrives in this field as the text "15".
     */
    @SerializedName("ss_commission")
    @Expose
    private String ssCommission;
    @SerializedName("vehicle_type_id")
    @Expose
    private String vehicleTypeId;
    @SerializedName("vehicle_type")
    @Expose
    private String vehicleType;
    @SerializedName("driver_name")
    @Expose
    private String driverName;

    /**
     * Boxed, so a missing or null rating stays null. Unboxing getRating() into an int in that case
     * throws NullPointerException.
     */
    @SerializedName("rating")
    @Expose
    private Integer rating;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDrUuid() {
        return drUuid;
    }

    public void setDrUuid(String drUuid) {
        this.drUuid = drUuid;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getDriverImage() {
        return driverImage;
    }

    public void setDriverImage(String driverImage) {
        this.driverImage = driverImage;
    }

    public String getLicenceNumber() {
        return licenceNumber;
    }

    public void setLicenceNumber(String licenceNumber) {
        this.licenceNumber = licenceNumber;
    }

    public Object getDriverLat() {
        return driverLat;
    }

    public void setDriverLat(Object driverLat) {
        this.driverLat = driverLat;
    }

    public Object getDriverLon() {
        return driverLon;
    }

    public void setDriverLon(Object driverLon) {
        this.driverLon = driverLon;
    }

    public String getSsCommission() {
        return ssCommission;
    }

    public void setSsCommission(String ssCommission) {
        this.ssCommission = ssCommission;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }
}
