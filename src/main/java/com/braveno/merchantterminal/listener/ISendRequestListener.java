/*
 * Minimal two-step callback contract: a generic first result, a NullBean second result and an
 * argument-free error hook.
 */
package com.braveno.merchantterminal.listener;

import com.braveno.merchantterminal.model.NullBean;

/**
 * function:  请求接口
 */
public interface ISendRequestListener<T> {

    void onRequestFirstSuccess(T object);

    void onRequestSecondSuccess(NullBean object);

    void onError();
}
