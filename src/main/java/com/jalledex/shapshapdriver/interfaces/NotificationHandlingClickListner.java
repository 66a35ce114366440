/*
 * Single no-argument callback, onClickAcceptReject, for implementers to react to.
 */
package com.jalledex.shapshapdriver.interfaces;

public interface NotificationHandlingClickListner {

    void onClickAcceptReject();
}
