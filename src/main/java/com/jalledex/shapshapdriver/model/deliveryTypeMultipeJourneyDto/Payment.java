/*
 * Holds one journey's payment record as Gson parses it from JSON, with each field bound to a
 * snake_case key through @SerializedName. Every amount, id and timestamp is kept as the raw String
 * from the JSON. Nothing is parsed, rounded or checked here, so callers convert values themselves
 * and must handle null. The class has only getters and setters, and it implements Serializable so
 * a whole instance can pass through Java serialization.
 */
package com.jalledex.shapshapdriver.model.deliveryTypeMultipeJourneyDto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson fills fields by reflection after calling the implicit no-argument constructor, so a key
 * missing from the JSON leaves its field null. No serialVersionUID is declared, so the runtime
 * derives one from the class structure. Adding, removing or retyping a field changes that value,
 * and instances serialized before the change then fail to deserialize.
 */
public class Payment implements Serializable {
    @SerializedName("amount_to_charge")
    @Expose
    private String amountToCharge;
    /**
     * Ids are text too: Gson reads a numeric JSON value such as 42 into a String field as "42".
     */
    @SerializedName("journey_payment_id")
    @Expose
    private String journeyPaymentId;
    /**
     * ReceiverList reads the same journey_id key, so a payment and its receivers can be matched by
     * comparing these strings with equals.
     */
    @SerializedName("journey_id")
    @Expose
    private String journeyId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * No fare field is computed from the others, so total_fare, final_fare and total_final_fare
     * hold whatever the server sent and may differ from a local sum. For example, adding base_fare
     * "10.50" and distance_fare "4.25" needs each parsed first, say with new BigDecimal, giving
     * 14.75; a null or empty value makes that parse throw.
     */
    @SerializedName("estimated_fare")
    @Expose
    private String estimatedFare;
    @SerializedName("insurance_fare")
    @Expose
    private String insuranceFare;
    @SerializedName("distance_fare")
    @Expose
    private String distanceFare;
    @SerializedName("discount_amount")
    @Expose
    private String discountAmount;
    @SerializedName("base_fare")
    @Expose
    private String baseFare;
    @SerializedName("total_fare")
    @Expose
    private String totalFare;
    @SerializedName("surge_charge")
    @Expose
    private String surgeCharge;
    @SerializedName("night_charge")
    @Expose
    private String nightCharge;
    @SerializedName("final_fare")
    @Expose
    private String finalFare;
    @SerializedName("amount_paid")
    @Expose
    private String amountPaid;
    @SerializedName("cash")
    @Expose
    private String cash;
    @SerializedName("card")
    @Expose
    private String card;
    @SerializedName("wallet")
    @Expose
    private String wallet;
    /**
     * payment_type and payment_status are free text with no enum check, so comparisons must use
     * the exact strings the server sends, case included.
     */
    @SerializedName("payment_type")
    @Expose
    private String paymentType;
    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;
    @SerializedName("delivery_fare")
    @Expose
    private String deliveryFare;
    @SerializedName("tolltax_amount")
    @Expose
    private String tolltaxAmount;
    @SerializedName("invoice_amount")
    @Expose
    private String invoiceAmount;
    @SerializedName("invoice_payment_type")
    @Expose
    private String invoicePaymentType;
    @SerializedName("extra_pay")
    @Expose
    private String extraPay;
    @SerializedName("demurrage_charge")
    @Expose
    private String demurrageCharge;
    @SerializedName("final_return_amount")
    @Expose
    private String finalReturnAmount;
    @SerializedName("return_tolltax_amount")
    @Expose
    private String returnTolltaxAmount;
    @SerializedName("driver_commission")
    @Expose
    private String driverCommission;
    @SerializedName("total_final_fare")
    @Expose
    private String totalFinalFare;
    /**
     * Timestamps stay unparsed; date parsing and time zone handling fall to the caller.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON token: null stays null, a
     * string becomes String, a number becomes Double and an object becomes a map.
     */
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;

    /**
     * Accessors read or write the field directly with no copying or validation, so null and empty
     * strings are stored as given.
     */
    public String getAmountToCharge() {
        return amountToCharge;
    }

    public void setAmountToCharge(String amountToCharge) {
        this.amountToCharge = amountToCharge;
    }

    public String getJourneyPaymentId() {
        return journeyPaymentId;
    }

    public void setJourneyPaymentId(String journeyPaymentId) {
        this.journeyPaymentId = journeyPaymentId;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEstimatedFare() {
        return estimatedFare;
    }

    public void setEstimatedFare(String estimatedFare) {
        this.estimatedFare = estimatedFare;
    }

    public String getInsuranceFare() {
        return insuranceFare;
    }

    public void setInsuranceFare(String insuranceFare) {
        this.insuranceFare = insuranceFare;
    }

    public String getDistanceFare() {
        return distanceFare;
    }

    public void setDistanceFare(String distanceFare) {
        this.distanceFare = distanceFare;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getBaseFare() {
        return baseFare;
    }

    public void setBaseFare(String baseFare) {
        this.baseFare = baseFare;
    }

    public String getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(String totalFare) {
        this.totalFare = totalFare;
    }

    public String getSurgeCharge() {
        return surgeCharge;
    }

    public void setSurgeCharge(String surgeCharge) {
        this.surgeCharge = surgeCharge;
    }

    public String getNightCharge() {
        return nightCharge;
    }

    public void setNightCharge(String nightCharge) {
        this.nightCharge = nightCharge;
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

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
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

    public String getDeliveryFare() {
        return deliveryFare;
    }

    public void setDeliveryFare(String deliveryFare) {
        this.deliveryFare = deliveryFare;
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

    public String getInvoicePaymentType() {
        return invoicePaymentType;
    }

    public void setInvoicePaymentType(String invoicePaymentType) {
        this.invoicePaymentType = invoicePaymentType;
    }

    public String getExtraPay() {
        return extraPay;
    }

    public void setExtraPay(String extraPay) {
        this.extraPay = extraPay;
    }

    public String getDemurrageCharge() {
        return demurrageCharge;
    }

    public void setDemurrageCharge(String demurrageCharge) {
        this.demurrageCharge = demurrageCharge;
    }

    public String getFinalReturnAmount() {
        return finalReturnAmount;
    }

    public void setFinalReturnAmount(String finalReturnAmount) {
        this.finalReturnAmount = finalReturnAmount;
    }

    public String getReturnTolltaxAmount() {
        return returnTolltaxAmount;
    }

    public void setReturnTolltaxAmount(String returnTolltaxAmount) {
        this.returnTolltaxAmount = returnTolltaxAmount;
    }

    public String getDriverCommission() {
        return driverCommission;
    }

    public void setDriverCommission(String driverCommission) {
        this.driverCommission = driverCommission;
    }

    public String getTotalFinalFare() {
        return totalFinalFare;
    }

    public void setTotalFinalFare(String totalFinalFare) {
        this.totalFinalFare = totalFinalFare;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * A cast such as (String) getDeletedAt() throws ClassCastException when the JSON held a number
     * or an object.
     */
    public Object getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

}
