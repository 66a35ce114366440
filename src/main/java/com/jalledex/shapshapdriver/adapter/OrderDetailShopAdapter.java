/*
 * Lists the products of a shop order, one item_order_history_eat row each. Each row shows
 * "quantity X name" and the total price with a naira sign and comma grouping. The stored list is
 * the caller's own object, so deleteList clears it in place and then redraws. getSize reads that
 * same list.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.model.responseRideDetailShop.OrderProduct;
import com.jalledex.shapshapdriver.utils.Util;

import java.util.List;

/**
 * {@link androidx.recyclerview.widget.RecyclerView.Adapter} used to bind the ordered products
 * with their quantity and total price.
 */

public class OrderDetailShopAdapter extends RecyclerView.Adapter<OrderDetailShopAdapter.ViewHolder> {

    Context context;
    List<OrderProduct> productList;

    public OrderDetailShopAdapter(Context context, List<OrderProduct> productList) {
        this.context = context;
        this.productList = productList;

    }


    @Override
    public OrderDetailShopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vw = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_history_eat, parent, false);
        return new ViewHolder(vw);
    }

    @Override
    public void onBindViewHolder(final OrderDetailShopAdapter.ViewHolder holder, int position) {

        OrderProduct orderProduct = productList.get(position);
        if (orderProduct != null) {

            // The name comes from the nested product detail, so every non-null entry needs that
            // detail. For example, quantity 3 of "Rice" gives "3 X Rice".
            holder.tvProductName.setText(orderProduct.getProductQuantity()+" X "+orderProduct.getEcommProductDetail().getProductName());
            // The total price is parsed as a whole number before grouping. "1500" passes to
            // Util.addCommaInValue as 1500, while "1500.00" throws NumberFormatException.
            holder.tvProductprice.setText("  \u20A6 " + Util.addCommaInValue(Integer.parseInt(orderProduct.getTotalProductPrice())));

        }
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return productList == null ? 0 : productList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvQuantityAdd;
        private TextView tvProductprice;
        private TextView tvProductName;


        public ViewHolder(View view) {
            super(view);

            tvProductName = (TextView) view.findViewById(R.id.tv_prod_name);
            tvProductprice = (TextView) view.findViewById(R.id.tv_product_amount);


        }
    }

    /**
     * Empties the stored list in place and redraws. A null list is left alone.
     */
    public void deleteList() {
        if (productList != null) {
            productList.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * Reads the list without a null check, so a list must have been passed in.
     */
    public int getSize () {
        return productList.size();
    }
}
