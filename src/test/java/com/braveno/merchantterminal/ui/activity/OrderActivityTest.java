/*
 * Robolectric tests for the order lists, built on ShopTest helpers that open the order screen from
 * a dashboard view, fetch a tab's list, render a group's row and change stored orders. Ordinary
 * orders sit in the first pager and self-pickup orders in the second. The title popup switches
 * between the two layouts, and the count that was tapped decides which pager and tab open first.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.ShopTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderActivityTest extends ShopTest {

    @Test
    public void ordinaryOrdersByStateWithLabelsMorePagesAndRefresh() throws Exception {
        OrderActivity activity = orders(R.id.order_first);
        assertEquals("普通订单", activity.mTvAuthor.getText().toString());
        final ExpandableListView toShip = list(activity.mViewPager, 0);
        // The first page holds 10 of the 12 orders waiting to ship.
        assertEquals(10, toShip.getExpandableListAdapter().getGroupCount());
        View first = lastRow(toShip, 0);
        assertEquals("发货", text(first, R.id.order_btn_three));
        assertEquals("共计2件商品", text(first, R.id.total_quantity));
        assertTrue(text(first, R.id.pay_time).startsWith("购买时间："));

        // Selecting the last row asks for the next page, which brings the two remaining orders.
        toShip.setSelection(toShip.getCount() - 1);
        waitFor(() -> toShip.getExpandableListAdapter().getGroupCount() == 12);

        // Moving SN202600001 to state 3 takes it out of this tab, so the refresh reloads one page
        // of 10 that starts at SN202600002.
        change("orders", "sn", "SN202600001", "sn_state", 3);
        pull(toShip);
        assertEquals(10, toShip.getExpandableListAdapter().getGroupCount());
        assertEquals("订单号：SN202600002", text(toShip.getExpandableListAdapter().getGroupView(0, true, null, toShip), R.id.order_id));

        // The tabs are selected by tapping the tab layout's children, and each tab's label and
        // time prefix are checked.
        click(activity.tableLayout.getChildAt(1));
        View shipped = lastRow(list(activity.mViewPager, 1), 0);
        assertEquals("查看进度", text(shipped, R.id.order_btn_three));
        assertTrue(text(shipped, R.id.pay_time).startsWith("发货时间："));
        click(activity.tableLayout.getChildAt(2));
        assertEquals("联系客服", text(lastRow(list(activity.mViewPager, 2), 0), R.id.order_btn_three));
    }

    @Test
    public void titlePopSwitchesToSelfPickupOrders() throws Exception {
        OrderActivity activity = orders(R.id.order_first);
        click(activity.mTvAuthor);
        click(popup().getContentView().findViewById(R.id.self_order));
        assertEquals("自提订单", activity.mTvAuthor.getText().toString());
        // Self pickup shows the second layout and hides the first.
        assertEquals(View.VISIBLE, activity.LinearLayout2.getVisibility());
        assertEquals(View.GONE, activity.LinearLayout1.getVisibility());
        ExpandableListView toPick = list(activity.mViewPager2, 0);
        assertEquals(3, toPick.getExpandableListAdapter().getGroupCount());
        assertEquals("扫码提货", text(lastRow(toPick, 0), R.id.order_btn_three));
    }

    @Test
    public void pickedUpCountOpensThePickedUpTab() throws Exception {
        // Tapping the picked-up count opens the self-pickup pager already on tab 1.
        OrderActivity activity = orders(R.id.already_pick_LinearLayout);
        assertEquals(1, activity.mViewPager2.getCurrentItem());
        View picked = lastRow(list(activity.mViewPager2, 1), 0);
        assertTrue(text(picked, R.id.pay_time).startsWith("提货时间："));
        assertEquals("联系客服", text(picked, R.id.order_btn_three));
    }
}
