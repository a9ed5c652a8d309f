/*
 * Sends freight-template requests to create, list by page, look up, edit and delete templates, and
 * passes each result to the FreightTemplateListener. Each call goes through addSubscription with a
 * SubscriberCallBack built on the stored activity. Create, list and details all report through
 * onRequestFirstSuccess, so a view that uses more than one of them must tell the results apart by
 * bean type. Edit and delete share onRequestSecondSuccess, and every failure goes to onError with
 * no detail.
 */
package com.braveno.merchantterminal.presenter;

import android.support.v4.app.FragmentActivity;

import com.braveno.merchantterminal.api.SubscriberCallBack;
import com.braveno.merchantterminal.base.BasePresenter;
import com.braveno.merchantterminal.listener.FreightTemplateListener;
import com.braveno.merchantterminal.model.DistributionListResponse;
import com.braveno.merchantterminal.model.FreightTemplateRequest;
import com.braveno.merchantterminal.model.NullBean;

import java.util.HashMap;

public class FreightTemplatePresenter extends BasePresenter<FreightTemplateListener> {

    /**
     * Activity handed to each SubscriberCallBack; it is set once in the constructor and never
     * replaced.
     */
    private FragmentActivity context;

    public FreightTemplatePresenter(FreightTemplateListener iView, FragmentActivity activity) {
        super(iView);
        this.context = activity;
    }

    /**
     * Sends the request object as it is; success brings an empty NullBean on the first channel,
     * the same channel the list and details calls use.
     */
    public void addFreightTemplate(FreightTemplateRequest request) {
        addSubscription(mApiService.addFreightTemplate(request), new SubscriberCallBack<NullBean>(context) {
            @Override
            protected void onSuccess(NullBean bean) {
                mView.onRequestFirstSuccess(bean);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }

    /**
     * Paging values go out as pageCurrent and pageNumber, so (1, 10) builds {pageCurrent=1,
     * pageNumber=10}; the response is typed as DistributionListResponse.
     */
    public void FreightTemplateList(int pageCurrent, int pageNumber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageCurrent", pageCurrent);
        map.put("pageNumber", pageNumber);
        addSubscription(mApiService.FreightTemplateList(map), new SubscriberCallBack<DistributionListResponse>(context) {
            @Override
            protected void onSuccess(DistributionListResponse bean) {
                mView.onRequestFirstSuccess(bean);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }

    /**
     * Looks up one template by id; the response comes back as a FreightTemplateRequest, the same
     * type that addFreightTemplate and EditFreightTemplate send.
     */
    public void FreightTemplateDetails(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        addSubscription(mApiService.FreightTemplateDetails(map), new SubscriberCallBack<FreightTemplateRequest>(context) {
            @Override
            protected void onSuccess(FreightTemplateRequest bean) {
                mView.onRequestFirstSuccess(bean);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }

    /**
     * Edit reports on the second channel, so a view can tell it apart from create even though both
     * return NullBean.
     */
    public void EditFreightTemplate(FreightTemplateRequest request) {
        addSubscription(mApiService.EditFreightTemplate(request), new SubscriberCallBack<NullBean>(context) {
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
     * Delete also uses the second channel, so a view that drives both edit and delete gets the
     * same callback for either one.
     */
    public void deleteFreightTemplate(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        addSubscription(mApiService.deleteFreightTemplate(map), new SubscriberCallBack<NullBean>(context) {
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
}
