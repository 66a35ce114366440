/*
 * Holds a driver's bank and wallet details read from JSON: driver id, account number, bank name,
 * wallet amount and wallet id, each as a string.
 */
package com.jalledex.shapshapdriver.model.responseBankInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankDetail
{
    @SerializedName("driver_id")
    @Expose
    private String driverId;

    /**
     * A string keeps the value exactly as sent, so leading zeros such as "0012" survive; Gson also
     * accepts a JSON number here and keeps its text.
     */
    @SerializedName("account_number")
    @Expose
    private String accountNumber;

    @SerializedName("bank_name")
    @Expose
    private String bankName;

    /**
     * The amount stays text; parse it before doing arithmetic, and allow for null when the key is
     * absent.
     */
    @SerializedName("wallet_amount")
    @Expose
    private String walletAmount;

    @SerializedName("driver_wallet_id")
    @Expose
    private String driverWalletId;


    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }

    public String getDriverWalletId() {
        return driverWalletId;
    }

    public void setDriverWalletId(String driverWalletId) {
        this.driverWalletId = driverWalletId;
    }
}
