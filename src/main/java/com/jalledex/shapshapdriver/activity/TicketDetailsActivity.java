/*
 * Shows one support ticket and its paged message thread. onCreate reads the ticket id, builds the
 * shared API interface and the thread adapter, then starts the detail request and the first-page
 * request side by side. Paging state lives in offsetValue and hasMorePages: each page advances the
 * offset by its size, and the adapter's load-more callback asks for the next page only while more
 * may exist. Sending a message resets that state and reloads the thread from offset zero.
 */
package com.jalledex.shapshapdriver.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.DiscussionAdapter;
import com.jalledex.shapshapdriver.adapter.TicketDetailImagesAdapter;
import com.jalledex.shapshapdriver.interfaces.OnLoadMoreListener;
import com.jalledex.shapshapdriver.model.requestGetAllDiscussion.RequestGetAllDiscussion;
import com.jalledex.shapshapdriver.model.requestSendMessage.RequestSendMessageDiscussion;
import com.jalledex.shapshapdriver.model.responseGetAllDiscussion.ResponseDiscussion;
import com.jalledex.shapshapdriver.model.responseGetAllDiscussion.ResponseGetAllDiscussion;
import com.jalledex.shapshapdriver.model.responseSendMessage.ResponseSendMessage;
import com.jalledex.shapshapdriver.model.responseTicketDetail.ResponseTicketDetail;
import com.jalledex.shapshapdriver.model.rquestTicketDetail.RequestTicketDetail;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.Const;
import com.jalledex.shapshapdriver.utils.DateUtil;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One support ticket (the "ticket_id" extra): its subject, message and images, the discussion
 * with the help desk paged in as the driver scrolls, and a box for sending a new message. A sent
 * message shows once the discussion is loaded again from the start.
 */
public class TicketDetailsActivity extends NotificationHandleActivity {

    ImageView ivBack;
    TextView tvToolbarTitle;
    TextView tvTicketId;
    TextView tvTicketDate;
    TextView tvSubject;
    TextView tvTicketMessage;
    RecyclerView rvTicketImages;
    RecyclerView rvDiscussion;
    EditText etMessage;
    TextView tvSend;

    Context mContext;
    WhiteProgressDialog progressDialog;
    /**
     * Built once in onCreate and reused by all three requests.
     */
    ApiInterface apiInterface;
    DiscussionAdapter discussionAdapter;
    /**
     * Handed to the adapter in setDiscussionList; later pages go through the adapter's addAll and
     * a reload through its clear.
     */
    List<ResponseDiscussion> discussionList;
    String ticketId;
    /**
     * Page size sent with each request, and the threshold for deciding whether another page may
     * follow.
     */
    int limit = 10;
    /**
     * Number of messages loaded so far, sent as the offset of the next request.
     */
    int offsetValue = 0;
    /** Cleared by a page shorter than limit, after which scrolling asks for nothing more. */
    boolean hasMorePages = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_details);
        mContext = this;
        // The id fills the title and goes into every request.
        ticketId = getIntent().getStringExtra(Const.TICKET_ID);
        progressDialog = new WhiteProgressDialog(mContext, 0);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // init runs first, because setDiscussionList needs rvDiscussion and the callbacks write to
        // the detail views.
        init();
        // The adapter must exist before getDiscussion, whose reply appends to it.
        setDiscussionList();
        getTicketDetail();
        // The detail and the first page load in parallel; only the detail request shows the
        // progress dialog.
        getDiscussion();
    }

    private void init() {
        ivBack = findViewById(R.id.iv_back);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        tvTicketId = findViewById(R.id.tv_ticket_id);
        tvTicketDate = findViewById(R.id.tv_ticket_date);
        tvSubject = findViewById(R.id.tv_subject);
        tvTicketMessage = findViewById(R.id.tv_ticket_message);
        rvTicketImages = findViewById(R.id.rv_ticket_images);
        rvDiscussion = findViewById(R.id.rv_discussion);
        etMessage = findViewById(R.id.et_message);
        tvSend = findViewById(R.id.tv_send);

        tvToolbarTitle.setText(getString(R.string.support_ticket_details_title));
        // The id is shown straight from the extra, before any detail arrives.
        tvTicketId.setText(getString(R.string.support_ticket_no) + " " + ticketId);
        // Ticket images scroll sideways in a single row.
        rvTicketImages.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
    }

    /**
     * The adapter gets the list and its scroll listener once; later pages are added to the same
     * list.
     */
    private void setDiscussionList() {
        discussionList = new ArrayList<>();
        discussionAdapter = new DiscussionAdapter(mContext);
        discussionAdapter.setData(discussionList, rvDiscussion);
        rvDiscussion.setAdapter(discussionAdapter);
        discussionAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Without this check, reaching the end of the thread would keep sending requests
                // that return nothing new.
                if (hasMorePages) {
                    getDiscussion();
                }
            }
        });
    }

    private void getTicketDetail() {
        progressDialog.show();
        RequestTicketDetail requestTicketDetail = new RequestTicketDetail();
        requestTicketDetail.setTicketId(ticketId);
        apiInterface.getTicketDetail(requestTicketDetail).enqueue(new Callback<ResponseTicketDetail>() {
            @Override
            public void onResponse(Call<ResponseTicketDetail> call, Response<ResponseTicketDetail> response) {
                progressDialog.dismiss();
                // A non-2xx reply has a null body and is passed over without a message; a false
                // status shows the server's message.
                if (response.body() != null && response.body().getStatus() && response.body().getResponse() != null) {
                    tvSubject.setText(response.body().getResponse().getSubject());
                    tvTicketMessage.setText(response.body().getResponse().getMessage());
                    // The raw ticket date is reformatted by DateUtil before display.
                    tvTicketDate.setText(DateUtil.getDateFormate(response.body().getResponse().getTicketDt()));
                    rvTicketImages.setAdapter(new TicketDetailImagesAdapter(mContext,
                            response.body().getResponse().getTicketImages()));
                } else if (response.body() != null) {
                    Util.showToast(mContext, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseTicketDetail> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("ticketDetail", "" + t.getMessage());
            }
        });
    }

    /**
     * Loads the page at offsetValue and appends it; the adapter is told the page has arrived so it
     * may ask for the next one.
     */
    private void getDiscussion() {
        RequestGetAllDiscussion requestGetAllDiscussion = new RequestGetAllDiscussion();
        requestGetAllDiscussion.setTicketId(ticketId);
        // Limit and offset are sent as strings.
        requestGetAllDiscussion.setLimit(String.valueOf(limit));
        requestGetAllDiscussion.setOffset(String.valueOf(offsetValue));
        apiInterface.getAllDiscussionList(requestGetAllDiscussion).enqueue(new Callback<ResponseGetAllDiscussion>() {
            @Override
            public void onResponse(Call<ResponseGetAllDiscussion> call, Response<ResponseGetAllDiscussion> response) {
                if (response.body() != null && response.body().getStatus() && response.body().getResponse() != null) {
                    List<ResponseDiscussion> page = response.body().getResponse();
                    discussionAdapter.addAll(page);
                    // Advances by what arrived, not by limit: a first page of 10 gives offset 10
                    // and keeps paging, and a second page of 4 gives offset 14 and ends it.
                    offsetValue = offsetValue + page.size();
                    hasMorePages = page.size() >= limit;
                } else {
                    // A false status, a missing body or an HTTP error ends paging until a sent
                    // message resets it.
                    hasMorePages = false;
                }
                // Runs after the offset and flag are updated, so the next load-more reads the new
                // values.
                discussionAdapter.setLoaded();
            }

            @Override
            public void onFailure(Call<ResponseGetAllDiscussion> call, Throwable t) {
                // hasMorePages is left as it was, so a later scroll can retry the same offset.
                discussionAdapter.setLoaded();
                Log.e("discussion", "" + t.getMessage());
            }
        });
    }

    /**
     * Sends the typed text as the driver; on success the box is cleared and the discussion is
     * loaded again from the first page so the new message shows.
     */
    private void sendMessage() {
        final String message = etMessage.getText().toString().trim();
        // Blank or whitespace-only text is refused before any request is made.
        if (message.isEmpty()) {
            Util.showToast(mContext, getString(R.string.support_enter_message));
            return;
        }
        progressDialog.show();
        RequestSendMessageDiscussion requestSendMessage = new RequestSendMessageDiscussion();
        requestSendMessage.setTicketId(ticketId);
        requestSendMessage.setUserId(new SharedPref().getDriverId());
        requestSendMessage.setMessage(message);
        apiInterface.sendMessageToServer(requestSendMessage).enqueue(new Callback<ResponseSendMessage>() {
            @Override
            public void onResponse(Call<ResponseSendMessage> call, Response<ResponseSendMessage> response) {
                progressDialog.dismiss();
                if (response.body() != null && response.body().getStatus()) {
                    // Cleared only on success; a rejected or failed send keeps the typed text.
                    etMessage.setText("");
                    discussionAdapter.clear();
                    // Offset and flag are reset before getDiscussion because it reads both when
                    // building the request; otherwise the reload would begin after the old last
                    // page.
                    offsetValue = 0;
                    hasMorePages = true;
                    getDiscussion();
                } else if (response.body() != null) {
                    Util.showToast(mContext, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseSendMessage> call, Throwable t) {
                progressDialog.dismiss();
                // A network failure is only logged, and the text stays in the box.
                Log.e("sendMessage", "" + t.getMessage());
            }
        });
    }
}
