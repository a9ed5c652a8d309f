/*
 * Lists goods SKUs with BaseQuickAdapter, writing each item's first attribute value, an optional
 * second one, its price and its stock into the row. A flag fixed at construction decides whether
 * the second name appears.
 */
package com.braveno.merchantterminal.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.model.GoodsSkuBean;

import java.util.List;

/**
 * @ClassName SeeCommodityAdapter
 */
public class SeeCommodityAdapter extends BaseQuickAdapter<GoodsSkuBean.AppBean, BaseViewHolder> {

    /**
     * Whether rows show a second attribute name; set once by the constructor.
     */
    private Boolean hasSecond = false;

    public SeeCommodityAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<GoodsSkuBean.AppBean> data, Boolean hasSecond) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.hasSecond = hasSecond;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSkuBean.AppBean item) {
        helper.setText(R.id.name1, item.getA0());

        // setGone with true shows name2 and with false hides it, so the text is written only when
        // the view is shown.
        helper.setGone(R.id.name2, hasSecond);
        if (hasSecond){
            helper.setText(R.id.name2, item.getA1());
        }

        // Concatenating with an empty string makes sure a String reaches setText, whatever type
        // the getters return.
        helper.setText(R.id.price_text, "" + item.getGs_price());
        helper.setText(R.id.stock_text, "" + item.getGs_num());
    }
}
