/*
 * Holds one tollbooth image entry with its toll payment, journey and tollbooth ids. Its three id
 * keys match those of JourneyTollPaymentDetail, so values read from that response can be copied
 * across field by field. Because it is Serializable, it can go through Java serialization as well
 * as JSON.
 */
package com.jalledex.shapshapdriver.model.requestTollImageUpload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TollboothImage  implements Serializable{

    @SerializedName("toll_payment_id")
    @Expose
    private String tollPaymentId;

    @SerializedName("journey_id")
    @Expose
    private String journeyId;

    @SerializedName("tollbooth_id")
    @Expose
    private String tollboothId;

    /**
     * Kept as a plain string exactly as set; no check is made on its format or length.
     */
    @SerializedName("tollbooth_image")
    @Expose
    private String tollboothImage;

    public String getTollPaymentId() {
        return tollPaymentId;
    }

    public void setTollPaymentId(String tollPaymentId) {
        this.tollPaymentId = tollPaymentId;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getTollboothId() {
        return tollboothId;
    }

    public void setTollboothId(String tollboothId) {
        this.tollboothId = tollboothId;
    }

    public String getTollboothImage() {
        return tollboothImage;
    }

    public void setTollboothImage(String tollboothImage) {
        this.tollboothImage = tollboothImage;
    }

}
