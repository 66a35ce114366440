package com.jalledex.shapshapdriver.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body for the driver penalty update after an online payment: the driver, the transaction,
 * the payment gateway's raw reply and the journeys whose penalties it pays.
 */
public class UpdatePenaltyPaymentReq {
    @SerializedName("driver_id")
    @Expose
    private String driverId;
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;
    /**
     * The key is spelled "ravePayResopnse", as in the other payment uploads.
     */
    @SerializedName("ravePayResopnse")
    @Expose
    private String ravePayResponse;
    @SerializedName("journey_ids")
    @Expose
    private List<Integer> journeyIds;

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setRavePayResponse(String ravePayResponse) {
        this.ravePayResponse = ravePayResponse;
    }

    public void setJourneyIds(List<Integer> journeyIds) {
        this.journeyIds = journeyIds;
    }
}
