/*
 * Loads the driver's cash-out records once each time the view is created and lists them in a
 * vertical RecyclerView. onCreateView finds the views, hides the load-more row, sets the layout
 * manager and calls getExpenseList, which posts the driver id from SharedPref through Retrofit.
 * When the response is flagged successful, the callback builds a CashOutAdapter over the returned
 * list; when the flag is false, the server's message is shown in tvMessage. A null body or a
 * failed call changes no view beyond closing the progress dialog.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.CashOutAdapter;
import com.jalledex.shapshapdriver.interfaces.AmountTransferListener;
import com.jalledex.shapshapdriver.model.requestExapanseDate.RequestExpanseDate;
import com.jalledex.shapshapdriver.model.responseCashOut.ResponseCashOut;
import com.jalledex.shapshapdriver.model.responseRideList.Response;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class CashOutFragment extends Fragment {

    public int offsetValue = 0;
    public int countRows = 0;
    int limit = 10;
    private RecyclerView rvShopSearch;
    CashOutAdapter cashOutAdapter;
    AmountTransferListener amountTransferListener;
    TextView tvMessage;
    LinearLayout llLoadMore;


    List<Response> orderList;
    boolean isFromLoadMore;
    Unbinder unbinder;
    SharedPref sharedPref;
    Context context;
    ProgressDialog loadingProgressDiaolog;

    //varaibles
    String status, paymentType, mStartDate, mEndDate, expanseId, isPaymentFromWallet;
    private WhiteProgressDialog progressDialog;
    private SwipeRefreshLayout srlRestaurantList;
    String date;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_cash_out_fragment, container, false);
        sharedPref = new SharedPref();
        orderList = new ArrayList<>();
        // The hosting activity is stored as the context for CashOutAdapter, which is only built
        // inside the callback, after this method has returned.
        context = getActivity();
        progressDialog = new WhiteProgressDialog(getActivity(), 0);
        rvShopSearch = (RecyclerView) view.findViewById(R.id.rv_delivery);
        tvMessage = (TextView) view.findViewById(R.id.tv_response_message);
        llLoadMore = (LinearLayout) view.findViewById(R.id.ll_load_more);
        llLoadMore.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvShopSearch.setLayoutManager(linearLayoutManager);


        // The request starts before ButterKnife.bind. This works because the callback only touches
        // views already found above. Each recreation of the view sends a new request and builds a
        // new adapter.
        getExpenseList();

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Keeps the caller's listener and date in fields. It touches no view, so it can be called
     * before onCreateView.
     */
    public void setAmountTransferListener(AmountTransferListener amountTransferListener, String date) {
        this.amountTransferListener = amountTransferListener;
        this.date = date;
    }

    public void getExpenseList() {
        // Shown before the request is queued and dismissed in onResponse or onFailure.
        progressDialog.show();

        RequestExpanseDate requestExapanseDate = new RequestExpanseDate();
        SharedPref sharedPref = new SharedPref();
        // A new request and a new SharedPref are built on every call, and only the driver id is
        // set.
        requestExapanseDate.setDriverId(sharedPref.getDriverId());

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseCashOut> call = apiService.getCashOut(requestExapanseDate);
        call.enqueue(new Callback<ResponseCashOut>() {
            @Override
            public void onResponse(Call<ResponseCashOut> call, retrofit2.Response<ResponseCashOut> response) {
                progressDialog.dismiss();
                // Retrofit gives a null body for a non-successful HTTP status. Here the method
                // returns and tvMessage keeps whatever visibility and text it had.
                if (response.body() == null) {
                    return;
                }
                // getStatus() is the server's success flag. True swaps in a new adapter over the
                // returned list and hides tvMessage. False shows the server's message, and the ""
                // prefix turns a null message into the text "null".
                if (response.body().getStatus()) {
                    cashOutAdapter = new CashOutAdapter(context, response.body().getResponse());
                    rvShopSearch.setAdapter(cashOutAdapter);
                    tvMessage.setVisibility(View.GONE);

                } else {
                    tvMessage.setVisibility(View.VISIBLE);
                    tvMessage.setText("" + response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseCashOut> call, Throwable t) {
                // The dialog is dismissed first, so it closes even though the failure is only
                // logged and no other view is changed.
                progressDialog.dismiss();
                // Log error here since request failed
                Log.e("error list", "" + t.getMessage());

            }
        });
    }
}
