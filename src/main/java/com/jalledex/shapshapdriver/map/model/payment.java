/*
 * Plain model of a payment breakdown with fares, insurance, extra pay, amount to charge, invoice
 * details, payment status and distance, plus a map for extra properties. Types are mixed: base
 * fare, extra pay and distance are strings, distance fare is a float, and the rest are whole
 * numbers, some boxed and some primitive.
 */
package com.jalledex.shapshapdriver.map.model;

import java.util.HashMap;
import java.util.Map;

public class payment {

    private String base_fare;

    /**
     * Boxed Integer fields start as null and throw NullPointerException if unboxed while unset.
     */
    private Integer insurance_cost;
    private Integer delivery_fare;
    private String extra_pay;
    private Integer total_fare;
    private Integer amount_to_charge;
    /**
     * Primitive int fields start at 0, so an unset invoice flag, amount or payment status reads as
     * 0, not as missing.
     */
    private int isInvoice;
    private int invoice_amount;
    private int payment_status;
    /**
     * Defaults to 0.0 when never set.
     */
    private float distance_fare;
    private String distance;

    public float getDistance_fare() {
        return distance_fare;
    }

    public void setDistance_fare(float distance_fare) {
        this.distance_fare = distance_fare;
    }

    /**
     * Starts as an empty HashMap.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getBase_fare() {
        return base_fare;
    }

    public void setBase_fare(String base_fare) {
        this.base_fare = base_fare;
    }

    public Integer getInsurance_cost() {
        return insurance_cost;
    }

    public void setInsurance_cost(Integer insurance_cost) {
        this.insurance_cost = insurance_cost;
    }

    public Integer getDelivery_fare() {
        return delivery_fare;
    }

    public void setDelivery_fare(Integer delivery_fare) {
        this.delivery_fare = delivery_fare;
    }

    public String getExtra_pay() {
        return extra_pay;
    }

    public void setExtra_pay(String extra_pay) {
        this.extra_pay = extra_pay;
    }

    public Integer getTotal_fare() {
        return total_fare;
    }

    public void setTotal_fare(Integer total_fare) {
        this.total_fare = total_fare;
    }

    public Integer getAmount_to_charge() {
        return amount_to_charge;
    }

    public void setAmount_to_charge(Integer amount_to_charge) {
        this.amount_to_charge = amount_to_charge;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

    public int getInvoice_amount() {
        return invoice_amount;
    }

    public void setInvoice_amount(int invoice_amount) {
        this.invoice_amount = invoice_amount;
    }

    public int getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(int payment_status) {
        this.payment_status = payment_status;
    }

    /**
     * Returns the held map itself, so changes a caller makes to it change this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Stores the given map as is, so passing null makes the getter return null.
     */
    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

}
