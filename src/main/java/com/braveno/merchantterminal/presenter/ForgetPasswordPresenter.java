/*
 * Resets a forgotten password in two steps. verificationRequest has a code sent to a phone number
 * and reports on the first success callback. ForgetPasswordRequest then submits the phone, that
 * code and the new password, and reports on the second. Both use SubscriberCallBack3 and route
 * failures to onError.
 */
package com.braveno.merchantterminal.presenter;

import android.support.v4.app.FragmentActivity;

import com.braveno.merchantterminal.api.SubscriberCallBack3;
import com.braveno.merchantterminal.base.BasePresenter;
import com.braveno.merchantterminal.listener.ISendRequestListener;
import com.braveno.merchantterminal.model.NullBean;

import java.util.HashMap;

public class ForgetPasswordPresenter extends BasePresenter<ISendRequestListener> {
    /**
     * Activity kept from construction; the two request methods each take their own activity
     * argument as well.
     */
    private FragmentActivity context;

    public ForgetPasswordPresenter(ISendRequestListener view, FragmentActivity context) {
        super(view);
        this.context = context;
    }


    /**
     * 重置密码
     */
    public void ForgetPasswordRequest(String phoneNum, String password, String code, FragmentActivity context) {
        // The code is sent as identifyingCode next to phoneNumber and the new password; no token
        // is needed before login.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phoneNum);
        params.put("identifyingCode", code);
        params.put("password", password);
        // The callback uses the activity passed to this method, which shadows the field of the
        // same name.
        addSubscription(mApiService.forgetPasswordRequest(params), new SubscriberCallBack3<NullBean>(context) {
            @Override
            protected void onSuccess(NullBean response) {
                mView.onRequestSecondSuccess(response);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }


    /**
     * 发送验证码
     */
    public void verificationRequest(String phoneNumber, FragmentActivity fragmentActivity) {
        // The phone number is passed to sendMessageRequest directly rather than in a parameter
        // map.
        addSubscription(mApiService.sendMessageRequest(phoneNumber), new SubscriberCallBack3<NullBean>(fragmentActivity) {
            @Override
            protected void onSuccess(NullBean response) {
                mView.onRequestFirstSuccess(response);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }
}
