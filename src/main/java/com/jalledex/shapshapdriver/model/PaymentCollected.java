package com.jalledex.shapshapdriver.model;

/**
 * One payment the driver collected: the whole-number amount, a payment type code that the list
 * turns into a label, and the transaction date.
 */
public class PaymentCollected {
    private String id;
    private int amount;
    private int paymentType;
    private String transactionDate;

    public void setId(String id) {
        this.id = id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }
}
