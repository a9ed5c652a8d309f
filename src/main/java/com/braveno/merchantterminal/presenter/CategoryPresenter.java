/*
 * Loads the product category tree for a list view. The single call sends the MyApp token and
 * passes only the classify part of the response to onRequestFirstSuccess, with failures sent to
 * onError.
 */
package com.braveno.merchantterminal.presenter;

import android.support.v4.app.FragmentActivity;

import com.braveno.merchantterminal.api.SubscriberCallBack;
import com.braveno.merchantterminal.app.MyApp;
import com.braveno.merchantterminal.base.BasePresenter;
import com.braveno.merchantterminal.listener.ISendListListener;
import com.braveno.merchantterminal.model.CategoryClassifyBean;

import java.util.HashMap;

public class CategoryPresenter extends BasePresenter<ISendListListener> {
    private FragmentActivity context;

    public CategoryPresenter(ISendListListener view, FragmentActivity context) {
        super(view);
        this.context = context;
    }

    /**
     * 商品类表
     */
    public void findCategory() {
        // The parameter map stays empty, but it is still passed because the API method takes one.
        HashMap<String, Object> params = new HashMap<>();
        String token = MyApp.getInstances().getToken();
        addSubscription(mApiService.findCategory(token, params), new SubscriberCallBack<CategoryClassifyBean>(context) {
            @Override
            protected void onSuccess(CategoryClassifyBean response) {
                // The view receives getClassify(), not the whole CategoryClassifyBean.
                mView.onRequestFirstSuccess(response.getClassify());
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }

}
