/*
 * Drives the withdrawal screen. cashOrder loads one page of withdrawal orders and cashApply
 * submits a withdrawal for chosen order numbers. Their results reach ISendListListener through the
 * first and second success callbacks respectively, and errors go to onError.
 */
package com.braveno.merchantterminal.presenter;

import com.braveno.merchantterminal.api.SubscriberCallBack;
import com.braveno.merchantterminal.base.BasePresenter;
import com.braveno.merchantterminal.listener.ISendListListener;
import com.braveno.merchantterminal.model.DrawingBean;
import com.braveno.merchantterminal.model.NullBean;

import java.util.HashMap;
import java.util.List;

public class BillPresenter extends BasePresenter<ISendListListener>{
    public BillPresenter(ISendListListener view) {
        super(view);
    }
    /**
     * 商家提现列表
     */
    public void cashOrder(int pageCurrent, int pageNumber) {
        // Paging is passed straight through, for example page 2 of 10 rows sends pageCurrent=2 and
        // pageNumber=10. No token is added.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNumber", pageNumber);
        params.put("pageCurrent", pageCurrent);
        // The callback is built without an activity, unlike the presenters that hold one.
        addSubscription(mApiService.cashOrder(params), new SubscriberCallBack<DrawingBean>() {
            @Override
            protected void onSuccess(DrawingBean response) {
                // Only the order list inside DrawingBean is handed on.
                mView.onRequestFirstSuccess(response.getOrder());
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }


    /**
     * 申请
     */
    public void cashApply(List<String> sns){
        HashMap<String,Object> params = new HashMap<>();
        // The whole list goes in as one value under "sns"; how it is encoded depends on
        // mApiService.cashApply.
        params.put("sns",sns);
        addSubscription(mApiService.cashApply(params), new SubscriberCallBack<NullBean>() {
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
}
