/*
 * Holds the process-wide application instance, set in onCreate. Two values are persisted in the
 * private "config" preferences file: the login token and an int delivery setting. Other code
 * reaches them through getInstances(), which returns null until onCreate has run.
 */
package com.braveno.merchantterminal.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.braveno.merchantterminal.constant.ConstantUtil;

/**
 * The application: keeps the login token and the store's delivery mode in SharedPreferences,
 * so both outlive the process.
 */
public class MyApp extends Application {

    private static final String PREFS = "config";
    private static final String TOKEN = "token";
    private static final String DELIVERY = "delivery";

    private static MyApp instances;

    @Override
    public void onCreate() {
        super.onCreate();
        instances = this;
    }

    public static MyApp getInstances() {
        return instances;
    }

    public SharedPreferences getPrefs() {
        return getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getToken() {
        return getPrefs().getString(TOKEN, null);
    }

    public void setToken(String token) {
        getPrefs().edit().putString(TOKEN, token).apply();
    }

    /**
     * Treats both an absent token and an empty string as logged out.
     */
    public boolean NotLogged() {
        return getToken() == null || getToken().isEmpty();
    }

    public int getDelivery() {
        // Returns 0 until setDelivery has stored a value.
        return getPrefs().getInt(DELIVERY, 0);
    }

    public void setDelivery(int delivery) {
        getPrefs().edit().putInt(DELIVERY, delivery).apply();
    }
}
