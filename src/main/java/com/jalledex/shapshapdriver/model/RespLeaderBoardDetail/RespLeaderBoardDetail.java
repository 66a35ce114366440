/*
 * Holds a Gson-mapped reply made of a status flag, a message and a list of entries, each read from
 * the JSON key named in its @SerializedName. The setters also let code build or change a reply by
 * hand.
 */
package com.jalledex.shapshapdriver.model.RespLeaderBoardDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing the points the driver earned per journey.
 */
public class RespLeaderBoardDetail {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when the reply has no "response" key, so callers must check before iterating.
     */
    @SerializedName("response")
    @Expose
    private List<LeaderBoardListDetail> response = null;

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

    public List<LeaderBoardListDetail> getResponse() {
        return response;
    }

    public void setResponse(List<LeaderBoardListDetail> response) {
        this.response = response;
    }

}
