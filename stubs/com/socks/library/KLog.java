// Stand-in for the KLog logging library (com.socks.library.KLog), which no registry serves: only the members the app calls.
package com.socks.library;

import android.util.Log;

import java.util.Arrays;

public class KLog {

    private static final String TAG = "KLog";

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object... objects) {
        Log.e(tag, Arrays.toString(objects));
    }
}
