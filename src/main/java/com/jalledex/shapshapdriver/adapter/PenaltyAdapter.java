/*
 * Feeds a RecyclerView with penalty payment records and requests the next page when the user
 * scrolls near the end. setData must run first: it stores the list, gives the RecyclerView a
 * vertical LinearLayoutManager and attaches a scroll listener. That listener calls the
 * OnLoadMoreListener and sets isLoading, and it stays quiet until setLoaded is called. Each item
 * row shows the journey id, the penalty amount and a date-time built from the creation timestamp.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.interfaces.OnLoadMoreListener;
import com.jalledex.shapshapdriver.model.responsePenaltyPayments.PenaltyRespList;
import com.jalledex.shapshapdriver.model.responseTransactions.DriverTransaction;
import com.jalledex.shapshapdriver.utils.DateUtil;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class PenaltyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = FragmentSwapeAdapter.class.getSimpleName();
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private Context context;
    private String serviceType;

    private int lastVisibleItem, totalItemCount;
    private boolean isLoading;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * The number of rows from the end that triggers a load: with 20 items and the last visible row
     * at position 15, the check 20 <= 15 + 5 holds, so the next page is requested.
     */
    private int visibleThreshold = 5;
    RecyclerView mRecyclerView;

    /**
     * This is the same list object the caller passed in, not a copy, so deleteList clears the
     * caller's list too.
     */
    private ArrayList<PenaltyRespList> driverTransactionsList;

    public PenaltyAdapter(Context context) {
        this.context = context;
    }

    public void setData(final ArrayList<PenaltyRespList> driverTransactionsList, RecyclerView mRecyclerView) {
        this.driverTransactionsList = driverTransactionsList;
        this.mRecyclerView=mRecyclerView;
        // A new manager is created on each call, and the listener below reads positions from this
        // instance, so it has to be the one attached to the RecyclerView.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // isLoading blocks repeat triggers while scrolling continues, so only one page
                // request goes out per approach to the end.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // This is set even when no listener is registered, so loading stays blocked
                    // until setLoaded runs.
                    isLoading = true;
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both branches inflate item_transaction_cash; the view type only decides which holder
        // wraps the view.
        if (i == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_transaction_cash, viewGroup, false);
            return new OrderHitoryHolder(view);
        } else if (i == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_transaction_cash, viewGroup, false);
            return new LoadingViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // The entry is read before the holder type is checked, so position i must lie inside the
        // list.
        PenaltyRespList itemOrder = driverTransactionsList.get(i);

        if (viewHolder instanceof OrderHitoryHolder) {
            OrderHitoryHolder ohh = (OrderHitoryHolder) viewHolder;
            if (itemOrder != null) {
                String createdAt = itemOrder.getCreatedAt();
                // The date and the time are both derived from createdAt through DateUtil and are
                // joined with a space in tvDate.
                String date = DateUtil.getSplitDate(createdAt, 1);
                String time = DateUtil.getHRMin(createdAt);
                ohh.tvDescription.setText("Trip Id: " + itemOrder.getJourneyId());
                ohh.tvCollectionAmountLabel.setText("Penalty Amount");
                // The penalty amount arrives as a string and must hold a whole number: parseInt
                // turns "1500" into 1500 for Util.addCommaInValue, while "1500.50" or an empty
                // string throws NumberFormatException.
                ohh.tvBalance.setText("\u20A6 " + Util.addCommaInValue(Integer.parseInt(itemOrder.getPenaltyAmount())));
                ohh.tvDate.setText(date + " " + time);
            }

        } else if (viewHolder instanceof FragmentSwapeAdapter.LoadingViewHolder) {
            FragmentSwapeAdapter.LoadingViewHolder loadingViewHolder = (FragmentSwapeAdapter.LoadingViewHolder) viewHolder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Must be called once each load completes, or the scroll listener never requests another page.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemCount() {
        // Returns zero before setData, so the RecyclerView can lay out before any list exists.
        return driverTransactionsList == null ? 0 : driverTransactionsList.size();
    }


    /**
     * The ViewHolder for loading more items
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;

    }

    /**
     * Empties the list in place and redraws; a null list is left alone.
     */
    public void deleteList() {
        if (driverTransactionsList != null) {
            driverTransactionsList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike getItemCount, this reads the list directly and needs setData to have run first.
     */
    public int getSize() {
        return driverTransactionsList.size();
    }

    public List<PenaltyRespList> getArrayList() {
        return driverTransactionsList;
    }

    public void showStatus(OrderHitoryHolder h, DriverTransaction ord) {
        String date;
        String createdAt=null;

        // The transaction type string must parse as an int; 1, 2 and 4 map to Cash, Card and
        // Wallet, and any other code leaves the row untouched.
        switch (Integer.parseInt(ord.getTransactionType())) {

            case 1:
                h.tvPaymentType.setText("Cash");
                h.tvDescription.setText("" + ord.getDescription());

                createdAt = ord.getCreatedAt();
                date = DateUtil.getSplitDate(createdAt, 1);
                h.tvDate.setText(date);
                // Flag "1" puts the amount in the credit column and a dash in debit; any other
                // flag does the reverse, so flag "0" with amount 200 shows 200 as a debit.
                if (ord.getFlag().equalsIgnoreCase("1")) {
                    h.tvCreditAmount.setText("" + ord.getAmount());
                    h.tvDebitAmount.setText("-" + "");

                } else {
                    h.tvDebitAmount.setText("" + ord.getAmount());
                    h.tvCreditAmount.setText("-" + "");

                }
                break;

            case 2:
                h.tvPaymentType.setText("Card");
                h.tvDescription.setText("" + ord.getDescription());

                createdAt = ord.getCreatedAt();
                date = DateUtil.getSplitDate(createdAt, 1);
                h.tvDate.setText(date);
                if (ord.getFlag().equalsIgnoreCase("1")) {
                    h.tvCreditAmount.setText("" + ord.getAmount());
                    h.tvDebitAmount.setText("-" + "");

                } else {
                    h.tvDebitAmount.setText("" + ord.getAmount());
                    h.tvCreditAmount.setText("-" + "");

                }
                break;

            case 4:
                h.tvPaymentType.setText("Wallet");
                createdAt = ord.getCreatedAt();
                date = DateUtil.getSplitDate(createdAt, 1);
                h.tvDescription.setText("" + ord.getDescription());
                h.tvDate.setText(date);
                if (ord.getFlag().equalsIgnoreCase("1")) {
                    h.tvCreditAmount.setText("" + ord.getAmount());
                    h.tvDebitAmount.setText("-" + "");

                } else {
                    h.tvDebitAmount.setText("" + ord.getAmount());
                    h.tvCreditAmount.setText("-" + "");

                }
                break;
        }

    }

    /**
     * Caches the row's text views once per inflated row so onBindViewHolder can fill them without
     * further lookups.
     */
    public class OrderHitoryHolder extends RecyclerView.ViewHolder  {
        private TextView tvDate,tvPaymentType, tvDescription, tvBalance, tvCollectionAmountLabel;
        private TextView tvOrderDate, tvDeliverDate, tvOrderTime, tvDeliveryTime, tvDebitAmount, tvCreditAmount;
        private CardView cvOrderDetails;

       public OrderHitoryHolder(@NonNull View itemView) {
            super(itemView);

            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvPaymentType = (TextView) itemView.findViewById(R.id.tv_transacton_type);
            tvBalance = (TextView) itemView.findViewById(R.id.tv_balance);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
            tvCollectionAmountLabel= (TextView) itemView.findViewById(R.id.tv_collection_amount_text);


        }

    }
}
