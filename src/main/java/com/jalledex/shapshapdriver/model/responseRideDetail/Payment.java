/*
 * Holds the payment block of a ride-detail response, bound by Gson from snake_case keys. Fare
 * parts arrive as Strings, while the two commission values and the driver amount are boxed
 * Integers, so the two groups parse differently. Nothing here adds the parts together, and totals
 * such as total_fare and final_fare are taken as sent.
 */
package com.jalledex.shapshapdriver.model.responseRideDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payment {

    @SerializedName("journey_id")
    @Expose
    private String journeyId;
    /**
     * String fare fields take JSON numbers or strings unchanged, so 150 arrives as "150" and
     * "150.50" keeps its decimals.
     */
    @SerializedName("distance_fare")
    @Expose
    private String distanceFare;
    @SerializedName("base_fare")
    @Expose
    private String baseFare;
    /**
     * As an Integer, a whole number like 20 or 20.0 parses to 20, a fractional one such as 20.5
     * makes Gson throw, and a missing key leaves null.
     */
    @SerializedName("ss_commission")
    @Expose
    private Integer ssCommission;
    @SerializedName("insurance_fare")
    @Expose
    private String insuranceFare;
    @SerializedName("tolltax_amount")
    @Expose
    private String tolltaxAmount;
    @SerializedName("invoice_amount")
    @Expose
    private String invoiceAmount;
    @SerializedName("extra_pay")
    @Expose
    private String extraPay;
    @SerializedName("total_fare")
    @Expose
    private String totalFare;
    @SerializedName("final_fare")
    @Expose
    private String finalFare;
    @SerializedName("amount_paid")
    @Expose
    private String amountPaid;
    @SerializedName("payment_type")
    @Expose
    private String paymentType;
    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;
    @SerializedName("discount_amount")
    @Expose
    private String discountAmount;
    /**
     * The key is matched exactly as written, with three s's, so the JSON must spell it the same
     * way.
     */
    @SerializedName("driver_commisssion")
    @Expose
    private Integer driverCommisssion;
    /**
     * Boxed Integer that is null when absent, so unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("driver_amount")
    @Expose
    private Integer driverAmount;
    @SerializedName("night_charge")
    @Expose
    private String nightCharge;

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getDistanceFare() {
        return distanceFare;
    }

    public void setDistanceFare(String distanceFare) {
        this.distanceFare = distanceFare;
    }

    /**
     * getBaseFare and setBaseFare sit apart, split by the ssCommission accessors; their order has
     * no effect on Gson, which reads and writes the fields directly.
     */
    public String getBaseFare() {
        return baseFare;
    }

    public Integer getSsCommission() {
        return ssCommission;
    }

    public void setSsCommission(Integer ssCommission) {
        this.ssCommission = ssCommission;
    }

    public void setBaseFare(String baseFare) {
        this.baseFare = baseFare;
    }

    public String getInsuranceFare() {
        return insuranceFare;
    }

    public void setInsuranceFare(String insuranceFare) {
        this.insuranceFare = insuranceFare;
    }

    public String getTolltaxAmount() {
        return tolltaxAmount;
    }

    public void setTolltaxAmount(String tolltaxAmount) {
        this.tolltaxAmount = tolltaxAmount;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getExtraPay() {
        return extraPay;
    }

    public void setExtraPay(String extraPay) {
        this.extraPay = extraPay;
    }

    public String getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(String totalFare) {
        this.totalFare = totalFare;
    }

    public String getFinalFare() {
        return finalFare;
    }

    public void setFinalFare(String finalFare) {
        this.finalFare = finalFare;
    }

    public String getAmountPaid() {
        return amountPaid;
    }

    public void setAmountPaid(String amountPaid) {
        this.amountPaid = amountPaid;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Status and type are raw strings as sent, and no set of allowed values is checked here.
     */
    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Integer getDriverCommisssion() {
        return driverCommisssion;
    }

    public void setDriverCommisssion(Integer driverCommisssion) {
        this.driverCommisssion = driverCommisssion;
    }

    public Integer getDriverAmount() {
        return driverAmount;
    }

    public void setDriverAmount(Integer driverAmount) {
        this.driverAmount = driverAmount;
    }

    /**
     * The night charge is a String like the other fare parts and is not folded into any total
     * here.
     */
    public String getNightCharge() {
        return nightCharge;
    }

    public void setNightCharge(String nightCharge) {
        this.nightCharge = nightCharge;
    }

}
