/*
 * Loads the driver's expenses for a date range from the server. They appear in a RecyclerView,
 * where swiping a row reveals a Delete and an Edit button, with a naira total above the list.
 * onCreateView sets up the list and fires the first load. filterList stores new dates, empties the
 * adapter and loads again, and onActivityResult reloads when the add form returns RESULT_OK. A
 * delete is sent to the server and the row is removed locally at once, without waiting for the
 * reply.
 */
package com.jalledex.shapshapdriver.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.jalledex.shapshapdriver.activity.EditExpenseActivity;
import com.jalledex.shapshapdriver.adapter.ExpenseListAdapter;
import com.jalledex.shapshapdriver.interfaces.AmountTransferListener;
import com.jalledex.shapshapdriver.model.SwipeHelper;
import com.jalledex.shapshapdriver.model.addExpenseDto.ResponseAddExpanse;
import com.jalledex.shapshapdriver.model.expanseDetail.RequestExpanseDetail;
import com.jalledex.shapshapdriver.model.expenseListDto.RequestExpanseList;
import com.jalledex.shapshapdriver.model.expenseListDto.ResponseExpanseList;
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

/**
 * Shows a driver's expenses for a date range, with swipe-to-delete and swipe-to-edit rows, a
 * total amount header and an add button.
 */
public class ExpensesFragment extends Fragment {

    /**
     * Dismissed by the list reply and by both delete outcomes; only deleteExpanse shows it.
     */
    private WhiteProgressDialog progressDialog;
    SharedPref sharedPref;
    private SwipeRefreshLayout srlRestaurantList;
    private RecyclerView rvShopSearch;
    ExpenseListAdapter expenseListAdapter;
    Context context;
    List<com.jalledex.shapshapdriver.model.responseRideList.Response> orderList;
    boolean isFromLoadMore=false;
    ProgressDialog loadingProgressDiaolog;
    @BindView(R.id.tv_total_expenses_amt)
    TextView tvTotalExpensesAmt;

    /**
     * Start and end dates sent with each list request; they stay null until filterList sets them,
     * so the first load sends them as null.
     */
    String mStartDate, mEndDate,paymentType,isPaymentFromWallet,status;
    /**
     * Set by the host through setAmountTransferListener; it may stay null, which
     * setUserVisibleHint checks before calling it.
     */
    AmountTransferListener amountTransferListener;
    Unbinder unbinder;

    public int offsetValue = 0;
    public int countRows = 0;
    int limit = 10;
    TextView tvMessage;
    LinearLayout llLoadMore;
    String expanseId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.expenses_fragment, container, false);
        sharedPref = new SharedPref();
        orderList = new ArrayList<>();
        context = getActivity();
        progressDialog = new WhiteProgressDialog(getActivity(), 0);
        rvShopSearch = view.findViewById(R.id.rv_delivery);
        tvMessage = view.findViewById(R.id.tv_response_message);
        llLoadMore = view.findViewById(R.id.ll_load_more);
        llLoadMore.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvShopSearch.setLayoutManager(layoutManager);
        view.findViewById(R.id.tv_add_expense).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 opens the add form; onActivityResult reloads on RESULT_OK
                // whatever the request code.
                startActivityForResult(new Intent(context, EditExpenseActivity.class), 1);
            }
        });
        // Uses whatever dates filterList last stored on this instance, so a recreated view keeps
        // the chosen range.
        getExpenseList();
        // Binding after the request is enqueued still works, because Retrofit delivers the reply
        // later on the main thread, after this method has returned and tvTotalExpensesAmt is
        // bound.
        unbinder = ButterKnife.bind(ExpensesFragment.this, view);
        return view;
    }
    public void setAmountTransferListener(AmountTransferListener amountTransferListener) {
        this.amountTransferListener = amountTransferListener;
    }

    /**
     * Sends the driver id from SharedPref and the stored dates. A successful reply replaces the
     * adapter with a new one over the returned rows, attaches a new SwipeHelper and fills the
     * total. A status of false shows the server's message instead.
     */
    public void getExpenseList(){
        RequestExpanseList requestExpanseList = new RequestExpanseList();
        requestExpanseList.setDriverId(sharedPref.getDriverId());
        requestExpanseList.setStartDate(mStartDate);
        requestExpanseList.setEndDate(mEndDate);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.getExpanseList(requestExpanseList).enqueue(new Callback<ResponseExpanseList>() {
            @Override
            public void onResponse(Call<ResponseExpanseList> call, retrofit2.Response<ResponseExpanseList> response) {
                progressDialog.dismiss();
                // A reply that comes after the screen was left finds no view; the next
                // onCreateView loads again.
                if (response.body() == null || getView() == null) {
                    return;
                }
                if (response.body().getStatus()==true){
                    Log.e("response list","delivery fragment");
                    // getIdentifier looks the icon up by name at run time and returns 0 if no such
                    // drawable exists; the result is the Delete button's icon.
                    final int drawableResourceId = getResources().getIdentifier("ic_chat_ticket", "drawable",
                            context.getPackageName());
                    Log.e("drawable",drawableResourceId+"===");
                    expenseListAdapter = new ExpenseListAdapter(getActivity(),response.body().getResponse(),rvShopSearch);
                    rvShopSearch.setAdapter(expenseListAdapter);

                    // Swipe actions on each row: delete and edit
                    new SwipeHelper(getActivity(), rvShopSearch) {
                        @Override
                        public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
                            underlayButtons.add(new SwipeHelper.UnderlayButton(
                                    "Delete",
                                    drawableResourceId,
                                    Color.parseColor("#FF3C30"),
                                    new SwipeHelper.UnderlayButtonClickListener() {
                                        @Override
                                        public void onClick(int pos) {
                                            // The id is read from the rows of the reply that built
                                            // this adapter, at the swiped position.
                                            String deleteId=response.body().getResponse().get(pos).getExpensesId();
                                            Log.e("deleteId ","==="+deleteId+" position"+pos);
                                            // The server delete and the local removal happen
                                            // together; the total label is not recalculated until
                                            // the next load.
                                            deleteExpanse(deleteId);
                                            expenseListAdapter.removeItem(pos);
                                        }
                                    }
                            ));

                            underlayButtons.add(new SwipeHelper.UnderlayButton(
                                    "Edit",
                                    0,
                                    Color.parseColor("#4ab4cd"),
                                    new SwipeHelper.UnderlayButtonClickListener() {
                                        @Override
                                        public void onClick(int pos) {
                                            String deleteId=response.body().getResponse().get(pos).getExpensesId();
                                            Log.e("edit ","==="+deleteId+" position"+pos);
                                            Intent intent=new Intent(context, EditExpenseActivity.class);
                                            intent.putExtra("expenseId",deleteId);
                                            // Started with startActivity, not for a result, so
                                            // returning from the edit screen does not pass through
                                            // onActivityResult and the list is not reloaded there.
                                            startActivity(intent);
                                        }
                                    }
                            ));
                        }
                    };
                    // The server sends the total as a string; any fraction is dropped, as the P&L
                    // tab shows the same total, so "1500.50" shows as "₦ 1,500".
                    tvTotalExpensesAmt.setText("₦ "+ Util.addCommaInValue((int) Double.parseDouble(response.body().getTotalExpenses())));
                    tvMessage.setVisibility(View.GONE);

                }else {
                    // Any adapter and total from an earlier successful load stay in place beneath
                    // the message.
                    tvMessage.setVisibility(View.VISIBLE);
                    tvMessage.setText(""+response.body().getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResponseExpanseList> call, Throwable t) {
                // A failed request is only logged; the list, total and message view keep their
                // previous state.
                Log.e("error list",""+t.getMessage());
            }
        });
    }

    public void filterList(String startDate,String endDate){
        mStartDate = startDate;
        mEndDate = endDate;
        this.paymentType=paymentType;
        this.isPaymentFromWallet=isPaymentFromWallet;
        this.status=status;
        orderList = new ArrayList<>();
        // deleteList sits in a try because expenseListAdapter is null until a load has succeeded.
        // Calling filterList before then throws a NullPointerException that is caught and logged,
        // and the reload below still runs.
        try {
            expenseListAdapter.deleteList();
        }catch (Exception e){
            Log.e("Exception",e.getMessage()+"==");
        }
        isFromLoadMore=false;
        offsetValue = 0;
        countRows = 0;
        getExpenseList();
    }

    /**
     * Each time this tab becomes visible the listener receives sendAmount(0, false, null);
     * PLFragment sends true in the same place.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (amountTransferListener != null) {
                amountTransferListener.sendAmount(0,false,null);
            }
        }
    }

    /**
     * An expense added on the form reloads the list and its total.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            getExpenseList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears tvTotalExpensesAmt, which is why the list callback checks getView() before
        // touching any view.
        unbinder.unbind();
    }

    /**
     * Shows the progress dialog and posts the expense id. A successful status toasts the server's
     * message, while status false or an empty body only dismisses the dialog. A network failure
     * dismisses the dialog and logs the error.
     */
    public void deleteExpanse(String expanseId){
        progressDialog.show();
        RequestExpanseDetail requestExpanseDetail= new RequestExpanseDetail();
        requestExpanseDetail.setExpensesId(expanseId);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.deleteExpanse(requestExpanseDetail).enqueue(new Callback<ResponseAddExpanse>() {
            @Override
            public void onResponse(Call<ResponseAddExpanse> call, retrofit2.Response<ResponseAddExpanse> response) {
                progressDialog.dismiss();
                if (response.body() != null && response.body().getStatus()){
                   Toast.makeText(context,response.body().getMessage(),Toast.LENGTH_LONG).show();

                }
            }
            @Override
            public void onFailure(Call<ResponseAddExpanse> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("error list",""+t.getMessage());
            }
        });
    }
}
