/*
 * Binds a list of CashPaymentDto records into RecyclerView rows that show a trip id, a collection
 * label, a name, a naira-prefixed amount and a date-time stamp. The caller hands the list over
 * with setData. The adapter keeps that same list object, so deleteList and getArrayList act on the
 * caller's list directly. onCreateViewHolder picks the holder by view type, and onBindViewHolder
 * dispatches on the holder's class. showStatus separately fills a holder from a DriverTransaction
 * by payment type and puts the amount in the credit or debit column according to a flag.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.interfaces.OnLoadMoreListener;
import com.jalledex.shapshapdriver.model.CashPaymentDto;
import com.jalledex.shapshapdriver.model.responseTransactions.DriverTransaction;
import com.jalledex.shapshapdriver.utils.DateUtil;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class CashPaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = FragmentSwapeAdapter.class.getSimpleName();


    /**
     * View-type codes compared in onCreateViewHolder; 0 is also what RecyclerView's default
     * getItemViewType returns.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private ArrayList<CashPaymentDto> driverTransactionsList;
    private int totalItemCount;
    private int lastVisibleItem;
    private int visibleThreshold = 5;
    private boolean isLoading;
    private OnLoadMoreListener mOnLoadMoreListener;
    private Context context;
    private String serviceType;

    RecyclerView mRecyclerView;

    public CashPaymentAdapter(Context context) {

        this.context = context;
    }

    /**
     * Stores the reference without copying and without notifying, so callers must refresh the view
     * themselves; the RecyclerView argument is not stored.
     */
    public void setData(ArrayList<CashPaymentDto> driverTransactionsList, RecyclerView mRecyclerView) {
        this.driverTransactionsList = driverTransactionsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both branches inflate the same row layout and differ only in the holder wrapped around
        // it; any other view type yields null.
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_transaction_cash, parent, false);
            return new OrderHitoryHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_cash, parent, false);
            return new LoadingViewHolder(view);
        }
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // Read before the holder check, so position must be inside the list even for loading rows;
        // a null entry leaves an item row showing whatever it was last bound to.
        final CashPaymentDto object = driverTransactionsList.get(position);

        if (holder1 instanceof OrderHitoryHolder) {
            final OrderHitoryHolder holder = (OrderHitoryHolder) holder1;
            if (object != null) {

                String date = DateUtil.getSplitDate(object.getCreatedAt(), 1);
                String time = DateUtil.getHRMin(object.getCreatedAt());

              holder.tvDescription.setText("Trip Id: " + object.getJourneyId());
                // The invoice amount must be a whole-number string: "0" gives "Excess Amount",
                // "250" gives the combined label, and "12.50" or null makes parseInt throw
                // NumberFormatException.
                if (Integer.parseInt(object.getInvoiceAmount()) == 0) {
                    holder.tvCollectionAmountLabel.setText("Excess Amount");
                } else {
                    holder.tvCollectionAmountLabel.setText("Excess Amount + Invoice Amount");
                }
                holder.tvPaymentType.setText("" + object.getName());

                holder.tvBalance.setText("\u20A6 " + Util.addCommaInValue(Integer.parseInt(object.getAmount())));
                holder.tvDate.setText(date + " " + time);


            }
        } else if (holder1 instanceof FragmentSwapeAdapter.LoadingViewHolder) {
            FragmentSwapeAdapter.LoadingViewHolder loadingViewHolder = (FragmentSwapeAdapter.LoadingViewHolder) holder1;
            // Indeterminate mode animates the bar continuously with no progress value.
            loadingViewHolder.progressBar.setIndeterminate(true);

        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemCount() {
        // Null check lets the list be attached before setData runs, showing zero rows until then.
        return driverTransactionsList == null ? 0 : driverTransactionsList.size();
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Clears the caller's own list in place, because the adapter holds that same object, then
     * redraws every row.
     */
    public void deleteList() {
        if (driverTransactionsList != null) {
            driverTransactionsList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike getItemCount, this assumes setData has supplied a list and throws
     * NullPointerException otherwise.
     */
    public int getSize() {
        return driverTransactionsList.size();
    }

    public List<CashPaymentDto> getArrayList() {
        return driverTransactionsList;
    }

    /**
     * A transaction type outside the three cases leaves the holder unchanged, and a non-numeric
     * type makes parseInt throw.
     */
    public void showStatus(OrderHitoryHolder holder, DriverTransaction object) {
        switch (Integer.parseInt(object.getTransactionType())) {           //1 cash, 2 card, 4 wallet
            case 1:

                holder.tvPaymentType.setText("Cash");
                holder.tvDescription.setText("" + object.getDescription());
                String date = DateUtil.getSplitDate(object.getCreatedAt(), 1);
                holder.tvDate.setText(date);

                // Flag "1" puts the amount in credit and a dash in debit; any other flag reverses
                // this, so exactly one column shows the amount.
                if (object.getFlag().equalsIgnoreCase("1")) {
                    holder.tvCreditAmount.setText("" + object.getAmount());
                    holder.tvDebitAmount.setText("-");
                } else {
                    holder.tvDebitAmount.setText("" + object.getAmount());
                    holder.tvCreditAmount.setText("-");
                }
                break;
            case 2:
                holder.tvPaymentType.setText("Card");
                holder.tvDescription.setText("" + object.getDescription());
                date = DateUtil.getSplitDate(object.getCreatedAt(), 1);
                holder.tvDate.setText(date);

                if (object.getFlag().equalsIgnoreCase("1")) {
                    holder.tvCreditAmount.setText("" + object.getAmount());
                    holder.tvDebitAmount.setText("-");
                } else {
                    holder.tvDebitAmount.setText("" + object.getAmount());
                    holder.tvCreditAmount.setText("-");
                }
                break;
            case 4:
                holder.tvPaymentType.setText("Wallet");
                date = DateUtil.getSplitDate(object.getCreatedAt(), 1);
                holder.tvDescription.setText("" + object.getDescription());
                holder.tvDate.setText(date);

                if (object.getFlag().equalsIgnoreCase("1")) {
                    holder.tvCreditAmount.setText("" + object.getAmount());
                    holder.tvDebitAmount.setText("-");
                } else {
                    holder.tvDebitAmount.setText("" + object.getAmount());
                    holder.tvCreditAmount.setText("-");
                }
                break;


        }
    }


    /**
     * The constructor looks up tvDate, tvPaymentType, tvBalance, tvDescription and
     * tvCollectionAmountLabel from the row layout.
     */
    public class OrderHitoryHolder extends RecyclerView.ViewHolder {
        private TextView tvDate, tvDescription, tvDebitAmount, tvCreditAmount, tvPaymentType,
                tvOrderTime, tvDeliverDate, tvDeliveryTime,tvBalance,tvCollectionAmountLabel;
        private CardView cvOrderDetails;
        private TextView tvOrderDate;

        public OrderHitoryHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvPaymentType = itemView.findViewById(R.id.tv_transacton_type);
            tvBalance = itemView.findViewById(R.id.tv_balance);
            tvDescription = itemView.findViewById(R.id.tv_description);
            tvCollectionAmountLabel = itemView.findViewById(R.id.tv_collection_amount_text);

        }
    }

    /**
     * Static, so it holds no reference to the adapter; it looks for a ProgressBar with id
     * progressBar1 in the inflated layout.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }
}
