/*
 * Request body for a PIN change, serialized by Gson under snake_case keys. All four fields are
 * Strings and start as null. With a default Gson instance, any field left null is omitted from the
 * JSON, so callers set only the PIN fields their request needs.
 */
package com.jalledex.shapshapdriver.model.reqChangePin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestChangePin {

    @SerializedName("driver_id")
    @Expose
    private String driverId;
    /**
     * This key is separate from old_security_pin and new_security_pin. Each of the three is
     * written only when its own setter was given a non-null value.
     */
    @SerializedName("security_pin")
    @Expose
    private String securityPin;
    @SerializedName("old_security_pin")
    @Expose
    private String oldSecurityPin;
    @SerializedName("new_security_pin")
    @Expose
    private String newSecurityPin;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getSecurityPin() {
        return securityPin;
    }

    public void setSecurityPin(String securityPin) {
        this.securityPin = securityPin;
    }

    public String getOldSecurityPin() {
        return oldSecurityPin;
    }

    public void setOldSecurityPin(String oldSecurityPin) {
        this.oldSecurityPin = oldSecurityPin;
    }

    public String getNewSecurityPin() {
        return newSecurityPin;
    }

    public void setNewSecurityPin(String newSecurityPin) {
        this.newSecurityPin = newSecurityPin;
    }

}
