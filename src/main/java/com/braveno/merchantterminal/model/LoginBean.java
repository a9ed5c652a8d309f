/*
 * A one-field reply whose getter returns null until something fills the field.
 */
package com.braveno.merchantterminal.model;

/**
 * 登录返回：requestInfo 为登录令牌
 */
public class LoginBean {

    private String requestInfo;

    public String getRequestInfo() {
        return requestInfo;
    }
}
