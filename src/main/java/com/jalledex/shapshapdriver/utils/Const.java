/*
 * Holds app-wide static values: relative server endpoint paths and their base domain, response
 * codes, ride status strings, numeric codes for ride stages, drop-off points and transaction
 * sources, month names, intent keys and log labels. Fields without final are shared mutable state
 * that any code can reassign, so what they hold depends on the order of earlier writes.
 */
package com.jalledex.shapshapdriver.utils;

import java.util.ArrayList;

public class Const {

    /**
     * Endpoint constants below are relative paths; BASE_DOMAIN + GET_JOURNEY, for example, gives a
     * URL ending in "index.php/User/Journey/GetJourney".
     */
    public static final String BASE_DOMAIN = "https://203.0.113.10/jalledex/index.php/";

    /**
     * Null until some code assigns it.
     */
    public static String url;

    /**
     * These flags start false because Java defaults boolean fields to false.
     */
    public static boolean ifForgotPass;
    public static boolean isSignUp ;
    public static boolean isSubscribeDriver;
    public static boolean isTesting = false;

    public static final int LOGIN_SESION = 1;

    public static final String VEHICLE_RATE_LIST = "User/Journey/vehiclesRateList";
    public static final String GET_JOURNEY = "User/Journey/GetJourney";
    public static final String GET_USER = "Driver/Profile/driverDetail";
    public static final String URL_CREATE_TRANSACTION = "Utility/Payment/createOnlineTransaction";
    public static final String URL_WALLET_TO_WALLET = "Driver/wallet/transferWalletAmount";
    public static final String URL_WALLET_TO_ACCOUNT = "Utility/Payment/driverWithdrawWallet";
    public static final String GET_DRIVER_JOURNEY = "Driver/Journey/driverJourney";

    /**
     * These match the HTTP status codes OK (200) and Bad Request (400).
     */
    public static final int OK = 200;
    public static final int NOT_VERIFIED = 400;
    /**
     * Kept as a String rather than an int, so it is compared and sent as text.
     */
    public static final String OS_TYPE = "1";

    public static boolean IS_APP_OPEN_BASE = true;
    public static boolean IS_APP_OPEN_Notification = true;

    /**
     * The array reference is final, but its elements can still be replaced.
     */
    public static final String []paths = { "91", "234"};

    public static int ABOUT_US = 1;

    // Ride Status
    public static String ACCEPTED               = "ACCEPTED";
    /**
     * Each status string equals its own field name, and none is final, so any code can reassign
     * it.
     */
    public static String START_RIDE             = "START_RIDE";
    public static String START_RIDE_2           = "START_RIDE_2";
    public static String START_RIDE_3           = "START_RIDE_3";
    public static String START_RIDE_4           = "START_RIDE_4";
    public static String COMPLETED              = "COMPLETED";
    public static String OFFLINE                = "OFFLINE";
    public static String ONLINE                 = "ONLINE";
    public static String REACHED_TO_VENDOR      = "REACHED_TO_VENDOR";
    public static String REACHED_TO_PICKUP_POINT = "REACHED_TO_PICKUP_POINT";
    public static String RETURN_TO_VENDOR       = "RETURN_TO_VENDOR";
    public static String REACH_TO_DESTINATION   = "REACH_TO_DESTINATION";

    public static int RETURN_ORDER = 101;
    public static int CANCEL_RETURN_ORDER = 102;

    public static boolean isVisibleTripNotificationPopupScreen = false;
    public static boolean isVisibleMapScreen = false;

    /**
     * Evaluates to 5000.
     */
    public static final int TIME_INTERVAL_PUBNUB = 5 * 1000;

    /**
     * The int codes from here are unique only within their own group: STARTRIDE equals
     * COLLECTION_POINT_LABEL (3), ENDRIDE equals DROP_OFF2 (4), and CANCEL_RIDE equals DROP_OFF3
     * (5), so one switch mixing groups would not compile because of duplicate case labels.
     */
    public static final int STARTRIDE = 3;
    public static final int ENDRIDE = 4;

    public static final int COLLECTION_POINT = 7;
    public static final int COLLECTION_POINT_LABEL = 3;
    public static final int DROP_OFF = 2;

    public static final int DROP_OFF2 = 4;
    public static final int DROP_OFF3 = 5;
    public static final int DROP_OFF4 = 6;
    /**
     * Shares the value 6 with DROP_OFF4.
     */
    public static final int COLLECTION_POINT_LABEL_New = 6;

    public static final int PICKUP = 1;
    public static final int RETURNTO_VENDOR = 8;
    public static final int REACHEDTO_VENDOR = 9;

    public static final int CANCEL_RIDE = 5;

    /**
     * PICKUP and ON_ACCEPT are both 1.
     */
    public static final int ONLINE_OFFLINE = 0;
    public static final int ON_ACCEPT = 1;
    public static final int ARRIVED_TO_SOURCE = 2;

    public static final String Latitude = "Latitude";
    public static final String Longitude = "Longitude";
    /**
     * Both start at 0.0, so an unset position reads the same as the point 0,0.
     */
    public static double lat = 0.0;
    public static double lon = 0.0;

    /**
     * Full English month names, not localized.
     */
    public static final String JAN = "January";
    public static final String FEB = "February";
    public static final String MARCH = "March";
    public static final String APRIL = "April";
    public static final String MAY= "May";
    public static final String JUNE = "June";
    public static final String JULY = "July";
    public static final String AUG = "August";
    public static final String SEP = "September";
    public static final String OCT = "October";
    public static final String NOV = "November";
    public static final String DEC = "December";

    public static final int TOLL_IMAGE = 33;
    /**
     * The values 1, 2 and 4 skip 3, and NONE is 0.
     */
    public static final int TRANSACTION_FROM_CASH = 1;
    public static final int TRANSACTION_FROM_CARD = 2;
    public static final int TRANSACTION_FROM_WALLET = 4;
    public static final int NONE = 0;
    public static final int CANCEL_TRIP_REQ = 1002;

    public static final String TICKET_ID = "ticket_id";
    public static final String ORDER_ID = "order_id";
    public static final String REDIRECT_FROM_POST_QUERIES = "post_queries";
    public static final String REDIRECT_FROM_ADD_EXPANSE = "addExpanse";
    /**
     * Null until assigned.
     */
    public static ArrayList<String> parcelImages;

    //Permission code
    public static final int PERMISSION_CODE = 100;

    /**
     * Not final, so this key can be reassigned at runtime.
     */
    public static String TRASNACTION_ID = "transaction";

    public static int LEGAL = 2;

    //google log
    public static final String GOOGLE_SEARCH_AUTOCOMPLETE = "GOOGLE_AUTO_COMPLETE_QUERY_WHILE_SEARCH_TEXT";
    public static final String GOOGLE_MAP_INITIALIZE = "GOOGLE_MAP_DYNAMIC_LOAD";
    public static final String GOOGLE_MAP_DRAG = "GOOGLE_MAP_ADDRESS_UPDATE_ON_DRAG";
    public static final String GOOGLE_MAP_ADD_POLYLINE = "GOOGLE_MAP_ADD_POLYLINES_ON_EACH_DROP_POINT";

    public static final String GOOGLE_GEOCODING = "GOOGLE_GEOCODING_API";
    public static final String GOOGLE_FUSED_LOCATION = "GOOGLE FUSED LOCATION API";

    /**
     * 11 to 13 do not collide with any ride code above, whose highest value is 9.
     */
    public static final int ENDRIDE_DROP1   = 11;
    public static final int ENDRIDE_DROP2    = 12;
    public static final int ENDRIDE_DROP3    = 13;
}
