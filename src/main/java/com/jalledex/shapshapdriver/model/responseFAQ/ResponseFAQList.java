/*
 * Gson fills the one list from "question_answers"; it stays null when the key is absent, so
 * readers must check for null before iterating.
 */
package com.jalledex.shapshapdriver.model.responseFAQ;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * FAQ reply holding the question and answer entries.
 */
public class ResponseFAQList {

    @SerializedName("question_answers")
    @Expose
    private List<QuestionAnswer> questionAnswers = null;

    public List<QuestionAnswer> getQuestionAnswers() {
        return questionAnswers;
    }

    public void setQuestionAnswers(List<QuestionAnswer> questionAnswers) {
        this.questionAnswers = questionAnswers;
    }

}
