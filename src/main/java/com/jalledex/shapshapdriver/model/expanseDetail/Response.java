/*
 * Gson fills each field from the snake_case key named in its @SerializedName, so a key the server
 * leaves out gives a null field rather than an error. Every value, ids and date included, stays a
 * String. The getters and setters read and write the fields with no checks or conversion.
 */
package com.jalledex.shapshapdriver.model.expanseDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One expense record as returned by the expense-detail call, used to fill the edit screen.
 */
public class Response {

    @SerializedName("expenses_id")
    @Expose
    private String expensesId;
    /**
     * Expense type as an id; its display name comes separately in expenses_name.
     */
    @SerializedName("expenses_type_id")
    @Expose
    private String expensesTypeId;
    @SerializedName("expenses_name")
    @Expose
    private String expensesName;
    /**
     * Amount as the server sends it, a String; parse it before any arithmetic.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * Date as the server's text; no format is checked or parsed here.
     */
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Null when the remark key is absent from the reply.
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

    public String getExpensesTypeId() {
        return expensesTypeId;
    }

    public void setExpensesTypeId(String expensesTypeId) {
        this.expensesTypeId = expensesTypeId;
    }

    public String getExpensesName() {
        return expensesName;
    }

    public void setExpensesName(String expensesName) {
        this.expensesName = expensesName;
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
