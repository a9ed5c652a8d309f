/*
 * Gives colours, strings and the package name through the application context, so callers need no
 * context of their own.
 */
package com.braveno.merchantterminal.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.braveno.merchantterminal.app.MyApp;

/**
 * Resources through the application context.
 */
public class UIUtils {

    public static Context getContext() {
        return MyApp.getInstances();
    }

    /**
     * ContextCompat also resolves colours on platform versions older than Context.getColor.
     */
    public static int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    public static String getString(int stringId) {
        return getContext().getString(stringId);
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }
}
