package com.jalledex.shapshapdriver.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the server's "yyyy-MM-dd HH:mm:ss" date-times (e.g. "2020-03-07 14:05:00") and
 * for the time stamps stored with each recorded location.
 */
public class DateUtil {

    private static final String SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String SERVER_DATE = "yyyy-MM-dd";

    /**
     * Milliseconds since the epoch, stored with every recorded location point.
     */
    public static long getCurrentTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * Splits the date-time at its space and formats the date part: type 1 gives "07 Mar 2020",
     * any other type "07-03-2020". A date part that does not parse is returned as it is.
     */
    public static String getSplitDate(String dateTime, int type) {
        String datePart = dateTime.split(" ")[0];
        String outputPattern = type == 1 ? "dd MMM yyyy" : "dd-MM-yyyy";
        try {
            Date date = new SimpleDateFormat(SERVER_DATE, Locale.getDefault()).parse(datePart);
            return new SimpleDateFormat(outputPattern, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return datePart;
        }
    }

    /**
     * The time of a server date-time in 12-hour form, e.g. "02:05 PM"; "" when it does not parse.
     */
    public static String getHRMin(String dateTime) {
        return reformat(dateTime, "hh:mm a");
    }

    /**
     * The day of a server date-time, e.g. "07 Mar 2020"; "" when it does not parse.
     */
    public static String getDateFormate(String dateTime) {
        return reformat(dateTime, "dd MMM yyyy");
    }

    private static String reformat(String dateTime, String outputPattern) {
        try {
            Date date = new SimpleDateFormat(SERVER_DATE_TIME, Locale.getDefault()).parse(dateTime);
            return new SimpleDateFormat(outputPattern, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
