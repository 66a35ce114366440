package com.jalledex.shapshapdriver.map.model;

/**
 * One image slot of a journey: the image URL and whether the slot holds an image (false for the
 * placeholder shown when a journey has none).
 */
public class JourneyImages {
    private String images;
    private boolean check;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
