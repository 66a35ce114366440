/*
 * Shows expense entries as RecyclerView rows built from item_pl_calculation, filling four text
 * views with the date, the amount after a naira sign, the expense name and the remark. The adapter
 * keeps the caller's list by reference. deleteList and removeItem change that list and then tell
 * the RecyclerView which rows changed, and getArrayList hands back the same list. If a caller
 * edits the list itself, it must call a notify method or the rows stay stale.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.model.expenseListDto.ExpanseList;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.List;

public class ExpenseListAdapter extends RecyclerView.Adapter<ExpenseListAdapter.SubRecyclerViewHolder> {

    private Context context;
    RecyclerView recyclerView;
    private List<ExpanseList> arrayList;


    public ExpenseListAdapter(Context context, List<ExpanseList> arrayList, RecyclerView recyclerView) {
        this.context = context;
        this.arrayList = arrayList;
        this.recyclerView = recyclerView;

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView never asks onBindViewHolder for a
        // position in that case.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(final SubRecyclerViewHolder holder, final int position) {
        final ExpanseList list = arrayList.get(position);
        // Concatenating with an empty string turns the value into text, so a null date shows as
        // the word "null" instead of throwing.
        holder.tvDate.setText("" + list.getDate());
        // Any fraction of the amount is dropped, as in the P&L tab; empty or null text throws.
        holder.tvExpense.setText("\u20A6 " + Util.addCommaInValue((int) Double.parseDouble(list.getAmount())));
        // The expense name goes into the view held as tvRevenue, which is bound to R.id.pl_type.
        holder.tvRevenue.setText("" + list.getExpensesName());
        // A null or empty remark shows "-".
        if (list.getRemark() == null || list.getRemark().isEmpty()) {
            holder.tvProfit.setText("-");
        } else {
            holder.tvProfit.setText("" + list.getRemark());
        }

        holder.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }


    @Override
    public ExpenseListAdapter.SubRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent supplies layout parameters, and attachToRoot is false because the
        // RecyclerView attaches the row itself.
        ViewGroup v = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pl_calculation, parent, false);
        return new SubRecyclerViewHolder(v);
    }

    public void deleteList() {
        if (arrayList != null) {
            // This clears the caller's own list, since the adapter holds that list rather than a
            // copy of its own.
            arrayList.clear();
            notifyDataSetChanged();
        }
    }

    public List<ExpanseList> getArrayList() {

        return arrayList;
    }


    /**
     * The position must be between 0 and size minus 1, or List.remove throws. notifyItemRemoved
     * updates only that row and shifts the rows below it up by one.
     */
    public void removeItem(int position) {
        arrayList.remove(position);
        notifyItemRemoved(position);
    }


    /**
     * Looks up the four row views once per inflated row so that binding does not search the view
     * tree again.
     */
    public class SubRecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDate, tvExpense, tvRevenue, tvProfit;

        public SubRecyclerViewHolder(View view) {
            super(view);
            tvDate = (TextView) view.findViewById(R.id.pl_date);
            tvExpense = (TextView) view.findViewById(R.id.pl_amt);
            tvRevenue = (TextView) view.findViewById(R.id.pl_type);
            tvProfit = (TextView) view.findViewById(R.id.pl_profit_loss);


        }
    }


}
