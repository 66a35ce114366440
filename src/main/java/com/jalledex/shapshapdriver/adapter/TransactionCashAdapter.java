/*
 * Shows a paged, vertical list of the driver's cash transactions, each row giving a description, a
 * date and an amount with the naira sign. setData stores the caller's list and attaches a scroll
 * listener. That listener calls the OnLoadMoreListener as the last visible row nears the end, then
 * waits for setLoaded before asking again. onBindViewHolder fills the description, balance and
 * date fields straight from each transaction. showStatus writes a type label and puts the raw
 * amount in a credit or debit column by flag.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.interfaces.OnLoadMoreListener;
import com.jalledex.shapshapdriver.model.responseTransactions.DriverTransaction;
import com.jalledex.shapshapdriver.utils.DateUtil;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class TransactionCashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = FragmentSwapeAdapter.class.getSimpleName();
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    RecyclerView mRecyclerView;
    /**
     * Set by setData as a reference to the caller's list; deleteList clears that same object.
     */
    private ArrayList<DriverTransaction> driverTransactionsList;
    private Context context;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean isLoading;
    /**
     * How many rows may remain past the last visible one before the next page is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private String serviceType;

    public TransactionCashAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<DriverTransaction> driverTransactionsList, RecyclerView recyclerView) {
        this.driverTransactionsList = driverTransactionsList;
        mRecyclerView = recyclerView;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Ask for the next page once the end of the list comes within the threshold
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // With 12 rows and row 7 as the last visible one, 12 <= 7 + 5 requests more; with
                // row 6 last visible, 12 > 11 does not.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // Set even without a registered listener, so no further request is made until
                    // setLoaded clears it.
                    isLoading = true;
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_transaction_cash, parent, false);
            holder = new OrderHitoryHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_transaction_cash, parent, false);
            holder = new LoadingViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fetched before the holder type is checked, so every position must exist in the list.
        DriverTransaction driverTransactions = driverTransactionsList.get(position);


        if (holder instanceof OrderHitoryHolder) {
            OrderHitoryHolder productHolder = (OrderHitoryHolder) holder;
            if (driverTransactions != null) {
                String createdDate = DateUtil.getSplitDate(driverTransactions.getCreatedAt(), 1);
                // Appending "" shows a null description as the text "null".
                productHolder.tvDescription.setText(driverTransactions.getDescription() + "");
                // Amounts that do not parse as an int, such as "5.5", are shown as received.
                try {
                    // "2500" goes through Util.addCommaInValue. A null amount also lands in the
                    // catch, because Integer.parseInt(null) throws NumberFormatException, and the
                    // row then shows "₦ null".
                    productHolder.tvBalance.setText("₦ " + Util.addCommaInValue(Integer.parseInt( driverTransactions.getAmount())));
                } catch (NumberFormatException e) {
                    productHolder.tvBalance.setText("₦ " + driverTransactions.getAmount());
                }
                productHolder.tvDate.setText(createdDate);
            }
        } else if (holder instanceof FragmentSwapeAdapter.LoadingViewHolder) {
            FragmentSwapeAdapter.LoadingViewHolder loadingViewHolder = (FragmentSwapeAdapter.LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    public void setLoaded() {
        // Must follow each handled page request, or scrolling never asks for another page.
        isLoading = false;
    }

    @Override
    public int getItemCount() {
        // Returns 0 before setData, so the adapter can be attached early.
        return (driverTransactionsList == null) ? 0 : driverTransactionsList.size();
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Clears the caller's list in place and redraws; isLoading is not reset.
     */
    public void deleteList() {
        if (driverTransactionsList != null) {
            driverTransactionsList.clear();
            notifyDataSetChanged();
        }
    }

    public int getSize() {
        // Throws a NullPointerException if setData has not run, unlike getItemCount.
        return driverTransactionsList.size();
    }

    public List<DriverTransaction> getArrayList() {
        // Returns the live list, not a copy; edits through it need a notify call to appear.
        return driverTransactionsList;
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);

        }
    }

    public class OrderHitoryHolder extends RecyclerView.ViewHolder {

        private CardView cvOrderDetails;
        private TextView tvDate, tvPaymentType, tvCreditAmount, tvDebitAmount, tvBalance, tvDescription, tvDeliverDate, tvDeliveryTime, tvOrderDate, tvOrderTime;

        /**
         * Only four views are looked up here; every other declared field stays null.
         */
        public OrderHitoryHolder(View itemView) {
            super(itemView);

            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvPaymentType = (TextView) itemView.findViewById(R.id.tv_transacton_type);
            tvBalance = (TextView) itemView.findViewById(R.id.tv_balance);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_description);

        }
    }

    /**
     * Fills a row by transaction type. The type must parse as an int, and types other than 1, 2
     * and 4 change nothing. Amounts are written as the raw string, with no currency sign or comma
     * formatting.
     */
    public void showStatus(OrderHitoryHolder holder, DriverTransaction driverTransactions) {

        // Transaction types: 1 = cash, 2 = card, 4 = wallet
        switch (Integer.parseInt(driverTransactions.getTransactionType())) {
            case 1:
                holder.tvPaymentType.setText("Cash");
                holder.tvDescription.setText(driverTransactions.getDescription() + "");
                String deliveryDate = DateUtil.getSplitDate(driverTransactions.getCreatedAt(), 1);
                holder.tvDate.setText(deliveryDate);
                // A flag of "1" means credit and any other value means debit; the unused column
                // shows "-", and a null flag throws.
                if (driverTransactions.getFlag().equalsIgnoreCase("1")) {
                    holder.tvCreditAmount.setText(driverTransactions.getAmount() + "");
                    holder.tvDebitAmount.setText("-");
                } else {
                    holder.tvDebitAmount.setText(driverTransactions.getAmount() + "");
                    holder.tvCreditAmount.setText("-");
                }
                break;

            case 2:
                holder.tvPaymentType.setText("Card");
                holder.tvDescription.setText(driverTransactions.getDescription() + "");
                String deliveryDate1 = DateUtil.getSplitDate(driverTransactions.getCreatedAt(), 1);
                holder.tvDate.setText(deliveryDate1);
                if (driverTransactions.getFlag().equalsIgnoreCase("1")) {
                    holder.tvCreditAmount.setText(driverTransactions.getAmount() + "");
                    holder.tvDebitAmount.setText("-");
                } else {
                    holder.tvDebitAmount.setText(driverTransactions.getAmount() + "");
                    holder.tvCreditAmount.setText("-");
                }

                break;

            case 4:

                holder.tvPaymentType.setText("Wallet");
                String deliveryDate2 = DateUtil.getSplitDate(driverTransactions.getCreatedAt(), 1);
                holder.tvDescription.setText(driverTransactions.getDescription() + "");
                holder.tvDate.setText(deliveryDate2);
                if (driverTransactions.getFlag().equalsIgnoreCase("1")) {
                    holder.tvCreditAmount.setText(driverTransactions.getAmount() + "");
                    holder.tvDebitAmount.setText("-");
                } else {
                    holder.tvDebitAmount.setText(driverTransactions.getAmount() + "");
                    holder.tvCreditAmount.setText("-");
                }

                break;
        }


    }

}
