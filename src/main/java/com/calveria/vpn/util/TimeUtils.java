/*
 * Formats millisecond durations as zero-padded HH:MM:SS strings.
 */
package com.calveria.vpn.util;

public class TimeUtils {

    public static String padTwoDigits(int n) {
        if (n < 10) {
            return "0" + n;
        } else {
            return n + "";
        }
    }

    /**
     * Hours wrap at 24: 3723000 ms gives 3723 s, so seconds 03, minutes 02, hours 01, yielding
     * 01:02:03.
     */
    public static String formatDuration(long duration) {
        String seconds = padTwoDigits((int) (duration / 1000) % 60);
        String minutes = padTwoDigits((int) ((duration / (1000 * 60)) % 60));
        String hours = padTwoDigits((int) ((duration / (1000 * 60 * 60)) % 24));
        return hours + ":" + minutes + ":" + seconds;
    }
}
