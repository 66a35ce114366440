/*
 * Gson fills one leaderboard row from a JSON object, matching each snake_case key to a String
 * field, and the accessors return the fields as stored. A key missing from the JSON leaves its
 * field null, so code reading names or totals must allow for null.
 */
package com.jalledex.shapshapdriver.model.respLeaderBoard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One driver's leaderboard row: name, picture, trips and points.
 */
public class LeaderBoardList {

    @SerializedName("driver_id")
    @Expose
    private String driverId;
    /**
     * First and last name are kept apart; any full display name has to be joined by the reader.
     */
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    /**
     * Image URL; may be null or empty.
     */
    @SerializedName("driver_image")
    @Expose
    private String driverImage;
    /**
     * Trip and point totals arrive as Strings, so sorting or summing them needs parsing first;
     * compared as text, "9" sorts after "10".
     */
    @SerializedName("total_trip")
    @Expose
    private String totalTrip;
    @SerializedName("total_point")
    @Expose
    private String totalPoint;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDriverImage() {
        return driverImage;
    }

    public void setDriverImage(String driverImage) {
        this.driverImage = driverImage;
    }

    public String getTotalTrip() {
        return totalTrip;
    }

    public void setTotalTrip(String totalTrip) {
        this.totalTrip = totalTrip;
    }

    public String getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }

}
