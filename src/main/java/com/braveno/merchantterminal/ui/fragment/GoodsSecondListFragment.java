package com.braveno.merchantterminal.ui.fragment;

import android.os.Bundle;

import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.ui.activity.EditGoodsActivity;

/**
 * The goods not on sale: in review, waiting to be put on sale, or failed review. A row can be put
 * on sale, edited or deleted, as its review state allows.
 */
public class GoodsSecondListFragment extends GoodsFirstListFragment {

    public static GoodsSecondListFragment newInstance() {
        GoodsSecondListFragment fragment = new GoodsSecondListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public GoodsSecondListFragment() {
        type = "off";
    }

    @Override
    public void rightOnListener(int position) {
        confirm("确定将商品上架？", () -> mPresenter.CommodityShelves(followBeanList.get(position).getId()));
    }

    @Override
    public void onRequestSecondSuccess(NullBean bean) {
        showSuccess("上架成功");
    }

    @Override
    public void deleteOnListener(int position) {
        confirm("确定删除该商品？", () -> mPresenter.CommodityDelete(followBeanList.get(position).getId()));
    }

    /**
     * CommodityDelete reports here.
     */
    @Override
    public void onRequestFourthSuccess(NullBean bean) {
        onRequestThirdSuccess(bean);
    }

    @Override
    public void exitOnListener(int position) {
        EditGoodsActivity.startActivity(getActivity(), followBeanList.get(position).getId());
    }
}
