package com.cydadex.csj.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * True when now is later than the given date (read with pattern); an unreadable date gives
     * false.
     */
    public static boolean compareDate(String date, String pattern) {
        try {
            return new Date().after(new SimpleDateFormat(pattern, Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            return false;
        }
    }
}
