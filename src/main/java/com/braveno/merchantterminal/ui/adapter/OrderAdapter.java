/*
 * Presents a list of orders as an expandable list: each group row shows an order number, and each
 * child row shows one product of that order. The order's summary block is drawn only under the
 * last product: item count, amount, a time line and an action button. The button label comes from
 * the order state and delivery mode. Taps go back to the host through OrderClickListener. Shipping
 * an order that still has a product in after-sales handling is stopped by a warning dialog that
 * can open the after-sales screen. Holders cached in view tags let recycled rows skip their view
 * lookups.
 */
package com.braveno.merchantterminal.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.model.OrderListResponse;
import com.braveno.merchantterminal.ui.activity.CustomerServiceOrderActivity;
import com.braveno.merchantterminal.utils.BigDecimalUtils;
import com.braveno.merchantterminal.utils.ListUtils;
import com.braveno.merchantterminal.utils.MyImageLoader;

import java.util.List;

public class OrderAdapter extends BaseExpandableListAdapter {

    /**
     * Orders behind the group rows; each order's pro list supplies that group's children, so group
     * and child counts both read from here.
     */
    private List<OrderListResponse.OrderBean> groups;
    /**
     * Used to inflate rows, load product images, build the warning dialog and start the
     * after-sales screen.
     */
    private FragmentActivity context;
    /**
     * Receives row taps and action-button taps from the listeners created in getChildView.
     */
    private OrderClickListener onOrderClick;

    /**
     * Both callbacks identify the order only by its group position, so the receiver resolves it by
     * index into the same list.
     */
    public interface OrderClickListener {
        void itemClick(int groupPosition);

        /**
         * The receiver gets the action's label rather than a code, so it has to match on the same
         * strings that getChildView assigns.
         */
        void onBtnClick(int groupPosition, String btnText);
    }

    public OrderAdapter(List<OrderListResponse.OrderBean> groups, FragmentActivity context, OrderClickListener onOrderClick) {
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
        // One child per product in the order's pro list; the last index here decides which row
        // draws the summary block.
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
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are just the index within the order and repeat across groups; with
        // hasStableIds false the list does not rely on them staying fixed.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A fresh row is inflated and its TextView cached in a GroupHolder tag; recycled rows
        // reuse that holder.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = View.inflate(context, R.layout.item_order_group, null);
            holder.order_id = convertView.findViewById(R.id.order_id);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        OrderListResponse.OrderBean group = (OrderListResponse.OrderBean) getGroup(groupPosition);
        if (group != null) {
            holder.order_id.setText("订单号：" + group.getSn());

            switch (group.getSn_state()) {
                default:
                    break;
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // Views are looked up once per inflated row and kept in the ChildHolder tag, so values set
        // below replace those left from the row this view showed before.
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = View.inflate(context, R.layout.item_order_child, null);
            holder.product_picture = convertView.findViewById(R.id.product_picture);
            holder.tv_product_desc = convertView.findViewById(R.id.tv_product_desc);
            holder.product_price = convertView.findViewById(R.id.product_price);
            holder.product_quantity = convertView.findViewById(R.id.product_quantity);
            holder.order_btn_three = convertView.findViewById(R.id.order_btn_three);
            holder.goods_attributeStr = convertView.findViewById(R.id.goods_attributeStr);
            holder.goods_main_item = convertView.findViewById(R.id.goods_main_item);
            holder.total_quantity = convertView.findViewById(R.id.total_quantity);
            holder.total_price = convertView.findViewById(R.id.total_price);
            holder.money_linearLayout = convertView.findViewById(R.id.money_linearLayout);
            holder.money_pay = convertView.findViewById(R.id.money_pay);
            holder.pay_time = convertView.findViewById(R.id.pay_time);
            holder.bottom_view = convertView.findViewById(R.id.bottom_view);
            holder.customer_goods_type = convertView.findViewById(R.id.customer_goods_type);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        OrderListResponse.OrderBean.ProBean child = (OrderListResponse.OrderBean.ProBean) getChild(groupPosition, childPosition);
        final OrderListResponse.OrderBean group = (OrderListResponse.OrderBean) getGroup(groupPosition);
        // An empty label means no button: any state other than 2 through 6 leaves it empty, and
        // the button is then hidden at the visibility check below.
        String btn_three = "";
        switch (group.getSn_state()) {
            case 2://待发货
                // Delivery 0 gets the ship label; any other value is treated as self-pickup and
                // gets the scan-to-pick-up label.
                if (group.getDelivery() == 0) {
                    //送货上门
                    btn_three = "发货";
                } else {
                    //自提订单
                    btn_three = "扫码提货";
                }
                break;
            case 3:
                if (!"SHSM".equals(group.getDelivery_sn())) {
                    btn_three = "查看进度";
                } else {
                    btn_three = "查看进度";
                }
                break;
            // States 4, 5 and 6 share the contact-customer-service label.
            case 4:
            case 5:
            case 6:
                btn_three = "联系客服";
                break;

        }

        //一个订单中可能同时退了多个商品，需要分别赋值
        String rsn_state = group.getPro().get(childPosition).getRsn_state();
        // An empty after-sales code hides the badge; any other code picks the badge text below.
        if (TextUtils.isEmpty(rsn_state)) {
            //未进行售后操作
            holder.customer_goods_type.setVisibility(View.GONE);
        } else {
            //被售后

            String state_string = "";
            // Codes 0 to 3 map to cancelled, in progress, refunded and rejected; any other
            // non-empty code shows the badge with empty text.
            switch (rsn_state) {
                case "0":
                    state_string = "取消售后";
                    break;
                case "1":
                    state_string = "售后处理中";
                    break;
                case "2":
                    state_string = "退款成功";
                    break;
                case "3":
                    state_string = "售后驳回";
                    break;
            }
            holder.customer_goods_type.setVisibility(View.VISIBLE);
            holder.customer_goods_type.setText(state_string);
        }
        if (child != null) {
            holder.tv_product_desc.setText(child.getPro_name());
            MyImageLoader.getInstance().displayImage(context, child.getPro_pic(), holder.product_picture);
            // A product with an activity id shows its activity price instead of the list price;
            // both amounts go through wipeBigDecimalZero for display.
            if (TextUtils.isEmpty(child.getAct_id())) {
                holder.product_price.setText(BigDecimalUtils.wipeBigDecimalZero(child.getPro_price()));
            } else {
                holder.product_price.setText(BigDecimalUtils.wipeBigDecimalZero(child.getAct_price()));
            }
            holder.product_quantity.setText("x " + child.getPro_num());
            // Visibility is set on every row, but the click listener is attached only on the last
            // row further down.
            holder.order_btn_three.setVisibility(TextUtils.isEmpty(btn_three)? View.GONE: View.VISIBLE);
            holder.order_btn_three.setText(btn_three);
            holder.goods_attributeStr.setText(child.getPro_spu_value());

            // Tapping the product area reports the group position, not the child, so every product
            // in an order opens the same order.
            holder.goods_main_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOrderClick.itemClick(groupPosition);
                }
            });

        }

        //每个订单中商品数相加的总值
        int total_quantity = 0;
        //如果是最后一行，就显示最下面一块布局
        if (childPosition + 1 == getChildrenCount(groupPosition)) {
            // Only the last product row shows the summary block; with three products,
            // childPosition 2 makes 2 + 1 == 3 true.
            holder.bottom_view.setVisibility(View.VISIBLE);
            // The label is read at click time and passed on as shown.
            holder.order_btn_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A product whose after-sales code is 1 (in progress) blocks shipping; the
                    // loop stops at the first such product.
                    Boolean isAllNormal = true;
                    for (OrderListResponse.OrderBean.ProBean pro : group.getPro()) {
                        if ("1".equals(pro.getRsn_state())) {
                            isAllNormal = false;
                            break;
                        }
                    }
                    // The dialog appears only for an order awaiting shipment (state 2) that has
                    // such a product; in every other case the tap goes straight to the host.
                    if (!isAllNormal && 2 == group.getSn_state()) {
                        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("提示")
                                .setContentText("订单中存在正在售后的商品，暂时无法发货，请在“售后管理”中处理结束后发货")
                                .setCancelText("取消")
                                .setConfirmText("前往处理")
                                .showCancelButton(true)
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // Confirming closes the dialog and opens the after-sales
                                        // order screen, passing 0.
                                        CustomerServiceOrderActivity.startActivity(context, 0);
                                    }
                                })
                                .show();
                    } else {
                        onOrderClick.onBtnClick(groupPosition, holder.order_btn_three.getText().toString());
                    }
                }
            });

            // Sums pro_num over the whole order; quantities 2 and 3 give a total of 5 in the
            // label.
            if (!ListUtils.isEmpty(group.getPro())) {
                for (OrderListResponse.OrderBean.ProBean c : group.getPro()) {
                    total_quantity += c.getPro_num();
                }
            }
            holder.total_quantity.setText("共计" + total_quantity + "件商品");
            // The total and the paid amount both show the order's sn_money.
            holder.total_price.setText(BigDecimalUtils.wipeBigDecimalZero(group.getSn_money()));
            holder.money_pay.setText(BigDecimalUtils.wipeBigDecimalZero(group.getSn_money()));
            // The time line depends on state: purchase time while awaiting shipment, delivery time
            // for state 3, and for 4 to 6 either delivery time (delivery 0) or receive time.
            switch (group.getSn_state()) {
                case 2:
                    holder.pay_time.setText("购买时间：" + group.getPay_time());
                    break;
                case 4:
                case 5:
                case 6:
                    if (group.getDelivery() == 0) {
                        holder.pay_time.setText("发货时间：" + group.getDelivery_time());
                    } else {
                        holder.pay_time.setText("提货时间：" + group.getReceive_time());
                    }
                    break;
                case 3:
                    holder.pay_time.setText("发货时间：" + group.getDelivery_time());
                    break;
            }
        } else {
            // Earlier product rows hide the summary block, which a recycled last-row view would
            // otherwise still show.
            holder.bottom_view.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected; taps are handled only by the listeners set on
        // goods_main_item and the action button.
        return false;
    }

    /**
     * Cached view of a group row, stored in its tag.
     */
    private class GroupHolder {
        private TextView order_id;
    }

    /**
     * Cached views of a product row, including the summary block shown under the last product.
     */
    private class ChildHolder {
        ImageView product_picture;
        TextView tv_product_desc;
        TextView product_price;
        TextView product_quantity;
        TextView order_btn_three;
        TextView goods_attributeStr;
        LinearLayout goods_main_item;
        TextView total_quantity;
        TextView total_price;
        LinearLayout money_linearLayout;
        TextView money_pay;
        TextView pay_time;
        LinearLayout bottom_view;
        TextView customer_goods_type;
    }
}
