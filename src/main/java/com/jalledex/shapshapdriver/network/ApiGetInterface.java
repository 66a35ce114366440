/*
 * Declares one Retrofit GET call that fetches a bank list and parses the reply into a
 * BankListResponse.
 */
package com.jalledex.shapshapdriver.network;

import com.jalledex.shapshapdriver.model.jsonResponse.BankListResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiGetInterface {
    String BASE_URL="https://tutorial-demos.example/demos/";
    @GET("banks/NG?public_key=YOUR_FLUTTERWAVE_PUBLIC_KEY")
    Call<BankListResponse> getBankList();
}
