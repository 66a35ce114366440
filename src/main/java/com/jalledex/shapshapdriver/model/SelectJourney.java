package com.jalledex.shapshapdriver.model;

/**
 * One journey row that the driver can tick in the journey selection list: payer name, amount as
 * text, journey id and user id, and whether it is ticked.
 */
public class SelectJourney {
    private String name;
    private String amount;
    private String journeyId;
    private String jalledexId;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getJalledexId() {
        return jalledexId;
    }

    public void setJalledexId(String jalledexId) {
        this.jalledexId = jalledexId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
