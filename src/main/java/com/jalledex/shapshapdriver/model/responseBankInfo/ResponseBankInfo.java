/*
 * Gson maps each key named in @SerializedName onto its field; the setters let the reply be built
 * by hand too.
 */
package com.jalledex.shapshapdriver.model.responseBankInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the driver bank details call; the details sit under "response".
 */
public class ResponseBankInfo {

    /**
     * Boxed, so a missing key leaves it null, and unboxing it throws.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * BankDetail is not imported, so it is a class of this package; it is null when the key is
     * absent, so callers must check it before reading any detail.
     */
    @SerializedName("response")
    @Expose
    private BankDetail response;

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

    public BankDetail getResponse() {
        return response;
    }

    public void setResponse(BankDetail response) {
        this.response = response;
    }

}
