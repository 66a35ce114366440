package com.jalledex.shapshapdriver.model.responseGetAllDiscussion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The driver who sent a discussion message, as nested in ResponseDiscussion.
 */
public class User {

    @SerializedName("driver_image")
    @Expose
    private String driverImage;

    public String getDriverImage() {
        return driverImage;
    }

    public void setDriverImage(String driverImage) {
        this.driverImage = driverImage;
    }

}
