/*
 * Gson maps each key named in @SerializedName onto its field; the setters allow building the reply
 * by hand.
 */
package com.jalledex.shapshapdriver.model.respQuiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Quiz reply: status, message and the questions drawn for the driver.
 */
public class RespQuiz {

    /**
     * Boxed, so a missing key leaves it null, and unboxing it in a condition throws.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Keeps the questions in the order of the JSON array; null when the key is absent, so check it
     * before taking size() or an index.
     */
    @SerializedName("response")
    @Expose
    private List<ResponseQuiz> response = null;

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

    public List<ResponseQuiz> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseQuiz> response) {
        this.response = response;
    }

}
