package com.jalledex.shapshapdriver.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One wallet transaction: amount, transaction id, description, date text and a mode code (2 marks a
 * debit, any other value a credit).
 */
public class Wallet {
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("wallet_transaction_id")
    @Expose
    private String wallet_transaction_id;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("mode")
    @Expose
    private int mode;

    public String getAmount() {
        return amount;
    }

    public String getWallet_transaction_id() {
        return wallet_transaction_id;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public int getMode() {
        return mode;
    }
}
