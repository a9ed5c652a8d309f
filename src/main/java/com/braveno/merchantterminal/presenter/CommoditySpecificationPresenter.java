/*
 * Reads and extends the specification options of a category. getSkuInfo fetches the specs for a
 * category id and reports them on the first success callback. addClassifySku adds one key and
 * value pair and reports on the second, so the view can tell the two results apart. Both send the
 * MyApp token and route errors to onError.
 */
package com.braveno.merchantterminal.presenter;

import android.support.v4.app.FragmentActivity;

import com.braveno.merchantterminal.api.SubscriberCallBack;
import com.braveno.merchantterminal.app.MyApp;
import com.braveno.merchantterminal.base.BasePresenter;
import com.braveno.merchantterminal.listener.ISendListListener;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.model.SkuResponse;

import java.util.HashMap;

public class CommoditySpecificationPresenter extends BasePresenter<ISendListListener> {
    private FragmentActivity context;

    public CommoditySpecificationPresenter(ISendListListener view, FragmentActivity context) {
        super(view);
        this.context = context;
    }


    /**
     * 查询商品规格
     */
    public void getSkuInfo(String classifyId) {
        HashMap<String, Object> params = new HashMap<>();
        // The category id travels under the key c_id, the same key addClassifySku uses.
        params.put("c_id", classifyId);
        String token = MyApp.getInstances().getToken();
        addSubscription(mApiService.getSkuInfo(token, params), new SubscriberCallBack<SkuResponse>(context) {
            @Override
            protected void onSuccess(SkuResponse response) {
                // Only the sku part of SkuResponse is passed to the view.
                mView.onRequestFirstSuccess(response.getSku());
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }

    /**
     * 添加商品规格
     */
    public void addClassifySku(String classifyId, String skuKey, String skuValue) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("c_id", classifyId);
        // One call adds one specification, a single sku_key paired with a single sku_value.
        params.put("sku_key", skuKey);
        params.put("sku_value", skuValue);
        String token = MyApp.getInstances().getToken();
        addSubscription(mApiService.addClassifySku(token, params), new SubscriberCallBack<NullBean>(context) {
            @Override
            protected void onSuccess(NullBean response) {
                // A reload of the spec list is not triggered here; any refresh after adding is
                // left to the view.
                mView.onRequestSecondSuccess(response);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }


}
