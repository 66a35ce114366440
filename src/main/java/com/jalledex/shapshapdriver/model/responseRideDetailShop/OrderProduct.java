package com.jalledex.shapshapdriver.model.responseRideDetailShop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product line of a shop order: quantity, the shop catalogue entry of the product and the line
 * total as text, which the list parses as a whole number.
 */
public class OrderProduct {
    @SerializedName("product_quantity")
    @Expose
    private String productQuantity;
    @SerializedName("ecomm_product_detail")
    @Expose
    private EcommProductDetail ecommProductDetail;
    @SerializedName("total_product_price")
    @Expose
    private String totalProductPrice;

    public String getProductQuantity() {
        return productQuantity;
    }

    public EcommProductDetail getEcommProductDetail() {
        return ecommProductDetail;
    }

    public String getTotalProductPrice() {
        return totalProductPrice;
    }

    /**
     * Shop catalogue entry of the ordered product; only its name is shown.
     */
    public static class EcommProductDetail {
        @SerializedName("product_name")
        @Expose
        private String productName;

        public String getProductName() {
            return productName;
        }
    }
}
