/*
 * Formats the current date in the device's time zone, building a new SimpleDateFormat per call so
 * that no formatter is shared between threads.
 */
package com.elmelix.writing.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

    /**
     * Today's date as yyyy-MM-dd.
     */
    public static String getCurrentTime_ymd() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
