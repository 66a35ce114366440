/*
 * Carries a driver id, a payment type flag and limit/offset values, all as strings, as one JSON
 * request body.
 */
package com.jalledex.shapshapdriver.model.requestTransactions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestTransactions
{
    @SerializedName("driver_id")
    @Expose
    private String driverId;
    /**
     * This key is camelCase while the others are snake_case; the annotation fixes the wire name,
     * so renaming the field leaves the key unchanged.
     */
    @SerializedName("paymentTypeFlag")
    @Expose
    private String paymentTypeFlag;
    /**
     * These are stored as strings, so Gson writes them quoted: setLimit("10") gives "limit":"10",
     * not a number.
     */
    @SerializedName("limit")
    @Expose
    private String limit;
    @SerializedName("offset")
    @Expose
    private String offset;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getPaymentTypeFlag() {
        return paymentTypeFlag;
    }

    public void setPaymentTypeFlag(String paymentTypeFlag) {
        this.paymentTypeFlag = paymentTypeFlag;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

}
