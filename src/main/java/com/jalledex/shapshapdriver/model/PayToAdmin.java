package com.jalledex.shapshapdriver.model;

/**
 * One payment the driver made to the admin: the amount paid as a whole number, the note and the
 * transaction date.
 */
public class PayToAdmin {
    private String id;
    private int amount;
    private String note;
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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }
}
