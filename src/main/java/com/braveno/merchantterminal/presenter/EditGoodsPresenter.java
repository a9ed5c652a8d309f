/*
 * Backs the edit-product screen. It loads an existing product, its SKUs and its freight template,
 * uploads new images and saves the edited product. Each result has its own path: details on first
 * success, save on second, SKUs on third, the template on onRequestTemplateSuccess and images on
 * onRequestUpLoadFileSuccess. This differs from AddCommodityPresenter, which sends details and
 * SKUs both to the first callback. Every failure reaches onError.
 */
package com.braveno.merchantterminal.presenter;

import android.support.v4.app.FragmentActivity;

import com.braveno.merchantterminal.api.SubscriberCallBack;
import com.braveno.merchantterminal.app.MyApp;
import com.braveno.merchantterminal.base.BasePresenter;
import com.braveno.merchantterminal.listener.EditGoodsListener;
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

public class EditGoodsPresenter extends BasePresenter<EditGoodsListener> {

    /**
     * Activity passed to every callback built in this class.
     */
    private FragmentActivity context;

    public EditGoodsPresenter(EditGoodsListener view, FragmentActivity context) {
        super(view);
        this.context = context;
    }


    /**
     * 修改商品
     */
    public void CommodityEdit(CommodityReleaseRequest request) {
        String token = MyApp.getInstances().getToken();
        // The whole request object is sent with the MyApp token, unlike CommodityRelease, which
        // sends no token.
        addSubscription(mApiService.CommodityEdit(token, request), new SubscriberCallBack<NullBean>(context) {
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
     * 商品详情
     */
    public void goodsDetails(String id) {
        HashMap<String, Object> params = new HashMap<>();
        // The product id is sent under "id", the same key used by getGoodsSku and
        // FreightTemplateDetails.
        params.put("id", id);
        String token = MyApp.getInstances().getToken();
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

    /**
     * 查询对应模板数据
     */
    public void FreightTemplateDetails(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        // No token is attached to the template lookup.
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

    /**
     * 获取商品规格
     */
    public void getGoodsSku(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        String token = MyApp.getInstances().getToken();
        addSubscription(mApiService.getGoodsSku(token, params), new SubscriberCallBack<GoodsSkuBean>(context) {
            @Override
            protected void onSuccess(GoodsSkuBean response) {
                // SKUs report on the third callback, so the view can separate them from the
                // details result on the first.
                mView.onRequestThirdSuccess(response);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }

    /**
     * 上传图片
     */
    public void uploadFile(String token, List<File> pic) {
        // The form is built like the one in AddCommodityPresenter: two fixed text fields and then
        // one "file" part per image.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("name", "name");
        builder.addFormDataPart("upload_type", "1");
        // With no files, the request is still made and carries only the text fields.
        if (!ListUtils.isEmpty(pic)) {
            for (File file : pic) {
                // All images share the part name "file", and each keeps its file name.
                builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }
        addSubscription(mApiService.upLoad(token, builder.build()), new SubscriberCallBack<UpLoadFileResponse>(context) {
            @Override
            protected void onSuccess(UpLoadFileResponse response) {
                // Only the pic value is passed on to the view.
                mView.onRequestUpLoadFileSuccess(response.getPic());
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });

    }


}
