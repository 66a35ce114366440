package com.jalledex.shapshapdriver.model.notificationRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Notification payload: the unread count for the badge, the count of journeys awaiting the driver,
 * and the notifications themselves.
 */
public class NotificationRes {
    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("journey_status_count")
    @Expose
    private int journeyStatusCount;
    /**
     * Null when the key is absent.
     */
    @SerializedName("notification_list")
    @Expose
    private ArrayList<NotificationList> notificationList;

    public int getCount() {
        return count;
    }

    public int getJourneyStatusCount() {
        return journeyStatusCount;
    }

    public ArrayList<NotificationList> getNotificationList() {
        return notificationList;
    }
}
