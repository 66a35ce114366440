package com.jalledex.shapshapdriver.model.deviceDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Device part of the app version request: brand, model name, Android id, user id and SDK level, all
 * as text.
 */
public class DeviceDetails {
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("device_name")
    @Expose
    private String deviceName;
    @SerializedName("unique_id")
    @Expose
    private String uniqueId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("os_version")
    @Expose
    private String osVersion;

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
}
