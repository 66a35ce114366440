/*
 * Pairs an amount with a waiting time, both primitive ints bound by Gson, and is marked
 * Serializable for Java serialization.
 */
package com.jalledex.shapshapdriver.model.responseRideDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PickupWc implements Serializable {

    /**
     * A missing or null key leaves 0, and a fractional JSON number such as 2.5 makes parsing fail.
     */
    @SerializedName("amount")
    @Expose
    private int pickupAmount;
    @SerializedName("waiting_time")
    @Expose
    private int waitingTime;

    public int getPickupAmount() {
        return pickupAmount;
    }

    public void setPickupAmount(int pickupAmount) {
        this.pickupAmount = pickupAmount;
    }

    public int getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(int waitingTime) {
        this.waitingTime = waitingTime;
    }

}
