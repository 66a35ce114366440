/*
 * Gson fills the fields from the keys named in @SerializedName; the setters let a reply also be
 * assembled by hand.
 */
package com.jalledex.shapshapdriver.model.myRewardRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Rewards dashboard reply: status, message and the reward rows.
 */
public class MyRewardAllRes {

    /**
     * Boxed, so a missing key leaves it null and unboxing it throws.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * An ArrayList, the list type MyRewardAdapter takes.
     */
    @SerializedName("response")
    @Expose
    private ArrayList<MyRewardRes> response = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the field itself rather than a copy, so a caller that adds or removes rows changes
     * the list held here; null when the key is absent.
     */
    public ArrayList<MyRewardRes> getResponse() {
        return response;
    }

    public void setResponse(ArrayList<MyRewardRes> response) {
        this.response = response;
    }

}
