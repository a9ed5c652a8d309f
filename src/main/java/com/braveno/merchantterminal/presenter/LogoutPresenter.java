/*
 * Sends a logout request with no parameters and no explicit token. The empty NullBean result goes
 * to onRequestFirstSuccess of the ISendRequestListener, and a failure goes to onError. The
 * activity given to the constructor is the context for the SubscriberCallBack.
 */
package com.braveno.merchantterminal.presenter;

import android.support.v4.app.FragmentActivity;

import com.braveno.merchantterminal.api.SubscriberCallBack;
import com.braveno.merchantterminal.base.BasePresenter;
import com.braveno.merchantterminal.listener.ISendRequestListener;
import com.braveno.merchantterminal.model.NullBean;

public class LogoutPresenter extends BasePresenter<ISendRequestListener> {

    private FragmentActivity context;

    public LogoutPresenter(ISendRequestListener iView, FragmentActivity activity) {
        super(iView);
        this.context = activity;
    }

    public void LogoutRequest() {
        addSubscription(mApiService.logoutRequest(), new SubscriberCallBack<NullBean>(context) {
            @Override
            protected void onSuccess(NullBean bean) {
                mView.onRequestFirstSuccess(bean);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }
}
