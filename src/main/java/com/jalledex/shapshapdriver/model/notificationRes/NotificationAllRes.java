package com.jalledex.shapshapdriver.model.notificationRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the notification list endpoints: a status flag, a message and the notification counts
 * and list.
 */
public class NotificationAllRes {
    /**
     * Boxed Boolean, so it is null when "status" is missing; unboxing it in a condition would
     * throw.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private NotificationRes notificationRes;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public NotificationRes getNotificationRes() {
        return notificationRes;
    }
}
