package com.jalledex.shapshapdriver.model;

/**
 * One cash payment row of the cash payments list, filled from the JSON by hand. Amounts stay as the
 * text the server sent; the adapter parses them as whole numbers.
 */
public class CashPaymentDto {
    private String createdAt;
    private String amount;
    private String journeyId;
    private String name;
    private String invoiceAmount;
    private String jalledexId;

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public void setJalledexId(String jalledexId) {
        this.jalledexId = jalledexId;
    }
}
