package com.jalledex.shapshapdriver.model.requestExapanseDate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body naming a driver and, for the by-date lists, one day, or for a cash-out payment's detail,
 * its transaction; the cash-in and cash-out lists send only the driver id, and null fields are
 * left out of the JSON.
 */
public class RequestExpanseDate {

    @SerializedName("driver_id")
    @Expose
    private String driverId;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

}
