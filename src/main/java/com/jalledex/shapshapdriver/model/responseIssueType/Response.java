/*
 * Gson fills the id and the label of one issue type from a list element.
 */
package com.jalledex.shapshapdriver.model.responseIssueType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One help-desk issue type; its id is what RequestTicketGenerate sends as issue_type_id.
 */
public class Response {

    /**
     * Kept as a String, so the id goes back to the server in the same text form it arrived in.
     */
    @SerializedName("issue_type_id")
    @Expose
    private String issueTypeId;
    @SerializedName("issue_type")
    @Expose
    private String issueType;

    public String getIssueTypeId() {
        return issueTypeId;
    }

    public void setIssueTypeId(String issueTypeId) {
        this.issueTypeId = issueTypeId;
    }

    public String getIssueType() {
        return issueType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

}
