package com.jalledex.shapshapdriver.model.responseCashOut;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cash payment the driver paid out, with its transaction id, type and total.
 */
public class CashOutList {

    @SerializedName("transaction_id")
    @Expose
    private String transactionId;
    /**
     * 1 cash, 2 card, 4 wallet. Boxed, so comparing a missing value with == throws.
     */
    @SerializedName("payment_type")
    @Expose
    private Integer paymentType;
    /**
     * A String; the adapter parses it with Integer.parseInt.
     */
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
