/*
 * Fills a two-level expandable list of after-sale refund records: each RefundBean in groups is one
 * header row, and each entry of its getPro() list is one product row beneath it. Both kinds of row
 * are inflated on first use and then recycled, with their views cached in a holder kept in the
 * view's tag, so each bind must set every field it shows again. Taps on a header or on any of its
 * product rows go to the OrderClickListener with the group position only. The listener therefore
 * learns which refund was tapped, never which product.
 */
package com.braveno.merchantterminal.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.model.CustomerListResponse;
import com.braveno.merchantterminal.utils.BigDecimalUtils;
import com.braveno.merchantterminal.utils.MyImageLoader;
import com.braveno.merchantterminal.utils.TimeUtils;

import java.util.List;

public class CustomerOrderAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The list is held by reference, not copied, and its index is the group position used by every
     * method below.
     */
    private List<CustomerListResponse.RefundBean> groups;
    /**
     * Called from both the header and the product click handlers without a null check, so it must
     * be non-null.
     */
    private OrderClickListener onOrderClick;

    public CustomerOrderAdapter(List<CustomerListResponse.RefundBean> groups, Context context, OrderClickListener onOrderClick) {
        this.groups = groups;
        this.context = context;
        this.onOrderClick = onOrderClick;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A refund with three products yields three child rows; getPro() is read on each call, so
        // the count follows the current list.
        return groups.get(groupPosition).getPro().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getPro().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are only positions, and hasStableIds returns false, so rows are not tracked by id
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        /**
         *@desc 组信息
         */
        GroupHolder groupHolder;
        // A fresh view has its child views looked up once and cached in a GroupHolder on its tag;
        // a recycled view reuses that holder instead of calling findViewById again.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = View.inflate(context, R.layout.item_customer_order_group, null);
            groupHolder.customer_order_id = convertView.findViewById(R.id.customer_order_id);
            groupHolder.customer_time = convertView.findViewById(R.id.customer_time);
            groupHolder.refund_amount_text = convertView.findViewById(R.id.refund_amount_text);
            groupHolder.customer_order_type = convertView.findViewById(R.id.customer_order_type);
            groupHolder.order_main_item = convertView.findViewById(R.id.order_main_item);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        CustomerListResponse.RefundBean groupItem = (CustomerListResponse.RefundBean) getGroup(groupPosition);

        if (groupItem != null) {
            //订单id
            groupHolder.customer_order_id.setText(groupItem.getRsn());
            //下单时间
            groupHolder.customer_time.setText(TimeUtils.deleteTime(groupItem.getCreate_time()));
            //退款金额
            groupHolder.refund_amount_text.setText("￥" + groupItem.getRsn_money());
            // The label comes from rsn_state, and for state 1 also from the store and platform
            // handle codes. For example, state 1 with store 1 and platform 0 gives 等待商家处理, store 2
            // with platform 2 gives 平台同意退款, and any pairing not tested gives an empty label.
            // States outside 0 to 3 get 没有状态.
            String type = "";
            switch (groupItem.getRsn_state()) {
                case 0://取消售后
                    type = "取消售后";
                    break;
                case 1:
                    if (groupItem.getRsn_store_handle() == 0 && groupItem.getRsn_handle() == 0) {
                        type = "待受理";
                    } else if (groupItem.getRsn_store_handle() == 2 &&
                            (groupItem.getRsn_handle() == 0 || groupItem.getRsn_handle() == 1)) {
                        type = "等待平台退款";
                    } else if (groupItem.getRsn_store_handle() == 1 && groupItem.getRsn_handle() == 0) {
                        type = "等待商家处理";
                    } else if (groupItem.getRsn_store_handle() == 2 && groupItem.getRsn_handle() == 0) {
                        type = "等待平台受理";
                    } else if (groupItem.getRsn_store_handle() == 2 && groupItem.getRsn_handle() == 2) {
                        type = "平台同意退款";
                    } else {
                        type = "";
                    }
                    break;
                case 2://退款成功
                    type = "退款成功";
                    break;
                case 3://已驳回
                    type = "已驳回";
                    break;
                default:
                    type = "没有状态";
                    break;
            }

            // A new listener is set on every bind so that the captured groupPosition matches the
            // row now shown, not the one the recycled view held before.
            groupHolder.order_main_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOrderClick.itemClick(groupPosition);
                }
            });
            //退款状态
            groupHolder.customer_order_type.setText(type);
        }


        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        /**
         *@desc 商品信息
         */
        ChildHolder childHolder;
        CustomerListResponse.RefundBean.ProBean item;
        // Same recycling as the group row: views are looked up only for a freshly inflated view,
        // and a recycled one reuses its ChildHolder.
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = View.inflate(context, R.layout.item_customer_order_child, null);
            childHolder.product_picture = convertView.findViewById(R.id.product_picture);
            childHolder.tv_product_desc = convertView.findViewById(R.id.tv_product_desc);
            childHolder.product_price = convertView.findViewById(R.id.product_price);
            childHolder.product_quantity = convertView.findViewById(R.id.product_quantity);
            // 规格
            childHolder.goods_attributeStr = convertView.findViewById(R.id.goods_attributeStr);
            childHolder.goods_main_item = convertView.findViewById(R.id.goods_main_item);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // getChild indexes the group's getPro() list, so childPosition must be below that list's
        // size.
        item = (CustomerListResponse.RefundBean.ProBean) getChild(groupPosition, childPosition);

        if (item != null) {
            // 商品名称
            childHolder.tv_product_desc.setText(item.getPro_name());
            // 商品图片
            MyImageLoader.getInstance().displayImage(context, item.getPro_pic(), childHolder.product_picture);
            // 商品价格（判断参与活动与否）
            if (TextUtils.isEmpty(item.getAct_id())) {
                // With no activity id the regular price is shown, otherwise the activity price;
                // both pass through BigDecimalUtils.wipeBigDecimalZero before the 单价 prefix.
                childHolder.product_price.setText("单价：" + BigDecimalUtils.wipeBigDecimalZero(item.getPro_price()));
            } else {
                childHolder.product_price.setText("单价：" + BigDecimalUtils.wipeBigDecimalZero(item.getAct_price()));
            }
            // 申请数量
            childHolder.product_quantity.setText("申请数量：" + item.getPro_num());

            childHolder.goods_attributeStr.setText(item.getPro_spu_value());

            // A product tap reports its parent's group position, the same value a header tap
            // gives, so the listener cannot tell the two apart.
            childHolder.goods_main_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOrderClick.itemClick(groupPosition);
                }
            });
        }

        // 最后一项使用底部背景
        if (childPosition + 1 == getChildrenCount(groupPosition)) {
            // For a refund with three products, child 2 meets 2 + 1 == 3 and gets the bottom
            // background, while children 0 and 1 get plain white. Both branches set a background
            // because a recycled view would otherwise keep its previous one.
            childHolder.goods_main_item.setBackground(context.getResources().getDrawable(R.drawable.bg_bottom_white));
        } else {
            childHolder.goods_main_item.setBackground(context.getResources().getDrawable(R.color.white));
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so product taps reach the listener only through
        // goods_main_item's click handler.
        return false;
    }

    /**
     * Caches a group row's views; one instance lives in the tag of each inflated group view.
     */
    private class GroupHolder {
        //标题
        private TextView customer_order_id;
        private TextView customer_time;
        private TextView refund_amount_text;
        private TextView customer_order_type;
        private LinearLayout order_main_item;
    }

    private class ChildHolder {
        //商品信息
        ImageView product_picture;
        TextView tv_product_desc;
        TextView product_price;
        TextView product_quantity;
        TextView goods_attributeStr;
        RelativeLayout goods_main_item;
    }


    /**
     * Implemented by the caller; itemClick receives a group position that indexes the groups list
     * passed to the constructor.
     */
    public interface OrderClickListener {
        void itemClick(int groupPosition);
    }
}
