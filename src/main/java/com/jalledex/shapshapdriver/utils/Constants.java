/*
 * Holds shared static values: a Timer slot, foreground notification ids, Locus credentials,
 * category codes and navigation menu positions.
 */
package com.jalledex.shapshapdriver.utils;

import java.util.Timer;

public class Constants {

    /**
     * Null until assigned.
     */
    public static Timer timer;
    /**
     * The two ids differ by one, so each notification stays separate.
     */
    public static final int NOTIFICATION_ID_FOREGROUND_SERVICE = 8466503;
    public static final int NOTIFICATION_ID_FOREGROUND_SERVICE_WAKEUP = 8466504;

    public static final String LOCUS_CLIENT_ID = "YOUR_LOCUS_CLIENT_ID";
    public static final String LOCUS_PASSWORD = "YOUR_LOCUS_PASSWORD";

    public static final int SHOP = 1;
    public static final int EAT = 2;
    public static final int PHARMACY = 3;
    public static final int DELIVERY = 4;
    public static int SEETINGS = 6;
    public static int LOGOUT = 7;

    public static int BOOK_YOUR_RIDE = 0;
    public static int ACCOUNT = 1;
    public static int ORDER_TRACKING = 2;
    public static int PROMOTIONS = 3;
    public static int ABOUT = 4;
    public static int CONTACT_US = 5;

    /**
     * Defaults to 0, which equals BOOK_YOUR_RIDE.
     */
    public static int NAV_POS ;


}
