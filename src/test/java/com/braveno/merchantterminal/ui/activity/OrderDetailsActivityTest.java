/*
 * Robolectric tests for the order details screen and the flows started from its bottom button. The
 * details helper opens an order from a list row and waits for its data. The tests then check the
 * shown fields against the seeded store records read through stored, and drive shipping,
 * pickup-code entry, after-sales redirection and calling the deliverer. Several of them also check
 * the stored order state after the action.
 */
package com.braveno.merchantterminal.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.ShopTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import codescanner.CodeScannerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderDetailsActivityTest extends ShopTest {

    /** The details of the list's order, opened by a tap on its first line. */
    private OrderDetailsActivity details(OrderActivity orders, ExpandableListView list, int group) throws Exception {
        // The row's first goods line is what opens the details.
        click(row(list, group, 0).findViewById(R.id.goods_main_item));
        final OrderDetailsActivity details = next(orders, OrderDetailsActivity.class).get();
        // Both the button label and the buyer's phone come from the loaded details, so an empty
        // value means the details are still loading.
        waitFor(() -> details.btn_text.getText().length() > 0 && details.single_person_name.getText().length() > 0);
        return details;
    }

    @Test
    public void orderDetailsShowLinesReceiverTimesMessageAmountsAndBuyer() throws Exception {
        OrderActivity orders = orders(R.id.order_first);
        OrderDetailsActivity details = details(orders, list(orders.mViewPager, 0), 0);
        assertEquals("SN202600001", details.order_number.getText().toString());
        assertEquals(2, details.order_goods_linearLayout.getChildCount());
        assertEquals("有机苹果 5斤装", text(details.order_goods_linearLayout.getChildAt(0), R.id.tv_product_desc));
        assertEquals("李四", details.address_name.getText().toString());
        assertEquals("江苏省苏州市姑苏区人民路101号", details.address_details.getText().toString());
        assertEquals("请尽快发货", details.leaving_message_text.getText().toString());
        assertEquals("￥108.9", details.order_total_pay.getText().toString());
        assertEquals("13700000002", details.single_person_name.getText().toString());
        assertEquals("发货", details.btn_text.getText().toString());
    }

    @Test
    public void eachFinishedOrderShowsItsBuyerAndOnlyTheAfterSalesStatesOfItsRequests() throws Exception {
        OrderActivity orders = orders(R.id.order_third);
        final ExpandableListView finished = list(orders.mViewPager, 2);
        finished.setSelection(finished.getCount() - 1);
        // Finished orders span two pages, 18 in all, so the list is scrolled to its end and the
        // test waits until it is complete.
        waitFor(() -> finished.getExpandableListAdapter().getGroupCount() == 18);
        for (int group = 0; group < 18; group++) {
            OrderDetailsActivity details = details(orders, finished, group);
            String sn = details.order_number.getText().toString();
            // The expected buyer phone is looked up through the order's ctm_id in the stored
            // buyers.
            String buyer = stored("orders", "sn", sn).get("ctm_id").getAsString();
            assertEquals(stored("buyers", "id", buyer).get("phoneNumber").getAsString(), details.single_person_name.getText().toString());
            for (int line = 0; line < details.order_goods_linearLayout.getChildCount(); line++) {
                View state = details.order_goods_linearLayout.getChildAt(line).findViewById(R.id.customer_goods_type);
                // A line may show an after-sales state only when the store holds a refund for that
                // order; the order number is the failure message.
                assertTrue(sn, state.getVisibility() != View.VISIBLE || stored("refunds", "sn", sn) != null);
            }
        }
    }

    @Test
    public void shipByStoreDeliveryFromTheDetails() throws Exception {
        OrderActivity orders = orders(R.id.order_first);
        final OrderDetailsActivity details = details(orders, list(orders.mViewPager, 0), 0);
        click(details.btn_text);
        // The button opens a popup, and its send choice leads to the delivery form.
        click(popup().getContentView().findViewById(R.id.send_btn));
        MailTypeActivity mail = next(details, MailTypeActivity.class).get();
        click(mail.submit_btn);
        // An empty deliverer phone is refused with a toast before anything is sent.
        assertEquals("请填写送货人电话", ShadowToast.getTextOfLatestToast());
        ((EditText) mail.findViewById(R.id.send_people_editText)).setText("13600000009");
        click(mail.submit_btn);
        confirm(dialog());
        assertTrue(mail.isFinishing() && details.isFinishing());
        // State 3 is the shipped state that the list and dashboard tests also use.
        assertEquals(3, stored("orders", "sn", "SN202600001").get("sn_state").getAsInt());
        assertEquals("13600000009", stored("orders", "sn", "SN202600001").get("delivery_phone").getAsString());
    }

    @Test
    public void pickupCodeTypedFromTheDetailsIsCheckedThenVerified() throws Exception {
        OrderActivity orders = orders(R.id.wait_pick_LinearLayout);
        OrderDetailsActivity details = details(orders, list(orders.mViewPager2, 0), 0);
        // The pickup address is filled in after the button, so the test waits for it separately.
        waitFor(() -> "苏州市姑苏区人民路88号城南小店门店".equals(details.self_mention_address.getText().toString()));
        click(details.btn_text);
        SweepYardsActivity scan = next(details, SweepYardsActivity.class).get();
        click(scan.findViewById(R.id.manual_btn));
        ManualDeliveryCodeActivity manual = next(scan, ManualDeliveryCodeActivity.class).get();
        click(manual.submit_btn);
        assertEquals("提货码不能为空，请重新输入", ShadowToast.getTextOfLatestToast());
        // Four digits are refused as incomplete.
        manual.passwordInputView.setText("2026");
        click(manual.submit_btn);
        assertEquals("提货码不完整，请重新输入", ShadowToast.getTextOfLatestToast());
        // The field keeps only 8 digits, so "2026121899" becomes "20261218".
        manual.passwordInputView.setText("2026121899");
        assertEquals("20261218", manual.passwordInputView.getText().toString());
        click(manual.submit_btn);
        assertEquals("提货成功", dialog().getContentText());
        // A verified code moves the order to state 4.
        assertEquals(4, stored("orders", "sn", "SN202600018").get("sn_state").getAsInt());
    }

    @Test
    public void orderWithALineInAfterSalesLeadsToAfterSalesInsteadOfShipping() throws Exception {
        OrderActivity orders = orders(R.id.order_first);
        final ExpandableListView toShip = list(orders.mViewPager, 0);
        toShip.setSelection(toShip.getCount() - 1);
        // Group 11 is the twelfth and last order to ship, on the second page.
        waitFor(() -> toShip.getExpandableListAdapter().getGroupCount() == 12);
        OrderDetailsActivity details = details(orders, toShip, 11);
        assertEquals("售后处理中", text(details.order_goods_linearLayout.getChildAt(0), R.id.customer_goods_type));
        // The button warns about the after-sales request and leads to the after-sales screen
        // instead of shipping.
        click(details.btn_text);
        assertTrue(dialog().getContentText().contains("正在售后"));
        confirm(dialog());
        next(details, CustomerServiceOrderActivity.class);
    }

    @Test
    public void delivererOfAStoreDeliveredOrderIsCalledOnceAfterThePermission() throws Exception {
        OrderActivity orders = orders(R.id.order_second);
        final OrderDetailsActivity details = details(orders, list(orders.mViewPager, 1), 1);
        waitFor(() -> details.delivery_LinearLayout.getVisibility() == LinearLayout.VISIBLE);
        assertEquals("13600000001", details.delivery_person_phone.getText().toString());
        click(details.btn_text);
        confirm(dialog());
        // Confirming alone places no call; only after grantCall is exactly one dial intent
        // started, for the deliverer's number.
        assertTrue(calls(details).isEmpty());
        grantCall(details);
        java.util.List<Intent> calls = calls(details);
        assertEquals(1, calls.size());
        assertEquals("tel:13600000001", calls.get(0).getData().toString());
    }
}
