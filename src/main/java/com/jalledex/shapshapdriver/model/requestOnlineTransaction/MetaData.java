/*
 * Wraps a list of integer journey ids under the JSON key journey_ids. The list is null until set,
 * and a default Gson instance then omits the key.
 */
package com.jalledex.shapshapdriver.model.requestOnlineTransaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MetaData {

    @SerializedName("journey_ids")
    @Expose
    private List<Integer> journeyIds = null;

    public List<Integer> getJourneyIds() {
        return journeyIds;
    }

    public void setJourneyIds(List<Integer> journeyIds) {
        this.journeyIds = journeyIds;
    }

}
