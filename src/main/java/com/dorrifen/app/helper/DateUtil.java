package com.dorrifen.app.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers.
 */
public final class DateUtil {

    /**
     * Whether the moment "yyyy-MM-dd HH:mm:ss" has passed; an unreadable date has not.
     */
    public static boolean isExpiredDate(String date) {
        try {
            return new Date().after(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return false;
        }
    }
}
