package com.jalledex.shapshapdriver.model;

import android.graphics.Bitmap;

/**
 * One image slot of the image picker: the picked bitmap, and whether the slot is filled (false for
 * the add-image placeholder).
 */
public class UserImageModel {
    private Bitmap bitmap;
    private boolean check;

    public UserImageModel(Bitmap bitmap, boolean check) {
        this.bitmap = bitmap;
        this.check = check;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean getCheck() {
        return check;
    }
}
