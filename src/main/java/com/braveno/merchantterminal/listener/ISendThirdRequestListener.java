/*
 * Callback contract with a generic first result and three further results that are all NullBean,
 * so those steps pass no distinct data type.
 */
package com.braveno.merchantterminal.listener;

import com.braveno.merchantterminal.model.NullBean;

/**
 * function:  请求接口
 */
public interface ISendThirdRequestListener<T> {

    void onRequestFirstSuccess(T object);

    void onRequestSecondSuccess(NullBean object);

    void onRequestThirdSuccess(NullBean object);

    void onRequestFourthSuccess(NullBean object);

    void onError();
}
