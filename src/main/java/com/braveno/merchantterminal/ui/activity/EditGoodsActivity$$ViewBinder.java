/*
 * Wires the layout's views into EditGoodsActivity: bind looks up each required view in source by
 * id, casts it to its field's type and stores it on the target, then hooks the back button to the
 * target's onViewClicked. unbind later clears the same fourteen view fields so the activity no
 * longer holds them. bind must run before any code reads those fields, since they are null until
 * then.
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

/**
 * The type bound T lets one binder serve EditGoodsActivity or any subclass of it, whose inherited
 * fields are set the same way.
 */
public class EditGoodsActivity$$ViewBinder<T extends EditGoodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which throws if the id is missing from source; the
   * quoted text names the field or method in that error. The local view is reused for every
   * lookup, so each castView must directly follow its own findRequiredView.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
    // castView converts the found View to the field's declared type, so a layout that puts another
    // widget type under this id fails here at bind time instead of later.
    target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goods_name'");
    target.goods_name = finder.castView(view, R.id.goods_name, "field 'goods_name'");
    view = finder.findRequiredView(source, R.id.goodsCategory_LinearLayout, "field 'goodsCategory_LinearLayout'");
    target.goodsCategory_LinearLayout = finder.castView(view, R.id.goodsCategory_LinearLayout, "field 'goodsCategory_LinearLayout'");
    view = finder.findRequiredView(source, R.id.commodityDetails_LinearLayout, "field 'commodityDetails_LinearLayout'");
    target.commodityDetails_LinearLayout = finder.castView(view, R.id.commodityDetails_LinearLayout, "field 'commodityDetails_LinearLayout'");
    view = finder.findRequiredView(source, R.id.goods_sku_LinearLayout, "field 'goods_sku_LinearLayout'");
    target.goods_sku_LinearLayout = finder.castView(view, R.id.goods_sku_LinearLayout, "field 'goods_sku_LinearLayout'");
    view = finder.findRequiredView(source, R.id.goods_free_linearLayout, "field 'goods_free_linearLayout'");
    target.goods_free_linearLayout = finder.castView(view, R.id.goods_free_linearLayout, "field 'goods_free_linearLayout'");
    view = finder.findRequiredView(source, R.id.free_shipping_text, "field 'free_shipping_text'");
    target.free_shipping_text = finder.castView(view, R.id.free_shipping_text, "field 'free_shipping_text'");
    view = finder.findRequiredView(source, R.id.goods_weight, "field 'goods_weight'");
    target.goods_weight = finder.castView(view, R.id.goods_weight, "field 'goods_weight'");
    view = finder.findRequiredView(source, R.id.goods_distribution_template, "field 'goods_distribution_template'");
    target.goods_distribution_template = finder.castView(view, R.id.goods_distribution_template, "field 'goods_distribution_template'");
    view = finder.findRequiredView(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'");
    target.mPhotosSnpl = finder.castView(view, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'");
    view = finder.findRequiredView(source, R.id.goods_category, "field 'goods_category'");
    target.goods_category = finder.castView(view, R.id.goods_category, "field 'goods_category'");
    view = finder.findRequiredView(source, R.id.goods_sku, "field 'goods_sku'");
    target.goods_sku = finder.castView(view, R.id.goods_sku, "field 'goods_sku'");
    view = finder.findRequiredView(source, R.id.commodity_details, "field 'commodity_details'");
    target.commodity_details = finder.castView(view, R.id.commodity_details, "field 'commodity_details'");
    // iv_back has no field on the target; it is looked up only so the click handler can be
    // attached.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap on back calls onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Only the fourteen fields are set to null; the listener set on iv_back in bind is not removed
   * here.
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
