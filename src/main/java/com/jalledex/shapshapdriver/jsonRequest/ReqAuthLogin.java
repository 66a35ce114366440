package com.jalledex.shapshapdriver.jsonRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for the auth login check: the stored driver id, the user type code ("4" for a
 * driver) and the auth value saved at sign-in.
 */
public class ReqAuthLogin {
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_type")
    @Expose
    private String userType;
    @SerializedName("value")
    @Expose
    private String value;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
