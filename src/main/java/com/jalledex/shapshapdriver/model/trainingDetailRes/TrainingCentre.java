/*
 * Describes one training centre as returned inside a driver's training details: its id, name,
 * contact fields, location link, due counts, driver total, coordinates, percentages and
 * timestamps. Gson maps every value through its key. Most numeric-looking values are kept as
 * strings, so callers parse them where arithmetic is needed. The class is Serializable so that a
 * whole TrainingDetailsRes, which embeds it, can go through Java serialization.
 */
package com.jalledex.shapshapdriver.model.trainingDetailRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrainingCentre implements Serializable
{

    @SerializedName("training_centre_id")
    @Expose
    private String trainingCentreId;
    @SerializedName("centre_name")
    @Expose
    private String centreName;
    @SerializedName("centre_email")
    @Expose
    private String centreEmail;
    @SerializedName("centre_contact")
    @Expose
    private String centreContact;
    @SerializedName("centre_password")
    @Expose
    private Object centrePassword;
    @SerializedName("centre_address")
    @Expose
    private String centreAddress;
    /**
     * Uses the same key, training_location_id, that TrainingLocation and TrainingDetailsRes use
     * for their location id.
     */
    @SerializedName("training_location_id")
    @Expose
    private String trainingLocationId;
    /**
     * Counts arrive as strings; Integer.parseInt throws NumberFormatException on an empty or
     * non-numeric value, and a missing key leaves null.
     */
    @SerializedName("onboarding_due_count")
    @Expose
    private String onboardingDueCount;
    @SerializedName("monthly_due_count")
    @Expose
    private String monthlyDueCount;
    @SerializedName("total_number_of_drivers")
    @Expose
    private String totalNumberOfDrivers;
    /**
     * Coordinates are strings here, while TrainingLocation types its coordinates as Object;
     * convert them with Double.parseDouble before using them as numbers, so that "12.5" gives
     * 12.5.
     */
    @SerializedName("centre_lat")
    @Expose
    private String centreLat;
    @SerializedName("centre_lon")
    @Expose
    private String centreLon;
    /**
     * Both percentages are strings, unlike the int percentages in TrainingDetailsRes.
     */
    @SerializedName("total_percentage")
    @Expose
    private String totalPercentage;
    @SerializedName("passing_percentage")
    @Expose
    private String passingPercentage;
    /**
     * Kept as a string rather than a boolean, so it is compared as text instead of being tested as
     * a boolean.
     */
    @SerializedName("isDeleted")
    @Expose
    private String isDeleted;
    /**
     * Timestamps are raw strings, and no parsing is applied here.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Declared as Object, so Gson stores whatever JSON shape arrives: a string stays a String, a
     * number becomes a Double, a JSON object becomes a map and null stays null, so callers must
     * check the runtime type before casting.
     */
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;

    public String getTrainingCentreId() {
        return trainingCentreId;
    }

    public void setTrainingCentreId(String trainingCentreId) {
        this.trainingCentreId = trainingCentreId;
    }

    public String getCentreName() {
        return centreName;
    }

    public void setCentreName(String centreName) {
        this.centreName = centreName;
    }

    public String getCentreEmail() {
        return centreEmail;
    }

    public void setCentreEmail(String centreEmail) {
        this.centreEmail = centreEmail;
    }

    public String getCentreContact() {
        return centreContact;
    }

    public void setCentreContact(String centreContact) {
        this.centreContact = centreContact;
    }

    public Object getCentrePassword() {
        return centrePassword;
    }

    public void setCentrePassword(Object centrePassword) {
        this.centrePassword = centrePassword;
    }

    public String getCentreAddress() {
        return centreAddress;
    }

    public void setCentreAddress(String centreAddress) {
        this.centreAddress = centreAddress;
    }

    public String getTrainingLocationId() {
        return trainingLocationId;
    }

    public void setTrainingLocationId(String trainingLocationId) {
        this.trainingLocationId = trainingLocationId;
    }

    public String getOnboardingDueCount() {
        return onboardingDueCount;
    }

    public void setOnboardingDueCount(String onboardingDueCount) {
        this.onboardingDueCount = onboardingDueCount;
    }

    public String getMonthlyDueCount() {
        return monthlyDueCount;
    }

    public void setMonthlyDueCount(String monthlyDueCount) {
        this.monthlyDueCount = monthlyDueCount;
    }

    public String getTotalNumberOfDrivers() {
        return totalNumberOfDrivers;
    }

    public void setTotalNumberOfDrivers(String totalNumberOfDrivers) {
        this.totalNumberOfDrivers = totalNumberOfDrivers;
    }

    public String getCentreLat() {
        return centreLat;
    }

    public void setCentreLat(String centreLat) {
        this.centreLat = centreLat;
    }

    public String getCentreLon() {
        return centreLon;
    }

    public void setCentreLon(String centreLon) {
        this.centreLon = centreLon;
    }

    public String getTotalPercentage() {
        return totalPercentage;
    }

    public void setTotalPercentage(String totalPercentage) {
        this.totalPercentage = totalPercentage;
    }

    public String getPassingPercentage() {
        return passingPercentage;
    }

    public void setPassingPercentage(String passingPercentage) {
        this.passingPercentage = passingPercentage;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

}
