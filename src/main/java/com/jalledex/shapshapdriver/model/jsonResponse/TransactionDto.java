/*
 * Holds the values Gson reads for one transaction: two key strings, a reference, a numeric id, a
 * production flag and an amount. Each field maps one to one onto a JSON key, and nothing is
 * computed here.
 */
package com.jalledex.shapshapdriver.model.jsonResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionDto {

    @SerializedName("public_key")
    @Expose
    private String publicKey;
    @SerializedName("secret_key")
    @Expose
    private String secretKey;
    @SerializedName("txRef")
    @Expose
    private String txRef;
    @SerializedName("transaction_id")
    @Expose
    private Integer transactionId;
    /**
     * The flag is text, not a boolean, so it must be compared as a string; a JSON true or false
     * read into this String field arrives as the text true or false.
     */
    @SerializedName("isProduction")
    @Expose
    private String isProduction;
    /**
     * When the key is missing, amount reads as 0.0 rather than null, whereas a missing
     * transaction_id leaves transactionId null.
     */
    @SerializedName("amount")
    @Expose
    private double amount;

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getTxRef() {
        return txRef;
    }

    public void setTxRef(String txRef) {
        this.txRef = txRef;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    public String getIsProduction() {
        return isProduction;
    }

    public void setIsProduction(String isProduction) {
        this.isProduction = isProduction;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

}
