/*
 * Gson request body whose two fields serialize as collection_point_id and journey_id. Callers
 * create it with the empty constructor and fill it through the setters.
 */
package com.jalledex.shapshapdriver.jsonRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestCollectionPointDto {

    /**
     * Boxed as Integer, so an id that was never set stays null rather than 0.
     */
    @SerializedName("collection_point_id")
    @Expose
    private Integer collectionPointId;
    @SerializedName("journey_id")
    @Expose
    private String journeyId;

    /**
     * No args constructor for use in serialization
     *
     */
    public RequestCollectionPointDto() {
    }

    public Integer getCollectionPointId() {
        return collectionPointId;
    }

    public void setCollectionPointId(Integer collectionPointId) {
        this.collectionPointId = collectionPointId;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

}
