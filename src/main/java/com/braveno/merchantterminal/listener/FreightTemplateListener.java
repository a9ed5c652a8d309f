/*
 * Callback contract pairing a generic first result with a NullBean second result and an
 * argument-free error hook.
 */
package com.braveno.merchantterminal.listener;

import com.braveno.merchantterminal.model.NullBean;

public interface FreightTemplateListener<T> {

    void onRequestFirstSuccess(T object);

    void onRequestSecondSuccess(NullBean object);

    void onError();

}
