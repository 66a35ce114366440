/*
 * Shows the driver's pending cash payments and reports their total to an AmountTransferListener.
 * initViews sets up the RecyclerView with a CashPaymentAdapter, shows a non-cancelable progress
 * dialog and calls getAllList, which posts through HttpConnector with this fragment as the
 * response listener. onResponse parses the JSON reply into CashPaymentDto rows, sends the total to
 * the listener and hands the rows to the adapter. setUserVisibleHint sends the stored total again
 * whenever the fragment becomes visible. getTransaction and loadAdapterItem form a separate
 * Retrofit paging path, driven by offset, that fills orderList for transactionCardAdapter.
 */
package com.jalledex.shapshapdriver.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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

import com.server.HTTPRequest;
import com.server.HttpConnector;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.CashPaymentAdapter;
import com.jalledex.shapshapdriver.adapter.FragmentSwapeAdapter;
import com.jalledex.shapshapdriver.adapter.TransactionCardAdapter;
import com.jalledex.shapshapdriver.interfaces.AmountTransferListener;
import com.jalledex.shapshapdriver.interfaces.FetchTransactionDetailsListener;
import com.jalledex.shapshapdriver.interfaces.OnLoadMoreListener;
import com.jalledex.shapshapdriver.model.CashPaymentDto;
import com.jalledex.shapshapdriver.model.requestTransactions.RequestTransactions;
import com.jalledex.shapshapdriver.model.responseTransactions.DriverTransaction;
import com.jalledex.shapshapdriver.model.responseTransactions.ResponseTransactionsDetail;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashPaymentsFragment extends Fragment implements HttpConnector.HttpResponseListener {

    TransactionCardAdapter transactionCardAdapter;
    /**
     * Offset of the next page. It grows by the number of rows each page returns.
     */
    public int offsetValue = 0;
    /**
     * Running counter that onLoadMore compares with orderList.size(). Each page adds its size plus
     * one.
     */
    public int countRows = 0;
    /**
     * Page size. It is sent as the request limit and also used as the threshold checked after each
     * page.
     */
    int limit = 10;
    RecyclerView rvTranstion;
    /**
     * When true, getTransaction skips the full-screen dialog and relies on the small load-more row
     * instead.
     */
    boolean isFromLoadMore;
    LinearLayout llLoadMore;
    TextView tvMessage;



    FragmentSwapeAdapter fragmentSwapeAdapter;
    /**
     * Every transaction page received so far, appended in arrival order. The whole list is passed
     * to transactionCardAdapter after each page.
     */
    ArrayList<DriverTransaction> orderList;
    SharedPref sharedPref;
    /**
     * Shared by both load paths: initViews and getTransaction show it, and the two onResponse
     * methods dismiss it.
     */
    private WhiteProgressDialog progressDialog;
    private RecyclerView rvShopSearch;
    private SwipeRefreshLayout srlRestaurantList;
    AmountTransferListener amountTransferListener;
    FetchTransactionDetailsListener transactionDetails;
    CashPaymentAdapter adapter;
    /**
     * Rows from the latest pending-payment reply. A new list replaces it on each response.
     */
    ArrayList<CashPaymentDto> arrayList;
    /**
     * Last total_amount from the server. It stays 0 until a successful reply arrives and is sent
     * again from setUserVisibleHint.
     */
    int totalAmount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cash, container, false);
        initViews(view);
        return view;
    }


    /**
     * Must be called before the reply to getAllList arrives, because onResponse calls the listener
     * without checking for null.
     */
    public void setAmountTransferListener(AmountTransferListener amountTransferListener) {
        this.amountTransferListener = amountTransferListener;
    }

    private void initViews(View v) {

        orderList = new ArrayList<>();
        rvTranstion = (RecyclerView) v.findViewById(R.id.rv_transtion);
        llLoadMore = (LinearLayout) v.findViewById(R.id.ll_load_more);
        tvMessage = (TextView) v.findViewById(R.id.tv_response_message);
        llLoadMore.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTranstion.setLayoutManager(linearLayoutManager);
        adapter = new CashPaymentAdapter(getActivity());
        rvTranstion.setAdapter(adapter);
        progressDialog = new WhiteProgressDialog(getActivity(), 0);
        // Made non-cancelable so back or an outside touch cannot close it. onResponse dismisses it
        // when the pending-payment reply arrives.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Runs after the adapter is attached, so the reply can fill it through setData.
        getAllList();


    }

    protected void getAllList() {
        String url = "Driver/Payment/driverPendinCollectedPayment";
        // HttpConnector gets its own progress dialog from DialogUtils, separate from
        // progressDialog. The reply comes back to this fragment's onResponse under the given
        // request code.
        HttpConnector httpConnector = new HttpConnector(getActivity(), null, DialogUtils.createProgressDialog(getActivity(), 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsyncTask(url, HTTPRequest.REQ_CODE_SELECT_JOURNEY_FOR_PAYMENT,
                "post", false, HTTPRequest.getSelectJourneyData("0"), null, 1, true);
    }


    public void getTransaction() {
        // Only the first page shows the blocking dialog. Later pages rely on llLoadMore, which
        // onLoadMore makes visible.
        if (!isFromLoadMore) {
            progressDialog.show();
        }

        RequestTransactions requestExapanseDate = new RequestTransactions();
        SharedPref sharedPref = new SharedPref();
        requestExapanseDate.setDriverId(sharedPref.getDriverId());
        requestExapanseDate.setLimit(String.valueOf(limit));
        // Limit and offset are sent as strings. offsetValue equals the number of rows received so
        // far.
        requestExapanseDate.setOffset(String.valueOf(offsetValue));
        requestExapanseDate.setPaymentTypeFlag("1");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseTransactionsDetail> call = apiService.getAllTransactions(requestExapanseDate);
        call.enqueue(new Callback<ResponseTransactionsDetail>() {
            @Override
            public void onResponse(Call<ResponseTransactionsDetail> call, Response<ResponseTransactionsDetail> response) {
                progressDialog.dismiss();
                if (response.body() == null) {
                    return;
                }
                if (response.body().getStatus()) {
                    if (response.body().getResponse().getDriverTransactions() != null) {
                        orderList.addAll(response.body().getResponse().getDriverTransactions());
                        // Example: a first page of 10 rows gives countRows 11 and offsetValue 10.
                        // Since 11 - 1 = 10 is not above limit 10, the else branch registers the
                        // load-more listener. A second page of 4 rows then gives countRows 16 and
                        // offsetValue 14, and because 15 > 10 the first branch is taken.
                        countRows = countRows + response.body().getResponse().getDriverTransactions().size() + 1;
                        offsetValue = offsetValue + response.body().getResponse().getDriverTransactions().size();
                        if (countRows - 1 > limit) {
                            transactionCardAdapter.setData(orderList, rvTranstion);
                            transactionCardAdapter.setLoaded();
                            transactionCardAdapter.notifyDataSetChanged();
                        } else {
                            transactionCardAdapter.setData(orderList, rvTranstion);
                            transactionCardAdapter.setLoaded();
                            // The load-more listener is registered only in this branch, that is,
                            // after a page whose running count stays at or below limit.
                            loadAdapterItem();
                            transactionCardAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    tvMessage.setText("" + response.body().getMessage());
                }

                // Hides the load-more row after every response that has a body, whatever its
                // status.
                llLoadMore.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseTransactionsDetail> call, Throwable t) {
                // Log error here since request failed
                Log.e("transaction", t.getMessage() + "==");

            }
        });
    }

    private void loadAdapterItem() {
        transactionCardAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override

            public void onLoadMore() {
                // Compares the rows held with the running countRows. While more rows are expected,
                // the next page is fetched after a 300 ms delay, with llLoadMore shown while it
                // loads.
                if (orderList.size() < countRows) {
                    isFromLoadMore = true;
                    // new Handler() posts to the looper of the thread that calls onLoadMore.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llLoadMore.setVisibility(View.VISIBLE);
                            getTransaction();
                        }
                    }, 300);
                } else {
                    Toast.makeText(getActivity(), "Loading data completed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onResponse(int requestCode, int responseCode, String responseContent) throws JSONException {
        // Only the pending-payment request code is handled; replies with any other code are
        // ignored.
        if(requestCode == HTTPRequest.REQ_CODE_SELECT_JOURNEY_FOR_PAYMENT){
            Log.e("cashPaymentresponse",responseContent);
            JSONObject jsonObject;
            // A fresh list is made before parsing, so rows from an earlier reply are dropped.
            arrayList = new ArrayList<>();
            progressDialog.dismiss();
            // Throws JSONException for malformed text, and getJSONArray below throws if "data" is
            // missing. In either case onResponse exits after the dialog has already been
            // dismissed.
            JSONObject jsonObject1 = new JSONObject(responseContent);
            // When status is false or missing, no total is sent and the adapter keeps its previous
            // rows.
            if (jsonObject1.optBoolean("status")) {
                // optInt returns 0 when total_amount is missing or not numeric, and that 0 is
                // still sent to the listener.
                totalAmount = jsonObject1.optInt("total_amount");
                JSONArray jsonArray = jsonObject1.getJSONArray("data");
                amountTransferListener.sendAmount(totalAmount,false,null);
                // optString returns an empty string for a missing key, so every CashPaymentDto
                // field is set to a non-null String.
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    CashPaymentDto cashPaymentDto = new CashPaymentDto();
                    cashPaymentDto.setCreatedAt(jsonObject.optString("created_at"));
                    cashPaymentDto.setAmount(jsonObject.optString("amount"));
                    cashPaymentDto.setJourneyId(jsonObject.optString("journey_id"));
                    cashPaymentDto.setName(jsonObject.optString("name"));
                    cashPaymentDto.setInvoiceAmount(jsonObject.optString("invoice_amount"));
                    cashPaymentDto.setJalledexId(jsonObject.optString("jalledex_id"));
                    arrayList.add(cashPaymentDto);
                }
                adapter.setData(arrayList,rvTranstion);
                adapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void onCancel(boolean canceled) {

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Sends the stored total again each time the fragment becomes visible, so the receiver
        // gets this fragment's figure back. Before the first successful reply it sends 0, and the
        // null check lets this run before setAmountTransferListener.
        if(isVisibleToUser){
            if(amountTransferListener!=null){
                amountTransferListener.sendAmount(totalAmount,false,null);
            }
        }
    }

}
