/*
 * Gson maps each key named in @SerializedName onto its field, so the per-day rows and the summary
 * totals come from one reply. Every number is a boxed Double, so any of them may be null when its
 * key is missing.
 */
package com.jalledex.shapshapdriver.model.requestPLDto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Profit and loss reply: per-day rows plus the totals and their difference.
 */
public class ResponsePL {

    /**
     * Boxed, so a missing key leaves it null, and unboxing it in a condition throws.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Boxed Double: unboxing a missing total throws, and showing it as an int drops its fraction.
     */
    @SerializedName("total_expenses")
    @Expose
    private Double totalExpenses;
    /**
     * A Double, whereas each row carries its revenue as a String, so the two are read in different
     * ways.
     */
    @SerializedName("total_revenue")
    @Expose
    private Double totalRevenue;
    /**
     * The key keeps the spelling of its getter, "differnce".
     */
    @SerializedName("differnce")
    @Expose
    private Double differnce;
    /**
     * Null when the key is absent; each element is one dated row of expenses, revenue and profit
     * or loss.
     */
    @SerializedName("response")
    @Expose
    private List<PLResponseList> response = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Double getTotalExpenses() {
        return totalExpenses;
    }

    public void setTotalExpenses(Double totalExpenses) {
        this.totalExpenses = totalExpenses;
    }

    public Double getTotalRevenue() {
        return totalRevenue;
    }

    public void setTotalRevenue(Double totalRevenue) {
        this.totalRevenue = totalRevenue;
    }

    /**
     * The getter and setter keep the "differnce" spelling, so renaming them means changing every
     * caller too.
     */
    public Double getDiffernce() {
        return differnce;
    }

    public void setDiffernce(Double differnce) {
        this.differnce = differnce;
    }

    public List<PLResponseList> getResponse() {
        return response;
    }

    public void setResponse(List<PLResponseList> response) {
        this.response = response;
    }

}
