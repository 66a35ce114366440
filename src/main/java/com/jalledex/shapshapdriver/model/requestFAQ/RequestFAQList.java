/*
 * Three boxed Integer fields, each written under its @SerializedName key. A field never set stays
 * null, and default Gson leaves it out of the body rather than sending 0.
 */
package com.jalledex.shapshapdriver.model.requestFAQ;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * FAQ page request: question type plus limit and offset, all sent as JSON numbers.
 */
public class RequestFAQList {

    @SerializedName("question_type")
    @Expose
    private Integer questionType;
    /**
     * Being boxed, a limit of 0 is still sent; only null is dropped.
     */
    @SerializedName("limit")
    @Expose
    private Integer limit;
    @SerializedName("offset")
    @Expose
    private Integer offset;

    public Integer getQuestionType() {
        return questionType;
    }

    public void setQuestionType(Integer questionType) {
        this.questionType = questionType;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

}
