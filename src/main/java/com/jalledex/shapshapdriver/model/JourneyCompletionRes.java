package com.jalledex.shapshapdriver.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the journey status check: the journey's status text, such as "complete" or "cancelled".
 */
public class JourneyCompletionRes {
    /**
     * Null when the key is absent, which callers treat as still in progress.
     */
    @SerializedName("journey_status")
    @Expose
    private String journeyStatus;

    public String getJourneyStatus() {
        return journeyStatus;
    }
}
