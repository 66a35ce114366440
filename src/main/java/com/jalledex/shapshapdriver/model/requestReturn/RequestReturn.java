/*
 * Request body for marking a journey as a return, with the journey id, a return flag and a reason.
 */
package com.jalledex.shapshapdriver.model.requestReturn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestReturn {

    @SerializedName("journey_id")
    @Expose
    private String journeyId;
    /**
     * Unlike the two String fields, this primitive int is always serialized, even when unset. A
     * request where setIsReturnOrder was never called therefore sends 0.
     */
    @SerializedName("isReturnOrder")
    @Expose
    private int isReturnOrder;
    @SerializedName("return_reason")
    @Expose
    private String returnReason;

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public int getIsReturnOrder() {
        return isReturnOrder;
    }

    public void setIsReturnOrder(int isReturnOrder) {
        this.isReturnOrder = isReturnOrder;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }


}
