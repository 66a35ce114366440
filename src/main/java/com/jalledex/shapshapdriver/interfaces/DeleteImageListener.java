/*
 * Callback giving implementers the position of the item whose remove was clicked.
 */
package com.jalledex.shapshapdriver.interfaces;

public interface DeleteImageListener {
    void onClickRemove(int position);
}
