/*
 * Requests one page of withdrawal records and passes the WithdrawalsRecordBean to
 * onRequestFirstSuccess of an IRequestListener, or calls onError on failure. No activity is kept,
 * so the SubscriberCallBack is built without a context.
 */
package com.braveno.merchantterminal.presenter;

import com.braveno.merchantterminal.api.SubscriberCallBack;
import com.braveno.merchantterminal.base.BasePresenter;
import com.braveno.merchantterminal.listener.IRequestListener;
import com.braveno.merchantterminal.model.WithdrawalsRecordBean;

import java.util.HashMap;

public class WithdrawalsPresenter extends BasePresenter<IRequestListener> {

    public WithdrawalsPresenter(IRequestListener iView) {
        super(iView);
    }

    /**
     * The order of the two puts does not matter in a HashMap; (3, 15) sends pageCurrent=3 and
     * pageNumber=15.
     */
    public void cashList(int pageCurrent,int pageNumber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        map.put("pageCurrent", pageCurrent);
        addSubscription(mApiService.cashList(map), new SubscriberCallBack<WithdrawalsRecordBean>() {
            @Override
            protected void onSuccess(WithdrawalsRecordBean bean) {
                mView.onRequestFirstSuccess(bean);
            }
            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }
}
