/*
 * Read-only detail rows for commodity info: each CommodityTypeBean is shown either as text or as
 * an image loaded through MyImageLoader.
 */
package com.braveno.merchantterminal.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.model.CommodityTypeBean;
import com.braveno.merchantterminal.utils.MyImageLoader;

import java.util.List;

public class ComDetailsAdapter extends BaseQuickAdapter <CommodityTypeBean, BaseViewHolder> {

    //单图显示
    // 1 是文字  2 是图片
    private Context mContext;

    public ComDetailsAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List <CommodityTypeBean> data) {
        super (layoutResId, data);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, CommodityTypeBean item) {

        // info_type 1 is text; any other value, not just 2, is taken as an image address.
        if (item.getInfo_type () == 1) {
            helper.setText (R.id.editText, item.getInfo_value ());
        } else {
            MyImageLoader.getInstance ().displayImage (mContext, item.getInfo_value (), (ImageView) helper.getView (R.id.imageView));
        }


        // 1 是文字  2 是图片
        helper.setGone (R.id.editText_LinearLayout, item.getInfo_type () == 1);
        // setGone shows a view when the flag is true and hides it otherwise, so type 1 shows the
        // text block and hides the image, and other types do the reverse.
        helper.setGone (R.id.imageView, !(item.getInfo_type () == 1));

    }
}
