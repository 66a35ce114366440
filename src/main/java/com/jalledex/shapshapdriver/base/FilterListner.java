/*
 * Receives a tapped row's position and view, then a request to close the drawer for that position.
 */
package com.jalledex.shapshapdriver.base;

import android.view.View;

public interface FilterListner {
    public void onImageClicked(int position, View view);
    public void closeDrawer(int pos);
}
