package com.jalledex.shapshapdriver.model.requestExapanseDate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One expense of a single day, as listed by the expenses-by-date call.
 */
public class ExpanseList {

    /**
     * A String; the adapter shows it without its fraction.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("expenses_name")
    @Expose
    private String expensesName;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getExpensesName() {
        return expensesName;
    }

    public void setExpensesName(String expensesName) {
        this.expensesName = expensesName;
    }

}
