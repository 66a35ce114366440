/*
 * Gson writes each field under its @SerializedName key, and the nested MetaData becomes a JSON
 * object under meta_data. Every scalar field is a String, so values go out as whatever text the
 * caller sets. Callers fill the body through the setters before it is sent, and by default Gson
 * drops any field left null.
 */
package com.jalledex.shapshapdriver.model.requestOnlineTransaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body that opens an online payment transaction for the driver's penalties; the journeys it
 * pays for travel in meta_data.
 */
public class RequestOnlineTransactionPanalty {

    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Text, not a number: the server receives exactly the string set here, so its format is up to
     * the caller.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * camelCase key, unlike its neighbours, as in the other transaction requests.
     */
    @SerializedName("platformType")
    @Expose
    private String platformType;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("user_type")
    @Expose
    private String userType;
    /**
     * Purpose code of the transaction as text; no value is checked here.
     */
    @SerializedName("request_for")
    @Expose
    private String requestFor;
    @SerializedName("meta_data")
    @Expose
    private MetaData metaData;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getRequestFor() {
        return requestFor;
    }

    public void setRequestFor(String requestFor) {
        this.requestFor = requestFor;
    }

    /**
     * Returns the same MetaData object that was set, so changes made to it show in this body.
     */
    public MetaData getMetaData() {
        return metaData;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

}
