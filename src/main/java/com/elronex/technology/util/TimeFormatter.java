package com.elronex.technology.util;

import java.util.Locale;

/**
 * The exam's time-left text, in the form its timer ends with: "countdown 00:00".
 */
public class TimeFormatter {

    /**
     * Whole minutes and seconds, two digits each: 1,199,000 ms gives "countdown 19:59".
     */
    public static String format(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "countdown %02d:%02d", seconds / 60, seconds % 60);
    }
}
