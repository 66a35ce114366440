/*
 * Holds each value exactly as set, with no parsing or checks. Every field except transfered is a
 * String, so status, fare, id and time stay text. A field that is never set reads back as null,
 * while transfered reads back as false.
 */
package com.jalledex.shapshapdriver.map.model;

/**
 * One row of the order tracking history, filled from the JSON by hand. The transfer fields are set
 * only for a trip that was transferred to another driver.
 */
public class OrderData {
    private String source;
    private String destination;
    private String refNumber;
    /**
     * The status stays text, so callers compare it as a string or parse it themselves.
     */
    private String journeyStatus;
    /**
     * The fare is text too, so any sum or comparison needs parsing first, and that parsing fails
     * on a value that is not a number.
     */
    private String estimatedFare;
    private String journeyId;
    /**
     * No format is imposed on the time; it is shown or parsed as whatever string was set.
     */
    private String time;
    /**
     * A primitive, so a row whose flag is never set counts as not transferred.
     */
    private boolean transfered;
    /**
     * Kept as text, so a pin with leading zeros is returned exactly as set.
     */
    private String transferPin;
    /**
     * Contact numbers, like the other values, are plain strings with no format check.
     */
    private String driverContact;
    private String driverLastName;
    private String driverName;
    private String receiverName;
    private String receiverContact;
    private String senderName;
    private String senderContact;

    /**
     * Each getter returns the stored reference unchanged, so a view showing an unset field must
     * handle null.
     */
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getRefNumber() {
        return refNumber;
    }

    public void setRefNumber(String refNumber) {
        this.refNumber = refNumber;
    }

    public String getJourneyStatus() {
        return journeyStatus;
    }

    public void setJourneyStatus(String journeyStatus) {
        this.journeyStatus = journeyStatus;
    }

    public String getEstimatedFare() {
        return estimatedFare;
    }

    public void setEstimatedFare(String estimatedFare) {
        this.estimatedFare = estimatedFare;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isTransfered() {
        return transfered;
    }

    public void setTransfered(boolean transfered) {
        this.transfered = transfered;
    }

    public String getTransferPin() {
        return transferPin;
    }

    public void setTransferPin(String transferPin) {
        this.transferPin = transferPin;
    }

    public String getDriverContact() {
        return driverContact;
    }

    public void setDriverContact(String driverContact) {
        this.driverContact = driverContact;
    }

    public String getDriverLastName() {
        return driverLastName;
    }

    public void setDriverLastName(String driverLastName) {
        this.driverLastName = driverLastName;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverContact() {
        return receiverContact;
    }

    public void setReceiverContact(String receiverContact) {
        this.receiverContact = receiverContact;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderContact() {
        return senderContact;
    }

    public void setSenderContact(String senderContact) {
        this.senderContact = senderContact;
    }
}
