package com.jalledex.shapshapdriver.model.expenseListDto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the driver's expense list.
 */
public class ExpanseList {

    @SerializedName("expenses_id")
    @Expose
    private String expensesId;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * A String; the list adapter shows it without its fraction.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("expenses_name")
    @Expose
    private String expensesName;
    /**
     * The adapter calls equalsIgnoreCase on it, so a null remark throws there.
     */
    @SerializedName("remark")
    @Expose
    private String remark;

    public String getExpensesId() {
        return expensesId;
    }

    public void setExpensesId(String expensesId) {
        this.expensesId = expensesId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
