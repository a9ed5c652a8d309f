/*
 * Reads and saves the store's delivery settings. storePickup fetches the current settings and
 * passes the bean to the first success callback. storeDelivery flattens a DistributionRequest into
 * form fields, saves them and signals the second success callback. Neither call sends a token.
 */
package com.braveno.merchantterminal.presenter;

import android.support.v4.app.FragmentActivity;

import com.braveno.merchantterminal.api.SubscriberCallBack;
import com.braveno.merchantterminal.base.BasePresenter;
import com.braveno.merchantterminal.listener.ISendRequestListener;
import com.braveno.merchantterminal.model.DistributionBean;
import com.braveno.merchantterminal.model.DistributionRequest;
import com.braveno.merchantterminal.model.NullBean;

import java.util.HashMap;

public class DistributionPresenter extends BasePresenter<ISendRequestListener> {
    private FragmentActivity context;

    public DistributionPresenter(ISendRequestListener view, FragmentActivity context) {
        super(view);
        this.context = context;
    }

    /**
     * 是否到店自取
     */
    public void storePickup() {
        // The map stays empty; the call needs no parameters.
        HashMap<String, Object> params = new HashMap<>();
        addSubscription(mApiService.storePickup(params), new SubscriberCallBack<DistributionBean>(context) {
            @Override
            protected void onSuccess(DistributionBean response) {
                mView.onRequestFirstSuccess(response);
            }

            @Override
            protected void onError() {
                // Only storePickup reports failures; storeDelivery's error handler forwards
                // nothing.
                mView.onError();
            }
        });
    }

    /**
     * 配送方式
     */
    public void storeDelivery(DistributionRequest request) {
        HashMap<String, Object> params = new HashMap<>();
        // Eight fields are copied one by one, so any new field in DistributionRequest has to be
        // added here as well to reach the server.
        params.put("delivery", request.getDelivery());
        params.put("address", request.getAddress());
        params.put("detail", request.getDetail());
        params.put("province", request.getProvince());
        params.put("city",request.getCity());
        params.put("district", request.getDistrict());
        // Coordinates are passed in whatever type the getters return, with no formatting here.
        params.put("latitude", request.getLatitude());
        params.put("longitude", request.getLongitude());
        addSubscription(mApiService.storeDelivery(params), new SubscriberCallBack<NullBean>(context) {
            @Override
            protected void onSuccess(NullBean response) {
                mView.onRequestSecondSuccess(response);
            }

            @Override
            protected void onError() {
            }
        });
    }

}
