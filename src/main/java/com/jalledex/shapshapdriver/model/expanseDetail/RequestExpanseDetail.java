/*
 * Wraps one expenses_id string for Gson to read from or write to JSON; under Gson's default
 * settings a null value is left out of the output.
 */
package com.jalledex.shapshapdriver.model.expanseDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestExpanseDetail {

    @SerializedName("expenses_id")
    @Expose
    private String expensesId;

    public String getExpensesId() {
        return expensesId;
    }

    public void setExpensesId(String expensesId) {
        this.expensesId = expensesId;
    }

}
