/*
 * log acts only while the static enabled flag is true. Any exception inside, such as one from a
 * null message, is caught and printed.
 */
package com.pelrano.baseads.util;

public class Logger {

    public static boolean enabled = false;

    public static void log(String message) {
        try {
            if (enabled) {
                // walks the message in chunks of 2000 characters
                int i = 0;
                // A 4500-character message gives i = 0, 1, 2 and the pieces [0,2000), [2000,4000)
                // and [4000,4500). A 4000-character message ends with an empty [4000,4000) piece.
                while (i <= message.length() / 2000) {
                    int start = i * 2000;
                    i++;
                    int end = i * 2000;
                    if (end > message.length()) {
                        end = message.length();
                    }
                    String substring = message.substring(start, end);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
