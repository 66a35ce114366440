/*
 * Callback reporting two boolean flags together with the current ArrayList of SelectJourney items.
 */
package com.jalledex.shapshapdriver.interfaces;

import com.jalledex.shapshapdriver.model.SelectJourney;

import java.util.ArrayList;

public interface OnCheckedListener {
   void checkChanged(boolean firstFlag, boolean secondFlag, ArrayList<SelectJourney> selectJourneys);
}
