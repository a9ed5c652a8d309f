/*
 * Handles the after-sales detail page: loading a request, accepting it, agreeing to it and
 * rejecting it. Each call sends the MyApp token and the request number under "rsn". Each result
 * has its own view callback: details on first, accept on second, agree on third and reject on
 * fourth. On failure none of the four forwards anything to the view.
 */
package com.braveno.merchantterminal.presenter;

import android.support.v4.app.FragmentActivity;

import com.braveno.merchantterminal.api.SubscriberCallBack;
import com.braveno.merchantterminal.app.MyApp;
import com.braveno.merchantterminal.base.BasePresenter;
import com.braveno.merchantterminal.listener.ISendThirdRequestListener;
import com.braveno.merchantterminal.model.CustomerDetailsResponse;
import com.braveno.merchantterminal.model.NullBean;

import java.util.HashMap;

public class CustomerOrderPresenter extends BasePresenter<ISendThirdRequestListener> {
    private FragmentActivity context;

    public CustomerOrderPresenter(ISendThirdRequestListener view, FragmentActivity context) {
        super(view);
        this.context = context;
    }


    /**
     * 受理售后
     */
    public void Acceptance(String rns) {
        HashMap<String, Object> params = new HashMap<>();
        // The argument named rns is stored under the key rsn, which all four calls in this class
        // use.
        params.put("rsn", rns);
        String token = MyApp.getInstances().getToken();
        addSubscription(mApiService.Acceptance(token, params), new SubscriberCallBack<NullBean>(context) {
            @Override
            protected void onSuccess(NullBean response) {
                mView.onRequestSecondSuccess(response);
            }

            @Override
            protected void onError() {
            }
        });
    }

    /**
     * 同意售后
     */
    public void agreeCustomer(String rns) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("rsn", rns);
        String token = MyApp.getInstances().getToken();
        addSubscription(mApiService.agreeCustomer(token, params), new SubscriberCallBack<NullBean>(context) {
            @Override
            protected void onSuccess(NullBean response) {
                // Agreeing uses onRequestThirdSuccess, which keeps it apart from accepting on the
                // second callback.
                mView.onRequestThirdSuccess(response);
            }

            @Override
            protected void onError() {
            }
        });
    }

    /**
     * 拒绝售后
     */
    public void rejectCustomer(String rns, String accept_store_desc) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("rsn", rns);
        // The merchant's rejection text is sent as accept_store_desc with the same rsn.
        params.put("accept_store_desc", accept_store_desc);
        String token = MyApp.getInstances().getToken();
        addSubscription(mApiService.rejectCustomer(token, params), new SubscriberCallBack<NullBean>(context) {
            @Override
            protected void onSuccess(NullBean response) {
                mView.onRequestFourthSuccess(response);
            }

            @Override
            protected void onError() {
            }
        });
    }


    /**
     * 客服详情
     */
    public void CustomerServiceDetails(String rns) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("rsn", rns);
        String token = MyApp.getInstances().getToken();
        addSubscription(mApiService.CustomerServiceDetails(token, params), new SubscriberCallBack<CustomerDetailsResponse>(context) {
            @Override
            protected void onSuccess(CustomerDetailsResponse response) {
                // The whole CustomerDetailsResponse reaches the view, unlike list calls that
                // unwrap one field.
                mView.onRequestFirstSuccess(response);
            }

            @Override
            protected void onError() {
            }
        });
    }
}
