/*
 * Renders cash-in trip records in a RecyclerView, one row per CashInList entry. onCreateViewHolder
 * inflates cash_in_adapter_item, and the holder looks up its seven text views once.
 * onBindViewHolder formats amounts with the naira sign and comma grouping, maps the industry type
 * to a label, builds a date and time string, and shows a remark only when there is an excess
 * amount. deleteList and removeItem change the shared list in place and notify the RecyclerView.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.model.responseCashIn.CashInList;
import com.jalledex.shapshapdriver.utils.DateUtil;
import com.jalledex.shapshapdriver.utils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CashInAdapter extends RecyclerView.Adapter<CashInAdapter.SubRecyclerViewHolder> {

    private Context context;
    private List<CashInList> arrayList;
    RecyclerView recyclerView;


    /**
     * The list is held by reference, so deleteList and removeItem also empty or shrink the
     * caller's list.
     */
    public CashInAdapter(Context context, List<CashInList> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (arrayList != null ? arrayList.size() : 0);
    }

    @Override
    public void onBindViewHolder(SubRecyclerViewHolder holder, final int position) {

        CashInList list=arrayList.get(position);

        // intValue drops any fraction before Util.addCommaInValue formats the value, so a trip
        // amount of 1234.75 is formatted from 1234.
        holder.tvTripAmount.setText("₦ "+Util.addCommaInValue(list.getTripAmount().intValue()));
        holder.tvTripId.setText(" "+list.getJourneyId());

        // industry type: 1 = shop, 2 = eat, otherwise delivery
        if(list.getIndustryType().equalsIgnoreCase("1")){
            // Matching ignores case but needs the whole string, so "01" or " 1" falls through to
            // Delivery. A null industry type throws NullPointerException on equalsIgnoreCase.
            holder.tvDeliveryType.setText("Shop");
        }else if(list.getIndustryType().equalsIgnoreCase("2")){
            holder.tvDeliveryType.setText("Eat");
        }else {
            holder.tvDeliveryType.setText("Delivery");
        }

        holder.tvInvoiceAmt.setText("₦"+Util.addCommaInValue(list.getInvoiceAmount().intValue()));
        holder.tvTotal.setText("₦"+Util.addCommaInValue(list.getTotalAmount().intValue()));
        // The date part comes from DateUtil.getSplitDate with selector 1 and the hour and minute
        // from DateUtil.getHRMin, joined by a comma and a space.
        holder.tvTime.setText(DateUtil.getSplitDate(list.getCreatedAt(),1)+", "+DateUtil.getHRMin(list.getCreatedAt()));

        // The check uses the truncated value, so an excess of 0.4 counts as zero and hides the
        // remark, while the remark text prints the untruncated value. Both branches set visibility
        // because a recycled holder may come from a row that showed a remark.
        if(list.getExcessAmount().intValue()!=0){
            holder.tvRemark.setVisibility(View.VISIBLE);
            holder.tvRemark.setText("Remark : "+list.getExcessAmount()+" (excess amount)");
        }else {
            holder.tvRemark.setVisibility(View.GONE);
        }
    }


    @Override
    public CashInAdapter.SubRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cash_in_adapter_item, parent, false);
        return new CashInAdapter.SubRecyclerViewHolder(itemView);
    }

    /**
     * Does nothing when the list is null; otherwise it clears the list and redraws all rows.
     */
    public void deleteList() {
        if(arrayList != null){
            arrayList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * The position must be in 0 to size-1 or List.remove throws. notifyItemRemoved lets
     * RecyclerView update just that row.
     */
    public void removeItem(int position) {
        arrayList.remove(position);
        notifyItemRemoved(position);
    }

    public class SubRecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTripId,tvTripAmount,tvDeliveryType,tvInvoiceAmt,tvTime,tvTotal,tvRemark;


        public SubRecyclerViewHolder(View view) {
            super(view);
            tvTripId = (TextView) view.findViewById(R.id.tv_trip_id);
            tvDeliveryType = (TextView) view.findViewById(R.id.tv_delivery_type);
            tvTripAmount = (TextView) view.findViewById(R.id.tv_trip_amount);
            tvInvoiceAmt = (TextView) view.findViewById(R.id.tv_invoice_amount);
            tvTotal = (TextView) view.findViewById(R.id.tv_total);
            tvTime = (TextView) view.findViewById(R.id.tv_time_date);
            tvRemark = (TextView) view.findViewById(R.id.tv_remark);
        }
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss text and reformats it as day, short month name, year and 12-hour
     * time, using the default locale. On a parse failure the stack trace is printed and null is
     * returned.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "dd-MMM-yyyy h:mm a";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }
}
