/*
 * Shows one day's revenue entries for the signed-in driver. It reuses the expense layout and
 * relabels its heading to "Revenue". The date is stored by setAmountTransferListener and must be
 * set before onCreateView, which binds views, builds the list and calls getRevenueList
 * immediately. getRevenueList posts the date and the driver id. The reply either installs a new
 * DateRevenueAdapter or shows a message, and a failed call only logs. The ButterKnife unbinder
 * created in onCreateView is released in onDestroyView.
 */
package com.jalledex.shapshapdriver.fragment;

import android.app.ProgressDialog;
import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.DateRevenueAdapter;
import com.jalledex.shapshapdriver.interfaces.AmountTransferListener;
import com.jalledex.shapshapdriver.model.requestExapanseDate.RequestExpanseDate;
import com.jalledex.shapshapdriver.model.responseRevenueDate.ResponseRevenue;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DateRevenueFragment extends Fragment {

    ProgressDialog loadingProgressDiaolog;
    DateRevenueAdapter dateRevenueAdapter;
    private RecyclerView rvShopSearch;
    List<com.jalledex.shapshapdriver.model.responseRideList.Response> orderList;
    TextView tvMessage;
    SharedPref sharedPref;
    Unbinder unbinder;
    LinearLayout llLoadMore;
    boolean isFromLoadMore;
    Context context;
    String mStartDate;
    String mEndDate;
    String paymentType;
    String isPaymentFromWallet;
    String status;
    String expanseId;
    public int offsetValue = 0;
    public int countRows = 0;
    int limit = 10;
    private WhiteProgressDialog progressDialog;
    private SwipeRefreshLayout srlRestaurantList;
    AmountTransferListener amountTransferListener;
    /**
     * Day sent as the request date. It is assigned only in setAmountTransferListener.
     */
    String date;
    /**
     * Assigned by DateRevenueFragment_ViewBinding, which writes the field directly, so the field
     * cannot be private.
     */
    @BindView(R.id.tv_revenue)
    TextView tvRevenue;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_date_expense, container, false);
        unbinder = ButterKnife.bind(this, view);
        sharedPref = new SharedPref();
        orderList = new ArrayList<>();
        context = getActivity();

        progressDialog = new WhiteProgressDialog(getActivity(), 0);
        // The inflated layout is the expense one, so the heading text is overwritten here.
        tvRevenue.setText("Revenue");
        rvShopSearch = view.findViewById(R.id.rv_delivery);
        tvMessage = view.findViewById(R.id.tv_response_message);
        llLoadMore = view.findViewById(R.id.ll_load_more);
        llLoadMore.setVisibility(View.GONE);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvShopSearch.setLayoutManager(layoutManager);

        // Runs with whatever date was stored beforehand; a null date is sent as is.
        getRevenueList();

        return view;
    }

    /**
     * Stores the listener and the day to query; getRevenueList reads the date when it builds the
     * request.
     */
    public void setAmountTransferListener(AmountTransferListener amountTransferListener, String date) {
        this.amountTransferListener = amountTransferListener;
        this.date = date;
    }

    /**
     * Releases the ButterKnife binding so tvRevenue is cleared when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a fragment whose view was never created, where onCreateView never
        // assigned the unbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Enqueues a revenue request for the stored date and driver id. It fills the list on a true
     * status, shows a message on a false status or missing body, and only logs on failure.
     */
    public void getRevenueList() {
        progressDialog.show();
        progressDialog.show();
        RequestExpanseDate requestExpanseDate = new RequestExpanseDate();
        requestExpanseDate.setDate(date);
        requestExpanseDate.setDriverId(new SharedPref().getDriverId());

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseRevenue> call1 = apiInterface.getRevenueDateList(requestExpanseDate);
        call1.enqueue(new Callback<ResponseRevenue>() {
            @Override
            public void onResponse(Call<ResponseRevenue> call, Response<ResponseRevenue> response) {
                progressDialog.dismiss();

                // A reply without a body shows the HTTP status message instead.
                if (response.body() == null) {
                    tvMessage.setVisibility(View.VISIBLE);
                    tvMessage.setText("" + response.message());
                    return;
                }
                // A body with a false status shows the server's message; a true status replaces
                // the adapter with the returned entries.
                if (response.body().getStatus()) {
                    dateRevenueAdapter = new DateRevenueAdapter(context, response.body().getResponse());
                    rvShopSearch.setAdapter(dateRevenueAdapter);
                    tvMessage.setVisibility(View.GONE);
                } else {
                    tvMessage.setVisibility(View.VISIBLE);
                    tvMessage.setText("" + response.body().getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResponseRevenue> call, Throwable t) {
                // On failure the message view is left as it was; only the dialog is dismissed and
                // the error logged.
                progressDialog.dismiss();
                Log.e("error list", "" + t.getMessage());
            }
        });
    }
}
