/*
 * Carries one leaderboard entry decoded by Gson, tying a driver and a journey to their scoring
 * figures: customer rating, delivery, the unusual pickup time, delivery time and distance values,
 * and a total. Every figure arrives as a string, so sorting or summing entries needs an explicit
 * numeric parse; sorted as text, "10" comes before "9". The accessors only pass values through,
 * with no checks.
 */
package com.jalledex.shapshapdriver.model.RespLeaderBoardDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaderBoardListDetail {

    /**
     * Identifiers are strings, so compare them with equals rather than ==.
     */
    @SerializedName("leaderboard_id")
    @Expose
    private String leaderboardId;
    @SerializedName("driver_id")
    @Expose
    private String driverId;
    @SerializedName("journey_id")
    @Expose
    private String journeyId;
    @SerializedName("customer_rating")
    @Expose
    private String customerRating;
    @SerializedName("delivery")
    @Expose
    private String delivery;
    @SerializedName("unusual_pickup_time")
    @Expose
    private String unusualPickupTime;
    @SerializedName("unusual_delivery_time")
    @Expose
    private String unusualDeliveryTime;
    @SerializedName("unusual_distance")
    @Expose
    private String unusualDistance;
    /**
     * Not recomputed from the other point fields here; it holds whatever the JSON carried, so it
     * can disagree with them.
     */
    @SerializedName("total_point")
    @Expose
    private String totalPoint;
    /**
     * Timestamp kept as text, with no format parsed or enforced.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Typed as Object, so Gson keeps whatever JSON value arrives: null stays null, a string
     * becomes a String and a number becomes a Double, so check the runtime type before casting.
     */
    @SerializedName("updated_at")
    @Expose
    private Object updatedAt;
    /**
     * Handled like updatedAt, and this class does not filter out entries where it is non-null.
     */
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;

    public String getLeaderboardId() {
        return leaderboardId;
    }

    public void setLeaderboardId(String leaderboardId) {
        this.leaderboardId = leaderboardId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getCustomerRating() {
        return customerRating;
    }

    public void setCustomerRating(String customerRating) {
        this.customerRating = customerRating;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getUnusualPickupTime() {
        return unusualPickupTime;
    }

    public void setUnusualPickupTime(String unusualPickupTime) {
        this.unusualPickupTime = unusualPickupTime;
    }

    public String getUnusualDeliveryTime() {
        return unusualDeliveryTime;
    }

    public void setUnusualDeliveryTime(String unusualDeliveryTime) {
        this.unusualDeliveryTime = unusualDeliveryTime;
    }

    public String getUnusualDistance() {
        return unusualDistance;
    }

    public void setUnusualDistance(String unusualDistance) {
        this.unusualDistance = unusualDistance;
    }

    public String getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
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
