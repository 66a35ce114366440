/*
 * Two callbacks, each passing two strings, for accept clicks and notification clicks.
 */
package com.jalledex.shapshapdriver.interfaces;

public interface NotificationClickListener {
    void clickOnAccept(String first, String second);

    void clickOnNotification(String first, String second);
}
