package com.talraro.normal.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        // SimpleDateFormat keeps mutable state, so each call builds its own instead of sharing one
        // between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentTime_ymd() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /** Now in milliseconds, as text. */
    public static String getCurrentTimeTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** A millisecond timestamp (as text) to "yyyy-MM-dd HH:mm:ss"; "" when it is not a number. */
    public static String timestamp2Date(String timestamp) {
        try {
            // trim accepts padded text such as " 1000 ". A null timestamp throws here and, like
            // any non-number, ends as "".
            long millis = Long.parseLong(timestamp.trim());
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }
}
