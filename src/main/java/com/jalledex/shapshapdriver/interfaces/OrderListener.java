/*
 * Callback that passes a position and its JourneyImages to implementers through showImage.
 */
package com.jalledex.shapshapdriver.interfaces;

import com.jalledex.shapshapdriver.map.model.JourneyImages;

public interface OrderListener {
   void showImage(int position, JourneyImages journeyImages);
}
