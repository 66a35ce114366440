/*
 * Wraps the single expenses_id value that Gson reads from a response; it is boxed, so a missing
 * key leaves it null.
 */
package com.jalledex.shapshapdriver.model.addExpenseDto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseList {


    @SerializedName("expenses_id")
    @Expose
    private Integer expensesId;

    public Integer getExpensesId() {
        return expensesId;
    }

    public void setExpensesId(Integer expensesId) {
        this.expensesId = expensesId;
    }

}
