/*
 * Lists goods by shelf state and sends requests to take one item off the shelf, put it on the
 * shelf or delete it, each with the token read from MyApp at call time. The list call puts "Bearer
 * " in front of the token, while the three item calls pass it bare. Results reach the
 * ISendThirdRequestListener on separate channels: the list on the first, both shelf changes on the
 * second and delete on the fourth, with any failure on onError.
 */
package com.braveno.merchantterminal.presenter;

import android.support.v4.app.FragmentActivity;

import com.braveno.merchantterminal.api.SubscriberCallBack;
import com.braveno.merchantterminal.app.MyApp;
import com.braveno.merchantterminal.base.BasePresenter;
import com.braveno.merchantterminal.listener.ISendThirdRequestListener;
import com.braveno.merchantterminal.model.GoodsResponse;
import com.braveno.merchantterminal.model.NullBean;

import java.util.HashMap;

public class GoodsPresenter extends BasePresenter<ISendThirdRequestListener> {

    private FragmentActivity context;

    public GoodsPresenter(ISendThirdRequestListener iView, FragmentActivity activity) {
        super(iView);
        this.context = activity;
    }

    /**
     * The type argument ("on" or "off") is sent under the key "type".
     */
    public void findGoodsList(int pageCurrent, int pageNumber, String type) {
        // A raw HashMap lets the String type and the int paging values share one map; (2, 20,
        // "on") sends type=on, pageCurrent=2, pageNumber=20.
        HashMap map = new HashMap();
        map.put("type", type);
        map.put("pageCurrent", pageCurrent);
        map.put("pageNumber", pageNumber);
        // The token is read on each call, so a token changed after an earlier request is used by
        // the next one.
        String token = MyApp.getInstances().getToken();
        addSubscription(mApiService.findGoodsList("Bearer " + token, map), new SubscriberCallBack<GoodsResponse>(context) {
            @Override
            protected void onSuccess(GoodsResponse bean) {
                mView.onRequestFirstSuccess(bean);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }
    /**
     * Takes one item off the shelf by id with the bare token; its result shares
     * onRequestSecondSuccess with CommodityUpperShelf, so the callback alone does not show which
     * of the two finished.
     */
    public void CommodityShelves(String id) {
        HashMap map = new HashMap();
        map.put("id", id);
        String token = MyApp.getInstances().getToken();
        addSubscription(mApiService.CommodityShelves(token,map), new SubscriberCallBack<NullBean>(context) {
            @Override
            protected void onSuccess(NullBean bean) {
                mView.onRequestSecondSuccess(bean);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }

    /**
     * Puts one item on the shelf, using the same id map and bare token as CommodityShelves.
     */
    public void CommodityUpperShelf(String id) {
        HashMap map = new HashMap();
        map.put("id", id);
        String token = MyApp.getInstances().getToken();
        addSubscription(mApiService.CommodityUpperShelf(token,map), new SubscriberCallBack<NullBean>(context) {
            @Override
            protected void onSuccess(NullBean bean) {
                mView.onRequestSecondSuccess(bean);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }
    //删除
    public void CommodityDelete(String id) {
        HashMap map = new HashMap();
        map.put("id", id);
        String token = MyApp.getInstances().getToken();
        // Delete reports on the fourth channel, which keeps it apart from the two shelf changes.
        addSubscription(mApiService.CommodityDelete(token,map), new SubscriberCallBack<NullBean>(context) {
            @Override
            protected void onSuccess(NullBean bean) {
                mView.onRequestFourthSuccess(bean);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }
}
