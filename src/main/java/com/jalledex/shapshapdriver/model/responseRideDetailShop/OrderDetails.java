/*
 * Gson fills the one list from the "order_products" key of a shop ride detail reply; a reply
 * without that key leaves it null, which the getter returns unchanged.
 */
package com.jalledex.shapshapdriver.model.responseRideDetailShop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Order details of a ride: the products ordered.
 */
public class OrderDetails {
    @SerializedName("order_products")
    @Expose
    private List<OrderProduct> orderProducts;

    public List<OrderProduct> getOrderProducts() {
        return orderProducts;
    }
}
