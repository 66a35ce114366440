/*
 * Lists one day's revenue; each row shows a journey ID and the amount earned on it in naira with
 * thousands separators. It reuses the expense row layout, putting the journey ID where the expense
 * name would go. Like the expense list, it works on the caller's list directly, so deleteList and
 * removeItem change that list too.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.model.responseRevenueDate.RevenueList;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.List;

public class DateRevenueAdapter extends RecyclerView.Adapter<DateRevenueAdapter.SubRecyclerViewHolder> {

    private Context context;
    private List<RevenueList> arrayList;
    RecyclerView recyclerView;

    public DateRevenueAdapter(Context context, List<RevenueList> arrayList) {

        this.context = context;
        this.arrayList = arrayList;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(SubRecyclerViewHolder holder, int i) {
        RevenueList subOrderHistory =  arrayList.get(i);
        // The amount is parsed as a whole number: "1500" is passed to the comma formatter as 1500,
        // while a decimal string such as "12.50" throws NumberFormatException.
        holder.tvExpenseAmount.setText("₦ "+ Util.addCommaInValue(Integer.parseInt(subOrderHistory.getAmount())));
        // e.g. journey 42 shows as "#42".
        holder.tvExpenseType.setText("#"+subOrderHistory.getJourneyId());
    }

    @Override
    public SubRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewGroup v = (ViewGroup) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_pl_date_adapter, viewGroup, false);
        SubRecyclerViewHolder pavh = new SubRecyclerViewHolder(v);
        return pavh;
    }

    /**
     * Clears the caller's list in place; does nothing when it is null.
     */
    public void deleteList() {
        if (arrayList != null) {
            arrayList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * position must be a valid index; only that row is animated out.
     */
    public void removeItem(int position) {
        arrayList.remove(position);
        notifyItemRemoved(position);
    }

    public class SubRecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView tvProfit;

        public TextView tvExpenseType;
        public TextView tvExpenseAmount;

        public TextView tvRevenue;

        public SubRecyclerViewHolder(View view) {
            super(view);
            tvExpenseType = (TextView) view.findViewById(R.id.tv_expense_type);
            tvExpenseAmount = (TextView) view.findViewById(R.id.tv_expense_amt);
        }
    }

}
