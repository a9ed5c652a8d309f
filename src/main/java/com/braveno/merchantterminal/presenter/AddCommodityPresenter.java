/*
 * Backs the add-product screen. Each public method builds its parameters, hands an mApiService
 * call to addSubscription, and sends the decoded result back to the AddCommodityListener view.
 * Product details, SKU data and release success all arrive on onRequestFirstSuccess, so the view
 * has to tell them apart by the response type. Freight templates and image uploads have their own
 * callbacks, and every failure goes to mView.onError. goodsDetails and getGoodsSku read the token
 * from MyApp, uploadFile takes it from the caller, and the other two calls pass none.
 */
package com.braveno.merchantterminal.presenter;

import android.support.v4.app.FragmentActivity;

import com.braveno.merchantterminal.api.SubscriberCallBack;
import com.braveno.merchantterminal.app.MyApp;
import com.braveno.merchantterminal.base.BasePresenter;
import com.braveno.merchantterminal.listener.AddCommodityListener;
import com.braveno.merchantterminal.model.CommodityReleaseRequest;
import com.braveno.merchantterminal.model.FreightTemplateRequest;
import com.braveno.merchantterminal.model.GoodsDetailsBean;
import com.braveno.merchantterminal.model.GoodsSkuBean;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.model.UpLoadFileResponse;
import com.braveno.merchantterminal.utils.ListUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddCommodityPresenter extends BasePresenter<AddCommodityListener> {
    /**
     * Activity given to every SubscriberCallBack this presenter creates; it is kept for the
     * presenter's whole lifetime.
     */
    private FragmentActivity context;

    public AddCommodityPresenter(AddCommodityListener view, FragmentActivity context) {
        super(view);
        this.context = context;
    }

    /**
     * 上传图片
     */
    public void uploadFile(String token, List<File> pic) {
        // FORM makes the whole body multipart/form-data, which lets text fields and file parts
        // travel in one request.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // These two fixed text fields are sent on every upload, whether or not any files follow.
        builder.addFormDataPart("name", "name");
        builder.addFormDataPart("upload_type", "1");
        // When ListUtils.isEmpty reports no files, the request is still sent and carries only the
        // two text fields.
        if (!ListUtils.isEmpty(pic)) {
            for (File file : pic) {
                // Every file is added under the same part name "file", so several images become
                // repeated parts of one request. Each part keeps the file's own name as its
                // filename.
                builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }
        addSubscription(mApiService.upLoad(token, builder.build()), new SubscriberCallBack<UpLoadFileResponse>(context) {
            @Override
            protected void onSuccess(UpLoadFileResponse response) {
                // Only the pic value of the response reaches the view; the rest of
                // UpLoadFileResponse is dropped here.
                mView.onRequestUpLoadFileSuccess(response.getPic());
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });

    }


    public void CommodityRelease(CommodityReleaseRequest request) {
        // The request object is passed through unchanged, and no token is supplied by this method.
        addSubscription(mApiService.CommodityRelease(request), new SubscriberCallBack<NullBean>(context) {
            @Override
            protected void onSuccess(NullBean response) {
                // The empty NullBean is forwarded only as a signal that the release succeeded.
                mView.onRequestFirstSuccess(response);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });

    }

    public void goodsDetails(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        String token = MyApp.getInstances().getToken();
        // The token is read from MyApp at call time, so a token changed in between is picked up by
        // the next call.
        addSubscription(mApiService.goodsDetails(token, params), new SubscriberCallBack<GoodsDetailsBean>(context) {
            @Override
            protected void onSuccess(GoodsDetailsBean response) {
                mView.onRequestFirstSuccess(response);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }

    public void FreightTemplateDetails(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Unlike the goods calls, this lookup sends only the id and no token.
        addSubscription(mApiService.FreightTemplateDetails(params), new SubscriberCallBack<FreightTemplateRequest>(context) {
            @Override
            protected void onSuccess(FreightTemplateRequest response) {
                mView.onRequestTemplateSuccess(response);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }

    public void getGoodsSku(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        String token = MyApp.getInstances().getToken();
        // The SKU result shares onRequestFirstSuccess with the details and release results.
        addSubscription(mApiService.getGoodsSku(token, params), new SubscriberCallBack<GoodsSkuBean>(context) {
            @Override
            protected void onSuccess(GoodsSkuBean response) {
                mView.onRequestFirstSuccess(response);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }

}
