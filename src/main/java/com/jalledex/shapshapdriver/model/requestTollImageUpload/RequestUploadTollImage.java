/*
 * Wraps a list of TollboothImage entries under the JSON key "tollbooth_images" so Gson can write
 * them as one request body.
 */
package com.jalledex.shapshapdriver.model.requestTollImageUpload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestUploadTollImage {

    /**
     * Starts null and stays null unless set; a default Gson then leaves the key out of the output.
     */
    @SerializedName("tollbooth_images")
    @Expose
    private List<TollboothImage> tollboothImages = null;

    public List<TollboothImage> getTollboothImages() {
        return tollboothImages;
    }

    public void setTollboothImages(List<TollboothImage> tollboothImages) {
        this.tollboothImages = tollboothImages;
    }

}
