package com.jalledex.shapshapdriver.model.jsonResponse;

/**
 * Reply type of ApiGetInterface.getBankList. No caller reads the reply yet, so no field is
 * mapped and Gson ignores every key of the JSON.
 */
public class BankListResponse {
}
