/*
 * Small helpers: a lookup of a drawable id by name and the formatting of a playback time.
 */
package com.music.iplayer.iphone8.utils;

import android.content.Context;

import java.util.Locale;

public class HelpUtils {
    /**
     * id of the drawable of that name
     */
    public static int getImageId(String name, Context context) {
        // Returns 0 when no drawable has that name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * "m:ss", or "h:mm:ss" from an hour on
     */
    public static String milliSecondsToTimer(long milliseconds) {
        // For 3725000 ms this gives 1 hour, 2 minutes and 5 seconds, so "1:02:05"; 185000 ms gives
        // "3:05".
        long hours = milliseconds / 3600000;
        long minutes = milliseconds % 3600000 / 60000;
        long seconds = milliseconds % 60000 / 1000;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}
