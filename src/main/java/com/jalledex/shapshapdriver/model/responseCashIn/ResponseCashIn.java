/*
 * Gson fills the fields from the keys named in @SerializedName; the same shape serves both replies
 * named above, so both are parsed by this one class.
 */
package com.jalledex.shapshapdriver.model.responseCashIn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Cash-in (and cash-out payment detail) reply: status, message and the cash rows.
 */
public class ResponseCashIn {

    /**
     * Boxed, so a missing key leaves it null, and unboxing it then throws.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * CashInList comes from this package, as it is not imported; the list is null when the key is
     * absent and keeps the order of the JSON array.
     */
    @SerializedName("response")
    @Expose
    private List<CashInList> response = null;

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

    public List<CashInList> getResponse() {
        return response;
    }

    public void setResponse(List<CashInList> response) {
        this.response = response;
    }

}
