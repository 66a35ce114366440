/*
 * Holds per-date online and offline totals that Gson decodes from the keys online_total_time,
 * offline_total_time and date; all three stay raw strings, so any time arithmetic or date parsing
 * is left to the caller.
 */
package com.jalledex.shapshapdriver.model.OnlineOfflineDurat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnlineOfflineDuratRes {


    /**
     * Kept as text exactly as received, and an absent key leaves it null.
     */
    @SerializedName("online_total_time")
    @Expose
    private String onlineTotalTime;
    @SerializedName("offline_total_time")
    @Expose
    private String offlineTotalTime;
    @SerializedName("date")
    @Expose
    private String date;

    public String getOnlineTotalTime() {
        return onlineTotalTime;
    }

    public void setOnlineTotalTime(String onlineTotalTime) {
        this.onlineTotalTime = onlineTotalTime;
    }

    public String getOfflineTotalTime() {
        return offlineTotalTime;
    }

    public void setOfflineTotalTime(String offlineTotalTime) {
        this.offlineTotalTime = offlineTotalTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
