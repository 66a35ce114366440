/*
 * Gson maps each reply key onto a String field through @SerializedName, so every count and the
 * user type arrive as text, and a missing key leaves its field null. The getters and setters pass
 * values through unchanged, with no parsing or checks.
 */
package com.jalledex.shapshapdriver.model.myRewardRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One referral reward row: who was referred, when, and how far their journey count has got.
 */
public class MyRewardRes {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Numeric text: "1" customer, "2" driver, "3" vendor; the adapter parses it as an int.
     */
    @SerializedName("user_type")
    @Expose
    private String userType;
    /**
     * Paired with total_journey_count, and both are text: a row with "2" of "5" must be parsed to
     * 2 and 5 before any comparison or division.
     */
    @SerializedName("user_journey_count")
    @Expose
    private String userJourneyCount;
    @SerializedName("total_journey_count")
    @Expose
    private String totalJourneyCount;
    /**
     * Message text for this row, kept as the server sends it.
     */
    @SerializedName("user_message")
    @Expose
    private String userMessage;
    /**
     * Date and time of the row as the server's text; no format is parsed here.
     */
    @SerializedName("datetime")
    @Expose
    private String datetime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserJourneyCount() {
        return userJourneyCount;
    }

    public void setUserJourneyCount(String userJourneyCount) {
        this.userJourneyCount = userJourneyCount;
    }

    public String getTotalJourneyCount() {
        return totalJourneyCount;
    }

    public void setTotalJourneyCount(String totalJourneyCount) {
        this.totalJourneyCount = totalJourneyCount;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

}
