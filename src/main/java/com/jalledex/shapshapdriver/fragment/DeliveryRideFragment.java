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

/**
 * Lists the driver's rides whose industry type is 4, fetched ten rows per page.
 */
public class DeliveryRideFragment extends Fragment {

    FragmentSwapeAdapter fragmentSwapeAdapter;
    private RecyclerView rvShopSearch;
    List<com.jalledex.shapshapdriver.model.responseRideList.Response> orderList;
    TextView tvMessage;
    SharedPref sharedPref;
    LinearLayout llLoadMore;
    boolean isFromLoadMore;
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
     * Scroll gate for paging. It starts false, so scrolling requests nothing until a first reply
     * or failure has arrived. It is cleared when a next page is requested and set back to true in
     * both callbacks, which stops repeated scroll events from firing duplicate requests.
     */
    private boolean loading;
    private LinearLayoutManager mLayoutManager;
    /**
     * Refreshed on every downward scroll and compared to decide when the last row is on screen.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.delivery_fragment, container, false);

        sharedPref = new SharedPref();
        orderList = new ArrayList<>();

        progressDialog = new WhiteProgressDialog(getActivity(), 0);

        rvShopSearch = view.findViewById(R.id.rv_delivery);
        tvMessage = view.findViewById(R.id.tv_response_message);
        llLoadMore = view.findViewById(R.id.ll_load_more);
        llLoadMore.setVisibility(View.GONE);
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvShopSearch.setLayoutManager(mLayoutManager);
        fragmentSwapeAdapter = new FragmentSwapeAdapter(getActivity());
        rvShopSearch.setAdapter(fragmentSwapeAdapter);

        // The listener requests the next page once the last row is visible. getAllOrders is also
        // called when the page becomes visible and when a filter is applied. All three paths share
        // offsetValue, loading and orderList.
        rvShopSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls can trigger loading; upward or horizontal moves are
                // ignored.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // The end test checks visible rows plus the first visible position against
                        // the total. With 10 rows loaded, 6 visible and the first visible at
                        // position 4, 6 + 4 = 10 >= 10, so the page at offset 10 is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {

                            loading = false;
                            // The footer marks the pending page and is hidden again in both
                            // callbacks.
                            llLoadMore.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            // Advances by the page size, so pages are fetched at offsets 0, 10, 20
                            // and so on.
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


        // Reloads from the first page each time the page is shown while resumed. The isResumed
        // check keeps this from running before onCreateView has created the adapter and dialog.
        if (isVisibleToUser && isResumed()) {
            fragmentSwapeAdapter.deleteList();
            offsetValue = 0;
            getAllOrders();
        }
    }

    /**
     * Sends the driver id, the fixed industry type, limit and offset as strings, and the current
     * filter fields. Filter fields are null until filterList has set them.
     */
    public void getAllOrders() {
        progressDialog.show();
        RequestRideList requestRideList = new RequestRideList();
        requestRideList.setDriverId(sharedPref.getDriverId());
        // This value separates this list from EatRideListFragment's, which sends 2.
        requestRideList.setIndustryType("4");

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
                progressDialog.dismiss();
                // This is set again on failure too, with the offset stepped back, so scrolling asks
                // for the failed page again.
                loading = true;
                llLoadMore.setVisibility(View.GONE);

                // A successful page is appended to orderList, and the whole accumulated list is
                // handed to the adapter.
                if (response.body() != null && response.body().getStatus()) {

                    Log.e("response list", "delivery fragment");
                    orderList.addAll(response.body().getResponse());
                    fragmentSwapeAdapter.setData(orderList);

                } else {
                    // A false status or missing body shows a message only when nothing has been
                    // loaded yet. A later empty page hides the message and keeps the rows already
                    // shown.
                    if (orderList.size() == 0) {
                        tvMessage.setText("" + (response.body() != null ? response.body().getMessage() : response.message()));
                        tvMessage.setVisibility(View.VISIBLE);
                    } else {
                        tvMessage.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseRideList> call, Throwable t) {
                progressDialog.dismiss();
                // Steps the offset back so the next scroll asks for the failed page again. At
                // offset 20 a failure leaves 10, and the next end-of-list scroll asks for 20
                // again; at 0 it stays 0.
                if (offsetValue > 0) {
                    offsetValue = offsetValue - 10;
                }
                loading = true;
                llLoadMore.setVisibility(View.GONE);
                Log.e("error list", "" + t.getMessage());
            }
        });
    }


    //this method is called when filter is applied on the result.
    public void filterList(String start_date, String end_date, String paymentTypeFilter,String isPaymentFromWallets, String status) {
        mEndDate = end_date;
        mStartDate = start_date;
        paymentType = paymentTypeFilter;
        isPaymentFromWallet = isPaymentFromWallets;
        this.status = status;
        // A fresh list replaces the old one so the next reply starts from nothing instead of
        // appending to the earlier results.
        orderList = new ArrayList<>();
        fragmentSwapeAdapter.deleteList();
        isFromLoadMore = false;
        // Restarts paging at the first page for the new filter values.
        offsetValue = 0;
        getAllOrders();
    }
}
