package com.jalledex.shapshapdriver.model.requestPLDto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One day of the profit and loss calculator: expenses, revenue and their difference.
 */
public class PLResponseList {

    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Boxed Double; the adapter shows its intValue, so fractions are dropped.
     */
    @SerializedName("expenses")
    @Expose
    private Double expenses;
    /**
     * Revenue is a String, parsed with Integer.parseInt by the adapter.
     */
    @SerializedName("revenue")
    @Expose
    private String revenue;
    /**
     * Negative for a loss.
     */
    @SerializedName("profit_loss")
    @Expose
    private Double profitLoss;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Double getExpenses() {
        return expenses;
    }

    public void setExpenses(Double expenses) {
        this.expenses = expenses;
    }

    public String getRevenue() {
        return revenue;
    }

    public void setRevenue(String revenue) {
        this.revenue = revenue;
    }

    public Double getProfitLoss() {
        return profitLoss;
    }

    public void setProfitLoss(Double profitLoss) {
        this.profitLoss = profitLoss;
    }

}
