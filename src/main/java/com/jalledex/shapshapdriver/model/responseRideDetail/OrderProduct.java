package com.jalledex.shapshapdriver.model.responseRideDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product line of a food order: quantity, the catalogue entry of the product and the line total
 * as text, which the list parses as a whole number.
 */
public class OrderProduct {
    @SerializedName("product_quantity")
    @Expose
    private String productQuantity;
    @SerializedName("product_detail")
    @Expose
    private ProductDetail productDetail;
    @SerializedName("total_product_price")
    @Expose
    private String totalProductPrice;

    public String getProductQuantity() {
        return productQuantity;
    }

    public ProductDetail getProductDetail() {
        return productDetail;
    }

    public String getTotalProductPrice() {
        return totalProductPrice;
    }

    /**
     * Catalogue entry of the ordered product; only its name is shown.
     */
    public static class ProductDetail {
        @SerializedName("product_name")
        @Expose
        private String productName;

        public String getProductName() {
            return productName;
        }
    }
}
