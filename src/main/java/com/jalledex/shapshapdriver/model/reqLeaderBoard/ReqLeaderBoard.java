package com.jalledex.shapshapdriver.model.reqLeaderBoard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the leaderboard and leaderboard-detail calls, naming the driver.
 */
public class ReqLeaderBoard {

    @SerializedName("driver_id")
    @Expose
    private String driverId;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

}
