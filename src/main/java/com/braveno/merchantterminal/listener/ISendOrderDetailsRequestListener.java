/*
 * Callback contract for the results of several requests: a generic first result, then fixed-type
 * second, third and fourth results, a phone-lookup result and a self-mention result. onError takes
 * no argument, so the cause of a failure is not passed on.
 */
package com.braveno.merchantterminal.listener;

import com.braveno.merchantterminal.model.DeliverInfoBean;
import com.braveno.merchantterminal.model.ExpressResponse;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.model.PayDetailsResponse;
import com.braveno.merchantterminal.model.SelfMentionBean;
import com.braveno.merchantterminal.model.UserInfo2;

/**
 * function:  请求接口
 */
public interface ISendOrderDetailsRequestListener<T> {

    void onRequestFirstSuccess(T data);

    void onRequestSecondSuccess(NullBean data);

    void onRequestThirdSuccess(PayDetailsResponse data);

    /**
     * Overloaded with the next method; the declared type of the argument selects which one runs,
     * and a bare null literal matches both and will not compile.
     */
    void onRequestFourthSuccess(ExpressResponse data);

    void onRequestFourthSuccess(DeliverInfoBean data);

    void onRequestNextSinglePersonPhone(UserInfo2 data);

    void onRequestSelfMentionSuccess(SelfMentionBean data);

    void onError();
}
