/*
 * Sends the phone-and-password login, a business lookup with no parameters and a shop home-page
 * request, and passes the results to the IRequestListener. Login and home page both land on
 * onRequestFirstSuccess, so a view that uses both must check the bean type. The business lookup
 * uses the second channel. None of the callbacks here passes a failure to the view.
 */
package com.braveno.merchantterminal.presenter;

import android.support.v4.app.FragmentActivity;

import com.braveno.merchantterminal.api.SubscriberCallBack;
import com.braveno.merchantterminal.base.BasePresenter;
import com.braveno.merchantterminal.listener.IRequestListener;
import com.braveno.merchantterminal.model.BusinessBean;
import com.braveno.merchantterminal.model.LoginBean;
import com.braveno.merchantterminal.model.ShopHomeBean;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<IRequestListener> {

    private FragmentActivity context;

    public LoginPresenter(IRequestListener iView, FragmentActivity activity) {
        super(iView);
        this.context = activity;
    }

    /**
     * Phone and password go straight to the API call, with no map and no token.
     */
    public void LoginRequest(String phone, String password) {
        addSubscription(mApiService.loginRequest(phone, password), new SubscriberCallBack<LoginBean>(context) {
            @Override
            protected void onSuccess(LoginBean bean) {
                mView.onRequestFirstSuccess(bean);
            }

            // Empty, so a failed login produces no view callback.
            @Override
            protected void onError() {

            }
        });
    }
    public void FindBusiness() {
        addSubscription(mApiService.FindBusiness(), new SubscriberCallBack<BusinessBean>(context) {
            @Override
            protected void onSuccess(BusinessBean bean) {
                mView.onRequestSecondSuccess(bean);
            }

            @Override
            protected void onError() {

            }
        });
    }
    //首页接口
    public void ShopHomeRequest() {
        // The map stays empty, so the home-page request adds no parameters of its own.
        HashMap<String, Object> params = new HashMap<>();
        addSubscription(mApiService.ShopHomeRequest(params), new SubscriberCallBack<ShopHomeBean>(context) {
            @Override
            protected void onSuccess(ShopHomeBean bean) {
                mView.onRequestFirstSuccess(bean);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
