package com.jalledex.shapshapdriver.model.responseRevenueDate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Revenue earned from one journey on the chosen day.
 */
public class RevenueList {

    @SerializedName("journey_id")
    @Expose
    private String journeyId;
    /**
     * A String; the adapter parses it with Integer.parseInt.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

}
