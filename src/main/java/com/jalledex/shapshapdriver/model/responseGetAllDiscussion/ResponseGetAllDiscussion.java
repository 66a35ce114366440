/*
 * A single Gson parse of the discussion reply builds this object and its list of
 * ResponseDiscussion entries; each getter hands back the field itself, not a copy.
 */
package com.jalledex.shapshapdriver.model.responseGetAllDiscussion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Discussion list reply: status, message and the messages of the ticket.
 */
public class ResponseGetAllDiscussion {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The initializer keeps this null when "response" is absent or JSON null, so callers must
     * check it before iterating.
     */
    @SerializedName("response")
    @Expose
    private List<ResponseDiscussion> response = null;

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

    public List<ResponseDiscussion> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseDiscussion> response) {
        this.response = response;
    }

}
