/*
 * Gson-mapped wrapper for the "driver_transactions" list. The field starts null, so a reply
 * without that key yields a null list, not an empty one.
 */
package com.jalledex.shapshapdriver.model.responseTransactions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of the transactions reply, holding one page of the driver's transactions.
 */
public class Response {

    @SerializedName("driver_transactions")
    @Expose
    private List<DriverTransaction> driverTransactions = null;

    public List<DriverTransaction> getDriverTransactions() {
        return driverTransactions;
    }

    public void setDriverTransactions(List<DriverTransaction> driverTransactions) {
        this.driverTransactions = driverTransactions;
    }

}
