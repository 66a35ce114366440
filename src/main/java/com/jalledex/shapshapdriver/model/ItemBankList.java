package com.jalledex.shapshapdriver.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One bank in the bank picker; only its name is shown and handed back on selection.
 */
public class ItemBankList {
    @SerializedName("bank_name")
    @Expose
    private String bankName;

    public String getBankName() {
        return bankName;
    }
}
