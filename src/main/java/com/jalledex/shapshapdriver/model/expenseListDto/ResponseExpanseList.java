/*
 * Gson maps each JSON key named in @SerializedName onto its field; the rows and the total arrive
 * together, so one reply fills both the list and its sum.
 */
package com.jalledex.shapshapdriver.model.expenseListDto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Expense list reply: status, message, the rows and their total.
 */
public class ResponseExpanseList {

    /**
     * Boxed, so it is null when the key is missing, and unboxing it in a condition would throw.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Total as a String; the fragment shows it without its fraction.
     */
    @SerializedName("total_expenses")
    @Expose
    private String totalExpenses;
    /**
     * The null initializer matches the field default: when the key is absent Gson leaves it null,
     * so a caller must check before iterating or calling size().
     */
    @SerializedName("response")
    @Expose
    private List<ExpanseList> response = null;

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

    /**
     * Sent as text, so it must be parsed before any arithmetic, and a non-numeric value fails at
     * that parse.
     */
    public String getTotalExpenses() {
        return totalExpenses;
    }

    public void setTotalExpenses(String totalExpenses) {
        this.totalExpenses = totalExpenses;
    }

    public List<ExpanseList> getResponse() {
        return response;
    }

    public void setResponse(List<ExpanseList> response) {
        this.response = response;
    }

}
