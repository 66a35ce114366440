package com.jalledex.shapshapdriver.model.deviceDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the app version check: a status flag, the message used as the update dialog title, and
 * the update advice.
 */
public class DeviceDetialsRes {
    /**
     * Boxed Boolean, so it is null when "status" is missing; unboxing it in a condition would
     * throw.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The key is spelled "reponse", as the getter is.
     */
    @SerializedName("reponse")
    @Expose
    private AppVersion reponse;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AppVersion getReponse() {
        return reponse;
    }

    /**
     * Update advice inside the reply: "101" in show_dailog asks for an update dialog, app code
     * "801" makes the update compulsory, and the description is the dialog text.
     */
    public static class AppVersion {
        @SerializedName("show_dailog")
        @Expose
        private String showDailog;
        @SerializedName("app_code")
        @Expose
        private String appCode;
        @SerializedName("description")
        @Expose
        private String description;

        public String getShowDailog() {
            return showDailog;
        }

        public String getAppCode() {
            return appCode;
        }

        public String getDescription() {
            return description;
        }
    }
}
