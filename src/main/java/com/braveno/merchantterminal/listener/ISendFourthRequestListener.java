/*
 * Callback contract for up to four request results, with a generic first result and fixed types
 * for the rest.
 */
package com.braveno.merchantterminal.listener;

import com.braveno.merchantterminal.model.DeliverInfoBean;
import com.braveno.merchantterminal.model.ExpressResponse;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.model.PayDetailsResponse;

/**
 * function:  请求接口
 */
public interface ISendFourthRequestListener<T> {

    void onRequestFirstSuccess(T object);

    void onRequestSecondSuccess(NullBean object);

    void onRequestThirdSuccess(PayDetailsResponse data);

    /**
     * Overloaded with the next method; Java picks between them at compile time from the argument's
     * declared type, so passing a bare null literal is ambiguous and will not compile.
     */
    void onRequestFourthSuccess(DeliverInfoBean data);

    void onRequestFourthSuccess(ExpressResponse data);

    void onError();
}
