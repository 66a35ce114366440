/*
 * Shows one day's expense entries for the signed-in driver as a vertical list. The day comes from
 * setAmountTransferListener. It has to be set before the view is created, because onCreateView
 * builds the list and calls getExpenseList straight away. getExpenseList posts that date with the
 * driver id from SharedPref. Its asynchronous reply either installs a new DateExpanseAdapter over
 * the returned entries or shows a message in the text view. The progress dialog is shown before
 * the request and dismissed in both callbacks.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.DateExpanseAdapter;
import com.jalledex.shapshapdriver.interfaces.AmountTransferListener;
import com.jalledex.shapshapdriver.model.requestExapanseDate.RequestExpanseDate;
import com.jalledex.shapshapdriver.model.requestExapanseDate.ResponseExpanseDate;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DateExpenseFragment extends Fragment {

    ProgressDialog loadingProgressDiaolog;
    DateExpanseAdapter expenseListAdapter;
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
     * Day sent as the request date. It is assigned only in setAmountTransferListener, so it stays
     * null if that method has not run before the request is built.
     */
    String date;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same item_date_expense layout that DateRevenueFragment uses.
        View view = inflater.inflate(R.layout.item_date_expense, container, false);

        sharedPref = new SharedPref();
        orderList = new ArrayList<>();
        // The hosting activity is kept here so the response callback can pass it to the adapter.
        context = getActivity();

        progressDialog = new WhiteProgressDialog(getActivity(), 0);

        rvShopSearch = view.findViewById(R.id.rv_delivery);
        tvMessage = view.findViewById(R.id.tv_response_message);
        llLoadMore = view.findViewById(R.id.ll_load_more);
        // The load-more footer stays hidden because this list is fetched in a single request with
        // no paging.
        llLoadMore.setVisibility(View.GONE);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvShopSearch.setLayoutManager(layoutManager);

        // The request reads the date field at this moment, so a date set after the view is created
        // is not sent until getExpenseList is called again.
        getExpenseList();
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Stores the listener and the day to query. The fragment reads the date only when
     * getExpenseList runs, which onCreateView does once per created view.
     */
    public void setAmountTransferListener(AmountTransferListener amountTransferListener, String date) {
        this.amountTransferListener = amountTransferListener;
        this.date = date;
    }


    /**
     * Builds a request from the stored date and the driver id and enqueues it. The success path
     * replaces the list contents; a false status, a missing body or a failed call shows text in
     * tvMessage instead.
     */
    public void getExpenseList() {
        progressDialog.show();
        RequestExpanseDate requestExpanseDate = new RequestExpanseDate();
        requestExpanseDate.setDate(date);
        requestExpanseDate.setDriverId(new SharedPref().getDriverId());

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // getExpanseDateList is enqueued rather than executed, so this method returns at once and
        // the UI updates happen in the callbacks.
        Call<ResponseExpanseDate> call1 = apiInterface.getExpanseDateList(requestExpanseDate);
        call1.enqueue(new Callback<ResponseExpanseDate>() {
            @Override
            public void onResponse(Call<ResponseExpanseDate> call, Response<ResponseExpanseDate> response) {
                progressDialog.dismiss();

                // A non-2xx reply has no body, so it is shown as a message with the HTTP status text.
                if (response.body() != null && response.body().getStatus()) {
                    // Each successful reply builds a new adapter over the returned list, so the
                    // list shows only the latest reply and never accumulates entries.
                    expenseListAdapter = new DateExpanseAdapter(context, response.body().getResponse());
                    rvShopSearch.setAdapter(expenseListAdapter);
                    tvMessage.setVisibility(View.GONE);
                } else {
                    tvMessage.setVisibility(View.VISIBLE);
                    // String concatenation turns a null message into the text null rather than
                    // passing null to setText.
                    tvMessage.setText("" + (response.body() != null ? response.body().getMessage() : response.message()));
                }

            }

            @Override
            public void onFailure(Call<ResponseExpanseDate> call, Throwable t) {
                // A failed call logs and shows its error text in the message view.
                progressDialog.dismiss();
                // Logs under the tag "error list" before putting the same text on screen.
                Log.e("error list", "" + t.getMessage());
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText("" + t.getMessage());
            }
        });
    }
}
