/*
 * Stores and reads the purchase flag under key iab in the private payment SharedPreferences file.
 */
package com.calveria.vpn.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PaymentPrefs {

    /**
     * Returns false when the key is absent or any exception is thrown.
     */
    public static boolean isIabPaid(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("payment", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean("iab", false);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return false;
    }

    public static void setIabPaid(boolean isPaid, Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("payment", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("iab", isPaid);
            // apply updates the in-memory value at once and writes to disk in the background.
            editor.apply();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
