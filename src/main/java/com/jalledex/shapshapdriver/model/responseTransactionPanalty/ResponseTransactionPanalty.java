/*
 * Gson maps "status" and "message" into plain fields and hands the "response" object to
 * TransactionDto from the jsonResponse package; the getters return those fields unchanged.
 */
package com.jalledex.shapshapdriver.model.responseTransactionPanalty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalledex.shapshapdriver.model.jsonResponse.TransactionDto;

/**
 * Reply to creating an online penalty payment; the gateway setup data sit under "response".
 */
public class ResponseTransactionPanalty {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * One object rather than a list; it is null when the reply omits the key, so callers check it
     * for null before reading the gateway data.
     */
    @SerializedName("response")
    @Expose
    private TransactionDto response;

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

    public TransactionDto getResponse() {
        return response;
    }

    public void setResponse(TransactionDto response) {
        this.response = response;
    }

}
