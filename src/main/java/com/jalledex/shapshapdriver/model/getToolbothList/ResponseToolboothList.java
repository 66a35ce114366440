package com.jalledex.shapshapdriver.model.getToolbothList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the toll booth list endpoint: a status flag and the booths of the driver's city. The
 * whole object is also cached as JSON in SharedPref.
 */
public class ResponseToolboothList {
    /**
     * Boxed Boolean, so it is null when "status" is missing; unboxing it in a condition would
     * throw.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Null when the key is absent.
     */
    @SerializedName("response")
    @Expose
    private List<ToolBooth> toolBooth;

    public Boolean getStatus() {
        return status;
    }

    public List<ToolBooth> getToolBooth() {
        return toolBooth;
    }
}
