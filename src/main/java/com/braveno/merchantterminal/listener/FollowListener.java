/*
 * Two-method callback: a refresh result of generic type T, or a bare error.
 */
package com.braveno.merchantterminal.listener;

public interface FollowListener<T>{

    void onGetRefreshListSuccess(T object);

    void onError();

}
