/*
 * Serves the after-sales list screen, which can also ship an order or confirm a pick-up.
 * findOrderList turns a tab index into filter fields and reports the page on the first success
 * callback. deliverGoods and pickUpGoods both report on the second, so the view sees the same
 * signal for either action. Every failure calls onError.
 */
package com.braveno.merchantterminal.presenter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.braveno.merchantterminal.api.SubscriberCallBack;
import com.braveno.merchantterminal.app.MyApp;
import com.braveno.merchantterminal.base.BasePresenter;
import com.braveno.merchantterminal.listener.ISendFourthRequestListener;
import com.braveno.merchantterminal.model.CustomerListResponse;
import com.braveno.merchantterminal.model.NullBean;

import java.util.HashMap;

public class CustomerOrderListPresenter extends BasePresenter<ISendFourthRequestListener> {
    private FragmentActivity context;

    public CustomerOrderListPresenter(ISendFourthRequestListener view, FragmentActivity context) {
        super(view);
        this.context = context;
    }

    /**
     * 客服列表
     */
    public void findOrderList(int pageCurrent, int pageNumber, int type) {
        HashMap<String, Object> params = new HashMap<>();
        // The tab picks the filters. Type 0 sends rsn_states "1" with rsn_store_handles "0", and
        // type 1 sends "1" with "1". Type 2 sends an empty state with "2,3". Any other type adds
        // none of these keys and sends only paging.
        if (type == 0) {
            params.put("rsn_states", "1");
            params.put("rsn_store_handles", "0");
            // rsn_handles is always sent as an empty string for the three known tabs.
            params.put("rsn_handles", "");
        } else if (type == 1) {
            params.put("rsn_states", "1");
            params.put("rsn_store_handles", "1");
            params.put("rsn_handles", "");
        } else if (type == 2) {
            params.put("rsn_states", "");
            params.put("rsn_store_handles", "2,3");
            params.put("rsn_handles", "");
        }
        params.put("pageCurrent", pageCurrent);
        params.put("pageNumber", pageNumber);
        String token = MyApp.getInstances().getToken();
        // Only this call prefixes the token with "Bearer "; every other call in these presenters
        // passes the bare token.
        addSubscription(mApiService.merchantRefundList("Bearer " + token, params), new SubscriberCallBack<CustomerListResponse>(context) {
            @Override
            protected void onSuccess(CustomerListResponse response) {
                mView.onRequestFirstSuccess(response);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }


    /**
     * 订单发货输入快递单号
     */
    public void deliverGoods(String sn, String delivery_sn, String key, String name, String phone) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        params.put("delivery_sn", delivery_sn);
        params.put("key", key);
        params.put("name", name);
        // An empty or null phone leaves delivery_phone out of the request entirely instead of
        // sending an empty value.
        if (!TextUtils.isEmpty(phone))
            params.put("delivery_phone", phone);
        String token = MyApp.getInstances().getToken();
        addSubscription(mApiService.deliverGoods(token, params), new SubscriberCallBack<NullBean>(context) {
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
     * 核销物品
     */
    public void pickUpGoods(String sn, String pickUpCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        // The pick-up code is sent under "code" together with the order number sn.
        params.put("code", pickUpCode);
        String token = MyApp.getInstances().getToken();
        addSubscription(mApiService.pickUpGoods(token, params), new SubscriberCallBack<NullBean>(context) {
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
