/*
 * Connects AddCommodityActivity's views to its fields and its back button to a handler. bind looks
 * up each view by resource ID in the given source, casts it to the field's type and assigns it. It
 * then attaches a debounced click listener to iv_back that calls onViewClicked. unbind clears the
 * same fourteen view fields so the activity stops holding them, but it leaves the back-button
 * listener attached to its view.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.braveno.merchantterminal.R;

public class AddCommodityActivity$$ViewBinder<T extends AddCommodityActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each error string names the field or method, so a failed lookup or cast reports which
     * binding broke. findRequiredView fails instead of returning null when the layout lacks the
     * ID, so every field is set after bind returns.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvAuthor = finder.castView(finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'"), R.id.tv_author, "field 'mTvAuthor'");
        target.rightBtn = finder.castView(finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'"), R.id.right_btn, "field 'rightBtn'");
        target.goods_name = finder.castView(finder.findRequiredView(source, R.id.goods_name, "field 'goods_name'"), R.id.goods_name, "field 'goods_name'");
        target.goodsCategory_LinearLayout = finder.castView(finder.findRequiredView(source, R.id.goodsCategory_LinearLayout, "field 'goodsCategory_LinearLayout'"), R.id.goodsCategory_LinearLayout, "field 'goodsCategory_LinearLayout'");
        target.commodityDetails_LinearLayout = finder.castView(finder.findRequiredView(source, R.id.commodityDetails_LinearLayout, "field 'commodityDetails_LinearLayout'"), R.id.commodityDetails_LinearLayout, "field 'commodityDetails_LinearLayout'");
        target.goods_sku_LinearLayout = finder.castView(finder.findRequiredView(source, R.id.goods_sku_LinearLayout, "field 'goods_sku_LinearLayout'"), R.id.goods_sku_LinearLayout, "field 'goods_sku_LinearLayout'");
        target.goods_free_linearLayout = finder.castView(finder.findRequiredView(source, R.id.goods_free_linearLayout, "field 'goods_free_linearLayout'"), R.id.goods_free_linearLayout, "field 'goods_free_linearLayout'");
        target.free_shipping_text = finder.castView(finder.findRequiredView(source, R.id.free_shipping_text, "field 'free_shipping_text'"), R.id.free_shipping_text, "field 'free_shipping_text'");
        target.goods_weight = finder.castView(finder.findRequiredView(source, R.id.goods_weight, "field 'goods_weight'"), R.id.goods_weight, "field 'goods_weight'");
        target.goods_distribution_template = finder.castView(finder.findRequiredView(source, R.id.goods_distribution_template, "field 'goods_distribution_template'"), R.id.goods_distribution_template, "field 'goods_distribution_template'");
        // The field name differs from the resource ID snpl_moment_add_photos; only the ID has to
        // match the layout.
        target.mPhotosSnpl = finder.castView(finder.findRequiredView(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'"), R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'");
        target.goods_category = finder.castView(finder.findRequiredView(source, R.id.goods_category, "field 'goods_category'"), R.id.goods_category, "field 'goods_category'");
        target.goods_sku = finder.castView(finder.findRequiredView(source, R.id.goods_sku, "field 'goods_sku'"), R.id.goods_sku, "field 'goods_sku'");
        target.commodity_details = finder.castView(finder.findRequiredView(source, R.id.commodity_details, "field 'commodity_details'"), R.id.commodity_details, "field 'commodity_details'");
        ((View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    // DebouncingOnClickListener ignores clicks that arrive before it re-enables
                    // itself, so a quick double tap on back runs onViewClicked only once.
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked();
                    }
                });
    }

    /**
     * Nulls the fields that bind set, in the same order, so the views can be collected once the
     * activity unbinds; the target must not use these fields afterwards.
     */
    @Override
    public void unbind(T target) {
        target.mTvAuthor = null;
        target.rightBtn = null;
        target.goods_name = null;
        target.goodsCategory_LinearLayout = null;
        target.commodityDetails_LinearLayout = null;
        target.goods_sku_LinearLayout = null;
        target.goods_free_linearLayout = null;
        target.free_shipping_text = null;
        target.goods_weight = null;
        target.goods_distribution_template = null;
        target.mPhotosSnpl = null;
        target.goods_category = null;
        target.goods_sku = null;
        target.commodity_details = null;
    }
}
