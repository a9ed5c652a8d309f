/*
 * Reads and writes string preferences through the application object's preferences.
 */
package com.braveno.merchantterminal.utils;

import android.content.Context;

import com.braveno.merchantterminal.app.MyApp;

/**
 * Reads and writes the app's preferences.
 */
public class SharedPrefsUtil {

    public static String getValue(Context context, String key, String defValue) {
        return MyApp.getInstances().getPrefs().getString(key, defValue);
    }

    public static void putValue(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk later, so a getValue right
        // after sees the new value.
        MyApp.getInstances().getPrefs().edit().putString(key, value).apply();
    }
}
