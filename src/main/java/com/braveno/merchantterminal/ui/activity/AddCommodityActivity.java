/*
 * Screen for entering a new commodity and submitting it for review. The category, specifications,
 * details and freight template are each picked in another activity started for a result, and
 * onActivityResult copies each answer into commodityReleaseRequest and the matching label.
 * Submitting validates the inputs, fills the rest of the request and then asks the presenter to
 * upload the compressed photos. The release request is sent only when onRequestUpLoadFileSuccess
 * receives the uploaded picture paths, and its success callback posts two events and closes the
 * screen. Photos come from a sortable photo grid capped at five, behind a storage and camera
 * permission check.
 */
package com.braveno.merchantterminal.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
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

import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.app.MyApp;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.event.StartBrotherEvent2;
import com.braveno.merchantterminal.event.StartBrotherEvent5;
import com.braveno.merchantterminal.listener.AddCommodityListener;
import com.braveno.merchantterminal.model.CommodityReleaseRequest;
import com.braveno.merchantterminal.model.DistributionListResponse;
import com.braveno.merchantterminal.model.FreightTemplateRequest;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.model.SkuRequest;
import com.braveno.merchantterminal.presenter.AddCommodityPresenter;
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
 * One object acts as click handler, presenter callback, permission callback and photo-grid
 * delegate, so all these flows read and write the same fields below.
 */
public class AddCommodityActivity extends BaseActivity<AddCommodityPresenter> implements View.OnClickListener, AddCommodityListener<NullBean>, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {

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
    /**
     * onActivityResult routes on the request code alone, so these codes must differ from each
     * other and from RC_CHOOSE_PHOTO (1) and RC_PHOTO_PREVIEW (2).
     */
    private static final int GOODS_CATEGORY = 111; // 分类
    private static final int GOODS_SKU = 222; // 规格
    private static final int GOODS_DETAILS = 333; // 详情
    private static final int DISTRIBUTION = 444; // 运费模板
    private FreeShippingPop freeShippingPop;
    private String goodsCategoryName;
    private String goodsCategoryId;
    /**
     * 0 means not free shipping, which shows goods_free_linearLayout and requires a weight and a
     * freight template; 1 means free shipping. Only the popup changes it, and it starts at 0.
     */
    private int free_shipping = 0;
    private String weight;
    /**
     * Null until a template is returned; while it is empty, a submit without free shipping is
     * refused.
     */
    private String em_id; // 运费模板ID

    /**
     * Opens the screen with no extras, so every choice starts unset.
     */
    public static void startActivity(AppCompatActivity mActivity) {
        Intent intent = new Intent(mActivity, AddCommodityActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_commodity;
    }

    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        mTvAuthor.setText("添加商品");
        rightBtn.setText("提交审核");
        onListener();
        // The cap of five also limits how many more photos the picker may return; see
        // choicePhotoWrapper.
        mPhotosSnpl.setMaxItemCount(5); // 最大选择数量
        mPhotosSnpl.setPlusEnable(true); // 添加图片入口
        mPhotosSnpl.setDelegate(this);
    }

    @Override
    protected AddCommodityPresenter createPresenter() {
        // The activity is passed as both arguments, and the presenter reports back through the
        // AddCommodityListener methods below.
        return new AddCommodityPresenter(this, this);
    }

    private void onListener() {
        goodsCategory_LinearLayout.setOnClickListener(this);
        commodityDetails_LinearLayout.setOnClickListener(this);
        goods_sku_LinearLayout.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        free_shipping_text.setOnClickListener(this);
        goods_distribution_template.setOnClickListener(this);
        // The weight field gets the two-decimal watcher; the other views send their clicks to
        // onClick.
        goods_weight.addTextChangedListener(textWatcher);
    }


    /**
     * Bound by the view binder, not by onListener, so the back tap goes through its debounced
     * listener.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goodsCategory_LinearLayout: // 商品分类
                GoodsCategoryActivity.startActivity(AddCommodityActivity.this, GOODS_CATEGORY);
                break;
            case R.id.commodityDetails_LinearLayout: // 商品详情
                CommodityDetailsActivity.startActivity(this, GOODS_DETAILS, dec);
                break;
            // Checks run in this order: name, photos, specifications, then (only when not free
            // shipping) weight and template. The first failure shows an error dialog and returns
            // before the request is changed.
            case R.id.right_btn: //提交审核
                if (TextUtils.isEmpty(goods_name.getText().toString())) {
                    new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("错误")
                            .setContentText("请输入商品名称")
                            .show();
                    return;
                }
                if (mPhotosSnpl.getData() == null || mPhotosSnpl.getData().size() == 0) {
                    new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("错误")
                            .setContentText("请先上传商品主图")
                            .show();

                    return;
                }
                if (skuRequests == null || skuRequests.size() == 0) {
                    new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("错误")
                            .setContentText("请填写商品规格")
                            .show();
                    return;
                }
                // Weight is read on every submit and stored even with free shipping, where it may
                // be empty; in that branch em_id is sent as empty, so an earlier template choice
                // is not submitted.
                weight = goods_weight.getText().toString().trim();
                if (free_shipping == 0) {
                    if (TextUtils.isEmpty(weight)) {
                        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("错误")
                                .setContentText("请填写商品重量")
                                .show();
                        return;
                    }
                    if (TextUtils.isEmpty(em_id)) {
                        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("错误")
                                .setContentText("请选择运费模板，如未设置运费模板请去配送方式里配置")
                                .show();
                        return;
                    }
                    commodityReleaseRequest.setEm_id(em_id);
                    commodityReleaseRequest.setWeight(weight);
                } else {
                    commodityReleaseRequest.setWeight(weight);
                    commodityReleaseRequest.setEm_id("");
                }
                commodityReleaseRequest.setDesc(dec);
                commodityReleaseRequest.setName(goods_name.getText().toString());
                commodityReleaseRequest.setFree_shipping(free_shipping);
                // Only the upload starts here. The request's picture list is filled and the
                // release is sent later, in onRequestUpLoadFileSuccess, after the presenter
                // returns the uploaded paths.
                mPresenter.uploadFile(MyApp.getInstances().getToken(), CompressImageUtils.CompressImage(mPhotosSnpl.getData(), this));
                break;
            case R.id.free_shipping_text: //是否包邮
                showChoiceDeliverPop();
                break;
            case R.id.goods_sku_LinearLayout: //商品规格
                // The specification screens take the category ID, so a category must be chosen
                // first.
                if (TextUtils.isEmpty(this.goodsCategoryId)) {
                    ToastUtils.showShortToast("请先选择商品分类");
                    return;
                }
                // If either list is empty, entry starts fresh; if both hold data, the edit screen
                // receives the current lists so they can be changed instead of re-entered.
                if (ListUtils.isEmpty(this.skuRequests) || ListUtils.isEmpty(this.skuClassList)) {
                    CommoditySpecificationActivity.startActivity(this, this.goodsCategoryId, GOODS_SKU);
                } else {
                    ExitCommoditySpecificationActivity.startActivity(this, this.goodsCategoryId, GOODS_SKU, this.skuRequests, this.skuClassList, 1);
                }
                break;
            case R.id.goods_distribution_template: //商品运费模板
                // em_id is still null here until a template has been chosen once.
                DistributionListActivity.startActivity(this, DISTRIBUTION, true, em_id);
                break;
        }
    }

    /**
     * A new popup is built on each tap. The first choice sets not free shipping and shows
     * goods_free_linearLayout; the second sets free shipping and hides it. The window dims to 0.6
     * while the popup is open and goes back to 1 when it is dismissed.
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
     * Only an exact 1 clears FLAG_DIM_BEHIND; any other value, such as 0.6, adds it. The changed
     * attributes take effect only after they are written back with setAttributes.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * One instance lives for the whole screen and is filled from onActivityResult and submit, so
     * values set earlier carry over to later submit attempts.
     */
    private CommodityReleaseRequest commodityReleaseRequest = new CommodityReleaseRequest();
    /**
     * Both lists start empty instead of null, so the submit check and the specification click both
     * see "nothing entered yet" as empty. A specification result replaces them entirely.
     */
    private List<SkuRequest> skuRequests = new ArrayList<>();
    private List<CommodityReleaseRequest.SkuClass> skuClassList = new ArrayList<>();

    // 限制重量最多两位小数
    private TextWatcher textWatcher = new TextWatcher() {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Trims, finds the first '.', and if more than two digits follow it deletes the character
        // at i+3. For "12.345", i=2 and 6-2-1=3, so index 5 is deleted, leaving "12.34". Editing
        // inside afterTextChanged runs the watcher again, so a longer tail such as "12.3456" is
        // cut one character per pass until two decimals remain. Text without a dot is left as it
        // is.
        @Override
        public void afterTextChanged(Editable s) {
            String editable = s.toString().trim();
            int i = editable.indexOf(".");
            if (i < 0) {
                return;
            }
            if (editable.length() - i - 1 > 2) {
                s.delete(i + 3, i + 4);
            }

        }
    };

    /**
     * Any result other than RESULT_OK, such as a cancel, is ignored, so earlier choices stay. A
     * picker result is appended to the grid, while a preview result replaces the grid, which drops
     * photos deselected in preview.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_CHOOSE_PHOTO) {
                mPhotosSnpl.addMoreData(BGAPhotoPickerActivity2.getSelectedPhotos(data));
            } else if (requestCode == RC_PHOTO_PREVIEW) {
                mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
            } else if (requestCode == GOODS_CATEGORY) {
                // The category ID goes straight into the request; the name is only displayed.
                goodsCategoryId = data.getStringExtra("id");
                goodsCategoryName = data.getStringExtra("name");
                goods_category.setText(goodsCategoryName);
                commodityReleaseRequest.setClassify_id(goodsCategoryId);
            } else if (requestCode == GOODS_SKU) {
                goods_sku.setText("已添加");
                // Both lists arrive as Serializable extras, are cast without checking, replace any
                // earlier lists and are stored in the request at once.
                skuRequests = (List<SkuRequest>) data.getSerializableExtra("skuRequestList");
                commodityReleaseRequest.setInfo(skuRequests);
                skuClassList = (List<CommodityReleaseRequest.SkuClass>) data.getSerializableExtra("skuClassList");
                commodityReleaseRequest.setSku(skuClassList);
            } else if (requestCode == GOODS_DETAILS) {
                commodity_details.setText("已添加");
                // The returned string replaces dec, which is sent as the description on submit.
                dec = data.getStringExtra("commodityTypeBeanList");
            } else if (requestCode == DISTRIBUTION) {
//                运费模板
                DistributionListResponse.DataBean template = (DistributionListResponse.DataBean) data.getSerializableExtra("result");
                // A null template leaves the previous label and em_id unchanged.
                if (null != template) {
                    goods_distribution_template.setText(template.getName());
                    em_id = template.getId();
                }

            }
        }
    }


    /**
     * Starts as "[]" and is passed both to the details screen and to the request when no details
     * have been returned.
     */
    private String dec = "[]";

    @Override
    public void onError() {

    }

    @Override
    public void onRequestFirstSuccess(NullBean data) {
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("成功")
                .setContentText("商品上传成功")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        EventBus.getDefault().post(new StartBrotherEvent2());
                        EventBus.getDefault().post(new StartBrotherEvent5());
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onRequestTemplateSuccess(FreightTemplateRequest data) {

    }

    /**
     * Each returned string becomes one PictureClass, in list order. Then every '#' is removed from
     * each specification value, so "#red#" becomes "red", and null or empty values become "". The
     * release request is sent only after both steps.
     */
    @Override
    public void onRequestUpLoadFileSuccess(List<String> list) {
        List<CommodityReleaseRequest.PictureClass> pictureClassList = new ArrayList<>();
        for (String model : list) {
            CommodityReleaseRequest.PictureClass pictureClass = new CommodityReleaseRequest.PictureClass();
            pictureClass.setPic(model);
            pictureClassList.add(pictureClass);
        }
        commodityReleaseRequest.setPicture(pictureClassList);
        for (SkuRequest request : commodityReleaseRequest.getInfo()) {
            request.setSku_value(TextUtils.isEmpty(request.getSku_value()) ? "" : request.getSku_value().replace("#", ""));
        }
        mPresenter.CommodityRelease(commodityReleaseRequest);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(mPhotosSnpl.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(), RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    /**
     * 相册请求码
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    /**
     * 相册预览请求码
     */
    private static final int RC_PHOTO_PREVIEW = 2;

    /**
     * Forwarding to EasyPermissions drives onPermissionsGranted and onPermissionsDenied and
     * re-runs the method annotated with the matching request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The annotation has EasyPermissions call this method again once all RC_CHOOSE_PHOTO
     * permissions are granted, so the picker opens without another tap.
     */
    @AfterPermissionGranted(value = RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Photos taken with the camera are saved in this folder on external storage.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            // The picker limit is the room left in the grid: with 3 of 5 photos present, it allows
            // 2 more.
            Intent photoPickerIntent = new BGAPhotoPickerActivity2.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 设置拍照时照片的保存目录，如果传 null 则表示不启用拍照功能
                    .maxChooseCount(mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount()) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }
    }

    /**
     * Left empty because the annotation on choicePhotoWrapper already reopens the picker after a
     * grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Photo picking is the only request made here, so a refusal shows this toast and the
        // picker stays closed.
        if (requestCode == RC_CHOOSE_PHOTO) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }
}
