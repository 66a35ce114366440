/*
 * Holds one cash-in entry. The journey id, industry type, creation time, remark and final fare are
 * strings, and the invoice, excess, trip and total amounts are Integer. No method computes or
 * checks any amount: the getters return exactly what Gson parsed, so no relation between the trip,
 * excess and total amounts is enforced here.
 */
package com.jalledex.shapshapdriver.model.responseCashIn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CashInList
{
    @SerializedName("journey_id")
    @Expose
    private String journeyId;

    @SerializedName("industry_type")
    @Expose
    private String industryType;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    /**
     * Boxed Integer, so an absent or null JSON value leaves it null, and unboxing it into an int
     * throws NullPointerException. Gson rejects a fractional value such as 12.5 for this field
     * with a JsonSyntaxException.
     */
    @SerializedName("invoice_amount")
    @Expose
    private Integer invoiceAmount;

    @SerializedName("excess_amount")
    @Expose
    private Integer excessAmount;

    /**
     * Unlike the amounts around it, this one is a String, so a fractional value such as 250.50 is
     * kept as its text rather than rejected.
     */
    @SerializedName("final_fare")
    @Expose
    private String finalFare;

    @SerializedName("remark")
    @Expose
    private String remark;

    @SerializedName("trip_amount")
    @Expose
    private Integer tripAmount;

    @SerializedName("total_amount")
    @Expose
    private Integer totalAmount;

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getIndustryType() {
        return industryType;
    }

    public void setIndustryType(String industryType) {
        this.industryType = industryType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(Integer invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public Integer getExcessAmount() {
        return excessAmount;
    }

    public void setExcessAmount(Integer excessAmount) {
        this.excessAmount = excessAmount;
    }

    public String getFinalFare() {
        return finalFare;
    }

    public void setFinalFare(String finalFare) {
        this.finalFare = finalFare;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getTripAmount() {
        return tripAmount;
    }

    public void setTripAmount(Integer tripAmount) {
        this.tripAmount = tripAmount;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }
}
