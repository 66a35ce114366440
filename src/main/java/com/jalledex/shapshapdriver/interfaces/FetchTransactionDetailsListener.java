/*
 * Callback that hands a transactions Response object to implementers through
 * showTransactionDetails.
 */
package com.jalledex.shapshapdriver.interfaces;

import com.jalledex.shapshapdriver.model.responseTransactions.Response;

public interface FetchTransactionDetailsListener {
    void showTransactionDetails(Response lists);
}
