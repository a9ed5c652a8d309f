/*
 * Nothing here assigns either field, so both getters return null until something fills them.
 */
package com.braveno.merchantterminal.model;

/**
 * 用户信息：登录名与头像地址
 */
public class UserInfo {

    private String login;
    private String avatarUrl;

    public String getLogin() {
        return login;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
