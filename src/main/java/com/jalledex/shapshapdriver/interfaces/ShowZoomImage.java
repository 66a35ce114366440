/*
 * Callback that passes a position and an image URL string through onClickImageView.
 */
package com.jalledex.shapshapdriver.interfaces;

public interface ShowZoomImage {
    void onClickImageView(int pos, String imageUrl);
}
