/*
 * Callback that receives a position through doActive for implementers to act on.
 */
package com.jalledex.shapshapdriver.interfaces;

public interface DoActiveJourneyListener {
    void doActive(int pos);
}
