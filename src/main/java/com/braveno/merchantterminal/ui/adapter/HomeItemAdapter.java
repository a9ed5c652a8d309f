/*
 * Feeds a list view with one row per CategoryBean, showing the category name and an image loaded
 * from its URL. Rows are inflated once and then recycled, with their two views cached in a
 * ViewHold on the tag.
 */
package com.braveno.merchantterminal.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.model.CategoryBean;
import com.braveno.merchantterminal.utils.MyImageLoader;
import com.braveno.merchantterminal.view.SquareImageView;

import java.util.List;

public class HomeItemAdapter extends BaseAdapter {

    private Context context;
    private List<CategoryBean> categories;

    public HomeItemAdapter(Context context, List<CategoryBean> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        if(categories != null){
            return categories.size();
        }
            return 0;

    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold holder = null;
        // getView is only reached when getCount is above 0, so categories is non-null here.
        CategoryBean data = categories.get(position);
        // Only a fresh view is inflated and has its views looked up; a recycled view reuses its
        // cached holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_category, null);

            holder = new ViewHold();
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_home_name);
            holder.iv_icon = (SquareImageView) convertView.findViewById(R.id.item_album);

            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }

        //绑定数据
        holder.tv_name.setText(data.getCategoryName());
        // The image is requested on every bind so that a recycled row shows this category's
        // picture rather than the previous one.
        MyImageLoader.getInstance().displayImage(context, data.getUrl(), holder.iv_icon);

        return convertView;
    }

    private static class ViewHold {
        private TextView tv_name;
        private SquareImageView iv_icon;

    }


}
