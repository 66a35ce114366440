package com.jalledex.shapshapdriver.model.deviceDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the app version check: the installed version, platform and user type codes, and
 * the device details.
 */
public class DeviceDetailsReq {
    @SerializedName("app_version")
    @Expose
    private String appVersion;
    @SerializedName("platform_type")
    @Expose
    private String platformType;
    @SerializedName("user_type")
    @Expose
    private String userType;
    /**
     * Sent under the same "deviceDetails" key as in the login request.
     */
    @SerializedName("deviceDetails")
    @Expose
    private DeviceDetails deviceDetails;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setDeviceDetails(DeviceDetails deviceDetails) {
        this.deviceDetails = deviceDetails;
    }
}
