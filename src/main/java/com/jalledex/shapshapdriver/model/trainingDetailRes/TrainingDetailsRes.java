/*
 * Describes one driver's training record. It holds the ids of the driver, location and centre,
 * quiz marks, statuses, reminder fields and timestamps. It also holds the nested TrainingCentre
 * and TrainingLocation objects, plus separate copies of the driver, centre and location names.
 * Gson fills every field by its key. The two nested types are also Serializable, so the whole
 * record can go through Java serialization as one object graph. A few values are typed as int or
 * boolean and take defaults when absent, while the rest are strings or untyped Objects.
 */
package com.jalledex.shapshapdriver.model.trainingDetailRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrainingDetailsRes implements Serializable
{

    @SerializedName("driver_training_detail_id")
    @Expose
    private String driverTrainingDetailId;
    @SerializedName("driver_id")
    @Expose
    private String driverId;
    @SerializedName("training_location_id")
    @Expose
    private String trainingLocationId;
    /**
     * The centre id is also present inside trainingCentre; the two are filled independently, so
     * nothing here keeps them equal.
     */
    @SerializedName("training_centre_id")
    @Expose
    private String trainingCentreId;
    /**
     * Object-typed, so Gson stores strings as String, numbers as Double, JSON objects as maps and
     * null as null, and each value must be Serializable for Java serialization of this record to
     * succeed.
     */
    @SerializedName("feedback_from_training_centre")
    @Expose
    private Object feedbackFromTrainingCentre;
    @SerializedName("training_starts_on")
    @Expose
    private Object trainingStartsOn;
    @SerializedName("last_quiz_date")
    @Expose
    private Object lastQuizDate;
    /**
     * Marks arrive as strings, so any comparison needs parsing first, and a missing key leaves
     * null, not zero.
     */
    @SerializedName("marks_in_onboarding_quiz")
    @Expose
    private String marksInOnboardingQuiz;
    @SerializedName("marks_in_monthly_training")
    @Expose
    private String marksInMonthlyTraining;
    /**
     * trainingStatus and driverTrainingStatus are separate keys filled independently; this class
     * neither compares them nor derives one from the other.
     */
    @SerializedName("training_status")
    @Expose
    private String trainingStatus;
    @SerializedName("reminder_time")
    @Expose
    private Object reminderTime;
    @SerializedName("set_reminder")
    @Expose
    private String setReminder;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;

    /**
     * Parsed from its own nested JSON object, and null when the key is absent, so check it before
     * reading centre fields.
     */
    @SerializedName("training_centre")
    @Expose
    private TrainingCentre trainingCentre;
    @SerializedName("training_location")
    @Expose
    private TrainingLocation trainingLocation;
    @SerializedName("driver_training_status")
    @Expose
    private String driverTrainingStatus;
    /**
     * These names are separate keys, filled independently of trainingCentre and trainingLocation,
     * so either source may be present without the other.
     */
    @SerializedName("driver_name")
    @Expose
    private String driverName;
    @SerializedName("centre_name")
    @Expose
    private String centreName;
    @SerializedName("location_name")
    @Expose
    private String locationName;

    /**
     * A primitive int, so a missing or null key leaves 0, a quoted numeral such as "7" parses to
     * 7, and a non-numeric value makes Gson throw JsonSyntaxException during parsing.
     */
    @SerializedName("score")
    @Expose
    private int score;

    /**
     * These accessors sit above the field they read, which Java allows, and Gson maps the field,
     * not these methods.
     */
    public boolean isShowQuiz() {
        return isShowQuiz;
    }

    public void setShowQuiz(boolean showQuiz) {
        isShowQuiz = showQuiz;
    }

    /**
     * Gson maps this field by the key isShowQuiz, and a missing or null key leaves false.
     */
    @SerializedName("isShowQuiz")
    @Expose
    private boolean isShowQuiz;
    /**
     * Percentages are ints here but strings in TrainingCentre and TrainingLocation; JSON 80 and
     * "80" both give 80, and a missing key gives 0.
     */
    @SerializedName("training_percentage")
    @Expose
    private int trainingPercentage;
    @SerializedName("driver_percentage")
    @Expose
    private int driverPercentage;

    public int getTrainingPercentage() {
        return trainingPercentage;
    }

    public void setTrainingPercentage(int trainingPercentage) {
        this.trainingPercentage = trainingPercentage;
    }

    public int getDriverPercentage() {
        return driverPercentage;
    }

    public void setDriverPercentage(int driverPercentage) {
        this.driverPercentage = driverPercentage;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * As with isShowQuiz, a missing or null key leaves false.
     */
    @SerializedName("isShowTrainingButton")
    @Expose
    private boolean isShowTrainingButton;

    public boolean isShowTrainingButton() {
        return isShowTrainingButton;
    }

    public void setShowTrainingButton(boolean showTrainingButton) {
        isShowTrainingButton = showTrainingButton;
    }

    public String getDriverTrainingDetailId() {
        return driverTrainingDetailId;
    }

    public void setDriverTrainingDetailId(String driverTrainingDetailId) {
        this.driverTrainingDetailId = driverTrainingDetailId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getTrainingLocationId() {
        return trainingLocationId;
    }

    public void setTrainingLocationId(String trainingLocationId) {
        this.trainingLocationId = trainingLocationId;
    }

    public String getTrainingCentreId() {
        return trainingCentreId;
    }

    public void setTrainingCentreId(String trainingCentreId) {
        this.trainingCentreId = trainingCentreId;
    }

    public Object getFeedbackFromTrainingCentre() {
        return feedbackFromTrainingCentre;
    }

    public void setFeedbackFromTrainingCentre(Object feedbackFromTrainingCentre) {
        this.feedbackFromTrainingCentre = feedbackFromTrainingCentre;
    }

    public String getMarksInOnboardingQuiz() {
        return marksInOnboardingQuiz;
    }

    public void setMarksInOnboardingQuiz(String marksInOnboardingQuiz) {
        this.marksInOnboardingQuiz = marksInOnboardingQuiz;
    }

    public String getMarksInMonthlyTraining() {
        return marksInMonthlyTraining;
    }

    public void setMarksInMonthlyTraining(String marksInMonthlyTraining) {
        this.marksInMonthlyTraining = marksInMonthlyTraining;
    }

    public String getTrainingStatus() {
        return trainingStatus;
    }

    public void setTrainingStatus(String trainingStatus) {
        this.trainingStatus = trainingStatus;
    }

    public String getSetReminder() {
        return setReminder;
    }

    public void setSetReminder(String setReminder) {
        this.setReminder = setReminder;
    }

    public Object getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(Object reminderTime) {
        this.reminderTime = reminderTime;
    }
    public Object getTrainingStartsOn() {
        return trainingStartsOn;
    }

    public void setTrainingStartsOn(Object trainingStartsOn) {
        this.trainingStartsOn = trainingStartsOn;
    }

    public Object getLastQuizDate() {
        return lastQuizDate;
    }

    public void setLastQuizDate(Object lastQuizDate) {
        this.lastQuizDate = lastQuizDate;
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

    public TrainingCentre getTrainingCentre() {
        return trainingCentre;
    }

    public void setTrainingCentre(TrainingCentre trainingCentre) {
        this.trainingCentre = trainingCentre;
    }

    public TrainingLocation getTrainingLocation() {
        return trainingLocation;
    }

    public void setTrainingLocation(TrainingLocation trainingLocation) {
        this.trainingLocation = trainingLocation;
    }

    public String getDriverTrainingStatus() {
        return driverTrainingStatus;
    }

    public void setDriverTrainingStatus(String driverTrainingStatus) {
        this.driverTrainingStatus = driverTrainingStatus;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getCentreName() {
        return centreName;
    }

    public void setCentreName(String centreName) {
        this.centreName = centreName;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

}
