/*
 * Pair of callbacks reporting an add or a delete on a UserImageModel at a position.
 */
package com.jalledex.shapshapdriver.interfaces;

import com.jalledex.shapshapdriver.model.UserImageModel;

public interface ItemClickListner {
    void addIv(int pos, UserImageModel model);
    void deleteIv(int pos, UserImageModel model);
}
