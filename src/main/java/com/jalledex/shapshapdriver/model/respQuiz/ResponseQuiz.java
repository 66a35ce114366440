/*
 * Gson fills the question id, its text and the option list from a quiz reply. The same class is
 * sent back when answers are submitted, so changing a key here changes both the parsed reply and
 * the submitted body.
 */
package com.jalledex.shapshapdriver.model.respQuiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One quiz question with its answer choices. The same object goes back in ReqSubmitQuiz, where
 * each option carries the driver's selection.
 */
public class ResponseQuiz {

    @SerializedName("quiz_question_id")
    @Expose
    private String quizQuestionId;
    @SerializedName("quiz_question")
    @Expose
    private String quizQuestion;
    /**
     * Stays null if "quiz_options" is absent; the setter stores the given list itself, not a copy,
     * so changes made through the getter alter this object.
     */
    @SerializedName("quiz_options")
    @Expose
    private List<QuizOption> quizOptions = null;

    public String getQuizQuestionId() {
        return quizQuestionId;
    }

    public void setQuizQuestionId(String quizQuestionId) {
        this.quizQuestionId = quizQuestionId;
    }

    public String getQuizQuestion() {
        return quizQuestion;
    }

    public void setQuizQuestion(String quizQuestion) {
        this.quizQuestion = quizQuestion;
    }

    public List<QuizOption> getQuizOptions() {
        return quizOptions;
    }

    public void setQuizOptions(List<QuizOption> quizOptions) {
        this.quizOptions = quizOptions;
    }

}
