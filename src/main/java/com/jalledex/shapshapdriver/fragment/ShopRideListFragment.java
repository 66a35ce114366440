/*
 * Pages the driver's ride list for industry type "1" from the server into a RecyclerView, ten rows
 * per request, with optional filters. onCreateView builds the views and asks for the first page; a
 * scroll listener asks for the next page once the last row comes into view; filterList clears
 * everything and starts again from offset 0. The loading flag lets only one page request run from
 * scrolling at a time: it is cleared when a request is triggered and set again when its reply or
 * failure arrives. The identity of orderList also marks which request is current, so callbacks
 * from requests made before a filterList reset are dropped.
 */
package com.jalledex.shapshapdriver.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.FragmentSwapeAdapter;
import com.jalledex.shapshapdriver.model.requestRideList.RequestRideList;
import com.jalledex.shapshapdriver.model.responseRideList.Response;
import com.jalledex.shapshapdriver.model.responseRideList.ResponseRideList;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class ShopRideListFragment extends Fragment {
    private RecyclerView rvShopSearch;
    List<Response> orderList;
    FragmentSwapeAdapter fragmentSwapeAdapter;
    TextView tvMessage;
    LinearLayout llLoadMore;
    /**
     * Filter values, null until filterList is called, and sent as they are with every page
     * request.
     */
    String mStartDate, mEndDate, paymentType, isPaymentFromWallet, status;
    private LinearLayoutManager mLayoutManager;
    private WhiteProgressDialog progressDialog;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Starts false, so scrolling cannot request a page before the first reply arrives.
     */
    private boolean loading;
    private int limit = 10;
    private int offsetValue = 0;
    private SwipeRefreshLayout srlRestaurantList;
    SharedPref sharedPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shop_fragment, container, false);
        sharedPref = new SharedPref();
        orderList = new ArrayList<>();
        progressDialog = new WhiteProgressDialog(getActivity(), 0);
        rvShopSearch = view.findViewById(R.id.rv_shop);
        tvMessage = view.findViewById(R.id.tv_response_message);
        llLoadMore = (LinearLayout) view.findViewById(R.id.ll_load_more);
        llLoadMore.setVisibility(View.GONE);

        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvShopSearch.setLayoutManager(mLayoutManager);
        fragmentSwapeAdapter = new FragmentSwapeAdapter(getActivity());
        rvShopSearch.setAdapter(fragmentSwapeAdapter);
        // Asks for the first page before the scroll listener exists; loading stays false until
        // that reply comes back.
        getAllOrders();
        rvShopSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolling can ask for more rows.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // Fires when the last row is in view, e.g. 3 visible children from first
                        // position 7 with 10 items gives 3 + 7 = 10 >= 10.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            llLoadMore.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            // Steps by 10, the same as limit, so offset 0 becomes 10 and the next
                            // request asks for rows starting at the eleventh.
                            offsetValue += 10;
                            getAllOrders();
                        }
                    }
                }
            }
        });

        return view;
    }


    public void getAllOrders() {
        progressDialog.show();
        RequestRideList requestRideList = new RequestRideList();
        requestRideList.setDriverId(sharedPref.getDriverId());
        requestRideList.setIndustryType("1");
        requestRideList.setLimit(limit + "");
        requestRideList.setOffset(offsetValue + "");
        requestRideList.setStartDate(mStartDate);
        requestRideList.setEndDate(mEndDate);
        requestRideList.setPaymentType(paymentType);
        requestRideList.setIsPaymentFromWallet(isPaymentFromWallet);
        requestRideList.setStatus(status);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseRideList> call = apiInterface.getRideList(requestRideList);
        // Captures the list in use when the request is made, for comparison in the callbacks.
        final List<Response> requestList = orderList;
        call.enqueue(new Callback<ResponseRideList>() {
            @Override
            public void onResponse(Call<ResponseRideList> call, retrofit2.Response<ResponseRideList> response) {
                // A filterList call since this request has replaced orderList, so this stale reply
                // is ignored and leaves the dialog, the loading flag and the rows to the newer
                // request.
                if (requestList != orderList) {
                    return;
                }
                progressDialog.dismiss();
                llLoadMore.setVisibility(View.GONE);
                // Re-armed before the body check, so even an empty or failed reply allows
                // scrolling to try again.
                loading = true;
                // body() is null on a non-2xx reply, which ends handling here.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getStatus() == true) {
                    tvMessage.setVisibility(View.GONE);
                    // Appends the page to the list already shown and hands the same list to the
                    // adapter.
                    orderList.addAll(response.body().getResponse());
                    fragmentSwapeAdapter.setData(orderList);
                } else {
                    // A false status with no rows shown displays the server message; with earlier
                    // rows present the message stays hidden and those rows remain.
                    if (orderList.size()==0) {
                        tvMessage.setText("" + response.body().getMessage());
                        tvMessage.setVisibility(View.VISIBLE);

                    }else {
                        tvMessage.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onFailure(Call<ResponseRideList> call, Throwable t) {
                if (requestList != orderList) {
                    return;
                }
                progressDialog.dismiss();
                // loading is re-armed here and the offset stepped back, so scrolling asks for
                // the failed page again.
                loading = true;
                // Steps back only when at least one page was added, e.g. a failed request at
                // offset 20 returns to 10, while a failed first page stays at 0.
                if (offsetValue >= limit) {
                    offsetValue -= limit;
                }
                llLoadMore.setVisibility(View.GONE);
                Log.e("shop", "" + t.getMessage());
            }
        });
    }

    /**
     * Stores the filters, clears the adapter, resets the offset to 0 and fetches the first
     * filtered page.
     */
    public void filterList(String startDate, String endDate, String paymentType, String isPaymentFromWallet, String status) {
        mEndDate = endDate;
        mStartDate = startDate;
        this.paymentType=paymentType;
        this.isPaymentFromWallet=isPaymentFromWallet;
        this.status=status;
        // A new list object is made instead of clearing the old one, so callbacks still pending
        // hold the old list and fail the identity check.
        orderList=new ArrayList<>();
        fragmentSwapeAdapter.deleteList();
        offsetValue=0;
        getAllOrders();

    }
}
