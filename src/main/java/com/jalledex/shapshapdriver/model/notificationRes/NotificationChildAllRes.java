package com.jalledex.shapshapdriver.model.notificationRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the journey notification list endpoint: a status flag and the notifications of one
 * journey.
 */
public class NotificationChildAllRes {
    /**
     * Boxed Boolean, so it is null when "status" is missing; unboxing it in a condition would
     * throw.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Null when the key is absent.
     */
    @SerializedName("response")
    @Expose
    private ArrayList<NotificationList> response;

    public Boolean getStatus() {
        return status;
    }

    public ArrayList<NotificationList> getResponse() {
        return response;
    }
}
