/*
 * Loads the driver's profit-and-loss figures for a date range. The returned rows go into a
 * RecyclerView, shown with three naira totals: revenue, expenses and their difference.
 * onCreateView sets up the list and fires the first request, and filterList stores new dates,
 * empties the adapter and requests again. The progress dialog is shown when a request starts and
 * dismissed on either outcome. When the tab becomes visible, the host listener is sent 0 and true.
 */
package com.jalledex.shapshapdriver.fragment;

import android.app.ProgressDialog;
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
import com.jalledex.shapshapdriver.adapter.PICalculatorAdapter;
import com.jalledex.shapshapdriver.interfaces.AmountTransferListener;
import com.jalledex.shapshapdriver.model.requestPLDto.RequestPL;
import com.jalledex.shapshapdriver.model.requestPLDto.ResponsePL;
import com.jalledex.shapshapdriver.model.responseRideList.Response;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class PLFragment extends Fragment {

    private WhiteProgressDialog progressDialog;
    SharedPref sharedPref;
    private SwipeRefreshLayout srlRestaurantList;
    private RecyclerView rvShopSearch;
    List<Response> orderList;
    ProgressDialog loadingProgressDiaolog;
    @BindView(R.id.tv_total_expenses_amt)
    TextView tvTotalExpensesAmt;
    @BindView(R.id.tv_total_revenue_amt)
    TextView tvTotalRevenueAmt;
    @BindView(R.id.tv_difference_amt)
    TextView tvDifferenceAmt;
    /**
     * Dates sent with each request; null until filterList sets them.
     */
    String mStartDate, mEndDate,paymentType,isPaymentFromWallet,status;
    AmountTransferListener amountTransferListener;
    Unbinder unbinder;

    public int offsetValue = 0;
    public int countRows = 0;
    int limit = 10;
    boolean isFromLoadMore=false;
    TextView tvMessage;
    LinearLayout llLoadMore;
    /**
     * Null until a request succeeds, which is why filterList wraps its deleteList call in a try.
     */
    PICalculatorAdapter piCalculatorAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pl_fragment, container, false);
        sharedPref = new SharedPref();
        orderList = new ArrayList<>();
        progressDialog = new WhiteProgressDialog(getActivity(), 0);
        rvShopSearch = view.findViewById(R.id.rv_delivery);
        tvMessage = view.findViewById(R.id.tv_response_message);
        llLoadMore = view.findViewById(R.id.ll_load_more);
        llLoadMore.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvShopSearch.setLayoutManager(layoutManager);
        getPlCalculationList();
        // Bound after the request starts; the reply is delivered later on the main thread, by
        // which time the three totals are bound.
        unbinder = ButterKnife.bind(PLFragment.this, view);
        return view;
    }


    public void setAmountTransferListener(AmountTransferListener amountTransferListener) {
        this.amountTransferListener = amountTransferListener;
    }

    /**
     * Sends the driver id from SharedPref and the stored dates while the dialog is showing. On
     * status true it sets a new adapter and fills all three totals, and on false it shows the
     * server's message.
     */
    public void getPlCalculationList(){
        progressDialog.show();
        RequestPL responsePLRequest = new RequestPL();
        responsePLRequest.setDriverId(sharedPref.getDriverId());
        responsePLRequest.setStartDate(mStartDate);
        responsePLRequest.setEndDate(mEndDate);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.getPlList(responsePLRequest).enqueue(new Callback<ResponsePL>() {
            @Override
            public void onResponse(Call<ResponsePL> call, retrofit2.Response<ResponsePL> response) {
                progressDialog.dismiss();
                // onDestroyView's unbind nulls all three bound totals together, so checking
                // tvDifferenceAmt alone is enough to drop a reply that arrives after the view is
                // gone.
                if (response.body() == null || tvDifferenceAmt == null) {
                    return;
                }
                if (response.body().getStatus()==true){
                    piCalculatorAdapter = new PICalculatorAdapter(getActivity(),response.body().getResponse());
                    rvShopSearch.setAdapter(piCalculatorAdapter);
                    // intValue drops any fraction before commas are added, so 2500.80 shows as ₦
                    // 2,500, matching the Expenses tab.
                    tvDifferenceAmt.setText("₦ "+ Util.addCommaInValue(response.body().getDiffernce().intValue()));
                    tvTotalExpensesAmt.setText("₦ "+ Util.addCommaInValue(response.body().getTotalExpenses().intValue()));
                    tvTotalRevenueAmt.setText("₦ "+Util.addCommaInValue(response.body().getTotalRevenue().intValue()));
                    tvMessage.setVisibility(View.GONE);

                }else {
                    // Rows and totals from an earlier success stay on screen beneath the message.
                    tvMessage.setVisibility(View.VISIBLE);
                    tvMessage.setText(""+response.body().getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResponsePL> call, Throwable t) {
                // Dismissing here as well keeps the dialog from staying up after a network error.
                progressDialog.dismiss();
                Log.e("error list",t.getMessage()+"");
            }
        });
    }

    /**
     * Stores the new range and reloads. deleteList is wrapped in a try because piCalculatorAdapter
     * is null before the first successful reply, and the caught NullPointerException is only
     * logged.
     */
    public void filterList(String startDate,String endDate){
        mStartDate = startDate;
        mEndDate = endDate;
        this.paymentType=paymentType;
        this.isPaymentFromWallet=isPaymentFromWallet;
        this.status=status;
        orderList = new ArrayList<>();
        try {
            piCalculatorAdapter.deleteList();
        }catch (Exception e){
            Log.e("Exception",e.getMessage()+"==");
        }
        isFromLoadMore=false;
        offsetValue = 0;
        countRows = 0;
        getPlCalculationList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (amountTransferListener != null) {
                // Sent each time this tab becomes visible; ExpensesFragment passes false in the
                // same call.
                amountTransferListener.sendAmount(0,true,null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound totals, which the null check in the reply relies on.
        unbinder.unbind();
    }
}
