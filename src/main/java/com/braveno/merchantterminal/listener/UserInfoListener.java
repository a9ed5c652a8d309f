/*
 * Callback contract pairing a generic first result with an AccountBean second result and an
 * argument-free error hook.
 */
package com.braveno.merchantterminal.listener;

import com.braveno.merchantterminal.model.AccountBean;

public interface UserInfoListener<T> {

    void onRequestFirstSuccess(T object);

    void onRequestSecondSuccess(AccountBean data);

    void onError();
}
