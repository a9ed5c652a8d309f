package com.braveno.merchantterminal.api;

import android.support.v4.app.FragmentActivity;

/**
 * The callback of the account calls (user info, SMS code, password reset): the same reply rules
 * as SubscriberCallBack.
 */
public abstract class SubscriberCallBack3<T> extends SubscriberCallBack<T> {

    public SubscriberCallBack3(FragmentActivity context) {
        super(context);
    }
}
