/*
 * Holds a ride history query as Gson-mapped String fields, each with a getter and setter that read
 * or replace it without any check. The JSON keys come from @SerializedName, not from the field
 * names. Renaming a field leaves the wire format as it is, but changing an annotation changes the
 * key the server receives. The caller fills the filters it needs before the object is serialized.
 */
package com.jalledex.shapshapdriver.model.requestRideList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Paged ride history query for one driver and industry type, with optional date, payment and
 * status filters; every value is a String and null filters are left out of the JSON.
 */
public class RequestRideList {

    @SerializedName("driver_id")
    @Expose
    private String driverId;
    /**
     * "1" shop, "2" eat, "4" delivery.
     */
    @SerializedName("industry_type")
    @Expose
    private String industryType;
    /**
     * Page size kept as text, so Gson writes it as a quoted JSON string such as "10", not as a
     * number.
     */
    @SerializedName("limit")
    @Expose
    private String limit;
    /**
     * Sent as a quoted string like limit; nothing here checks that it is numeric or non-negative.
     */
    @SerializedName("offset")
    @Expose
    private String offset;
    /**
     * Start and end dates are plain strings; no format is checked or applied here, so the caller
     * must supply whatever form the server expects.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("payment_type")
    @Expose
    private String paymentType;
    /**
     * camelCase key, as in the final payment request.
     */
    @SerializedName("isPaymentFromWallet")
    @Expose
    private String isPaymentFromWallet;
    /**
     * A String filter, unlike the Boolean status flag that the reply classes read.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getIndustryType() {
        return industryType;
    }

    public void setIndustryType(String industryType) {
        this.industryType = industryType;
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

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getIsPaymentFromWallet() {
        return isPaymentFromWallet;
    }

    public void setIsPaymentFromWallet(String isPaymentFromWallet) {
        this.isPaymentFromWallet = isPaymentFromWallet;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
