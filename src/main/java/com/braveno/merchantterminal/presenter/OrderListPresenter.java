/*
 * Builds the order-list, shipping, pickup, delivery-info and courier-list requests for a list
 * screen and reports them to an ISendFourthRequestListener. The list request carries a token with
 * "Bearer " in front, shipping and pickup carry the bare token from MyApp, and delivery info and
 * the courier list carry no token. Shipping and pickup share the second channel, and delivery info
 * and the courier list share the fourth, so the view tells each pair apart by bean type. Only
 * failures of the list and courier-list requests reach onError.
 */
package com.braveno.merchantterminal.presenter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.braveno.merchantterminal.api.SubscriberCallBack;
import com.braveno.merchantterminal.app.MyApp;
import com.braveno.merchantterminal.base.BasePresenter;
import com.braveno.merchantterminal.listener.ISendFourthRequestListener;
import com.braveno.merchantterminal.model.DeliverInfoBean;
import com.braveno.merchantterminal.model.ExpressResponse;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.model.OrderListResponse;

import java.util.HashMap;

public class OrderListPresenter extends BasePresenter<ISendFourthRequestListener> {

    private FragmentActivity context;

    public OrderListPresenter(ISendFourthRequestListener iView, FragmentActivity activity) {
        super(iView);
        this.context = activity;
    }

    public void findOrderList(int pageCurrent, int pageNumber,int flag, int delivery) {
        HashMap map = new HashMap();
        // flag becomes sn_states: flag=2 sends the int 2, while flag=4 sends the string "4,5,6",
        // which widens the filter to three states.
        if(flag != 4){
            map.put("sn_states", flag);
        }else{
            //传值中间加逗号可以得到多个值
            map.put("sn_states", "4,5,6");
        }
        map.put("pageCurrent", pageCurrent);
        map.put("pageNumber", pageNumber);
        // The delivery mode: 0 lists the orders to ship, 1 those picked up at the store.
        map.put("delivery", delivery);
        String token = MyApp.getInstances().getToken();
        addSubscription(mApiService.findOrderList("Bearer " + token,map), new SubscriberCallBack<OrderListResponse>(context) {
            @Override
            protected void onSuccess(OrderListResponse bean) {
                mView.onRequestFirstSuccess(bean);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }
    /**
     * expressOrderSn goes out as delivery_sn, deliveryKey as key and deliveryName as name.
     */
    public void deliverGoods(String sn,String expressOrderSn, String deliveryKey, String deliveryName, String deliveryPhone) {
        HashMap map = new HashMap();
        map.put("sn", sn);
        map.put("delivery_sn", expressOrderSn);
        map.put("key", deliveryKey);
        map.put("name", deliveryName);
        // TextUtils.isEmpty is true for null or "", and in that case delivery_phone is left out of
        // the map instead of being sent blank.
        if(!TextUtils.isEmpty(deliveryPhone)){
            map.put("delivery_phone", deliveryPhone);
        }
        String token = MyApp.getInstances().getToken();
        // Uses the bare token, unlike findOrderList, which puts "Bearer " in front of it.
        addSubscription(mApiService.deliverGoods(token,map), new SubscriberCallBack<NullBean>(context) {
            @Override
            protected void onSuccess(NullBean bean) {
                mView.onRequestSecondSuccess(bean);
            }
            // Empty, so a failed shipment gives the view no callback.
            @Override
            protected void onError() {

            }
        });
    }
    /**
     * pickUpCode is sent as the pickup "code". The result shares the second channel with
     * delivery.
     */
    public void pickUpGoods(String sn,String pickUpCode) {
        HashMap map = new HashMap();
        map.put("sn", sn);
        map.put("code", pickUpCode);
        String token = MyApp.getInstances().getToken();
        addSubscription(mApiService.pickUpGoods(token,map), new SubscriberCallBack<NullBean>(context) {
            @Override
            protected void onSuccess(NullBean bean) {
                mView.onRequestSecondSuccess(bean);
            }
            @Override
            protected void onError() {
            }
        });
    }
    /**
     * Sends only the order number, with no token; the DeliverInfoBean arrives on the fourth
     * channel, which it shares with expressList.
     */
    public void DeliverInfo(String sn) {
        HashMap map = new HashMap();
        map.put("sn", sn);
        addSubscription(mApiService.DeliverInfo(map), new SubscriberCallBack<DeliverInfoBean>(context) {
            @Override
            protected void onSuccess(DeliverInfoBean bean) {
                mView.onRequestFourthSuccess(bean);
            }
            @Override
            protected void onError() {
            }
        });
    }
    /**
     * The map stays empty because the courier list takes no parameters; its ExpressResponse also
     * arrives on the fourth channel.
     */
    public void expressList() {
        HashMap map = new HashMap();
        addSubscription(mApiService.expressList(map), new SubscriberCallBack<ExpressResponse>(context) {
            @Override
            protected void onSuccess(ExpressResponse bean) {
                mView.onRequestFourthSuccess(bean);
            }
            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }
}
