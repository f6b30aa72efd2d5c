/*
 * Formats epoch-millisecond timestamps as a date-time, a date or an hour string, in the default
 * time zone and with English locale digits.
 */
package app.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatDateTime(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return sdf.format(new Date(timestamp));
    }

    public static String formatDate(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return sdf.format(new Date(timestamp));
    }

    public static String formatHour(long timestamp) {
        // Uses the 24-hour clock, so 1:30 pm gives "13" and 9 am gives "09".
        SimpleDateFormat sdf = new SimpleDateFormat("HH", Locale.ENGLISH);
        return sdf.format(new Date(timestamp));
    }

}
