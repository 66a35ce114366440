package com.jalledex.shapshapdriver.model.responseTransactions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One wallet, card or cash transaction of the driver.
 */
public class DriverTransaction {

    /**
     * Numeric text: "1" cash, "2" card, "4" wallet; adapters parse it as an int.
     */
    @SerializedName("transaction_type")
    @Expose
    private String transactionType;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * A String; adapters parse it with Integer.parseInt.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * "1" for a credit, anything else for a debit.
     */
    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
