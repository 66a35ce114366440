/*
 * Request body that identifies one ride by driver, industry type and journey. The boxed Integer
 * fields go out as JSON numbers, while journeyId goes out as a JSON string. With a default Gson
 * instance, any field still null is left out of the JSON.
 */
package com.jalledex.shapshapdriver.model.requestRideDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestRideDetail {

    @SerializedName("driver_id")
    @Expose
    private Integer driverId;
    @SerializedName("industry_type")
    @Expose
    private Integer industryType;
    @SerializedName("journey_id")
    @Expose
    private String journeyId;

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public Integer getIndustryType() {
        return industryType;
    }

    public void setIndustryType(Integer industryType) {
        this.industryType = industryType;
    }

    public Integer getDriverId() {
        return driverId;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

}
