package com.pelrano.baseads.util;

public class Logger {

    /**
     * Public and mutable. While false, log() returns without touching the message.
     */
    public static boolean enabled = false;

    public static void log(String s) {
        try {
            if (enabled) {
                // walks the message in chunks of 2000 characters
                int i = 0;
                // Example: length 4500 gives [0,2000), [2000,4000), [4000,4500). Length 4000 ends
                // with an empty [4000,4000).
                while (i <= s.length() / 2000) {
                    int start = i * 2000;
                    i++;
                    int end = i * 2000;
                    if (end > s.length()) {
                        end = s.length();
                    }
                    String substring = s.substring(start, end);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
