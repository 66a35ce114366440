/*
 * Declares a Retrofit registration call that sends seven string fields as a form-urlencoded POST
 * to the relative User/registration path and parses the reply into RegisterResponse.
 */
package com.jalledex.shapshapdriver.network;

import com.jalledex.shapshapdriver.auth.model.RegisterResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BackendInterface {

	// User
	@FormUrlEncoded
	@POST("User/registration")
	Call<RegisterResponse> registerUser(
			@Field("name") String name, @Field("jalledex_id") String jalledexId,
			@Field("email_id") String emailId, @Field("address") String address,
			@Field("country_id") String countryId, @Field("password") String password,
			@Field("user_type") String userType);
}
