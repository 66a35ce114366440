package com.jalledex.shapshapdriver.model.getToolbothList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the toll booth list: the city the driver is in, which may be empty or null when
 * it could not be found.
 */
public class ToolBoothReq {
    @SerializedName("city")
    @Expose
    private String city;

    public void setCity(String city) {
        this.city = city;
    }
}
