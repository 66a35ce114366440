/*
 * Callback passing a chosen ItemBankList together with the Dialog it came from.
 */
package com.jalledex.shapshapdriver.interfaces;

import android.app.Dialog;

import com.jalledex.shapshapdriver.model.ItemBankList;

public interface BankListListener {
    void selectName(ItemBankList itemBankList, Dialog dialog);
}
