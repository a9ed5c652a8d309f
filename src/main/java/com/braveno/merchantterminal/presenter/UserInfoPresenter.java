/*
 * Loads user info for a given token and the account data, and reports both to a UserInfoListener.
 * The user info goes to the first channel and the account data to the second, and a failure of
 * either call goes to onError. The two calls differ in their callback class and their context, as
 * noted on each.
 */
package com.braveno.merchantterminal.presenter;

import android.support.v4.app.FragmentActivity;

import com.braveno.merchantterminal.api.SubscriberCallBack;
import com.braveno.merchantterminal.api.SubscriberCallBack3;
import com.braveno.merchantterminal.base.BasePresenter;
import com.braveno.merchantterminal.listener.UserInfoListener;
import com.braveno.merchantterminal.model.AccountBean;
import com.braveno.merchantterminal.model.UserInfo;

import java.util.HashMap;

public class UserInfoPresenter extends BasePresenter<UserInfoListener> {

    /**
     * Activity from the constructor; in this class only getAccount uses it.
     */
    private FragmentActivity context;

    public UserInfoPresenter(UserInfoListener iView, FragmentActivity activity) {
        super(iView);
        this.context = activity;
    }

    /**
     * The token argument is prefixed with "Bearer " here, instead of the token being read from
     * MyApp. The activity argument is used rather than the stored context.
     */
    public void getUserInfo(String token, FragmentActivity activity) {
        addSubscription(mApiService.getUserInfo("Bearer " + token), new SubscriberCallBack3<UserInfo>(activity) {
            @Override
            protected void onSuccess(UserInfo bean) {
                mView.onRequestFirstSuccess(bean);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }
    /**
     * Sends an empty map and no token; the AccountBean arrives on the second channel through a
     * plain SubscriberCallBack built on the stored context, unlike getUserInfo.
     */
    public void getAccount() {
        HashMap<String, Object> map = new HashMap<>();
        addSubscription(mApiService.getAccount(map), new SubscriberCallBack<AccountBean>(context) {
            @Override
            protected void onSuccess(AccountBean bean) {
                mView.onRequestSecondSuccess(bean);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }
}
