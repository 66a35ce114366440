/*
 * Shows a list of OrderDetail entries in a RecyclerView, one order_item row each with the product
 * name and quantity. RecyclerView asks getItemCount for the row count, creates rows through
 * onCreateViewHolder, and fills each row in onBindViewHolder from the list stored at construction.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.model.OrderDetail;

import java.util.ArrayList;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.SubRecyclerViewHolder> {
    private Context context;
    private ArrayList<OrderDetail> arrayList;

    public OrderDetailAdapter(Context context, ArrayList<OrderDetail> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView then creates and binds none.
        return arrayList!= null? arrayList.size() :0;
    }

    @Override
    public void onBindViewHolder(SubRecyclerViewHolder holder, int position) {
        holder.tv_product_name.setText(arrayList.get(position).getProduct_name());
        holder.tv_quantity.setText(arrayList.get(position).getQuantity());
    }

    @Override
    public SubRecyclerViewHolder onCreateViewHolder(ViewGroup viewGro, final int viewType) {
        // Inflating against the parent with attach set to false gives the row the parent's layout
        // params, while RecyclerView itself adds the row.
        ViewGroup vg = (ViewGroup) LayoutInflater.from(viewGro.getContext()).inflate(R.layout.order_item, viewGro, false);
        return new SubRecyclerViewHolder(vg);
    }

    public class SubRecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_product_name, tv_quantity;
        /**
         * Both text views are looked up once per row, so each later bind only sets text.
         */
        public SubRecyclerViewHolder(View vg) {
            super(vg);
            tv_product_name=vg.findViewById(R.id.tv_product_name);
            tv_quantity=vg.findViewById(R.id.tv_quantity);

        }
    }
}
