/*
 * Holds a fare breakdown and payment details that Gson fills from JSON, with each field bound to
 * the key in its SerializedName. Money amounts use boxed Integer, so a key missing from the
 * response leaves the field null instead of 0. Distance, discount and the payment fields are kept
 * as text. The class has no logic of its own, only plain getters and setters.
 */
package com.jalledex.shapshapdriver.model.reponseGenerateFareReturn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseReturn {

    /**
     * Gson fills a String field from either a JSON string or a JSON number, so a distance sent as
     * 12.5 is read as the text "12.5".
     */
    @SerializedName("distance")
    @Expose
    private String distance;
    /**
     * Integer fields take whole JSON numbers only. With Gson's built-in Integer adapter, a
     * fractional value such as 12.5 makes parsing of the whole response fail.
     */
    @SerializedName("distance_fare")
    @Expose
    private Integer distanceFare;
    @SerializedName("base_fare")
    @Expose
    private Integer baseFare;
    @SerializedName("insurance_cost")
    @Expose
    private Integer insuranceCost;
    @SerializedName("extra_pay")
    @Expose
    private Integer extraPay;
    @SerializedName("tolltax_amount")
    @Expose
    private Integer tolltaxAmount;
    @SerializedName("total_fare")
    @Expose
    private Integer totalFare;
    @SerializedName("amount_to_charge")
    @Expose
    private Integer amountToCharge;
    /**
     * This key is camel-case, unlike the snake_case keys around it, so the SerializedName value
     * must match the JSON key letter for letter.
     */
    @SerializedName("isInvoice")
    @Expose
    private Integer isInvoice;
    @SerializedName("invoice_amount")
    @Expose
    private Integer invoiceAmount;
    @SerializedName("final_charge")
    @Expose
    private Integer finalCharge;
    /**
     * The discount is text, unlike the Integer amounts beside it, so callers must parse it before
     * doing any arithmetic with totalFare or finalCharge.
     */
    @SerializedName("discount_amount")
    @Expose
    private String discountAmount;
    @SerializedName("payment_type")
    @Expose
    private String paymentType;
    /**
     * Like isInvoice, this key is camel-case and must match the JSON key exactly.
     */
    @SerializedName("paymentFrom")
    @Expose
    private String paymentFrom;
    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;



    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public Integer getDistanceFare() {
        return distanceFare;
    }

    public void setDistanceFare(Integer distanceFare) {
        this.distanceFare = distanceFare;
    }

    public Integer getBaseFare() {
        return baseFare;
    }

    public void setBaseFare(Integer baseFare) {
        this.baseFare = baseFare;
    }

    public Integer getInsuranceCost() {
        return insuranceCost;
    }

    public void setInsuranceCost(Integer insuranceCost) {
        this.insuranceCost = insuranceCost;
    }

    public Integer getExtraPay() {
        return extraPay;
    }

    public void setExtraPay(Integer extraPay) {
        this.extraPay = extraPay;
    }

    public Integer getTolltaxAmount() {
        return tolltaxAmount;
    }

    public void setTolltaxAmount(Integer tolltaxAmount) {
        this.tolltaxAmount = tolltaxAmount;
    }

    public Integer getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(Integer totalFare) {
        this.totalFare = totalFare;
    }

    public Integer getAmountToCharge() {
        return amountToCharge;
    }

    public void setAmountToCharge(Integer amountToCharge) {
        this.amountToCharge = amountToCharge;
    }

    /**
     * Returns null when the key was absent. Unboxing the result straight into an int, for example
     * in a comparison with 1, then throws NullPointerException.
     */
    public Integer getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(Integer isInvoice) {
        this.isInvoice = isInvoice;
    }

    public Integer getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(Integer invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }


    /**
     * The same null rule holds for every Integer getter in this class, so check for null before
     * unboxing.
     */
    public Integer getFinalCharge() {
        return finalCharge;
    }

    public void setFinalCharge(Integer finalCharge) {
        this.finalCharge = finalCharge;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentFrom() {
        return paymentFrom;
    }

    public void setPaymentFrom(String paymentFrom) {
        this.paymentFrom = paymentFrom;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

}
