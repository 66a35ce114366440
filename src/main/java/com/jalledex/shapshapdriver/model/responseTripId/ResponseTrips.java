/*
 * Parses a response that holds three id lists, under journeyIds, eatOrdersIds and shopOrdersIds,
 * with Gson filling each list from its key.
 */
package com.jalledex.shapshapdriver.model.responseTripId;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseTrips {

    /**
     * Each list starts as null and stays null when its key is absent or null, so callers must
     * check for null before iterating instead of expecting an empty list.
     */
    @SerializedName("journeyIds")
    @Expose
    private List<JourneyId> journeyIds = null;
    @SerializedName("eatOrdersIds")
    @Expose
    private List<EatOrdersId> eatOrdersIds = null;
    @SerializedName("shopOrdersIds")
    @Expose
    private List<ShopOrdersId> shopOrdersIds = null;

    public List<JourneyId> getJourneyIds() {
        return journeyIds;
    }

    public void setJourneyIds(List<JourneyId> journeyIds) {
        this.journeyIds = journeyIds;
    }

    public List<EatOrdersId> getEatOrdersIds() {
        return eatOrdersIds;
    }

    public void setEatOrdersIds(List<EatOrdersId> eatOrdersIds) {
        this.eatOrdersIds = eatOrdersIds;
    }

    public List<ShopOrdersId> getShopOrdersIds() {
        return shopOrdersIds;
    }

    public void setShopOrdersIds(List<ShopOrdersId> shopOrdersIds) {
        this.shopOrdersIds = shopOrdersIds;
    }

}
