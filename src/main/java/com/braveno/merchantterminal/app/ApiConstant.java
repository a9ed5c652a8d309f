/*
 * Two fixed server base-address strings; only the second ends in a slash.
 */
package com.braveno.merchantterminal.app;

public class ApiConstant {

    public final static String BASE_INFORMATION_URL = "https://api.merchant.example";

    public final static String BASE_INFORMATION_URL_BRAVENO = "http://203.0.113.10:8000/";
}
