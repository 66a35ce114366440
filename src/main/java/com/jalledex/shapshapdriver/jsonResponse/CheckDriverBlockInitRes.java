package com.jalledex.shapshapdriver.jsonResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the block status check: a status flag and, under "response", the driver's block record.
 */
public class CheckDriverBlockInitRes {
    /**
     * Boxed Boolean, so it is null when "status" is missing; unboxing it in a condition would
     * throw.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("response")
    @Expose
    private CheckDriverBlockRes checkDriverBlockRes;

    public Boolean getStatus() {
        return status;
    }

    public CheckDriverBlockRes getCheckDriverBlockRes() {
        return checkDriverBlockRes;
    }
}
