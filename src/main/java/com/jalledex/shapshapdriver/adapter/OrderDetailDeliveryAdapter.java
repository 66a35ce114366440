/*
 * Lists the parcels of a delivery order, one item_order_delivery row each, with the text "quantity
 * X parcel" for each Parcel. The constructor stores the caller's list object itself. deleteList
 * therefore clears the caller's list before asking RecyclerView to redraw. getSize reads that same
 * list.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.model.responseRideDetail.Parcel;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} used to bind the ordered parcels
 * as "quantity X parcel" rows.
 */

public class OrderDetailDeliveryAdapter extends RecyclerView.Adapter<OrderDetailDeliveryAdapter.ViewHolder> {

    Context context;
    List<Parcel> productList;

    public OrderDetailDeliveryAdapter(Context context, List<Parcel> productList) {
        this.context = context;
        this.productList = productList;

    }


    @Override
    public OrderDetailDeliveryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vw = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_delivery, parent, false);
        return new ViewHolder(vw);
    }

    @Override
    public void onBindViewHolder(final OrderDetailDeliveryAdapter.ViewHolder holder, int position) {

        Parcel orderProductDelivery = productList.get(position);
        // A null entry skips the text update, so a recycled row keeps the text from its previous
        // bind.
        if (orderProductDelivery != null) {

            // For example, a quantity of 2 and the parcel "Box" give "2 X Box".
            holder.tvProductName.setText(orderProductDelivery.getQuantity()+" X "+orderProductDelivery.getParcel());

        }
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return productList == null ? 0 : productList.size();
    }

    /**
     * Only the name text view and the luggage image are looked up, so the other view fields stay
     * null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvQuantityAdd;
        private TextView tvProductprice;
        private TextView tvProductName;
        ImageView ivLuggage;


        public ViewHolder(View view) {
            super(view);

            tvProductName = (TextView) view.findViewById(R.id.tv_parcel_type_detail);
            ivLuggage = (ImageView) view.findViewById(R.id.iv_luggage);
        }
    }

    /**
     * Empties the stored list in place and redraws all rows. A null list is left alone and nothing
     * is redrawn.
     */
    public void deleteList() {
        if (productList != null) {
            productList.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * Unlike getItemCount, this reads the list without a null check, so a list must have been
     * passed in.
     */
    public int getSize () {
        return productList.size();
    }
}
