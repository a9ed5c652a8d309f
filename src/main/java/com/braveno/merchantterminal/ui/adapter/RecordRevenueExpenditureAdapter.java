/*
 * Binds GoodsSkuBean.AppBean items to a row layout through BaseQuickAdapter, but convert writes
 * nothing, so each row shows the layout exactly as inflated.
 */
package com.braveno.merchantterminal.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braveno.merchantterminal.model.GoodsSkuBean;

import java.util.List;

/**
 * @ClassName RecordRevenueExpenditureAdapter
 */
public class RecordRevenueExpenditureAdapter extends BaseQuickAdapter<GoodsSkuBean.AppBean, BaseViewHolder> {

    public RecordRevenueExpenditureAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<GoodsSkuBean.AppBean> data) {
        super(layoutResId, data);
        // Stores the caller's context in the base class's mContext field.
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSkuBean.AppBean item) {

    }

}
