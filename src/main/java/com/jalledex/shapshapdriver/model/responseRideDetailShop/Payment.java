/*
 * Carries the payment block of a ride-detail response as Gson fills it: fare parts, amounts,
 * payment type and status as text, and the commission and driver-amount figures as Integers. No
 * total is computed here and each figure is stored exactly as sent. Any relation between the parts
 * and the total is left to whoever reads them.
 */
package com.jalledex.shapshapdriver.model.responseRideDetailShop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payment {

    @SerializedName("journey_id")
    @Expose
    private String journeyId;
    /**
     * Every String amount keeps the server's value as text. A JSON number 120.5 becomes "120.5",
     * and a JSON string keeps its own formatting, so parse the values before adding fares
     * together.
     */
    @SerializedName("distance_fare")
    @Expose
    private String distanceFare;
    @SerializedName("base_fare")
    @Expose
    private String baseFare;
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
     * The Java field name differs from both the key and Driver's field for the same key. This is
     * harmless because Gson binds only by the annotated key, so the key text must change only if
     * the server's does.
     */
    @SerializedName("ss_commission")
    @Expose
    private Integer ssComission;
    /**
     * The key text must equal the server's key character for character. Any other spelling leaves
     * this field null on every parse.
     */
    @SerializedName("driver_commisssion")
    @Expose
    private Integer driverCommisssion;
    /**
     * These boxed Integers accept a JSON whole number or a quoted whole number, and they stay null
     * when the key is absent. A fractional value such as 12.5 makes Gson throw a
     * JsonSyntaxException, which fails the whole parse.
     */
    @SerializedName("driver_amount")
    @Expose
    private Integer driverAmount;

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

    public String getBaseFare() {
        return baseFare;
    }

    /**
     * Returns null when the response had no ss_commission, so compare or unbox the value only
     * after a null check.
     */
    public Integer getSsComission() {
        return ssComission;
    }

    public void setSsComission(Integer ssComission) {
        this.ssComission = ssComission;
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
}
