/*
 * A single string with a getter; it stays null until filled, because nothing here sets it.
 */
package com.braveno.merchantterminal.model;

/**
 * 买家信息：手机号
 */
public class UserInfo2 {

    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
