/*
 * Shows the driver's support tickets in a RecyclerView, fetched from the server one page at a
 * time. onCreateView resets the paging state, sets up the adapter and requests the first page
 * through getAllTicketList. The Retrofit callback appends the rows to orderList and advances
 * offsetValue and countRows. While countRows stays low, the callback hands orderList to the
 * adapter and registers a load-more listener through loadAdapterItem. That listener calls
 * getAllTicketList again while orderList.size() is below countRows, and the ButterKnife binding
 * made in onCreateView is released in onDestroyView.
 */
package com.jalledex.shapshapdriver.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.TicketsFAQSwapAdapter;
import com.jalledex.shapshapdriver.interfaces.OnLoadMoreListener;
import com.jalledex.shapshapdriver.model.requestTicketList.RequestTicketList;
import com.jalledex.shapshapdriver.model.responseTicketList.ListOfTicket;
import com.jalledex.shapshapdriver.model.responseTicketList.ResponseTicketList;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TicketsFragment extends Fragment {

    /**
     * Number of rows received so far; it is sent as the request offset and grows by the size of
     * each page.
     */
    public int offsetValue = 0;
    /**
     * Upper bound that onLoadMore checks orderList.size() against; it is recomputed on every
     * response that carries a ticket list.
     */
    public int countRows = 0;
    TicketsFAQSwapAdapter fragmentSwapeAdapter;
    SharedPref sharedPref;
    List<ListOfTicket> orderList;
    /**
     * Page size sent with each request, and also the divisor in the countRows formula.
     */
    int limit = 10;
    /**
     * Set to true once load-more fires, and reset only in onCreateView, so every later
     * getAllTicketList call skips the full-screen progress dialog.
     */
    boolean isFromLoadMore;
    @BindView(R.id.tv_response_message)
    TextView tvResponseMessage;
    private SwipeRefreshLayout srlRestaurantList;
    private RecyclerView rvShopSearch;
    private WhiteProgressDialog progressDialog;
    TextView tvMessage;
    Unbinder unbinder;
    LinearLayout llLoadMore;
    ProgressDialog loadingProgressDiaolog;

    public TicketsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_ticket_fragment, container, false);
        // These values are reset on each new view, so a recreated view starts again at offset 0
        // with an empty list.
        sharedPref = new SharedPref();
        orderList = new ArrayList<>();
        offsetValue = 0;
        countRows = 0;
        isFromLoadMore = false;
        progressDialog = new WhiteProgressDialog(getActivity(), 0);
        rvShopSearch = view.findViewById(R.id.rv_shop);
        loadingProgressDiaolog = new ProgressDialog(getActivity());
        loadingProgressDiaolog.setMessage("Processing...!");
        tvMessage = view.findViewById(R.id.tv_response_message);

        llLoadMore = view.findViewById(R.id.ll_load_more);
        // The bottom loading row stays hidden until onLoadMore shows it just before a fetch.
        llLoadMore.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvShopSearch.setLayoutManager(linearLayoutManager);

        fragmentSwapeAdapter = new TicketsFAQSwapAdapter(getActivity());
        rvShopSearch.setAdapter(fragmentSwapeAdapter);

        // Starts the first fetch while isFromLoadMore is still false, so the progress dialog is
        // shown.
        getAllTicketList();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Requests one page of limit rows at offsetValue for the stored driver id, with limit and
     * offset sent as strings; the results arrive later in the callback below.
     */
    public void getAllTicketList() {

        if (!isFromLoadMore) {
            progressDialog.show();
        }
        RequestTicketList requestTicketList = new RequestTicketList();
        requestTicketList.setUserId(sharedPref.getDriverId());
        requestTicketList.setLimit(String.valueOf(limit));
        requestTicketList.setOffset(String.valueOf(offsetValue));

        ApiClient.getClient().create(ApiInterface.class)
                .getAllTicketList(requestTicketList)
                .enqueue(new Callback<ResponseTicketList>() {
                    @Override
                    public void onResponse(Call<ResponseTicketList> call, Response<ResponseTicketList> response) {

                        // The dialog and the loading row are cleared on every response, including
                        // one with no body or no ticket list.
                        progressDialog.dismiss();
                        llLoadMore.setVisibility(View.GONE);
                        if (response.body() != null && response.body().getResponse() != null) {

                            if (response.body().getResponse().getListOfTickets() != null) {
                                orderList.addAll(response.body().getResponse().getListOfTickets());
                                // countRows runs one ahead of the rows received after a full
                                // page (size / limit is then 1), which keeps orderList.size() <
                                // countRows true. For example, a first page of 10 gives 11 and a
                                // second page of 3 gives 13, which ends paging.
                                countRows = orderList.size() + response.body().getResponse().getListOfTickets().size() / limit;
                                // Advances by the rows just received, so the next request starts
                                // after them; an empty page leaves the offset unchanged.
                                offsetValue = offsetValue + response.body().getResponse().getListOfTickets().size();

                                // When the status is false, the appended rows and the new offset
                                // are kept, but the adapter is not refreshed.
                                if (response.body().getStatus()) {

                                    // Example: a first page of 10 gives countRows 11, and 10 > 10
                                    // is false, so orderList is handed to the adapter and the
                                    // listener is registered. A second full page gives 21, so this
                                    // branch only refreshes the adapter.
                                    if ((countRows - 1) > limit) {
                                        fragmentSwapeAdapter.notifyDataSetChanged();
                                        fragmentSwapeAdapter.setLoaded();
                                    } else {
                                        fragmentSwapeAdapter.setData(orderList, rvShopSearch);
                                        fragmentSwapeAdapter.setLoaded();
                                        loadAdapterItem();
                                        fragmentSwapeAdapter.notifyDataSetChanged();
                                    }
                                }
                                llLoadMore.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseTicketList> call, Throwable t) {
                        // A failure leaves offsetValue and countRows unchanged, so the next
                        // load-more asks for the same page again; getActivity() is checked because
                        // the fragment may no longer be attached.
                        progressDialog.dismiss();
                        llLoadMore.setVisibility(View.GONE);
                        fragmentSwapeAdapter.setLoaded();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Unable to load tickets, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Registers the load-more callback on the adapter; it is called only from the response branch
     * that passes orderList to setData.
     */
    private void loadAdapterItem() {
        fragmentSwapeAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The list reaches countRows once a short or empty page has arrived.
                if (orderList.size() < countRows) {
                    isFromLoadMore = true;
                    // The fetch runs 300 ms later on the calling thread's looper, and shows the
                    // loading row just before the request; isFromLoadMore is set first so that
                    // request skips the progress dialog.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llLoadMore.setVisibility(View.VISIBLE);
                            getAllTicketList();
                        }
                    }, 300);
                } else {
                    // This message appears every time load-more fires after the last short page
                    // has arrived.
                    Toast.makeText(getActivity(), "Loading data completed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears tvResponseMessage; a second call throws, because the binding nulls its target on
        // the first call.
        unbinder.unbind();
    }
}
