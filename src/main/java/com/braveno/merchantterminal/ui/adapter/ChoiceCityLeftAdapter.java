/*
 * Feeds the province column of a city picker from a list of City objects. Row views are reused
 * through a holder kept in each view's tag, and each name is colored by its selection flag and by
 * selectItem.
 */
package com.braveno.merchantterminal.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.model.City;

import java.util.List;

/**
 * ListView adapter for the province column. A row is highlighted orange when its province is
 * marked selected or when it sits at selectItem.
 */
public class ChoiceCityLeftAdapter extends BaseAdapter {


    private List<City> list;
    private Context  context;

    public ChoiceCityLeftAdapter(Context context, List<City> list) {     //得到Context对象
        this.list = list;
        this.context = context;
    }

    /**
     * Index of the highlighted row, 0 by default so the first row starts orange; setSelectItem
     * only stores it, so the caller must refresh the list for the color to move.
     */
    private int selectItem = 0;

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    /*获取数据的数量*/
    @Override
    public int getCount() {
        return list.size();
    }

    /*获取数据集中与指定索引对应的数据项*/
    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    /* 获取指定行对应的ID*/
    @Override
    public long getItemId(int position) {

        // Row ids are the positions themselves, so they do not follow an item when the list
        // changes.
        return position;
    }

    /* 获取一个视图来显示数据集中指定位置的数据 ；parent:返回的视图最终会附到的父视图组*/
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        //第一次进来的时候缓存控件，第二次直接从Holder中取
        if (convertView == null) {
            // Inflating without a parent happens only for a new row; a recycled convertView
            // already carries its holder in the tag.
            holder = new ViewHolder();
            //加载item布局
            convertView = View.inflate(context, R.layout.item_choice_city_left, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_name);
            //通过setTag.将控件缓存到convertView
            convertView.setTag(holder);
        } else {
            //通过getTag的到已缓存的控件
            holder = (ViewHolder) convertView.getTag();
        }

        // Every branch sets a color, so a recycled row never keeps the previous row's highlight;
        // for example with selectItem 2, an unselected province at 2 is orange and one at 3 is
        // gray.
        if (list.get(position).getSelection()) {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.orange111));  //选中项文字颜色
        } else {
            if (position == selectItem) {
                holder.tv_name.setTextColor(context.getResources().getColor(R.color.orange111));
            } else {
                holder.tv_name.setTextColor(context.getResources().getColor(R.color.oil2));
            }
        }

        //给控件设置数据
        holder.tv_name.setText(list.get(position).getName());

        return convertView;
    }

    static class ViewHolder {
        private TextView tv_name;
    }


}
