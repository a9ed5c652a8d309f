/*
 * Shows ExpressBean rows, each with its name in a text view and its image URL loaded through
 * MyImageLoader into an image view.
 */
package com.braveno.merchantterminal.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.model.ExpressBean;
import com.braveno.merchantterminal.utils.MyImageLoader;

import java.util.List;

public class ExpressAdapter extends BaseQuickAdapter<ExpressBean, BaseViewHolder> {
    public Context context;

    public ExpressAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<ExpressBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressBean item) {
        helper.setText(R.id.name, item.getName());
        // The image load is requested with the stored context on every bind, including binds of
        // recycled rows, so each row shows its own picture.
        MyImageLoader.getInstance().displayImage(context, item.getUrl(), helper.getView(R.id.imageView));
    }

}
