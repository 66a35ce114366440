/*
 * Loads the driver's penalty payments from the server once the fragment is visible, shows them in
 * a RecyclerView and reports the total penalty amount and journey ids to an
 * AmountTransferListener. onCreateView builds the views and progress dialog and fetches at once if
 * the fragment is already visible. setUserVisibleHint fetches on a later visibility change and
 * re-sends the last total each time the fragment is shown. The isVisible flag is set by the first
 * successful reply and stops further fetches. The listener must be set through
 * setAmountTransferListener before a successful reply that carries a list arrives.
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
import com.jalledex.shapshapdriver.adapter.PenaltyAdapter;
import com.jalledex.shapshapdriver.interfaces.AmountTransferListener;
import com.jalledex.shapshapdriver.interfaces.FetchTransactionDetailsListener;
import com.jalledex.shapshapdriver.model.requestPenalty.RequestPenaltyPayments;
import com.jalledex.shapshapdriver.model.responsePenaltyPayments.PenaltyRespList;
import com.jalledex.shapshapdriver.model.responsePenaltyPayments.ResponsePenalty;
import com.jalledex.shapshapdriver.network.ApiClient;
import com.jalledex.shapshapdriver.network.ApiInterface;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PenaltyPaymentFragment extends Fragment {
    PenaltyAdapter adapter;
    RecyclerView rvTranstion;
    TextView tvMessage;
    LinearLayout llLoadMore;
    ArrayList<PenaltyRespList> penaltyList;
    boolean isFromLoadMore;
    public int offsetValue = 0;
    public int countRows = 0;
    private RecyclerView rvShopSearch;
    private SwipeRefreshLayout srlRestaurantList;
    FragmentSwapeAdapter fragmentSwapeAdapter;
    private WhiteProgressDialog progressDialog;
    SharedPref sharedPref;
    FetchTransactionDetailsListener transactionDetails;
    /**
     * False until a reply with status true arrives and never reset afterwards, so at most one
     * fetch succeeds per fragment instance.
     */
    private boolean isVisible;
    /**
     * Last penalty amount from the server; 0 until the first successful reply, and sent as is
     * whenever the fragment becomes visible.
     */
    int totalAmount;
    int limit =10;
    private AmountTransferListener amountTransferListener;
    /**
     * Stays null until a reply with a list arrives, so the listener can receive null ids before
     * that.
     */
    private List<Integer> journeyIds=null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cash, container, false);
        initViews(view);
        // Covers a fragment that is already visible when its view is built; an earlier
        // setUserVisibleHint call skipped the fetch because progressDialog was still null.
        if (getUserVisibleHint() && !isVisible) {
            getTransaction();
        }
        return view;
    }

    private void initViews(View view) {
        penaltyList = new ArrayList<>();
        rvTranstion = (RecyclerView) view.findViewById(R.id.rv_transtion);

        llLoadMore = (LinearLayout) view.findViewById(R.id.ll_load_more);
        tvMessage = (TextView) view.findViewById(R.id.tv_response_message);
        llLoadMore.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvTranstion.setLayoutManager(layoutManager);
        adapter = new PenaltyAdapter(getActivity());
        rvTranstion.setAdapter(adapter);
        progressDialog = new WhiteProgressDialog(getActivity(), 0);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Shows the modal dialog and posts the stored driver id; Retrofit delivers the callback on the
     * main thread, where the views and fields are updated.
     */
    public void getTransaction() {
        progressDialog.show();
        RequestPenaltyPayments requestPenaltyPayments=new RequestPenaltyPayments();
        requestPenaltyPayments.setDriverId(new SharedPref().getDriverId());

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponsePenalty> call = apiInterface.getPenaltyPayments(requestPenaltyPayments);
        call.enqueue(new Callback<ResponsePenalty>() {
            @Override
            public void onResponse(Call<ResponsePenalty> call, Response<ResponsePenalty> response) {
                progressDialog.dismiss();
                // body() is null on a non-2xx response, so it is checked before the status.
                if (response.body() != null && response.body().getStatus()) {
                    totalAmount=response.body().getPenaltyAmount();
                    isVisible=true;
                    if (response.body().getResponse() != null) {
                        penaltyList.addAll(response.body().getResponse());
                        adapter.setData(penaltyList, rvTranstion);
                        adapter.setLoaded();
                        adapter.notifyDataSetChanged();

                        // Rebuilt from this reply only; each journey id string is parsed as an
                        // int, e.g. "42" gives 42, and a non-numeric id throws
                        // NumberFormatException inside the callback.
                        journeyIds=new ArrayList<>();
                        for (int i=0;i<response.body().getResponse().size();i++){
                            int jid=Integer.parseInt(response.body().getResponse().get(i).getJourneyId());
                            journeyIds.add(jid);
                        }

                        // Sends the amount, the flag true and the ids; the listener is called
                        // without a null check here.
                        amountTransferListener.sendAmount(response.body().getPenaltyAmount(), true,journeyIds);


                    }
                }else {
                    // Uses the server's message when there is a body, else the HTTP status text of
                    // the response.
                    tvMessage.setText(""+(response.body() != null ? response.body().getMessage() : response.message()));
                }
                llLoadMore.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<ResponsePenalty> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("cashFragment", t.getMessage()+"==");
            }
        });

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        // progressDialog is non-null only once initViews has run, so this fetches only after the
        // view exists and only until a fetch has succeeded.
        if(isVisibleToUser && ! isVisible && progressDialog != null)
        {
            getTransaction();
        }
        if (isVisibleToUser)
        {
            // Re-sent on every visible switch so the listener shows this fragment's total; before
            // any success it gets 0 and null ids.
            if (amountTransferListener!=null)
            amountTransferListener.sendAmount(totalAmount, true,journeyIds);
        }
    }

    public void setAmountTransferListener(AmountTransferListener amountTransferListener) {
        this.amountTransferListener = amountTransferListener;
    }


}
