/*
 * Shows one goods item's SKU specifications read-only. initView reads goodsId and asks the
 * presenter for its SKUs. onRequestFirstSuccess takes the column names and rows from the reply. It
 * then builds a new adapter with skuChoiceCom and adds a header naming one or two columns with
 * setHeader, in that order. The other presenter callbacks are empty.
 */
package com.braveno.merchantterminal.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.listener.AddCommodityListener;
import com.braveno.merchantterminal.model.FreightTemplateRequest;
import com.braveno.merchantterminal.model.GoodsSkuBean;
import com.braveno.merchantterminal.presenter.AddCommodityPresenter;
import com.braveno.merchantterminal.ui.adapter.SeeCommodityAdapter;
import com.braveno.merchantterminal.utils.ListUtils;
import com.braveno.merchantterminal.utils.UIUtils;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格查看
 */
public class SeeSpecificationActivity extends BaseActivity<AddCommodityPresenter> implements AddCommodityListener<GoodsSkuBean> {

    @Bind(R.id.group_view)
    LinearLayout groupView;
    @Bind(R.id.tv_author)
    TextView mTvAuthor;
    @Bind(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;
    private SeeCommodityAdapter commodityAdapter;
    /**
     * Replaced by the response's app list on success, and handed to the adapter built afterwards.
     */
    private List<GoodsSkuBean.AppBean> skuRequestList = new ArrayList<>();
    /**
     * skuName2 is only set when the reply has more than one column. Otherwise it keeps its
     * previous value.
     */
    private String goodsId, skuName1, skuName2;

    public static void startActivity(BaseActivity baseActivity, String goodsId) {
        Intent intent = new Intent(baseActivity, SeeSpecificationActivity.class);
        intent.putExtra("goodsId", goodsId);
        baseActivity.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_see_specification;
    }

    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        goodsId = getIntent().getStringExtra("goodsId");
        mTvAuthor.setText("商品规格");
        // The reply comes back through onRequestFirstSuccess, which builds the list and header.
        mPresenter.getGoodsSku(goodsId);
    }

    /**
     * hasSecond is true when there are two or more columns. A new adapter is created on every call.
     */
    private void skuChoiceCom(Boolean hasSecond) {
        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        commodityAdapter = new SeeCommodityAdapter(this, R.layout.item_see_sku, skuRequestList, hasSecond);
        mRvComment.setAdapter(commodityAdapter);
    }

    /**
     * Must run after skuChoiceCom, since it adds to commodityAdapter. With hasSecond false, name1 is
     * hidden and name2 shows the single column name.
     */
    private void setHeader(Boolean hasSecond) {
        // Passing mRvComment supplies layout parameters without attaching the view, because
        // addHeaderView attaches it.
        View header = LayoutInflater.from(this).inflate(R.layout.head_commodity_sku, mRvComment, false);

        TextView name1 = (TextView) header.findViewById(R.id.name1);
        TextView name2 = (TextView) header.findViewById(R.id.name2);

        if (hasSecond) {
            name1.setVisibility(View.VISIBLE);
            name1.setText(skuName1);
            name2.setText(skuName2);
        } else {
            name1.setVisibility(View.GONE);
            name2.setText(skuName1);
        }
        commodityAdapter.addHeaderView(header);

    }

    @Override
    protected AddCommodityPresenter createPresenter() {
        return new AddCommodityPresenter(this, this);
    }

    @Override
    public void onError() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRequestFirstSuccess(GoodsSkuBean response) {
        // A null or empty column list leaves the screen with no adapter and no header.
        if (response.getColumn() != null) {
            if (!ListUtils.isEmpty(response.getColumn())) {
                skuRequestList = response.getApp();
                skuName1 = response.getColumn().get(0);
                // For example, columns ["A","B"] give skuName1 "A", skuName2 "B" and a two-name
                // header. ["A"] gives a single visible name "A".
                if (response.getColumn().size() > 1) {
                    skuName2 = response.getColumn().get(1);
                }
                // This order is required, because setHeader adds to the adapter that skuChoiceCom
                // creates.
                skuChoiceCom(response.getColumn().size() > 1);
                setHeader(response.getColumn().size() > 1);
            }
        }
    }

    /**
     * Unused by this screen; present only to satisfy AddCommodityListener.
     */
    @Override
    public void onRequestTemplateSuccess(FreightTemplateRequest response) {

    }

    @Override
    public void onRequestUpLoadFileSuccess(List<String> response) {

    }
}
