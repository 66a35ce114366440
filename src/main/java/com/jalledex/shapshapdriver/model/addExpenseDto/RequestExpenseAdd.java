package com.jalledex.shapshapdriver.model.addExpenseDto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body for adding an expense and, with expenses_id set, for updating one. Every value is a
 * String and fields left null are dropped from the JSON by Gson.
 */
public class RequestExpenseAdd {

    @SerializedName("driver_id")
    @Expose
    private String driverId;
    /**
     * Only the update call needs it; an add request leaves it null so it is not sent.
     */
    @SerializedName("expenses_id")
    @Expose
    private String expensesId;
    @SerializedName("expenses_type_id")
    @Expose
    private String expensesTypeId;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("remark")
    @Expose
    private String remark;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getExpensesId() {
        return expensesId;
    }

    public void setExpensesId(String expensesId) {
        this.expensesId = expensesId;
    }

    public String getExpensesTypeId() {
        return expensesTypeId;
    }

    public void setExpensesTypeId(String expensesTypeId) {
        this.expensesTypeId = expensesTypeId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
