/*
 * Gson maps the three String fields to "user_id", "limit" and "offset"; the accessors only read or
 * replace them, with no checks.
 */
package com.jalledex.shapshapdriver.model.requestTicketList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Paged help-desk ticket list query for one user; limit and offset are sent as strings.
 */
public class RequestTicketList {

    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Because limit and offset are Strings, Gson quotes them in the JSON and no numeric check is
     * made.
     */
    @SerializedName("limit")
    @Expose
    private String limit;
    @SerializedName("offset")
    @Expose
    private String offset;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

}
