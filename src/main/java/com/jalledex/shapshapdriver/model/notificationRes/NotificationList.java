package com.jalledex.shapshapdriver.model.notificationRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification row: the message, the journey assign count, the journey status code and id, and
 * the time it was created, all as text.
 */
public class NotificationList {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("journey_assign_count")
    @Expose
    private String journeyAssignCount;
    @SerializedName("journey_status")
    @Expose
    private String journeyStatus;
    @SerializedName("journey_id")
    @Expose
    private String journeyId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public String getMessage() {
        return message;
    }

    public String getJourneyAssignCount() {
        return journeyAssignCount;
    }

    public String getJourneyStatus() {
        return journeyStatus;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
