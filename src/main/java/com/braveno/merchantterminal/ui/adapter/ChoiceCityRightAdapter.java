/*
 * Binds city rows for the right-hand column, showing each name plus a tick icon whose look depends
 * on the city's two selection flags.
 */
package com.braveno.merchantterminal.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.model.City;

import java.util.List;

public class ChoiceCityRightAdapter extends BaseQuickAdapter<City, BaseViewHolder> {
    private Context context;

    public ChoiceCityRightAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<City> data) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, City item) {
        helper.setText(R.id.item_name, item.getName());
        // otherSelection is checked first, so a city with both flags set shows the gouxuan_false
        // icon with aluminum text; only selection shows the gouxuan icon in orange, and neither
        // flag hides the icon.
        if (item.getOtherSelection()) {
            helper.setVisible(R.id.image_right, true);
            helper.setImageResource(R.id.image_right, R.mipmap.gouxuan_false);
            helper.setTextColor(R.id.item_name, context.getResources().getColor(R.color.aluminum));
        } else if (item.getSelection()) {
            helper.setVisible(R.id.image_right, true);
            helper.setImageResource(R.id.image_right, R.mipmap.gouxuan);
            helper.setTextColor(R.id.item_name, context.getResources().getColor(R.color.orange111));


        } else {
            helper.setVisible(R.id.image_right, false);
            helper.setTextColor(R.id.item_name, context.getResources().getColor(R.color.oil2));
        }

    }


}
