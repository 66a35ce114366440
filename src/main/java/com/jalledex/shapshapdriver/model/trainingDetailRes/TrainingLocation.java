/*
 * Describes one training location nested inside a driver's training details: its id, name, email,
 * contact, address, coordinates, due counts, driver total, percentages, a deletion flag and
 * timestamps. Gson maps each field by its key. Several fields are typed as Object, so their
 * runtime type depends on the JSON received, while the other numeric-looking values stay strings.
 * It is Serializable so that TrainingDetailsRes, which embeds it, can be serialized as a whole.
 */
package com.jalledex.shapshapdriver.model.trainingDetailRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrainingLocation implements Serializable
{

    /**
     * Uses the same key as training_location_id in TrainingDetailsRes and TrainingCentre, so
     * records can be matched by comparing these strings with equals, not ==.
     */
    @SerializedName("training_location_id")
    @Expose
    private String trainingLocationId;
    @SerializedName("location_name")
    @Expose
    private String locationName;
    @SerializedName("location_email")
    @Expose
    private String locationEmail;
    /**
     * Unlike in TrainingCentre, contact and address are Object here: a JSON string arrives as a
     * String, a number as a Double and null as null, so cast only after an instanceof check.
     */
    @SerializedName("location_contact")
    @Expose
    private Object locationContact;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("location_address")
    @Expose
    private Object locationAddress;
    /**
     * Coordinates are Object, so a JSON number gives a Double and a quoted value gives a String,
     * and code that reads them as numbers must handle both, as in 6.5 versus "6.5".
     */
    @SerializedName("location_lat")
    @Expose
    private Object locationLat;
    @SerializedName("location_long")
    @Expose
    private Object locationLong;
    /**
     * Counts are strings, so parse them before doing arithmetic, and expect null when the key is
     * missing.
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
     * Percentages are strings here, while TrainingDetailsRes uses ints for its own percentage
     * fields.
     */
    @SerializedName("total_percentage")
    @Expose
    private String totalPercentage;
    @SerializedName("passing_percentage")
    @Expose
    private String passingPercentage;
    /**
     * A string flag, compared as text rather than read as a boolean.
     */
    @SerializedName("isDeleted")
    @Expose
    private String isDeleted;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Object-typed like contact and address, so any value stored here must be Serializable for
     * Java serialization of the enclosing record to succeed.
     */
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;

    public String getTrainingLocationId() {
        return trainingLocationId;
    }

    public void setTrainingLocationId(String trainingLocationId) {
        this.trainingLocationId = trainingLocationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationEmail() {
        return locationEmail;
    }

    public void setLocationEmail(String locationEmail) {
        this.locationEmail = locationEmail;
    }

    public Object getLocationContact() {
        return locationContact;
    }

    public void setLocationContact(Object locationContact) {
        this.locationContact = locationContact;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Object getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(Object locationAddress) {
        this.locationAddress = locationAddress;
    }

    public Object getLocationLat() {
        return locationLat;
    }

    public void setLocationLat(Object locationLat) {
        this.locationLat = locationLat;
    }

    public Object getLocationLong() {
        return locationLong;
    }

    public void setLocationLong(Object locationLong) {
        this.locationLong = locationLong;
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
