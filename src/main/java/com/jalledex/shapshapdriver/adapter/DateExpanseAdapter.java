/*
 * Lists one day's expenses; each row shows the amount in naira with thousands separators and the
 * expense name. The adapter keeps the caller's list itself rather than a copy, so deleteList and
 * removeItem change that list as well as the screen.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.model.requestExapanseDate.ExpanseList;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.List;

public class DateExpanseAdapter extends RecyclerView.Adapter<DateExpanseAdapter.SubRecyclerViewHolder> {
    RecyclerView recyclerView;
    private Context context;
    private List<ExpanseList> arrayList;

    public DateExpanseAdapter(Context context, List<ExpanseList> arrayList) {

        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(SubRecyclerViewHolder holder, int i) {
        ExpanseList subOrderHistory =  arrayList.get(i);
        // Any fraction is dropped, so "12.50" shows as 12; an empty string throws.
        holder.tvExpenseAmount.setText("₦ "+ Util.addCommaInValue((int) Double.parseDouble(subOrderHistory.getAmount())));
        // Concatenating with "" turns a null name into the text "null".
        holder.tvExpenseType.setText(""+subOrderHistory.getExpensesName());
    }

    @Override
    public SubRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewGroup v = (ViewGroup) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_pl_date_adapter, viewGroup, false);
        SubRecyclerViewHolder pavh = new SubRecyclerViewHolder(v);
        return pavh;
    }

    /**
     * Clears the caller's list in place; does nothing when no list was given.
     */
    public void deleteList() {
        if (arrayList != null) {
            arrayList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * position must be a valid index or List.remove throws; notifyItemRemoved animates just that
     * row instead of rebinding all of them.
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
