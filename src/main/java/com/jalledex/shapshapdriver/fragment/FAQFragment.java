/*
 * Fetches the FAQ questions and answers from the server and shows them in an expandable list where
 * opening one question closes the one opened before. onCreateView binds the views, creates the
 * dialogs and sends one request for question type 0 with limit 10 and the current offset. Each
 * reply builds a new adapter over the returned list and registers the one-open-group listener.
 * loadMore attaches a scroll listener whose two callbacks do nothing.
 */
package com.jalledex.shapshapdriver.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.FAQAdapter;
import com.jalledex.shapshapdriver.model.requestFAQ.RequestFAQList;
import com.jalledex.shapshapdriver.model.responseFAQ.QuestionAnswer;
import com.jalledex.shapshapdriver.model.responseFAQ.ResponseFAQList;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FAQFragment  extends Fragment {


    ProgressDialog loadingProgressDiaolog;
    FAQAdapter faqAdapter;
    Unbinder unbinder;
    List<QuestionAnswer>faqList;

    @BindView(R.id.elv_faqList)
    ExpandableListView elvFaqList;
    public int offsetValue = 0;
    public int countRows = 0;
    int limit = 10;
    boolean isFromLoadMore=false;
    /**
     * Index of the group opened last, or -1 before any group has been opened.
     */
    private int lastExpandedPosition = -1;

    SharedPref sharedPref;
    private SwipeRefreshLayout srlRestaurantList;
    TextView tvMessage;
    LinearLayout llLoadMore;
    private WhiteProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_faq_fragment, container, false);
        // Binding comes before the request, so elvFaqList is already set when the reply arrives.
        unbinder = ButterKnife.bind(this,view);
        sharedPref = new SharedPref();
        progressDialog = new WhiteProgressDialog(getActivity(),0);
        loadingProgressDiaolog = new ProgressDialog(getActivity());
        loadingProgressDiaolog.setMessage("Processing...!");
        tvMessage = view.findViewById(R.id.tv_response_message);
        llLoadMore = view.findViewById(R.id.ll_load_more);
        llLoadMore.setVisibility(View.GONE);
        getAllFaqList();
        return view;
    }
    public void getAllFaqList(){
        RequestFAQList requestFAQList = new RequestFAQList();
        // Question type 0, limit 10 and offsetValue, which starts at 0, ask the server for the
        // first page.
        requestFAQList.setQuestionType(0);
        requestFAQList.setLimit(limit);
        requestFAQList.setOffset(offsetValue);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.getAllFAQList(requestFAQList).enqueue(new Callback<ResponseFAQList>() {
            @Override
            public void onResponse(Call<ResponseFAQList> call, Response<ResponseFAQList> response) {
                    // Retrofit leaves the body null for an unsuccessful HTTP response, so such a
                    // reply shows nothing.
                    if (response.body() == null) {
                        return;
                    }
                    faqList = response.body().getQuestionAnswers();
                    faqAdapter = new FAQAdapter(getActivity(),faqList);
                    elvFaqList.setAdapter(faqAdapter);

                    // Keep only one group expanded at a time
                    elvFaqList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                        @Override
                        public void onGroupExpand(int groupPosition) {
                            // Example: open group 2, then group 5; group 2 collapses and 5 is
                            // recorded. Closing 5 and reopening it collapses nothing, since 5
                            // equals the recorded index.
                            if (lastExpandedPosition != -1
                                    && groupPosition != lastExpandedPosition) {
                                elvFaqList.collapseGroup(lastExpandedPosition);
                            }
                            lastExpandedPosition = groupPosition;
                        }
                    });
            }

            @Override
            public void onFailure(Call<ResponseFAQList> call, Throwable t) {
            }
        });
    }

    public void loadMore(){
        elvFaqList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int  firstVisibleItem) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }
}
