/*
 * Shows a profit and loss list in a RecyclerView, one item_pl_calculation row per PLResponseList
 * entry. Each row shows the date, expenses, revenue and profit or loss. Expenses and revenue get a
 * naira sign and comma grouping, and the profit or loss is coloured by its sign. Tapping the
 * underlined date opens PlDateActivity for that date. deleteList clears the stored list in place,
 * and getPLlist returns that same list object.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.activity.PlDateActivity;
import com.jalledex.shapshapdriver.model.requestPLDto.PLResponseList;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.List;

/**
 * Sets values in R.layout.item_pl_calculation to set up the PL calculator listing.
 */
public class PICalculatorAdapter extends RecyclerView.Adapter<PICalculatorAdapter.SubRecyclerViewHolder>{
    private Context context;
    private List<PLResponseList> arrayList;

    public PICalculatorAdapter(Context context, List<PLResponseList> data) {
        this.context = context;
        this.arrayList=data;

    }


    @Override
    public int getItemCount() {
        return arrayList!= null? arrayList.size() :0;
    }

    @Override
    public void onBindViewHolder(final SubRecyclerViewHolder holder, int position) {
        final PLResponseList dataModel = arrayList.get(position);


        // Concatenating with an empty string turns the date into text, and a null date shows as
        // "null".
        holder.tvDate.setText(""+dataModel.getDate());
        // intValue drops the fraction of the expenses, so 1250.75 becomes 1250 before grouping.
        holder.tvExpense.setText("₦ "+ Util.addCommaInValue(dataModel.getExpenses().intValue()));
        // Revenue arrives as a string and is parsed as a whole number, so text such as "980.50"
        // throws NumberFormatException.
        holder.tvRevenue.setText("₦ "+Util.addCommaInValue(Integer.parseInt(dataModel.getRevenue())));
        // The sign is tested on the full value, so any loss gets the red colour;
        // the value shown keeps its full form, without commas or naira sign.
        if(dataModel.getProfitLoss().doubleValue()<0) {
            holder.tvProfit.setTextColor(context.getResources().getColor(R.color.red));
            holder.tvProfit.setText(""+dataModel.getProfitLoss());
        }else {
            holder.tvProfit.setText(""+dataModel.getProfitLoss());
            holder.tvProfit.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        // Setting the flags outright replaces every other paint flag on the date view with the
        // underline flag alone.
        holder.tvDate.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);



        // The listener holds this bind's entry, so a tap opens the date shown in the row.
        holder.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PlDateActivity.class);
                intent.putExtra("date",dataModel.getDate());
                context.startActivity(intent);
            }
        });

    }


    @Override
    public SubRecyclerViewHolder onCreateViewHolder(ViewGroup viewGro, int viewType) {
        ViewGroup vg = (ViewGroup) LayoutInflater.from(viewGro.getContext()).inflate(R.layout.item_pl_calculation, viewGro, false);
        return new SubRecyclerViewHolder(vg);
    }


    /**
     * Holds the row's views so they are looked up only once per row.
     */
    public class SubRecyclerViewHolder extends RecyclerView.ViewHolder {

        public TextView tvDate,tvExpense,tvRevenue,tvProfit;


        public SubRecyclerViewHolder(View vg) {
            super(vg);
            tvDate=vg.findViewById(R.id.pl_date);
            tvExpense=vg.findViewById(R.id.pl_amt);
            tvRevenue=vg.findViewById(R.id.pl_type);
            tvProfit=vg.findViewById(R.id.pl_profit_loss);

        }
    }



    /**
     * Clears in place, so the caller's list is emptied too, then redraws. A null list is left
     * alone.
     */
    public void deleteList() {
        if (arrayList != null) {
            arrayList.clear();
            notifyDataSetChanged();
        }
    }

   /**
    * Returns the stored list itself. Changes made through it show on screen only after the adapter
    * is notified.
    */
   public List<PLResponseList> getPLlist() {
        return arrayList;
   }
}
