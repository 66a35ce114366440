/*
 * Request body for generating the final fare of a trip with a return leg. It carries the journey
 * id, the outbound and return distances, the outbound and return point lists, and the toll booth
 * id lists for each leg. Gson maps every field through its key, and with default settings it
 * leaves null fields out of the output, so lists that were never set are not sent.
 */
package com.jalledex.shapshapdriver.model.responseTransactions.requestGenerateFinalFareReturn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestGenarateFinalFareReturn {

    @SerializedName("journey_id")
    @Expose
    private String journeyId;
    @SerializedName("finalDistance")
    @Expose
    private String finalDistance;
    @SerializedName("returnDistance")
    @Expose
    private String returnDistance;
    @SerializedName("journey_path")
    @Expose
    private List<JourneyPath> journeyPath = null;
    /**
     * Gson matches the key tollbooth_Ids case-sensitively; the Java field name plays no part in
     * the JSON.
     */
    @SerializedName("tollbooth_Ids")
    @Expose
    private List<String> tollbotthIds = null;
    @SerializedName("return_tollbooth_ids")
    @Expose
    private List<String> returnTollboothIds = null;
    /**
     * Outbound points use JourneyPath and return points use JourneyReturnPath; both carry the same
     * keys.
     */
    @SerializedName("returnTravelledPath")
    @Expose
    private List<JourneyReturnPath> returnTravelledPath = null;

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getFinalDistance() {
        return finalDistance;
    }

    public void setFinalDistance(String finalDistance) {
        this.finalDistance = finalDistance;
    }

    public List<JourneyPath> getJourneyPath() {
        return journeyPath;
    }

    public void setJourneyPath(List<JourneyPath> journeyPath) {
        this.journeyPath = journeyPath;
    }

    public String getReturnDistance() {
        return returnDistance;
    }

    public void setReturnDistance(String returnDistance) {
        this.returnDistance = returnDistance;
    }

    public List<JourneyReturnPath> getReturnTravelledPath() {
        return returnTravelledPath;
    }

    public void setReturnTravelledPath(List<JourneyReturnPath> returnTravelledPath) {
        this.returnTravelledPath = returnTravelledPath;
    }

    public List<String> getTollbotthIds() {
        return tollbotthIds;
    }

    public void setTollbotthIds(List<String> tollbotthIds) {
        this.tollbotthIds = tollbotthIds;
    }


    public List<String> getReturnTollboothIds() {
        return returnTollboothIds;
    }

    public void setReturnTollboothIds(List<String> returnTollboothIds) {
        this.returnTollboothIds = returnTollboothIds;
    }
}
