/*
 * Shows a paged, vertical list of the driver's transactions. Each row gives the payment type,
 * description and date, and puts the amount in either the credit or the debit column. setData
 * stores the caller's list and attaches a scroll listener. That listener calls the
 * OnLoadMoreListener when the last visible row nears the end, then holds off until setLoaded is
 * called. onBindViewHolder passes each transaction to showStatus, which picks the label from the
 * transaction type and the column from the flag.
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

public class TransactionCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = FragmentSwapeAdapter.class.getSimpleName();
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    RecyclerView mRecyclerView;
    /**
     * Set by setData as a reference to the caller's list, not a copy; deleteList clears that same
     * list.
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

    public TransactionCardAdapter(Context context) {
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
                // With 30 rows and row 25 as the last visible one, 30 <= 25 + 5 requests the next
                // page; isLoading then blocks repeats until setLoaded.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // Set even without a registered listener, so nothing more is requested until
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
                    .inflate(R.layout.item_transaction_card, parent, false);
            holder = new OrderHitoryHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_transaction_card, parent, false);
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
            // A null entry leaves the row showing whatever text the recycled view held before.
            if (driverTransactions != null) {
                showStatus(productHolder, driverTransactions);
            }
        } else if (holder instanceof FragmentSwapeAdapter.LoadingViewHolder) {
            FragmentSwapeAdapter.LoadingViewHolder loadingViewHolder = (FragmentSwapeAdapter.LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Must follow each handled page request, or scrolling never asks for another page.
     */
    public void setLoaded() {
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
     * Clears the caller's list in place and redraws, leaving isLoading as it is.
     */
    public void deleteList() {
        if (driverTransactionsList != null) {
            driverTransactionsList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Throws a NullPointerException if setData has not run, unlike getItemCount.
     */
    public int getSize() {
        return driverTransactionsList.size();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<DriverTransaction> getArrayList() {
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
         * Only six of the declared text views are looked up here; every other declared field stays
         * null.
         */
        public OrderHitoryHolder(View itemView) {
            super(itemView);

            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvPaymentType = (TextView) itemView.findViewById(R.id.tv_payment_type);
            tvBalance = (TextView) itemView.findViewById(R.id.tv_balance);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_discription);
            tvCreditAmount = (TextView) itemView.findViewById(R.id.tv_credit_amount);
            tvDebitAmount = (TextView) itemView.findViewById(R.id.tv_debit_amount);

        }
    }

    /**
     * Fills one row from a transaction. The type string must parse as an int, or a
     * NumberFormatException is thrown. Types other than 1, 2 and 4 match no case and leave the
     * row's views holding the text of an earlier bind. The three cases differ only in the
     * payment-type label.
     */
    public void showStatus(OrderHitoryHolder holder, DriverTransaction driverTransactions) {

        // Transaction types: 1 = cash, 2 = card, 4 = wallet
        switch (Integer.parseInt(driverTransactions.getTransactionType())) {
            case 1:
                holder.tvPaymentType.setText("Cash");
                // Appending "" turns a null description into the text "null" instead of passing
                // null to setText.
                holder.tvDescription.setText(driverTransactions.getDescription() + "");
                String deliveryDate = DateUtil.getSplitDate(driverTransactions.getCreatedAt(), 1);
                holder.tvDate.setText(deliveryDate);
                // A flag of "1" puts the amount in the credit column; any other value puts it in
                // debit. The unused column shows "-", and a null flag throws a
                // NullPointerException.
                if (driverTransactions.getFlag().equalsIgnoreCase("1")) {
                    // The amount must be a whole-number string: "1500" parses, but "1500.50"
                    // throws a NumberFormatException, since nothing here catches it.
                    holder.tvCreditAmount.setText("₦ " + Util.addCommaInValue(Integer.parseInt(driverTransactions.getAmount())));
                    holder.tvDebitAmount.setText("-");
                } else {
                    holder.tvDebitAmount.setText("₦ " + Util.addCommaInValue(Integer.parseInt(driverTransactions.getAmount())));
                    holder.tvCreditAmount.setText("-");
                }
                break;

            case 2:
                holder.tvPaymentType.setText("Card");
                holder.tvDescription.setText(driverTransactions.getDescription() + "");
                String deliveryDate1 = DateUtil.getSplitDate(driverTransactions.getCreatedAt(), 1);
                holder.tvDate.setText(deliveryDate1);
                if (driverTransactions.getFlag().equalsIgnoreCase("1")) {
                    holder.tvCreditAmount.setText("₦ " + Util.addCommaInValue(Integer.parseInt(driverTransactions.getAmount())));
                    holder.tvDebitAmount.setText("-");
                } else {
                    holder.tvDebitAmount.setText("₦ " + Util.addCommaInValue(Integer.parseInt(driverTransactions.getAmount())));
                    holder.tvCreditAmount.setText("-");
                }

                break;

            case 4:

                // Same column rule as the cash and card cases; only the label differs.
                holder.tvPaymentType.setText("Wallet");
                String deliveryDate2 = DateUtil.getSplitDate(driverTransactions.getCreatedAt(), 1);
                holder.tvDescription.setText(driverTransactions.getDescription() + "");
                holder.tvDate.setText(deliveryDate2);

                if (driverTransactions.getFlag().equalsIgnoreCase("1")) {
                    holder.tvCreditAmount.setText("₦ " + Util.addCommaInValue(Integer.parseInt(driverTransactions.getAmount())));
                    holder.tvDebitAmount.setText("-");
                } else {
                    holder.tvDebitAmount.setText("₦ " + Util.addCommaInValue(Integer.parseInt(driverTransactions.getAmount())));
                    holder.tvCreditAmount.setText("-");
                }

                break;
        }


    }

}
