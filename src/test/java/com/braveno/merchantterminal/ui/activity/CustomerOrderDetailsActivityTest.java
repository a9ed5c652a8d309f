/*
 * Follows after-sales requests from the three tabs of the customer service list into the request
 * details screen and its actions, using list, server and dialog helpers from ShopTest. The tabs
 * hold waiting, in-handling and finished requests. Starting, agreeing to or rejecting a request
 * changes its state on the details screen, on the server and in the tab that lists it. Further
 * tests cover paging and refresh, the negotiation history, the linked order and photos, and the
 * service call behind a permission.
 */
package com.braveno.merchantterminal.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.ShopTest;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomerOrderDetailsActivityTest extends ShopTest {

    /**
     * Builds a fresh group view through the adapter with no view to reuse, so the text read is
     * what the adapter binds now, not what happens to be on screen.
     */
    private static String status(ExpandableListView list, int group) {
        return text(list.getExpandableListAdapter().getGroupView(group, true, null, list), R.id.customer_order_type);
    }

    private static String rsn(ExpandableListView list, int group) {
        return text(list.getExpandableListAdapter().getGroupView(group, true, null, list), R.id.customer_order_id);
    }

    /** The request of the list's group, opened by a tap on it, once shown. */
    private static CustomerOrderDetailsActivity details(CustomerServiceOrderActivity lists, ExpandableListView list, int group) throws Exception {
        // Tapping the group's view starts the details screen; its status arrives from the server
        // later, so an empty status means not yet loaded.
        click(list.getExpandableListAdapter().getGroupView(group, true, null, list));
        final CustomerOrderDetailsActivity details = next(lists, CustomerOrderDetailsActivity.class).get();
        waitFor(() -> details.customer_order_type.getText().length() > 0);
        return details;
    }

    private static ExpandableListView list(CustomerServiceOrderActivity lists, int page) throws Exception {
        return list((ViewPager) lists.findViewById(R.id.viewPager), page);
    }

    /**
     * The first tab shows ten requests, and scrolling to the last loads two more. Once the server
     * moves RSN202600001 to handling, a pull refresh drops it and leaves RSN202600002 on top.
     */
    @Test
    public void requestsInThreeTabsWithMorePagesAndRefresh() throws Exception {
        CustomerServiceOrderActivity lists = afterSales();
        final ExpandableListView waiting = list(lists, 0);
        assertEquals(10, waiting.getExpandableListAdapter().getGroupCount());
        assertEquals("待受理", status(waiting, 0));
        waiting.setSelection(waiting.getCount() - 1);
        waitFor(() -> waiting.getExpandableListAdapter().getGroupCount() == 12);
        change("refunds", "rsn", "RSN202600001", "rsn_store_handle", 1);
        pull(waiting);
        assertEquals("RSN202600002", rsn(waiting, 0));
        click(lists.tableLayout.getChildAt(1));
        assertEquals("等待商家处理", status(list(lists, 1), 0));
        ExpandableListView done = list(lists, 2);
        assertEquals("已驳回", status(done, 0));
        assertEquals("退款成功", status(done, 1));
        assertEquals("等待平台退款", status(done, 2));
    }

    /**
     * A waiting request shows its refund, reason and two photos with the bottom actions hidden.
     * Starting it through the dialog reveals them and moves the request from the first tab to the
     * second.
     */
    @Test
    public void requestDetailsThenStartHandling() throws Exception {
        CustomerServiceOrderActivity lists = afterSales();
        final ExpandableListView waiting = list(lists, 0);
        final ExpandableListView handling = list(lists, 1);
        final CustomerOrderDetailsActivity details = details(lists, waiting, 0);
        assertEquals("待受理", details.customer_order_type.getText().toString());
        assertEquals("退款总金额：￥79.80", details.customer_money.getText().toString());
        assertEquals("商品破损", details.receiving_address.getText().toString());
        assertEquals("苹果有磕碰", details.leaving_message_text.getText().toString());
        assertEquals("订单编号：SN202600012", details.order_id.getText().toString());
        assertEquals(1, details.order_goods_linearLayout.getChildCount());
        assertEquals(2, details.snpl2_moment_add_photos2.getChildCount());
        assertEquals(View.GONE, details.LinearLayout_bottom.getVisibility());
        assertEquals("开始处理", details.btn_text.getText().toString());

        click(details.btn_text);
        assertEquals("开始受理", dialog().getContentText());
        confirm(dialog());
        assertEquals("等待商家处理", details.customer_order_type.getText().toString());
        assertEquals(View.VISIBLE, details.LinearLayout_bottom.getVisibility());
        waitFor(() -> "RSN202600002".equals(rsn(waiting, 0)) && "RSN202600001".equals(rsn(handling, 0)));
    }

    /**
     * Agreeing moves the request to waiting for the platform's refund and into the finished tab.
     * The now empty handling tab shows its load layout, which stays clickable.
     */
    @Test
    public void agreeThroughTheConfirmPop() throws Exception {
        CustomerServiceOrderActivity lists = afterSales();
        final ExpandableListView done = list(lists, 2);
        final ExpandableListView handling = list(lists, 1);
        CustomerOrderDetailsActivity details = details(lists, handling, 0);
        click(details.btn_text2);
        click(popup().getContentView().findViewById(R.id.submit_btn));
        waitFor(() -> "等待平台退款".equals(details.customer_order_type.getText().toString()));
        assertEquals("联系客服", details.btn_text.getText().toString());
        assertEquals(View.GONE, details.LinearLayout_bottom.getVisibility());
        waitFor(() -> "RSN202600013".equals(rsn(done, 0)) && "等待平台退款".equals(status(done, 0)));
        final View empty = ((View) handling.getParent()).findViewById(R.id.main_load_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(empty.isClickable());
    }

    /**
     * An empty reason is refused by toast. A given reason is stored on the refund, and the order's
     * product gets rsn_state 3.
     */
    @Test
    public void rejectNeedsAReason() throws Exception {
        CustomerServiceOrderActivity lists = afterSales();
        CustomerOrderDetailsActivity details = details(lists, list(lists, 1), 0);
        click(details.btn_text1);
        View pop = popup().getContentView();
        click(pop.findViewById(R.id.submit_btn));
        assertEquals("请输入驳回内容", ShadowToast.getTextOfLatestToast());
        ((EditText) pop.findViewById(R.id.editText)).setText("商品已拆封");
        click(pop.findViewById(R.id.submit_btn));
        assertEquals("售后单驳回成功", dialog().getContentText());
        confirm(dialog());
        assertEquals("已驳回", details.customer_order_type.getText().toString());
        assertEquals("商品已拆封", stored("refunds", "rsn", "RSN202600013").get("accept_store_desc").getAsString());
        assertEquals("3", stored("orders", "sn", "SN202600013").getAsJsonArray("pro").get(0).getAsJsonObject().get("rsn_state").getAsString());
    }

    /**
     * Every finished state leaves only the contact-service button and hides the bottom actions.
     */
    @Test
    public void finishedRequestsShowTheirStateAndOnlyTheServiceButton() throws Exception {
        CustomerServiceOrderActivity lists = afterSales();
        String[] states = {"已驳回", "退款成功", "等待平台退款"};
        for (int group = 0; group < states.length; group++) {
            CustomerOrderDetailsActivity details = details(lists, list(lists, 2), group);
            assertEquals(states[group], details.customer_order_type.getText().toString());
            assertEquals("联系客服", details.btn_text.getText().toString());
            assertEquals(View.VISIBLE, details.btn_text.getVisibility());
            assertEquals(View.GONE, details.LinearLayout_bottom.getVisibility());
        }
    }

    /**
     * A details screen for an unknown rsn opens no history. For a finished request, the history
     * lists its four stored steps in order, hiding the line above the first step and the one below
     * the last.
     */
    @Test
    public void negotiationHistoryShowsEachStep() throws Exception {
        CustomerServiceOrderActivity lists = afterSales();
        CustomerOrderDetailsActivity unknown = Robolectric.buildActivity(CustomerOrderDetailsActivity.class,
                new Intent().putExtra("rsn", "RSN000")).setup().get();
        settle();
        click(unknown.findViewById(R.id.consult_linearLayout));
        assertNull(shadowOf(unknown).getNextStartedActivity());
        CustomerOrderDetailsActivity details = details(lists, list(lists, 2), 1);
        click(details.findViewById(R.id.consult_linearLayout));
        final ConsultHistoryActivity history = next(details, ConsultHistoryActivity.class).get();
        waitFor(() -> history.mRvComment.getChildCount() == 4);
        JsonArray steps = stored("refunds", "rsn", "RSN202600015").getAsJsonArray("process");
        View first = history.mRvComment.getChildAt(0);
        View last = history.mRvComment.getChildAt(3);
        assertEquals(steps.get(0).getAsJsonObject().get("create_time").getAsString(), text(first, R.id.time));
        assertEquals("平台已退款", text(last, R.id.remarks));
        assertEquals(View.INVISIBLE, first.findViewById(R.id.src_top).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.src_bottom).getVisibility());
        assertEquals(View.INVISIBLE, last.findViewById(R.id.src_bottom).getVisibility());
    }

    /**
     * From a waiting request, the order link loads the same order number, and tapping the second
     * photo opens the image pager with a url list whose second entry is that photo.
     */
    @Test
    public void originalOrderAndAttachmentOpenFromTheRequest() throws Exception {
        CustomerServiceOrderActivity lists = afterSales();
        CustomerOrderDetailsActivity details = details(lists, list(lists, 0), 0);
        click(details.customer_LinearLayout);
        final OrderDetailsActivity order = next(details, OrderDetailsActivity.class).get();
        waitFor(() -> "SN202600012".equals(order.order_number.getText().toString()));
        click(details.snpl2_moment_add_photos2.getChildAt(1));
        Intent photos = shadowOf(details).getNextStartedActivity();
        assertEquals(BigImagePagerActivity.class.getName(), photos.getComponent().getClassName());
        assertTrue(photos.getStringArrayListExtra("urls").get(1).endsWith("/files/refund-1b.png"));
    }

    /**
     * Tapping the service button before the call permission places no call; granting it places
     * exactly one, to a tel: uri.
     */
    @Test
    public void customerServiceIsCalledOnceAfterThePermission() throws Exception {
        CustomerServiceOrderActivity lists = afterSales();
        CustomerOrderDetailsActivity details = details(lists, list(lists, 2), 1);
        click(details.btn_text);
        assertTrue(calls(details).isEmpty());
        grantCall(details);
        List<Intent> calls = calls(details);
        assertEquals(1, calls.size());
        assertEquals("tel:10000000000", calls.get(0).getData().toString());
    }
}
