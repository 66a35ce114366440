/*
 * Holds an amount, a waiting time and a drop-off point parsed by Gson, and is marked Serializable
 * for Java serialization.
 */
package com.jalledex.shapshapdriver.model.responseRideDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DropOfWc  implements Serializable {

    /**
     * Primitive ints stay 0 when a key is absent or null, so 0 cannot be told apart from a missing
     * value; PickupWc binds the same "amount" key.
     */
    @SerializedName("amount")
    @Expose
    private int dropOffAmount;
    @SerializedName("waiting_time")
    @Expose
    private int waitingTime;

    @SerializedName("drop_off_point")
    @Expose
    private String dropOffPoint;

    public int getDropOffAmount() {
        return dropOffAmount;
    }

    public void setDropOffAmount(int dropOffAmount) {
        this.dropOffAmount = dropOffAmount;
    }

    public int getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(int waitingTime) {
        this.waitingTime = waitingTime;
    }

    public String getDropOffPoint() {
        return dropOffPoint;
    }

    public void setDropOffPoint(String dropOffPoint) {
        this.dropOffPoint = dropOffPoint;
    }

}
