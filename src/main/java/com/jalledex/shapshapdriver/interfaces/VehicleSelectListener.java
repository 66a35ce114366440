/*
 * Callback that passes a selected position to implementers through selectVehicle.
 */
package com.jalledex.shapshapdriver.interfaces;

public interface VehicleSelectListener {
   void selectVehicle(int position);
}
