/*
 * Screen that edits an existing product: it asks the presenter for the product's details and SKU
 * data by id, fills the form, and lets the user change name, category, specifications,
 * description, pictures and shipping. Child screens are opened with request codes, and their
 * results come back through onActivityResult, which updates both the visible fields and one shared
 * CommodityReleaseRequest. commodityTypeBeanList mirrors the picture grid index for index and
 * records which entries are still local files. Submitting runs in two stages: onClick validates
 * and uploads local pictures, then onRequestUpLoadFileSuccess swaps in the returned paths and
 * sends the edit.
 */
package com.braveno.merchantterminal.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.socks.library.KLog;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.app.MyApp;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.event.StartBrotherEvent2;
import com.braveno.merchantterminal.event.StartBrotherEvent5;
import com.braveno.merchantterminal.listener.EditGoodsListener;
import com.braveno.merchantterminal.model.CommodityReleaseRequest;
import com.braveno.merchantterminal.model.CommodityTypeBean;
import com.braveno.merchantterminal.model.DistributionListResponse;
import com.braveno.merchantterminal.model.FreightTemplateRequest;
import com.braveno.merchantterminal.model.GoodsDetailsBean;
import com.braveno.merchantterminal.model.GoodsSkuBean;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.model.SkuRequest;
import com.braveno.merchantterminal.presenter.EditGoodsPresenter;
import com.braveno.merchantterminal.ui.dialog.FreeShippingPop;
import com.braveno.merchantterminal.utils.CompressImageUtils;
import com.braveno.merchantterminal.utils.ListUtils;
import com.braveno.merchantterminal.utils.ToastUtils;
import com.braveno.merchantterminal.utils.UIUtils;
import com.braveno.merchantterminal.view.BGAPhotoPickerActivity2;

import flyn.Eyes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import razerdp.basepopup.BasePopupWindow;

/**
 * One instance serves as the presenter's listener, the EasyPermissions callback, the photo grid's
 * delegate and the click listener for the form rows, so every callback reads and writes the same
 * fields below.
 */
public class EditGoodsActivity extends BaseActivity<EditGoodsPresenter> implements EditGoodsListener<GoodsDetailsBean>, EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate, View.OnClickListener {

    /**
     * Request code for the photo preview screen; its result replaces the grid's whole contents.
     */
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * RC_CHOOSE_PHOTO and PRC_PHOTO_PICKER share the value 1 without clashing: the first is an
     * activity request code, the second a permission request code, and they arrive through
     * different callbacks.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int PRC_PHOTO_PICKER = 1;

    /**
     * Request codes for the child screens opened from onClick; onActivityResult matches on them,
     * so each must stay distinct from the others and from RC_CHOOSE_PHOTO and RC_PHOTO_PREVIEW.
     */
    private static final int GOODS_SKU = 222;
    private static final int GOODS_DETAILS = 333;
    private static final int GOODS_CATEGORY = 111;
    private static final int DISTRIBUTION = 444;
    @Bind(R.id.tv_author)
    TextView mTvAuthor;
    @Bind(R.id.right_btn)
    TextView rightBtn;
    @Bind(R.id.goods_name)
    EditText goods_name;
    @Bind(R.id.goodsCategory_LinearLayout)
    LinearLayout goodsCategory_LinearLayout;
    @Bind(R.id.commodityDetails_LinearLayout)
    LinearLayout commodityDetails_LinearLayout;
    @Bind(R.id.goods_sku_LinearLayout)
    LinearLayout goods_sku_LinearLayout;
    @Bind(R.id.goods_free_linearLayout)
    LinearLayout goods_free_linearLayout;
    @Bind(R.id.free_shipping_text)
    TextView free_shipping_text;
    @Bind(R.id.goods_weight)
    EditText goods_weight;
    @Bind(R.id.goods_distribution_template)
    TextView goods_distribution_template;
    @Bind(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;
    @Bind(R.id.goods_category)
    TextView goods_category;
    @Bind(R.id.goods_sku)
    TextView goods_sku;
    @Bind(R.id.commodity_details)
    TextView commodity_details;
    private String goodsName;
    /**
     * Set from the loaded details or from the category screen; the specification row refuses to
     * open while it is empty.
     */
    private String goodsCategoryId;
    private String goodsCategoryName;
    /**
     * 0 means not free shipping, which shows the weight and template row and makes both mandatory
     * on submit; 1 means free shipping.
     */
    private int free_shipping = 0;

    /**
     * Both SKU lists start empty, are appended to from the loaded SKU data, and are replaced whole
     * by the specification screen's result; submit requires skuRequests to be non-empty.
     */
    private List<SkuRequest> skuRequests = new ArrayList<>();
    private List<CommodityReleaseRequest.SkuClass> skuClassList = new ArrayList<>();
    /**
     * One request object lives as long as the activity and is filled piece by piece: category and
     * SKU lists as they arrive, the remaining fields on submit.
     */
    private CommodityReleaseRequest commodityReleaseRequest = new CommodityReleaseRequest();
    /**
     * Freight template id; required on submit when free_shipping is 0, and sent as an empty string
     * otherwise.
     */
    private String em_id;
    private String weight;

    /**
     * Description held as a string; exitInfo treats both an empty value and "[]" as no description
     * when choosing the label.
     */
    private String dec = "[]";

    private FreeShippingPop freeShippingPop;

    /**
     * Picture paths of the loaded product; exitInfo fills it and builds the matching
     * commodityTypeBeanList entries from it.
     */
    private ArrayList<String> photos = new ArrayList<>();


    /**
     * Kept parallel to the photo grid, so entry i describes grid picture i. Info type 2 marks a
     * picture, and isFileImage stays true while the value is still a local path waiting for
     * upload.
     */
    private List<CommodityTypeBean> commodityTypeBeanList = new ArrayList<>();
    // Limits the weight input to two decimal places
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString().trim();

            int posDot = temp.indexOf(".");
            if (posDot < 0)
                return;
            // Typing 12.345 gives posDot 2 and length 6, so 3 decimals; deleting index 5 leaves
            // 12.34. The delete fires afterTextChanged again, so a paste with more decimals is
            // trimmed one digit per pass until two remain.
            if (temp.length() - posDot - 1 > 2) {
                s.delete(posDot + 3, posDot + 4);
            }
        }
    };

    /**
     * Callers pass the product id as the "id" extra; initView reads it back before any loading
     * starts.
     */
    public static void startActivity(FragmentActivity activity, String id) {
        Intent intent = new Intent(activity, EditGoodsActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    private String id;

    /**
     * Registers this activity as click listener for the form rows and the weight filter, then asks
     * the presenter for the product details and SKU data of id. id must already be set, which
     * initView does just before calling this.
     */
    private void onListener() {
        goodsCategory_LinearLayout.setOnClickListener(this);
        commodityDetails_LinearLayout.setOnClickListener(this);
        goods_sku_LinearLayout.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        free_shipping_text.setOnClickListener(this);
        goods_distribution_template.setOnClickListener(this);

        goods_weight.addTextChangedListener(textWatcher);
        mPresenter.goodsDetails(id);
        mPresenter.getGoodsSku(id);
    }

    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        mTvAuthor.setText("编辑商品");
        rightBtn.setText("提交审核");
        id = getIntent().getStringExtra("id");
        onListener();
        // The grid holds at most five pictures; choicePhotoWrapper uses this limit to cap each new
        // pick.
        mPhotosSnpl.setMaxItemCount(5);
        mPhotosSnpl.setPlusEnable(true);
        mPhotosSnpl.setDelegate(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_commodity;
    }

    @Override
    protected EditGoodsPresenter createPresenter() {
        return new EditGoodsPresenter(this, this);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }


    /**
     * Fills the form from the loaded product. '#' separators in the category name become '>', so
     * A#B shows as A>B. When free_shipping is 0 the template row is shown and the template for
     * em_id is requested; otherwise the row is hidden and em_id stays unset. Loaded pictures enter
     * the grid and commodityTypeBeanList with isFileImage false, so submit does not upload them
     * again.
     */
    private void exitInfo(GoodsDetailsBean goodsDetailsBean) {
        dec = goodsDetailsBean.getInfos().getDesc();
        goodsName = goodsDetailsBean.getInfos().getName();
        goods_name.setText(goodsName);
        goodsCategoryName = goodsDetailsBean.getInfos().getClassify_name().replace("#", ">");
        goodsCategoryId = goodsDetailsBean.getInfos().getClassify_id();
        goods_category.setText(goodsCategoryName);
        if (!TextUtils.isEmpty(dec) && !"[]".equals(dec)) {
            commodity_details.setText("已添加");
        } else {
            commodity_details.setText("点击编辑");
        }
        free_shipping = goodsDetailsBean.getInfos().getFree_shipping();
        if (free_shipping == 0) {
            free_shipping_text.setText(goodsDetailsBean.getInfos().getFree_shipping() == 0 ? "不包邮" : "包邮");
            goods_free_linearLayout.setVisibility(View.VISIBLE);
            goods_weight.setText(goodsDetailsBean.getInfos().getWeight());
            em_id = goodsDetailsBean.getInfos().getEm_id();
            weight = goodsDetailsBean.getInfos().getWeight();
            mPresenter.FreightTemplateDetails(em_id);
        } else {
            goods_weight.setText(goodsDetailsBean.getInfos().getWeight());
            weight = goodsDetailsBean.getInfos().getWeight();
            free_shipping_text.setText(goodsDetailsBean.getInfos().getFree_shipping() == 0 ? "不包邮" : "包邮");
            goods_free_linearLayout.setVisibility(View.GONE);
        }

        if (!ListUtils.isEmpty(goodsDetailsBean.getPicture())) {

            for (GoodsDetailsBean.PictureBean pictureBean : goodsDetailsBean.getPicture()) {
                photos.add(pictureBean.getPic());
            }
            mPhotosSnpl.setData(photos);
        }

        if (!ListUtils.isEmpty(photos)) {
            for (int i = 0; i < photos.size(); i++) {
                CommodityTypeBean commodityTypeBean = new CommodityTypeBean();
                commodityTypeBean.setFileImage(false);
                commodityTypeBean.setInfo_value(photos.get(i));
                // Type 2 marks a picture; submit and the upload callback only look at entries of
                // this type.
                commodityTypeBean.setInfo_type(2);
                commodityTypeBeanList.add(commodityTypeBean);
            }
        }
    }

    /**
     * Row clicks open child screens with the request codes above. The submit button checks in
     * order name, pictures, specifications, then weight and template when shipping is not free,
     * stopping at the first failure with an error dialog before anything is sent.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goodsCategory_LinearLayout:
                GoodsCategoryActivity.startActivity(this, GOODS_CATEGORY);
                break;

            case R.id.commodityDetails_LinearLayout:
                CommodityDetailsActivity.startActivity(this, GOODS_DETAILS, dec);
                break;
            case R.id.goods_sku_LinearLayout:
                // The specification screen needs the category id, so it stays closed until a
                // category is known.
                if (TextUtils.isEmpty(goodsCategoryId)) {
                    ToastUtils.showShortToast("请先选择商品分类");
                    return;
                }
                // The current SKU lists are passed along; the GOODS_SKU result replaces both.
                ExitCommoditySpecificationActivity.startActivity(this, goodsCategoryId, GOODS_SKU, skuRequests, skuClassList, 3);
                break;
            case R.id.free_shipping_text:
                showChoiceDeliverPop();
                break;
            case R.id.goods_distribution_template:
                DistributionListActivity.startActivity(this, DISTRIBUTION, true, em_id);
                break;
            case R.id.right_btn:
                if (TextUtils.isEmpty(goods_name.getText().toString())) {
                    new SweetAlertDialog(EditGoodsActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("错误")
                            .setContentText("请输入商品名称").show();
                    return;
                }
                if (mPhotosSnpl.getData() == null || mPhotosSnpl.getData().size() == 0) {
                    new SweetAlertDialog(EditGoodsActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("错误")
                            .setContentText("请先上传商品主图").show();
                    return;
                }
                if (skuRequests == null || skuRequests.size() == 0) {
                    new SweetAlertDialog(EditGoodsActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("错误")
                            .setContentText("请填写商品规格").show();
                    return;
                }
                // Weight is read from the field at submit time, overwriting the value loaded by
                // exitInfo.
                weight = goods_weight.getText().toString().trim();
                //1包邮 0不包邮 不包邮则必须添加模板
                if (free_shipping == 0) {
                    if (TextUtils.isEmpty(weight)) {
                        new SweetAlertDialog(EditGoodsActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("错误")
                                .setContentText("请填写商品重量").show();
                        return;
                    }

                    if (TextUtils.isEmpty(em_id)) {
                        new SweetAlertDialog(EditGoodsActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("错误")
                                .setContentText("请选择运费模板，如未设置运费模板请去配送方式里配置").show();
                        return;
                    }
                    commodityReleaseRequest.setEm_id(em_id);
                    commodityReleaseRequest.setWeight(weight);

                } else {
                    // With free shipping the typed weight is still sent, but the template id is
                    // cleared to an empty string.
                    commodityReleaseRequest.setWeight(weight);
                    commodityReleaseRequest.setEm_id("");
                }
                commodityReleaseRequest.setFree_shipping(free_shipping);
                commodityReleaseRequest.setDesc(dec);
                commodityReleaseRequest.setName(goods_name.getText().toString());
                commodityReleaseRequest.setId(id);
                // Only pictures that are still local files go to upload; loaded ones keep their
                // server path. With grid [loaded A, new B, new C] paths is [B, C], and
                // onRequestUpLoadFileSuccess relies on this same order to map the results back.
                List<String> paths = new ArrayList<>();

                if (!ListUtils.isEmpty(commodityTypeBeanList)) {
                    for (int i = 0; i < commodityTypeBeanList.size(); i++) {
                        if (commodityTypeBeanList.get(i).getInfo_type() == 2) {
                            if (commodityTypeBeanList.get(i).isFileImage()) {
                                paths.add(commodityTypeBeanList.get(i).getInfo_value());
                            }
                        }
                    }
                }
                // Pictures are compressed before upload, and the app's token is sent with them.
                List<File> files = CompressImageUtils.CompressImage(paths, this);
                mPresenter.uploadFile(MyApp.getInstances().getToken(), files);

                break;
        }
    }

    /**
     * Opens the shipping choice at the bottom of group_view and dims the window. The first option
     * sets not-free (0) and shows the weight and template row; the second sets free (1) and hides
     * it. The dismiss listener restores full brightness, so the dim ends with the popup.
     */
    private void showChoiceDeliverPop() {

        freeShippingPop = new FreeShippingPop(this, new FreeShippingPop.ClickListener() {
            @Override
            public void onFirstListener() {
                goods_free_linearLayout.setVisibility(View.VISIBLE);
                free_shipping_text.setText("不包邮");
                free_shipping = 0;
            }

            @Override
            public void onSecondListener() {
                goods_free_linearLayout.setVisibility(View.GONE);
                free_shipping_text.setText("包邮");
                free_shipping = 1;
            }


        });
        freeShippingPop.showAtLocation((View) findViewById(R.id.group_view), Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.6f);
        freeShippingPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the window alpha and toggles FLAG_DIM_BEHIND: 1 clears the flag, and any other value,
     * such as the 0.6 used above, sets it. setAttributes must run last for the new alpha to apply.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


        // Only accepted results are handled; a cancelled child screen leaves every field as it
        // was.
        if (resultCode == RESULT_OK) {
            if (requestCode == RC_CHOOSE_PHOTO) {
                //打开相册  照相
                ArrayList<String> selectedPhotos = BGAPhotoPickerActivity2.getSelectedPhotos(data);
                // New picks are marked as local files so submit uploads them, and they are
                // appended in the same order as the grid, keeping the two lists aligned.
                mPhotosSnpl.addMoreData(BGAPhotoPickerActivity2.getSelectedPhotos(data));
                for (String s : selectedPhotos) {
                    CommodityTypeBean commodityTypeBean = new CommodityTypeBean();
                    commodityTypeBean.setInfo_type(2);
                    commodityTypeBean.setFileImage(true);
                    commodityTypeBean.setInfo_value(s);
                    commodityTypeBeanList.add(commodityTypeBean);
                }
            } else if (requestCode == RC_PHOTO_PREVIEW) {
                //预览照片
                ArrayList<String> previewed = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
                // The preview returns the photos still ticked, and these become the grid's whole
                // contents.
                mPhotosSnpl.setData(previewed);
                // A photo unticked in the preview leaves commodityTypeBeanList too, as a deleted
                // one does, so that it is not uploaded or sent.
                for (int i = commodityTypeBeanList.size() - 1; i >= 0; i--) {
                    // The loop runs from the end so that a removal does not shift entries still to
                    // be checked.
                    if (!previewed.contains(commodityTypeBeanList.get(i).getInfo_value())) {
                        commodityTypeBeanList.remove(i);
                    }
                }
            } else if (requestCode == GOODS_CATEGORY) {
                //商品分类回调
                goodsCategoryId = data.getStringExtra("id");
                goodsCategoryName = data.getStringExtra("name");
                goods_category.setText(goodsCategoryName);
                // The category id goes into the request at once; goodsCategoryId also unlocks the
                // specification row.
                commodityReleaseRequest.setClassify_id(goodsCategoryId);
            } else if (requestCode == GOODS_SKU) {
                //商品规格回调
                goods_sku.setText("已添加");
                // Both lists are replaced, not merged, and set on the request straight away.
                skuRequests = (List<SkuRequest>) data.getSerializableExtra("skuRequestList");
                skuClassList = (List<CommodityReleaseRequest.SkuClass>) data.getSerializableExtra("skuClassList");
                commodityReleaseRequest.setInfo(skuRequests);
                commodityReleaseRequest.setSku(skuClassList);
            } else if (requestCode == GOODS_DETAILS) {
                //商品详情
                commodity_details.setText("已添加");
                // The details screen returns the description under this key, replacing dec.
                dec = data.getStringExtra("commodityTypeBeanList");
            } else if (requestCode == DISTRIBUTION) {
                //运费模板回调
                DistributionListResponse.DataBean result = (DistributionListResponse.DataBean) data.getSerializableExtra("result");
                // A missing result keeps the previous template name and em_id.
                if (result != null) {
                    goods_distribution_template.setText(result.getName());
                    em_id = result.getId();
                }
            }
        }
    }

    @Override
    public void onRequestFirstSuccess(GoodsDetailsBean response) {
        exitInfo(response);
    }

    /**
     * Shows a success dialog; only once it is confirmed are the two events posted to EventBus
     * subscribers and the screen closed.
     */
    @Override
    public void onRequestSecondSuccess(NullBean response) {
        new SweetAlertDialog(EditGoodsActivity.this, SweetAlertDialog.SUCCESS_TYPE)

                .setTitleText("成功")
                .setContentText("商品编辑成功")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        EventBus.getDefault().post(new StartBrotherEvent2());
                        EventBus.getDefault().post(new StartBrotherEvent5());
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onError() {

    }

    /**
     * Turns the loaded SKU data into request entries: each info item becomes a SkuRequest copying
     * gs_pic, gs_num, gs_price and spu_id, and each sku item a SkuClass. Items are appended to the
     * existing lists, which are then set on the request.
     */
    @Override
    public void onRequestThirdSuccess(GoodsSkuBean response) {
        KLog.e("Mettre:::;    ", response.getInfo().size());
        for (GoodsSkuBean.InfoBean info : response.getInfo()) {
            SkuRequest skuRequest = new SkuRequest();
            skuRequest.setGs_pic(info.getGs_pic());
            skuRequest.setGs_num(info.getGs_num());
            skuRequest.setGs_price(info.getGs_price());
            skuRequest.setSpu_id(info.getSpu_id());
            skuRequests.add(skuRequest);
        }


        for (GoodsSkuBean.SkuBean sku : response.getSku()) {
            CommodityReleaseRequest.SkuClass skuClass = new CommodityReleaseRequest.SkuClass();
            skuClass.setSku_id(sku.getSku_id());
            skuClass.setSku_key(sku.getSku_key());
            skuClass.setSku_value((sku.getSku_value()));
            skuClassList.add(skuClass);
        }
        commodityReleaseRequest.setInfo(skuRequests);
        commodityReleaseRequest.setSku(skuClassList);
    }

    @Override
    public void onRequestTemplateSuccess(FreightTemplateRequest response) {
        // A null reply shows a no-template placeholder instead of a template name.
        if (response != null) {
            goods_distribution_template.setText(response.getName());
        } else {
            goods_distribution_template.setText("暂无模板");
        }

    }

    /**
     * Second stage of submit. num walks the uploaded paths while the loop walks local pictures in
     * list order, the same order onClick built paths in: with [A loaded, B local, C local] and
     * reply [b, c], B becomes b and C becomes c. The reply must hold one path per local picture.
     * Afterwards no type 2 entry is local, so every picture enters pictureBeanList in grid order.
     */
    @Override
    public void onRequestUpLoadFileSuccess(List<String> response) {
        int num = 0;
        for (int i = 0; i < commodityTypeBeanList.size(); i++) {
            if (2 == commodityTypeBeanList.get(i).getInfo_type()) {
                if (commodityTypeBeanList.get(i).isFileImage()) {
                    commodityTypeBeanList.get(i).setInfo_value(response.get(num));
                    commodityTypeBeanList.get(i).setFileImage(false);
                    num = num + 1;
                }

            }
        }
        List<CommodityReleaseRequest.PictureClass> pictureBeanList = new ArrayList<>();
        for (CommodityTypeBean commodityTypeBean : commodityTypeBeanList) {
            if (commodityTypeBean.getInfo_type() == 2 || !commodityTypeBean.isFileImage()) {
                CommodityReleaseRequest.PictureClass pictureClass = new CommodityReleaseRequest.PictureClass();
                pictureClass.setPic(commodityTypeBean.getInfo_value());
                pictureBeanList.add(pictureClass);
            }

        }


        commodityReleaseRequest.setPicture(pictureBeanList);

        for (SkuRequest skuRequest : skuRequests) {
            // '#' is removed from each SKU value, so red#L becomes redL; a null or empty value is
            // sent as an empty string.
            skuRequest.setSku_value(TextUtils.isEmpty(skuRequest.getSku_value()) ? "" : skuRequest.getSku_value().replace("#", ""));
        }
        commodityReleaseRequest.setInfo(skuRequests);
        mPresenter.CommodityEdit(commodityReleaseRequest);
    }

    /**
     * The plus cell starts picking, which may first ask for permissions.
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    /**
     * Grid and list are cut at the same position to stay aligned; this needs commodityTypeBeanList
     * to match the grid index for index.
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        mPhotosSnpl.removeItem(position);
        commodityTypeBeanList.remove(position);
    }

    /**
     * Opens the preview with the grid's photos both shown and ticked, so the RC_PHOTO_PREVIEW
     * result is the set the user kept.
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(mPhotosSnpl.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    /**
     * Moving 0 to 2 in [A, B, C]: the remove gives [B, C] and the insert at 2 gives [B, C, A], the
     * same move the grid made.
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // The pictures follow the grid's order, so that they are sent and deleted by it.
        commodityTypeBeanList.add(toPosition, commodityTypeBeanList.remove(fromPosition));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Opens the picker when storage and camera are both granted, and otherwise asks for them;
     * after a grant EasyPermissions calls this method again through the annotation. The pick count
     * is the room left, so 5 max minus 3 shown allows 2. Camera shots are saved under
     * BGAPhotoPickerTakePhoto on external storage.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            Intent photoPickerIntent = new BGAPhotoPickerActivity2.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount()) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    /**
     * Left empty: reopening the picker after a grant is done through the annotation on
     * choicePhotoWrapper.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the photo permission code is handled; the toast tells the user why picking did not
        // open.
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }
}
