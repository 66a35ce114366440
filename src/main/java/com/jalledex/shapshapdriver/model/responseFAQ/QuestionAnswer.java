package com.jalledex.shapshapdriver.model.responseFAQ;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One FAQ entry: its serial number, the question (may hold HTML) and its answers.
 */
public class QuestionAnswer {

    @SerializedName("s_no")
    @Expose
    private Integer sNo;
    @SerializedName("question")
    @Expose
    private String question;
    /**
     * Null when the key is missing; the adapter then shows no children.
     */
    @SerializedName("answers")
    @Expose
    private List<Answer> answers = null;

    public Integer getSNo() {
        return sNo;
    }

    public void setSNo(Integer sNo) {
        this.sNo = sNo;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

}
