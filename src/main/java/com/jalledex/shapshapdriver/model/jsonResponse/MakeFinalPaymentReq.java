/*
 * Gathers the fields of a final journey payment into one object that Gson turns into, or reads
 * from, JSON keys such as journey_id and payment_type. The codes are boxed Integers, so any left
 * unset stay null, and Gson's default settings leave null fields out of its output.
 */
package com.jalledex.shapshapdriver.model.jsonResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MakeFinalPaymentReq {

    @SerializedName("journey_id")
    @Expose
    private Integer journeyId;
    @SerializedName("payment_gateway")
    @Expose
    private Integer paymentGateway;
    @SerializedName("payment_type")
    @Expose
    private Integer paymentType;
    @SerializedName("isPaymentFromWallet")
    @Expose
    private Integer isPaymentFromWallet;
    /**
     * The only primitive field, so it is written even when unset: with only journeyId 7 set, the
     * output holds journey_id 7 and demurrage_charge 0.0 and no other key.
     */
    @SerializedName("demurrage_charge")
    @Expose
    private double demurrageCharge;
    @SerializedName("parcel_amount")
    @Expose
    private Integer parcelAmount;
    @SerializedName("delivery_charges")
    @Expose
    private Integer deliveryCharges;
    @SerializedName("response")
    @Expose
    private String response;

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public Integer getPaymentGateway() {
        return paymentGateway;
    }

    public void setPaymentGateway(Integer paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    public Integer getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(Integer journeyId) {
        this.journeyId = journeyId;
    }

    /**
     * Returns the boxed value; unboxing it into an int throws NullPointerException when it was
     * never set, and the same holds for every Integer getter in this class.
     */
    public Integer getIsPaymentFromWallet() {
        return isPaymentFromWallet;
    }

    public void setIsPaymentFromWallet(Integer isPaymentFromWallet) {
        this.isPaymentFromWallet = isPaymentFromWallet;
    }

    public double getDemurrageCharge() {
        return demurrageCharge;
    }

    public void setDemurrageCharge(double demurrageCharge) {
        this.demurrageCharge = demurrageCharge;
    }

    public Integer getParcelAmount() {
        return parcelAmount;
    }

    public void setParcelAmount(Integer parcelAmount) {
        this.parcelAmount = parcelAmount;
    }

    public Integer getDeliveryCharges() {
        return deliveryCharges;
    }

    public void setDeliveryCharges(Integer deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

}
