/*
 * Drives an order detail screen. It loads order, pickup and payment details, the delivery info and
 * the user info for a user id, and it sends the ship and pickup actions, all reported to an
 * ISendOrderDetailsRequestListener. Order details use the first channel, payment the third and
 * delivery info the fourth, while pickup details and user info have their own callbacks. Shipping
 * and pickup confirmation share the second channel. The token is sent bare for ship, pickup, order
 * details and pickup details, with "Bearer " in front for user info, and not at all for delivery
 * info and payment; only payment and user-info failures reach onError.
 */
package com.braveno.merchantterminal.presenter;

import android.support.v4.app.FragmentActivity;

import com.braveno.merchantterminal.api.SubscriberCallBack;
import com.braveno.merchantterminal.api.SubscriberCallBack3;
import com.braveno.merchantterminal.app.MyApp;
import com.braveno.merchantterminal.base.BasePresenter;
import com.braveno.merchantterminal.listener.ISendOrderDetailsRequestListener;
import com.braveno.merchantterminal.model.DeliverInfoBean;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.model.OrderDetailsResponse;
import com.braveno.merchantterminal.model.PayDetailsResponse;
import com.braveno.merchantterminal.model.SelfMentionBean;
import com.braveno.merchantterminal.model.UserInfo2;

import java.util.HashMap;

public class OrderPresenter extends BasePresenter<ISendOrderDetailsRequestListener> {

    private FragmentActivity context;


    public OrderPresenter(ISendOrderDetailsRequestListener iView, FragmentActivity activity) {
        super(iView);
        this.context = activity;
    }
    /**
     * Builds the same map as OrderListPresenter.deliverGoods but has no delivery_phone parameter,
     * so that key is never sent from here.
     */
    public void deliverGoods(String sn,String expressOrderSn, String deliveryKey, String deliveryName) {
        HashMap map = new HashMap();
        map.put("sn", sn);
        map.put("delivery_sn", expressOrderSn);
        map.put("key", deliveryKey);
        map.put("name", deliveryName);
        String token = MyApp.getInstances().getToken();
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
     * pickUpCode goes out as the pickup "code". Failures are not passed to the view.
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
     * Sends only the order number, with no token; in this class it is the only result on the
     * fourth channel.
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
     * Sends the order number with the bare token; the OrderDetailsResponse goes to the first
     * channel, and a failure produces no callback.
     */
    public void OrderDetails(String sn) {
        HashMap map = new HashMap();
        map.put("sn", sn);
        String token = MyApp.getInstances().getToken();
        addSubscription(mApiService.OrderDetails(token,map), new SubscriberCallBack<OrderDetailsResponse>(context) {
            @Override
            protected void onSuccess(OrderDetailsResponse bean) {
                mView.onRequestFirstSuccess(bean);
            }

            @Override
            protected void onError() {
            }
        });
    }
    /**
     * Pickup details come back as a SelfMentionBean on their own callback,
     * onRequestSelfMentionSuccess, so they never mix with the order-details result.
     */
    public void OrderSelfMentionDetails(String sn) {
        HashMap map = new HashMap();
        map.put("sn", sn);
        String token = MyApp.getInstances().getToken();
        addSubscription(mApiService.OrderSelfMentionDetails(token,map), new SubscriberCallBack<SelfMentionBean>(context) {
            @Override
            protected void onSuccess(SelfMentionBean bean) {
                mView.onRequestSelfMentionSuccess(bean);
            }

            @Override
            protected void onError() {
            }
        });
    }

    /**
     * No token is sent; the PayDetailsResponse goes to the third channel and a failure to onError.
     */
    public void payDetails(String sn) {
        HashMap map = new HashMap();
        map.put("sn", sn);
        addSubscription(mApiService.payDetails(map), new SubscriberCallBack<PayDetailsResponse>(context) {
            @Override
            protected void onSuccess(PayDetailsResponse bean) {
                mView.onRequestThirdSuccess(bean);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }

    /**
     * Builds a SubscriberCallBack3 on the activity argument rather than the stored context; userId
     * is passed beside the token with "Bearer " in front, and the UserInfo2 result goes to
     * onRequestNextSinglePersonPhone.
     */
    public void getUserInfoByUserId(String userId,FragmentActivity activity) {
        String token = MyApp.getInstances().getToken();
        addSubscription(mApiService.getUserInfoByUserId("Bearer " + token, userId), new SubscriberCallBack3<UserInfo2>(activity) {
            @Override
            protected void onSuccess(UserInfo2 bean) {
                mView.onRequestNextSinglePersonPhone(bean);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });

    }
}
