/*
 * Binds goods rows for two screens and routes button taps back to a GoodsListener by row position.
 * Each bind sets the name, price, remaining stock and sales. It then shows or hides the buttons
 * for the chosen mode and, on the spec page, for the item's review state. Click handlers are
 * attached again on every bind and read the holder's position at tap time, so a recycled row
 * reports the item it shows now.
 */
package com.braveno.merchantterminal.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.model.GoodsResponse;
import com.braveno.merchantterminal.utils.MyImageLoader;
import com.braveno.merchantterminal.utils.ToastUtils;

import java.util.List;

/**
 * One goods row. onSale true is the merchant home layout, with shelf and up buttons. onSale false is
 * the spec page, where the buttons follow the review state from getVerify().
 */
public class GoodsAdapter extends BaseQuickAdapter<GoodsResponse.OrderBean, BaseViewHolder> {
    public Context context;
    /**
     * Boxed, and unboxed in convert and in each click handler, so it must be set to true or false.
     */
    public Boolean onSale;
    public GoodsListener goodsListener;

    public GoodsAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<GoodsResponse.OrderBean> data, GoodsListener goodsListener, Boolean onSale) {
        super(layoutResId, data);
        this.context = context;
        this.onSale = onSale;
        this.goodsListener = goodsListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsResponse.OrderBean item) {
        helper.setText(R.id.goods_name, item.getName());
        helper.setText(R.id.price_text, "￥ " + item.getPrice());
        // Remaining stock is num minus sales: num 50 with sales 12 shows 38.
        helper.setText(R.id.stock_text, "库存：" + (item.getNum() - item.getSales()));
        helper.setText(R.id.sales_volume_text, "销量：" + item.getSales());

        String stateText = "";
        //商家主页版本局
        if (onSale) {
            // setGone with false hides a view and with true shows it. This mode shows up_btn,
            // shelf_btn and both seat texts, and hides the edit controls.
            helper.setGone(R.id.exit_btn, false);
            helper.setGone(R.id.delete_btn, false);
            helper.setGone(R.id.line1, false);
            helper.setGone(R.id.line2, false);
            helper.setGone(R.id.up_btn, true);
            helper.setGone(R.id.seat_text1, true);
            helper.setGone(R.id.seat_text2, true);
            helper.setGone(R.id.edit_LinearLayout, false);
            helper.setGone(R.id.shelf_btn, true);
        } else {
            //商品规格页面
            helper.setGone(R.id.shelf_btn, false);
            helper.setGone(R.id.edit_LinearLayout, true);
            // The review state picks the controls. State 0 hides every button. State 1 shows exit,
            // delete, both lines and up. State 2 shows exit, delete, line2 and seat_text2 but not
            // up. Any other value matches no case and leaves the label empty.
            switch (item.getVerify()) {
                case 0:
                    helper.setGone(R.id.exit_btn, false);
                    helper.setGone(R.id.delete_btn, false);
                    helper.setGone(R.id.line1, false);
                    helper.setGone(R.id.line2, false);
                    helper.setGone(R.id.up_btn, false);
                    helper.setGone(R.id.seat_text1, false);
                    helper.setGone(R.id.seat_text2, false);
                    stateText = "审核中";
                    break;
                case 1:
                    helper.setGone(R.id.exit_btn, true);
                    helper.setGone(R.id.delete_btn, true);
                    helper.setGone(R.id.line1, true);
                    helper.setGone(R.id.line2, true);
                    helper.setGone(R.id.up_btn, true);
                    helper.setGone(R.id.seat_text1, false);
                    helper.setGone(R.id.seat_text2, false);
                    stateText = "待发布";
                    break;
                case 2:
                    helper.setGone(R.id.exit_btn, true);
                    helper.setGone(R.id.delete_btn, true);
                    helper.setGone(R.id.line1, false);
                    helper.setGone(R.id.line2, true);
                    helper.setGone(R.id.up_btn, false);
                    helper.setGone(R.id.seat_text1, false);
                    helper.setGone(R.id.seat_text2, true);
                    stateText = "审核失败";
                    break;
            }

        }

        // The state label appears only on the spec page; on the home layout stateText stays empty
        // and the view is hidden.
        helper.setGone(R.id.goods_state, !onSale);
        helper.setText(R.id.goods_state, stateText);

        helper.setOnClickListener(R.id.up_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onSale) {
                    goodsListener.rightOnListener(helper.getPosition());
                } else {
                    // On the home layout the up action reaches the listener only for items with
                    // review state 1; other states get a toast instead of the callback.
                    switch (item.getVerify()) {
                        case 1:
                            goodsListener.rightOnListener(helper.getPosition());
                            break;
                        default:
                            ToastUtils.showShortToast("审核通过才能上架商品");
                            break;
                    }
                }
            }
        });
        helper.setOnClickListener(R.id.shelf_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shelf_btn and up_btn both call rightOnListener, so the listener receives the
                // same call for either button.
                goodsListener.rightOnListener(helper.getPosition());
            }
        });
        helper.setOnClickListener(R.id.delete_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete and exit are forwarded only on the spec page; on the home layout these
                // buttons are hidden and their handlers do nothing.
                if (!onSale)
                    goodsListener.deleteOnListener(helper.getPosition());
            }
        });

        helper.setOnClickListener(R.id.exit_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onSale)
                    goodsListener.exitOnListener(helper.getPosition());
            }
        });

        MyImageLoader.getInstance().displayImage(context, item.getPic(), (ImageView) helper.getView(R.id.main_image));

    }


    /**
     * Each callback receives the holder's position read at click time, which the implementer uses
     * to find the item in its own data.
     */
    public interface GoodsListener {
        //退出规格
        void exitOnListener(int position);

        //删除规格
        void deleteOnListener(int position);

        //上架
        void rightOnListener(int position);

    }
}
