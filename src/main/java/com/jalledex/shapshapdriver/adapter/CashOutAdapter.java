/*
 * Renders cash-out payment records in a RecyclerView, one row per CashOutList entry. Tapping the
 * underlined transaction id opens PaymentCashOutActivity with that id. onBindViewHolder labels the
 * payment type, formats the total, and shows the remark and date. deleteList and removeItem edit
 * the shared list in place and notify the view.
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
import com.jalledex.shapshapdriver.activity.PaymentCashOutActivity;
import com.jalledex.shapshapdriver.model.responseCashOut.CashOutList;
import com.jalledex.shapshapdriver.utils.Const;
import com.jalledex.shapshapdriver.utils.DateUtil;
import com.jalledex.shapshapdriver.utils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CashOutAdapter extends RecyclerView.Adapter<CashOutAdapter.SubRecyclerViewHolder> {

    private Context context;
    private List<CashOutList> arrayList;
    RecyclerView recyclerView;


    /**
     * The list is held by reference, so deleteList and removeItem also change the caller's list.
     */
    public CashOutAdapter(Context context, List<CashOutList> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (arrayList != null ? arrayList.size() : 0);
    }

    @Override
    public void onBindViewHolder(final SubRecyclerViewHolder holder, final int position) {
        final CashOutList plResponseList=arrayList.get(position);
        holder.tvTripId.setText(" "+plResponseList.getTransactionId());
        // payment type: 1 = cash, 2 = card, 4 = wallet
        if(plResponseList.getPaymentType()==1) {
            // Type 3 and any other unlisted value get an empty label. That empty label also clears
            // text left over on a recycled row.
            holder.tvDeliveryType.setText("Cash");
        }else if(plResponseList.getPaymentType()==2) {
            holder.tvDeliveryType.setText("Card");
        }else if(plResponseList.getPaymentType()==4) {
            holder.tvDeliveryType.setText("Wallet");
        }else {
            holder.tvDeliveryType.setText("");
        }
        // setPaintFlags replaces all paint flags with underline only, which marks the id as the
        // tappable part of the row.
        holder.tvTripId.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // An integer total is shown with commas; any other value is shown as received.
        try {
            // Integer.parseInt accepts only whole numbers, so "1500" is grouped with commas.
            // Values such as "1500.50", an empty string or null land in the catch and are shown as
            // received.
            holder.tvTotal.setText("₦"+Util.addCommaInValue(Integer.parseInt(plResponseList.getTotalAmount())));
        } catch (NumberFormatException e) {
            holder.tvTotal.setText("₦"+plResponseList.getTotalAmount());
        }
        // A null remark prints as the word null, because string concatenation converts it.
        holder.tvRemark.setText("Remark : "+plResponseList.getRemark());
        parseDateToddMMyyyy(plResponseList.getCreatedAt());
        // Only the date part, from DateUtil.getSplitDate with selector 1, is shown; the
        // empty-string prefix turns the result into text.
        holder.tvTime.setText("" + DateUtil.getSplitDate(plResponseList.getCreatedAt(), 1));

        // The listener captures this row's record, so a tap sends its transaction id under the
        // Const.TRASNACTION_ID key.
        holder.tvTripId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PaymentCashOutActivity.class)
                        .putExtra(Const.TRASNACTION_ID,plResponseList.getTransactionId()));
            }
        });

    }


    @Override
    public SubRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cash_out_adapter_item, parent, false);
        return new SubRecyclerViewHolder(itemView);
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
     * The position must be in 0 to size-1 or List.remove throws. notifyItemRemoved updates only
     * that row.
     */
    public void removeItem(int position) {
        arrayList.remove(position);
        notifyItemRemoved(position);
    }

    public class SubRecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTripId,tvDeliveryType,tvTripAmount,tvInvoiceAmt,tvTime,tvTotal,tvRemark;


        public SubRecyclerViewHolder(View view) {
            super(view);
            tvTripId = (TextView) view.findViewById(R.id.tv_payment_id);
            tvDeliveryType = (TextView) view.findViewById(R.id.tv_payment_type);
            tvTotal = (TextView) view.findViewById(R.id.tv_total_amount);
            tvTime = (TextView) view.findViewById(R.id.tv_date);
            tvRemark = (TextView) view.findViewById(R.id.tv_remark);

        }
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss text and reformats it as day, short month name, year and 12-hour
     * time, using the default locale. A parse failure prints the stack trace and returns null.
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
