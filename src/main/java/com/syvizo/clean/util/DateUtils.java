/*
 * Formats and parses dates with SimpleDateFormat in the US locale, creating a new formatter on
 * every call. An unusable pattern falls back to yyyy-MM-dd. In the format and parse methods, bad
 * input yields a value instead of an exception: formatDate(Date) gives null and formatDate(Date,
 * String) gives an empty string for a null date, and parseDate gives null for empty text and the
 * current time for text that does not match.
 */
package com.syvizo.clean.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public class DateUtils {

    public static String DATE_PATTERN = "yyyy-MM-dd";
    public static String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static String MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
    public static String TIME_PATTERN = "HH:mm";
    public static String MILLIS_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    public static String formatNow(String dateFormatPattern) {
        return formatDate(now(), dateFormatPattern);
    }

    public static String formatDate(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat forMat = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        return forMat.format(date);
    }

    public static String formatDate(Date date, String newFormat) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat format;
        if (StringUtils.isNotBlank(newFormat)) {

            try {
                // The constructor throws on an invalid pattern, which switches the formatter to
                // DATE_PATTERN.
                format = new SimpleDateFormat(newFormat, Locale.US);
            } catch (Exception e) {
                format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
            }
        } else {
            format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        }

        return format.format(date);
    }

    public static Date now() {
        return new Date(System.currentTimeMillis());
    }

    public static Date parseDate(String source) {
        return parseDate(source, DATE_PATTERN);
    }

    public static Date parseDate(String source, String newFormat) {

        // Only null or zero-length text returns null; whitespace-only text goes on to parse, fails
        // and yields the current time.
        if (StringUtils.isEmpty(source))
            return null;

        SimpleDateFormat format;
        if (StringUtils.isNotBlank(newFormat)) {
            try {
                format = new SimpleDateFormat(newFormat, Locale.US);
            } catch (Exception e) {

                e.printStackTrace();
                format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
            }
        } else {
            format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        }

        try {
            return format.parse(source);
        } catch (ParseException e) {
            return new Date(System.currentTimeMillis());
        }
    }


    /**
     * Reads parts at fixed offsets: 10 or more characters give year, month and day from positions
     * 0-4, 5-7 and 8-10, 7 to 9 give year and month, exactly 4 give the year only, and other
     * lengths give null. The separator characters are skipped, not checked.
     */
    public static int[] parseDateParts(String dateString) {
        int[] parts = null;
        if (dateString.length() >= 10) {
            parts = new int[]{Integer.parseInt(dateString.substring(0, 4))
                    , Integer.parseInt(dateString.substring(5, 7))
                    , Integer.parseInt(dateString.substring(8, 10))};
        } else if (dateString.length() >= 7) {
            parts = new int[]{Integer.parseInt(dateString.substring(0, 4))
                    , Integer.parseInt(dateString.substring(5, 7))};
        }
        if (dateString.length() == 4) {
            parts = new int[]{Integer.parseInt(dateString.substring(0, 4))};
        }
        return parts;
    }

}
