/*
 * Holds the driver block of a ride-detail JSON response, filled by Gson, which matches each field
 * to its @SerializedName key and creates the object through the implicit no-argument constructor.
 * Every value is a plain field with a getter and setter, and nothing here is validated or
 * computed.
 */
package com.jalledex.shapshapdriver.model.responseRideDetail;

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
     * The coordinates are kept as text, and Gson's string handling also accepts a JSON number
     * here, so 12.5 arrives as "12.5"; callers must parse it before any arithmetic.
     */
    @SerializedName("driver_lat")
    @Expose
    private String driverLat;
    @SerializedName("driver_lon")
    @Expose
    private String driverLon;
    /**
     * Stored as a String here, unlike the Integer field that Payment binds to the same key.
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
     * Boxed, so it is null when the key is absent or null; a fractional value such as 4.5 makes
     * parsing fail, while 4 or 4.0 give 4.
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

    public String getDriverLat() {
        return driverLat;
    }

    public void setDriverLat(String driverLat) {
        this.driverLat = driverLat;
    }

    public String getDriverLon() {
        return driverLon;
    }

    public void setDriverLon(String driverLon) {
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

    /**
     * May return null, so unboxing the result into an int throws NullPointerException.
     */
    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

}
