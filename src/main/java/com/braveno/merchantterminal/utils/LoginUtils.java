/*
 * Validates the phone and password fields, showing a toast on the first empty one. It also saves
 * the phone plus token after login, and drops the token on sign-out.
 */
package com.braveno.merchantterminal.utils;

import android.text.TextUtils;
import android.widget.EditText;

import com.braveno.merchantterminal.app.MyApp;
import com.braveno.merchantterminal.constant.ConstantUtil;

/**
 * Checks the login form and keeps or removes the login token.
 */
public class LoginUtils {

    private static final LoginUtils instance = new LoginUtils();

    public static LoginUtils getInstance() {
        return instance;
    }

    /**
     * The phone is trimmed before the check but the password is not, so a phone of spaces fails
     * while a password of spaces passes.
     */
    public static boolean loginCheck(EditText phone, EditText password) {
        if (TextUtils.isEmpty(phone.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入手机号");
            return false;
        }
        if (TextUtils.isEmpty(password.getText().toString())) {
            ToastUtils.showShortToast("请输入密码");
            return false;
        }
        return true;
    }

    /**
     * The phone goes to preferences under USER_PHONE; the token is handed to the application
     * object only.
     */
    public static void loginSaveToken(String phone, String token) {
        SharedPrefsUtil.putValue(MyApp.getInstances(), ConstantUtil.USER_PHONE, phone);
        MyApp.getInstances().setToken(token);
    }

    /**
     * Only the token is cleared; the saved phone stays in preferences.
     */
    public void signOutRemoveToken() {
        MyApp.getInstances().setToken(null);
    }
}
