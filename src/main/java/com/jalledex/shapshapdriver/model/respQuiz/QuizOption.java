/*
 * Describes one quiz answer option read from JSON: its question and option ids, option text,
 * answer flag, creation time and answer count, all as strings. It also has a selection flag with
 * no JSON key of its own.
 */
package com.jalledex.shapshapdriver.model.respQuiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizOption {

    @SerializedName("quiz_question_id")
    @Expose
    private String quizQuestionId;

    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @SerializedName("quiz_option_id")
    @Expose
    private String quizOptionId;

    @SerializedName("quiz_option")
    @Expose
    private String quizOption;

    /**
     * Kept as the raw string sent, so any test of it is a text comparison; no boolean parsing is
     * done here.
     */
    @SerializedName("isAnswer")
    @Expose
    private String isAnswer;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    /**
     * Also a string; callers needing a number must parse it and handle a null or non-numeric
     * value.
     */
    @SerializedName("answerCount")
    @Expose
    private String answerCount;

    public String getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(String answerCount) {
        this.answerCount = answerCount;
    }

    public String getQuizQuestionId() {
        return quizQuestionId;
    }

    public void setQuizQuestionId(String quizQuestionId) {
        this.quizQuestionId = quizQuestionId;
    }

    public String getQuizOptionId() {
        return quizOptionId;
    }

    public void setQuizOptionId(String quizOptionId) {
        this.quizOptionId = quizOptionId;
    }

    public String getQuizOption() {
        return quizOption;
    }

    public void setQuizOption(String quizOption) {
        this.quizOption = quizOption;
    }

    public String getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(String isAnswer) {
        this.isAnswer = isAnswer;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
