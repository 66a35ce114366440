/*
 * Wraps a penalty list reply: a status flag, a message, an int penalty amount and the list of
 * PenaltyRespList records.
 */
package com.jalledex.shapshapdriver.model.responsePenaltyPayments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponsePenalty
{
    /**
     * Boxed Boolean, so it is null when absent, and if (getStatus()) would then throw; check for
     * null first.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Primitive int: an absent or null value leaves it at 0, so 0 can't be told apart from a
     * missing amount. A quoted number such as "150" is still parsed.
     */
    @SerializedName("penalty_amount")
    @Expose
    private int penaltyAmount;

    @SerializedName("response")
    @Expose
    private List<PenaltyRespList> response = null;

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

    public int getPenaltyAmount() {
        return penaltyAmount;
    }

    public void setPenaltyAmount(int penaltyAmount) {
        this.penaltyAmount = penaltyAmount;
    }

    public List<PenaltyRespList> getResponse() {
        return response;
    }

    public void setResponse(List<PenaltyRespList> response) {
        this.response = response;
    }
}
