/*
 * Gson maps the training reply's "status" and "message" onto plain fields and builds a
 * TrainingDetailsRes from the "response" object; callers go through the getters.
 */
package com.jalledex.shapshapdriver.model.trainingDetailRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Driver training reply; the training record sits under "response".
 */
public class TrainingDetailAllRes {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * One object, not a list; left null when the key is absent or JSON null, so check it before
     * reading the training record.
     */
    @SerializedName("response")
    @Expose
    private TrainingDetailsRes response;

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

    public TrainingDetailsRes getResponse() {
        return response;
    }

    public void setResponse(TrainingDetailsRes response) {
        this.response = response;
    }

}
