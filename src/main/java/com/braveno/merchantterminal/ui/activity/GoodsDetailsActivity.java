/*
 * Shows one product's details, loaded by the id passed in the intent. initView asks the presenter
 * for the details. onRequestFirstSuccess then stores the response, builds the recycler adapter
 * over the bean's descApp list and adds a header filled by setHeader. When shipping is not free,
 * setHeader sends a second request for the freight template. Its answer arrives in
 * onRequestTemplateSuccess and fills the goods_distribution_template view that setHeader captured.
 * The right button opens EditGoodsActivity and closes this screen, while header rows open the spec
 * screen, the freight-template screen and the image pager.
 */
package com.braveno.merchantterminal.ui.activity;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.socks.library.KLog;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.listener.AddCommodityListener;
import com.braveno.merchantterminal.model.CommodityTypeBean;
import com.braveno.merchantterminal.model.FreightTemplateRequest;
import com.braveno.merchantterminal.model.GoodsDetailsBean;
import com.braveno.merchantterminal.presenter.AddCommodityPresenter;
import com.braveno.merchantterminal.ui.adapter.ComDetailsAdapter;
import com.braveno.merchantterminal.utils.ListUtils;
import com.braveno.merchantterminal.utils.UIUtils;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsActivity extends BaseActivity<AddCommodityPresenter> implements View.OnClickListener, AddCommodityListener<GoodsDetailsBean> {
    @Bind(R.id.tv_author)
    TextView mTvAuthor;
    @Bind(R.id.right_btn)
    TextView rightBtn;
    @Bind(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;
    private ComDetailsAdapter comDetailsAdapter;
    /**
     * Starts as an empty bean and is replaced by the response in onRequestFirstSuccess. setHeader
     * and the header's click handlers read whichever bean is current when they run.
     */
    private GoodsDetailsBean goodsDetailsBean = new GoodsDetailsBean();
    /**
     * Captured in setHeader so that onRequestTemplateSuccess can fill it later. It is null until
     * the header has been inflated, which happens before the template request is sent.
     */
    private TextView goods_distribution_template;
    /**
     * Replaced by the response's descApp list before the adapter is built, and the adapter
     * receives that list reference when it is constructed.
     */
    private List<CommodityTypeBean> commodityTypeBeanList = new ArrayList<>();
    private String id;

    /**
     * The id extra is read back in initView. It is used for the details request and again when the
     * right button opens EditGoodsActivity.
     */
    public static void startActivity(AppCompatActivity appCompatActivity, String id) {
        Intent intent = new Intent(appCompatActivity, GoodsDetailsActivity.class);
        intent.putExtra("id", id);
        appCompatActivity.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected AddCommodityPresenter createPresenter() {
        return new AddCommodityPresenter(this, this);
    }

    private void onListener() {
        rightBtn.setOnClickListener(this);
    }

    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        // If the extra is absent, getStringExtra returns null, and that null is what gets passed
        // to the presenter and the editor.
        id = getIntent().getStringExtra("id");
        mTvAuthor.setText("商品详情");
        // The button may be hidden later in setHeader, depending on the product's verify and state
        // values.
        rightBtn.setText("重新编辑");
        onListener();
        // The result comes back through onRequestFirstSuccess, which builds the list. Until then
        // the recycler view has no adapter.
        mPresenter.goodsDetails(id);
    }

    private void setHeader() {
        // Giving the recycler view as parent with attachToRoot false lets the header's layout
        // params resolve without attaching it. The adapter attaches it at the end of this method.
        View view = LayoutInflater.from(this).inflate(R.layout.head_goods_details, mRvComment, false);
        BGANinePhotoLayout mCurrentPhotosLl = view.findViewById(R.id.snpl2_moment_add_photos2);
        TextView goods_category = view.findViewById(R.id.goods_category);
        TextView goods_name = view.findViewById(R.id.goods_name);
        LinearLayout examine_LinearLayout = view.findViewById(R.id.examine_LinearLayout);
        TextView examine_name = view.findViewById(R.id.examine_name);
        LinearLayout goodsSkuLayout = view.findViewById(R.id.goods_sku_LinearLayout);
        TextView fail_text = view.findViewById(R.id.fail_text);
        TextView free_shipping_text = view.findViewById(R.id.free_shipping_text);
        TextView goods_weight = view.findViewById(R.id.goods_weight);
        goods_distribution_template = view.findViewById(R.id.goods_distribution_template);
        LinearLayout goods_free_linearLayout = view.findViewById(R.id.goods_free_linearLayout);
        LinearLayout goods_distribution_linearLayout = view.findViewById(R.id.goods_distribution_linearLayout);
        // The handler reads the bean's infos id at click time rather than when the header is
        // built.
        goodsSkuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeeSpecificationActivity.startActivity(GoodsDetailsActivity.this, goodsDetailsBean.getInfos().getId());

            }
        });
        goods_distribution_linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindDistributionActivity.startActivity(GoodsDetailsActivity.this, goodsDetailsBean.getInfos().getEm_id());
            }
        });
        mCurrentPhotosLl.setDelegate(new BGANinePhotoLayout.Delegate() {
            @Override
            public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                BigImagePagerActivity.startImagePagerActivity(GoodsDetailsActivity.this, models, position);
            }
        });
        // Photos are set only when the picture list is non-empty, so an empty or missing list
        // leaves the nine-photo layout without data.
        if (!ListUtils.isEmpty(goodsDetailsBean.getPicture())) {
            ArrayList<String> photos = new ArrayList<>();
            for (GoodsDetailsBean.PictureBean pictureBean : goodsDetailsBean.getPicture())
                photos.add(pictureBean.getPic());
            mCurrentPhotosLl.setData(photos);
        }
        // The category path uses '#' as its separator and is shown with '>' instead; for example
        // "A#B#C" is displayed as "A>B>C".
        goods_category.setText(goodsDetailsBean.getInfos().getClassify_name().replace("#", ">"));
        goods_name.setText(goodsDetailsBean.getInfos().getName());
        // A free_shipping value of 0 shows the freight row and requests the template for em_id.
        // Any other value hides the row and sends no template request, so the shipping text is
        // fixed by whichever branch runs.
        if (0 == goodsDetailsBean.getInfos().getFree_shipping()) {
            free_shipping_text.setText(goodsDetailsBean.getInfos().getFree_shipping() == 0 ? "不包邮" : "包邮");
            goods_free_linearLayout.setVisibility(View.VISIBLE);
            mPresenter.FreightTemplateDetails(goodsDetailsBean.getInfos().getEm_id());
        } else {
            free_shipping_text.setText(goodsDetailsBean.getInfos().getFree_shipping() == 0 ? "不包邮" : "包邮");
            goods_free_linearLayout.setVisibility(View.GONE);
        }
        // An empty or null weight is shown as "0 kg"; otherwise the unit is appended, so "1.5"
        // becomes "1.5 kg".
        goods_weight.setText(TextUtils.isEmpty(goodsDetailsBean.getInfos().getWeight()) ? "0 kg" : goodsDetailsBean.getInfos().getWeight() + " kg");
        // For verify 1 the status row is hidden. For 0 the status row is shown and the edit button
        // is hidden. For 2 the status row and the failure result text are both shown. Any other
        // value shows the row with no label set here.
        if (1 == goodsDetailsBean.getInfos().getVerify()) {
            examine_LinearLayout.setVisibility(View.GONE);
        } else {//待审核     审核失败
            examine_LinearLayout.setVisibility(View.VISIBLE);
            if (goodsDetailsBean.getInfos().getVerify() == 0) {
                examine_name.setText("待审核");
                rightBtn.setVisibility(View.GONE);
            } else if (2 == goodsDetailsBean.getInfos().getVerify()) {
                examine_name.setText("审核失败");
                fail_text.setVisibility(View.VISIBLE);
                fail_text.setText(goodsDetailsBean.getInfos().getResult());
            }
        }
        // A state of 2 hides the edit button whatever the verify value is.
        if (2 == goodsDetailsBean.getInfos().getState()) {
            rightBtn.setVisibility(View.GONE);
        }
        // The header is added only after all its views are filled and its listeners attached.
        comDetailsAdapter.addHeaderView(view);//添加头部
    }

    /**
     * sku详情
     */
    private void initDetailsAdapter() {
        // This runs on each successful details response, and each run creates a new adapter with a
        // new header.
        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        comDetailsAdapter = new ComDetailsAdapter(this, R.layout.item_com_details, commodityTypeBeanList);
        mRvComment.setAdapter(comDetailsAdapter);
        setHeader();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Only right_btn is registered with this listener, so other ids are ignored.
        switch (view.getId()) {
            case R.id.right_btn:
                EditGoodsActivity.startActivity(this, id);
                // Finishing after opening the editor means going back from the editor does not
                // return to these details.
                finish();
                break;
        }
    }

    @Override
    public void onRequestFirstSuccess(GoodsDetailsBean response) {
        // Bean and list are stored first because initDetailsAdapter and setHeader read both.
        this.goodsDetailsBean = response;
        commodityTypeBeanList = this.goodsDetailsBean.getInfos().getDescApp();
        initDetailsAdapter();
    }

    @Override
    public void onRequestUpLoadFileSuccess(List<String> results) {

    }

    /**
     * This fires only after setHeader has requested a template, so goods_distribution_template is
     * already set. A null response shows a fixed placeholder text instead of a template name.
     */
    @Override
    public void onRequestTemplateSuccess(FreightTemplateRequest freightTemplateRequest) {
        if (null != freightTemplateRequest) {
            KLog.e(goodsDetailsBean.getInfos().getName());
            goods_distribution_template.setText(freightTemplateRequest.getName());
        } else {
            goods_distribution_template.setText("暂无模板");
        }
    }

    @Override
    public void onError() {

    }
}
