/*
 * Lists the driver's rides whose industry type is 2, fetched ten rows per page into the
 * eat_fragment layout. getAllOrders has three callers: page visibility, which clears the adapter
 * and restarts at offset 0; the scroll listener, which adds 10 to the offset when the last row is
 * reached; and filterList, which stores filter values and restarts. The shared loading flag lets
 * at most one scroll-triggered request start until a reply or failure sets it again. Pages
 * accumulate in orderList, which is passed whole to the adapter.
 */
package com.jalledex.shapshapdriver.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.FragmentSwapeAdapter;
import com.jalledex.shapshapdriver.model.requestRideList.RequestRideList;
import com.jalledex.shapshapdriver.model.responseRideList.ResponseRideList;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EatRideListFragment extends Fragment {

    FragmentSwapeAdapter fragmentSwapeAdapter;
    private RecyclerView rvShopSearch;
    List<com.jalledex.shapshapdriver.model.responseRideList.Response> orderList;
    TextView tvMessage;
    SharedPref sharedPref;
    LinearLayout llLoadMore;
    String mStartDate;
    String mEndDate;
    String paymentType;
    String isPaymentFromWallet;
    String status;
    private int offsetValue = 0;
    private int limit = 10;
    private WhiteProgressDialog progressDialog;
    private SwipeRefreshLayout srlRestaurantList;
    /**
     * Starts false, so the scroll listener requests nothing until a first reply or failure sets
     * it. It is cleared when a next page is requested, which keeps repeated scroll events from
     * sending duplicate requests.
     */
    private boolean loading;
    private LinearLayoutManager mLayoutManager;
    private int visibleItemCount, totalItemCount, pastVisiblesItems;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the eat_fragment layout, whose list view id is rv_eat.
        View view = inflater.inflate(R.layout.eat_fragment, container, false);

        sharedPref = new SharedPref();
        orderList = new ArrayList<>();

        progressDialog = new WhiteProgressDialog(getActivity(), 0);

        rvShopSearch = view.findViewById(R.id.rv_eat);
        tvMessage = view.findViewById(R.id.tv_response_message);
        llLoadMore = view.findViewById(R.id.ll_load_more);
        llLoadMore.setVisibility(View.GONE);

        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvShopSearch.setLayoutManager(mLayoutManager);
        fragmentSwapeAdapter = new FragmentSwapeAdapter(getActivity());
        rvShopSearch.setAdapter(fragmentSwapeAdapter);

        rvShopSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls are checked for reaching the end of the list.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // With 20 rows loaded, 7 visible and the first visible at position 13, 7 +
                        // 13 = 20 >= 20, so the page at offset 20 is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {

                            // Cleared before the request goes out, so further scroll events wait
                            // for this page's reply.
                            loading = false;
                            llLoadMore.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();

                            // Moves the offset one page of 10 forward to match the limit sent in
                            // the request.
                            offsetValue = offsetValue + 10;

                            getAllOrders();
                        }
                    }
                }
            }
        });


        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        // A fresh load runs only when the page becomes visible while resumed, which means
        // onCreateView has already created the adapter.
        if (isVisibleToUser && isResumed()) {
            fragmentSwapeAdapter.deleteList();
            offsetValue = 0;
            getAllOrders();
        }
    }

    /**
     * Each request hides the message first, so a message from an earlier attempt does not linger
     * while the new page loads.
     */
    public void getAllOrders() {
        progressDialog.show();
        tvMessage.setVisibility(View.GONE);
        RequestRideList requestRideList = new RequestRideList();
        requestRideList.setDriverId(sharedPref.getDriverId());
        // Fixed industry type for this list; DeliveryRideFragment sends 4 instead.
        requestRideList.setIndustryType("2");

        requestRideList.setLimit(String.valueOf(limit));
        requestRideList.setOffset(String.valueOf(offsetValue));

        requestRideList.setStartDate(mStartDate);
        requestRideList.setEndDate(mEndDate);

        requestRideList.setPaymentType(paymentType);
        requestRideList.setIsPaymentFromWallet(isPaymentFromWallet);
        requestRideList.setStatus(status);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseRideList> call1 = apiInterface.getRideList(requestRideList);
        call1.enqueue(new Callback<ResponseRideList>() {
            @Override
            public void onResponse(Call<ResponseRideList> call, Response<ResponseRideList> response) {
                llLoadMore.setVisibility(View.GONE);

                progressDialog.dismiss();
                // The flag is set again on failure as well, so scrolling can retry the page.
                loading = true;

                // A reply without a body leaves the list and message unchanged. Because loading
                // was already set true, the next scroll can try again.
                if (response.body() == null) {
                    return;
                }

                if (response.body().getStatus()) {

                    // The page is appended to the accumulated list, and the adapter receives the
                    // whole list each time.
                    orderList.addAll(response.body().getResponse());
                    fragmentSwapeAdapter.setData(orderList);

                } else {
                    // A false status shows the server message only while the list is still empty;
                    // once rows exist, the message stays hidden.
                    if (orderList.size() == 0) {
                        tvMessage.setText("" + response.body().getMessage());
                        tvMessage.setVisibility(View.VISIBLE);
                    } else {
                        tvMessage.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseRideList> call, Throwable t) {
                llLoadMore.setVisibility(View.GONE);

                progressDialog.dismiss();
                // Moves the offset back one page so a later scroll repeats the failed request. A
                // failure at offset 0 leaves it at 0.
                if (offsetValue > 0) {
                    offsetValue = offsetValue - 10;
                }
                loading = true;
                Log.e("shop", "" + t.getMessage());
            }
        });
    }


    /**
     * Stores the filter values, then restarts from an empty list at offset 0 so the results
     * reflect only the new filter.
     */
    public void filterList(String start_date, String end_date,String paymentTypeFilter,String isPaymentFromWallet, String status) {

        mEndDate = end_date;
        mStartDate = start_date;
        paymentType = paymentTypeFilter;
        this.isPaymentFromWallet = isPaymentFromWallet;
        this.status = status;
        // Replaces the list object so earlier results are not kept and appended to.
        orderList = new ArrayList<>();
        fragmentSwapeAdapter.deleteList();
        offsetValue = 0;
        getAllOrders();
    }
}
