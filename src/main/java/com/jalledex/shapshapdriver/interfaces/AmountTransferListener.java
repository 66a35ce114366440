/*
 * Callback carrying an int amount, a boolean flag and the journeyList integers.
 */
package com.jalledex.shapshapdriver.interfaces;

import java.util.List;

public interface AmountTransferListener {
   void sendAmount(int amount, boolean flag, List<Integer> journeyList);
}
