/*
 * Request body that pairs a driver id with a list of quiz answers. Each answer is a ResponseQuiz
 * object, written out with whatever fields that class exposes.
 */
package com.jalledex.shapshapdriver.model.reqSubmitQuiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalledex.shapshapdriver.model.respQuiz.ResponseQuiz;

import java.util.List;

public class ReqSubmitQuiz {

    @SerializedName("driver_id")
    @Expose
    private String driverId;
    /**
     * Stays null until setQuizAnswers is called, and a default Gson instance then leaves
     * quiz_answers out of the JSON.
     */
    @SerializedName("quiz_answers")
    @Expose
    private List<ResponseQuiz> quizAnswers = null;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public List<ResponseQuiz> getQuizAnswers() {
        return quizAnswers;
    }

    public void setQuizAnswers(List<ResponseQuiz> quizAnswers) {
        this.quizAnswers = quizAnswers;
    }

}
