package com.jalledex.shapshapdriver.model.deliveryTypeMultipeJourneyDto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the rides by delivery type endpoint: a status flag, a message and the driver's current
 * journeys.
 */
public class DeliveryTypeMultipleJourneyAllRes {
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
    /**
     * Null when the key is absent.
     */
    @SerializedName("response")
    @Expose
    private ArrayList<JourneyRes> response;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<JourneyRes> getResponse() {
        return response;
    }
}
