/*
 * Loads the driver's quiz and builds one inflated row per question into a vertical layout. It
 * keeps a parallel list of option adapters whose index is the question number minus one. quizList
 * is the same question list the adapters were built from, so sending it sends what the rows
 * recorded. Submit is made visible only when a list arrives with a true status, and a failed load
 * or a false status replaces it with a message. The one progress dialog is shown for each request
 * and dismissed in both callbacks.
 */
package com.jalledex.shapshapdriver.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.QuizListAdapter;
import com.jalledex.shapshapdriver.map.MapActivity;
import com.jalledex.shapshapdriver.model.reqSubmitQuiz.ReqSubmitQuiz;
import com.jalledex.shapshapdriver.model.respQuiz.RespQuiz;
import com.jalledex.shapshapdriver.model.respQuiz.ResponseQuiz;
import com.jalledex.shapshapdriver.model.respSubmitQuiz.RespSubmitQuiz;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Training quiz, opened from the quiz push (with the task cleared) or from Settings. The questions
 * come from callQuizList; each gets its own QuizListAdapter over its options, which marks the
 * chosen options on the shared objects. Submit needs every question to have exactly its answer
 * count chosen, sends the same questions back through callQuizSubmit and, once accepted, returns
 * to MapActivity as a fresh task.
 */
public class QuizActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView ivBack;
    TextView tvTitle;
    TextView tvNoResponse;
    TextView tvSubmit;
    LinearLayout llQuiz;
    Dialog progressDialog;
    /**
     * Replaced wholesale by setQuestions and sent back as the answers, so it must stay the list
     * the adapters were built from.
     */
    List<ResponseQuiz> quizList = new ArrayList<>();
    /**
     * Index i holds the adapter for question i + 1; submitQuiz relies on that to name the question
     * in its toast.
     */
    List<QuizListAdapter> quizListAdapters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        init();
        callQuizListApi();
    }

    private void init() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_toolbar_title);
        tvTitle.setText(R.string.profile_quiz_title);
        tvNoResponse = findViewById(R.id.tv_no_response);
        tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
        llQuiz = findViewById(R.id.ll_quiz);
        // Built once and reused by both the list call and the submit call.
        progressDialog = DialogUtils.createProgressDialog(this, 0);
    }

    private void showNoResponse(String message) {
        // Hiding submit means nothing can be sent while no questions are shown.
        tvSubmit.setVisibility(View.GONE);
        tvNoResponse.setVisibility(View.VISIBLE);
        tvNoResponse.setText(message);
    }

    /**
     * One question row per question, numbered from 1, with its options in a nested list.
     */
    private void setQuestions(List<ResponseQuiz> questions) {
        quizList = questions;
        // Clearing the adapters and views first keeps a second load from leaving stale rows or
        // choices behind.
        quizListAdapters.clear();
        llQuiz.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < questions.size(); i++) {
            // Inflated without attaching so the row gets the container's layout params, then added
            // explicitly at the end of the loop.
            View view = inflater.inflate(R.layout.item_quiz_question, llQuiz, false);
            TextView tvQuestion = view.findViewById(R.id.tv_question);
            tvQuestion.setText((i + 1) + ". " + questions.get(i).getQuizQuestion());
            RecyclerView rvAnswer = view.findViewById(R.id.rv_answer);
            rvAnswer.setLayoutManager(new LinearLayoutManager(this));
            // Each option list is laid out in full within the page instead of scrolling on its
            // own.
            rvAnswer.setNestedScrollingEnabled(false);
            QuizListAdapter quizListAdapter = new QuizListAdapter(this, questions.get(i).getQuizOptions());
            rvAnswer.setAdapter(quizListAdapter);
            quizListAdapters.add(quizListAdapter);
            llQuiz.addView(view);
        }
    }

    private void callQuizListApi() {
        progressDialog.show();
        HashMap<String, String> map = new HashMap<>();
        // The driver id is read from shared preferences at call time.
        map.put("driver_id", new SharedPref().getDriverId());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<RespQuiz> call = apiInterface.callQuizList(map);
        call.enqueue(new Callback<RespQuiz>() {
            @Override
            public void onResponse(Call<RespQuiz> call, Response<RespQuiz> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    RespQuiz respQuiz = response.body();
                    // A false status means the server answered but has no quiz to show; its
                    // message is displayed instead.
                    if (respQuiz.getStatus()) {
                        tvSubmit.setVisibility(View.VISIBLE);
                        tvNoResponse.setVisibility(View.GONE);
                        setQuestions(respQuiz.getResponse());
                    } else {
                        showNoResponse(respQuiz.getMessage());
                    }
                } else {
                    // A non-2xx reply shows the HTTP reason phrase.
                    showNoResponse(response.message());
                }
            }

            @Override
            public void onFailure(Call<RespQuiz> call, Throwable t) {
                progressDialog.dismiss();
                showNoResponse(getString(R.string.profile_failed_to_connect));
            }
        });
    }

    /**
     * The first question without its full answer count is named in a toast and nothing is sent.
     */
    private void submitQuiz() {
        // Walks the questions in display order and stops at the first incomplete one; with no
        // questions the loop is skipped and the request is sent.
        for (int i = 0; i < quizListAdapters.size(); i++) {
            if (!quizListAdapters.get(i).isSelected()) {
                // The string gets the required answer count and the 1-based question number; for
                // the third question i is 2, so 3 is shown.
                Util.showToast(this, getString(R.string.profile_answer_all, quizListAdapters.get(i).getAnswerCount(), i + 1));
                return;
            }
        }
        callQuizSubmitApi();
    }

    private void callQuizSubmitApi() {
        progressDialog.show();
        ReqSubmitQuiz reqSubmitQuiz = new ReqSubmitQuiz();
        reqSubmitQuiz.setDriverId(new SharedPref().getDriverId());
        // The options carry the driver's choices, set by the adapters.
        reqSubmitQuiz.setQuizAnswers(quizList);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<RespSubmitQuiz> call = apiInterface.callQuizSubmit(reqSubmitQuiz);
        call.enqueue(new Callback<RespSubmitQuiz>() {
            @Override
            public void onResponse(Call<RespSubmitQuiz> call, Response<RespSubmitQuiz> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    final RespSubmitQuiz respSubmitQuiz = response.body();
                    if (respSubmitQuiz.getStatus()) {
                        // Only an accepted submission leaves the screen, and only after the driver
                        // taps OK.
                        DialogUtils.showOkDialog(QuizActivity.this, respSubmitQuiz.getMessage(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((Dialog) view.getTag()).dismiss();
                                // The quiz may have been opened with the task cleared, so the map
                                // is started as a new task instead of going back.
                                startActivity(new Intent(QuizActivity.this, MapActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                finish();
                            }
                        });
                    } else {
                        // A rejected submission keeps the screen and the chosen answers, so the
                        // driver can change them and send again.
                        DialogUtils.showOkDialog(QuizActivity.this, respSubmitQuiz.getMessage());
                    }
                } else {
                    // The HTTP code goes only to the log; the driver sees the reason phrase.
                    Log.e("quizSubmit", ": unsuccess " + response.code());
                    DialogUtils.showOkDialog(QuizActivity.this, response.message());
                }
            }

            @Override
            public void onFailure(Call<RespSubmitQuiz> call, Throwable t) {
                progressDialog.dismiss();
                // Unlike a failed load, a failed submit keeps the questions on screen and shows
                // only a toast, so the same answers can be sent again.
                Util.showToast(QuizActivity.this, getString(R.string.profile_failed_to_connect));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both clickable views use this activity as their listener; any other id is ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                submitQuiz();
                break;
        }
    }
}
