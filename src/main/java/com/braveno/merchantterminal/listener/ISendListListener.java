/*
 * Callback contract whose first result is a List of T rather than a single T, followed by a
 * NullBean second result or an argument-free error.
 */
package com.braveno.merchantterminal.listener;

import com.braveno.merchantterminal.model.NullBean;

import java.util.List;

/**
 * function:  列表请求接口
 */
public interface ISendListListener<T> {

    void onRequestFirstSuccess(List<T> object);

    void onRequestSecondSuccess(NullBean object);

    void onError();
}
