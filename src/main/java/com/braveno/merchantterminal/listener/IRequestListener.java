/*
 * Callback contract where the first result is generic in T and the second always arrives as a
 * BusinessBean; errors carry no detail.
 */
package com.braveno.merchantterminal.listener;

import com.braveno.merchantterminal.model.BusinessBean;

/**
 * function:  请求接口
 */
public interface IRequestListener<T> {

    void onRequestFirstSuccess(T object);

    void onRequestSecondSuccess(BusinessBean data);

    void onError();
}
