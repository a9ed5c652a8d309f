/*
 * Loads a product's detail items from the "dec" extra and shows them in an editable list; the user
 * can append text items or photos through a bottom popup and delete any row. Photo picking passes
 * through a permission check and the photo picker activity, then onActivityResult appends image
 * beans marked as local files. On save, newly picked photos are compressed and uploaded through
 * the presenter, and onRequestUpLoadFileSuccess completes the result; with no files to upload, the
 * result is built at once. Before a list refresh or a save, text beans copy their current text
 * from contentTextList.
 */
package com.braveno.merchantterminal.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.app.MyApp;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.listener.AddCommodityListener;
import com.braveno.merchantterminal.model.CommodityTypeBean;
import com.braveno.merchantterminal.model.FreightTemplateRequest;
import com.braveno.merchantterminal.model.LoginBean;
import com.braveno.merchantterminal.presenter.AddCommodityPresenter;
import com.braveno.merchantterminal.ui.adapter.ComEditDetailsAdapter;
import com.braveno.merchantterminal.ui.dialog.AddCommodityPop;
import com.braveno.merchantterminal.utils.CompressImageUtils;
import com.braveno.merchantterminal.utils.ListUtils;
import com.braveno.merchantterminal.utils.UIUtils;
import com.braveno.merchantterminal.view.BGAPhotoPickerActivity2;

import flyn.Eyes;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import razerdp.basepopup.BasePopupWindow;

/**
 * Edits a product's detail as an ordered list of text and image items, and returns it as JSON
 * under "commodityTypeBeanList" with RESULT_OK. commodityTypeBeanList and contentTextList are
 * parallel, so every add or remove must touch both at the same index.
 */
public class CommodityDetailsActivity extends BaseActivity<AddCommodityPresenter> implements AddCommodityListener<LoginBean>,
        View.OnClickListener, EasyPermissions.PermissionCallbacks,
        ComEditDetailsAdapter.ComEditDetailsListener {

    @Bind(R.id.group_view)
    LinearLayout groupView;
    @Bind(R.id.tv_author)
    TextView mTvAuthor;
    @Bind(R.id.add_btn)
    TextView button_add;
    @Bind(R.id.right_btn)
    TextView right_btn;

    @Bind(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;

    /**
     * Replaced by a new popup each time the add button is pressed.
     */
    private AddCommodityPop addCommodityPop;
    private ComEditDetailsAdapter comDetailsAdapter;
    private List<CommodityTypeBean> commodityTypeBeanList = new ArrayList<>();

    public HashMap<Integer, String> contentPrices = new HashMap<>();
    private List<String> contentTextList = new ArrayList<>();//每项的文字内容，图片项为 "picture"

    /**
     * Both request codes are 1, so onPermissionsDenied's check against RC_CHOOSE_PHOTO also
     * catches denials of requests made with PRC_PHOTO_PICKER; changing one alone stops that toast.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int PRC_PHOTO_PICKER = 1;
    /**
     * Local paths picked in this session; only these are compressed and uploaded on save, and
     * deleting an image item removes its path here.
     */
    private ArrayList<String> picture = new ArrayList<>();
    private String dec = "[]";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_commodity_details;
    }


    /**
     * RequestCode comes back to the caller's onActivityResult with the edited JSON; dec is parsed
     * as a JSON array of CommodityTypeBean.
     */
    public static void startActivity(BaseActivity activity, int RequestCode, String dec) {
        Intent intent = new Intent(activity, CommodityDetailsActivity.class);

        intent.putExtra("dec", dec);

        activity.startActivityForResult(intent, RequestCode);
    }

    @Override
    protected AddCommodityPresenter createPresenter() {
        return new AddCommodityPresenter(this, this);
    }


    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));

        mTvAuthor.setText("商品详情");
        right_btn.setText("保存");
        dec = getIntent().getStringExtra("dec");

        // Malformed JSON is only logged and leaves the empty initial list, while a null dec makes
        // Gson return null, which replaces the list.
        try {
            Gson gson = new Gson();
            Type fieldType = new TypeToken<List<CommodityTypeBean>>() {
            }.getType();
            commodityTypeBeanList = gson.fromJson(dec, fieldType);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Builds the parallel text list: info_type 1 keeps its text and every other type stores
        // "picture", e.g. [text "a", image, text "b"] gives ["a", "picture", "b"].
        if (!ListUtils.isEmpty(commodityTypeBeanList)) {
            for (int i = 0; i < commodityTypeBeanList.size(); i++) {
                if (commodityTypeBeanList.get(i).getInfo_type() == 1) {
                    contentTextList.add(commodityTypeBeanList.get(i).getInfo_value());
                } else {
                    contentTextList.add("picture");
                }
            }
        }
        // Both buttons go through onClick, which tells them apart by view id.
        button_add.setOnClickListener(this);
        right_btn.setOnClickListener(this);

        initDetailsAdapter();
        onListener();
    }

    //图文详情Adapter
    private void initDetailsAdapter() {
        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        // This activity is passed as the adapter's listener, so row clicks reported by the adapter
        // arrive in onclick below, which removes that row.
        comDetailsAdapter =
                new ComEditDetailsAdapter(this, R.layout.item_edit_com_details, commodityTypeBeanList, contentTextList, this);
        mRvComment.setAdapter(comDetailsAdapter);
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * Runs after the upload started on save, and matches returned values to images in list order:
     * only type 2 beans still flagged as local files take the next value. For example, beans
     * [local image, text, remote image, local image] with [u0, u1] set u0 on the first and u1 on
     * the last.
     */
    @Override
    public void onRequestUpLoadFileSuccess(List<String> list) {
        int count = 0;
        for (int i = 0; i < commodityTypeBeanList.size(); i++) {
            if (2 == commodityTypeBeanList.get(i).getInfo_type() && commodityTypeBeanList.get(i).isFileImage()) {
                commodityTypeBeanList.get(i).setInfo_value(list.get(count));//图文详情
                commodityTypeBeanList.get(i).setFileImage(false);
                count = count + 1;
            } else if (1 == commodityTypeBeanList.get(i).getInfo_type()) {
                // Text beans take their latest text from the parallel list at the same index
                // before the list is serialized.
                commodityTypeBeanList.get(i).setInfo_value(contentTextList.get(i));
            }
        }
        Intent intent = new Intent();
        intent.putExtra("commodityTypeBeanList", new Gson().toJson(commodityTypeBeanList));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * A failed upload does nothing here, so the screen stays open with the edits intact.
     */
    @Override
    public void onError() {

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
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
     * Required by AddCommodityListener; this screen only acts on the upload result.
     */
    @Override
    public void onRequestFirstSuccess(LoginBean bean) {

    }

    @Override
    public void onRequestTemplateSuccess(FreightTemplateRequest data) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            // Each picked path goes into the upload list and, below, becomes an image bean flagged
            // as a local file, so the upload on save will replace its value.
            picture.addAll(BGAPhotoPickerActivity2.getSelectedPhotos(data));
            int contentType = 2;
            for (String path : BGAPhotoPickerActivity2.getSelectedPhotos(data)) {

                CommodityTypeBean commodityTypeBean = new CommodityTypeBean();
                commodityTypeBean.setInfo_type(contentType);
                commodityTypeBean.setFileImage(true);
                commodityTypeBean.setInfo_value(path);
                commodityTypeBeanList.add(commodityTypeBean);
                // Keeps contentTextList the same length as the bean list.
                contentTextList.add("picture");

            }
            // Text beans take their edited text first, so the beans handed to setNewData carry the
            // current edits.
            for (int i = 0; i < commodityTypeBeanList.size(); i++) {
                if (1 == commodityTypeBeanList.get(i).getInfo_type()) {
                    commodityTypeBeanList.get(i).setInfo_value(contentTextList.get(i));
                }

            }
            comDetailsAdapter.setNewData(commodityTypeBeanList);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions routes the result to onPermissionsGranted or onPermissionsDenied and,
        // once all are granted, calls the @AfterPermissionGranted method with this request code
        // again.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing to do here, because a grant reruns choicePhotoWrapper through its annotation.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == RC_CHOOSE_PHOTO) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Opens the picker only when both storage write and camera are granted, and otherwise asks for
     * them. Passing no selected photos means each pick only adds new images.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Photos taken with the camera are stored in this folder on external storage.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            Intent photoPickerIntent = new BGAPhotoPickerActivity2.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(9) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    /**
     * Adding text appends a blank type 1 bean to the adapter and an empty string to
     * contentTextList, keeping both lists the same length; adding an image goes through the
     * permission check first.
     */
    private AddCommodityPop.ClickListener popClickListener = new AddCommodityPop.ClickListener() {
        @Override
        public void onTextListener() {
            //添加文字点击事件
            CommodityTypeBean commodityTypeBean = new CommodityTypeBean();
            commodityTypeBean.setInfo_type(1);
            commodityTypeBean.setInfo_value("");
            comDetailsAdapter.addData(commodityTypeBean);
            contentTextList.add("");
        }

        @Override
        public void onImageListener() {
            //添加图片点击事件
            choicePhotoWrapper();

        }
    };

    /**
     * Dims the window to 0.6 while the popup is open and restores full opacity when it closes.
     */
    private void showBottomPop() {
        addCommodityPop = new AddCommodityPop(this, popClickListener);
        addCommodityPop.showUp(button_add);
        backgroundAlpha(0.6f);  //0.0-1.0
        addCommodityPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_btn:
                showBottomPop();//商品信息，商品图文详情
                break;
            case R.id.right_btn:
                // Only photos picked in this session are compressed. If any file results, the
                // presenter uploads the files and onRequestUpLoadFileSuccess finishes the save;
                // otherwise texts are copied into the beans and the JSON is returned at once.
                List<File> files = CompressImageUtils.CompressImage(picture, this);
                if (!ListUtils.isEmpty(files)) {
                    mPresenter.uploadFile(MyApp.getInstances().getToken(), files);
                } else {
                    for (int i = 0; i < commodityTypeBeanList.size(); i++) {
                        if (1 == commodityTypeBeanList.get(i).getInfo_type()) {
                            commodityTypeBeanList.get(i).setInfo_value(contentTextList.get(i));
                        }

                    }
                    Intent intent = new Intent();
                    intent.putExtra("commodityTypeBeanList", new Gson().toJson(commodityTypeBeanList));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Texts are copied into the beans first, while both lists still line up by index. Then the
     * same position is removed from contentTextList and the adapter, e.g. removing position 1 from
     * texts ["a", "picture", "b"] leaves ["a", "b"].
     */
    @Override
    public void onclick(int position, int contentType, String path) {
        //刷新数据
        for (int i = 0; i < commodityTypeBeanList.size(); i++) {
            if (1 == commodityTypeBeanList.get(i).getInfo_type()) {
                commodityTypeBeanList.get(i).setInfo_value(contentTextList.get(i));
            }

        }
        if (contentType == 2) {//图片
            contentTextList.remove(position);
            // Removes the first equal path from picture so the deleted image is not uploaded; a
            // path not picked in this session is not found and nothing changes.
            picture.remove(path);
        } else {//文字
            contentTextList.remove(position);
        }
        comDetailsAdapter.remove(position);
    }

    private void onListener() {

    }


}
