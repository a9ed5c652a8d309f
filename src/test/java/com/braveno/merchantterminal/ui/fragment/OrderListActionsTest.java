/*
 * Drives the order lists of OrderActivity and CustomerServiceOrderActivity against the shop data
 * that ShopTest serves. Each test opens a list through orders(...) with the id of a button on the
 * shop screen, clicks the third button of a row, follows whatever screen, popup or dialog opens,
 * and then checks the lists, the clipboard, started calls or the stored orders. Calls are counted
 * through calls(orders) before and after grantCall on the page's fragment, so a call must wait for
 * the permission and happen exactly once. rowsAfterARefreshToNothing empties one array of the
 * merchant's server data and pulls every page of a pager to check that no rows remain.
 */
package com.braveno.merchantterminal.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.ShopTest;
import com.braveno.merchantterminal.ui.activity.CustomerServiceOrderActivity;
import com.braveno.merchantterminal.ui.activity.MailTypeActivity;
import com.braveno.merchantterminal.ui.activity.OrderActivity;
import com.braveno.merchantterminal.ui.activity.SweepYardsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import codescanner.CodeScannerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The order lists' buttons: ship, verify a pickup code, follow a shipment, call customer service;
 * and the lists after a refresh that finds nothing.
 */
public class OrderListActionsTest extends ShopTest {

    /**
     * Clicks order_btn_three in the row view that lastRow gives for the group.
     */
    private static void clickButton(ExpandableListView list, int group) {
        click(lastRow(list, group).findViewById(R.id.order_btn_three));
    }

    private static String firstSn(ExpandableListView list) {
        // Group 0's view is built straight from the adapter with no view to reuse, and its
        // order_id text includes the "订单号：" prefix that the tests compare against.
        return text(list.getExpandableListAdapter().getGroupView(0, true, null, list), R.id.order_id);
    }

    private static Fragment page(OrderActivity orders, int page) {
        // The pager's adapter must be a FragmentPagerAdapter or the cast fails; the fragment comes
        // from its getItem for that page.
        return ((FragmentPagerAdapter) ((ViewPager) orders.findViewById(R.id.viewPager)).getAdapter()).getItem(page);
    }

    @Test
    public void shipByCourierFromTheListAfterTheFormsChecks() throws Exception {
        OrderActivity orders = orders(R.id.order_first);
        final ExpandableListView toShip = list((ViewPager) orders.findViewById(R.id.viewPager), 0);
        final ExpandableListView shipped = list((ViewPager) orders.findViewById(R.id.viewPager), 1);
        clickButton(toShip, 0);
        click(popup().getContentView().findViewById(R.id.express_btn));
        MailTypeActivity mail = next(orders, MailTypeActivity.class).get();
        ((EditText) mail.findViewById(R.id.editText)).setText("YT123456789");
        // Submitting with a tracking number but no courier chosen must only show the toast,
        // leaving the form open.
        click(mail.findViewById(R.id.submit_btn));
        assertEquals("请填写物流信息", ShadowToast.getTextOfLatestToast());
        click(mail.findViewById(R.id.choice_deliver));
        final RecyclerView companies = mail.findViewById(R.id.rv_comment);
        // The courier list is awaited at five rows; the second row, index 1, must set the label to
        // 圆通速递 and store the key YTO.
        waitFor(() -> companies.getChildCount() == 5);
        click(companies.getChildAt(1));
        assertEquals("圆通速递", text(mail.findViewById(android.R.id.content), R.id.choice_deliver));
        click(mail.findViewById(R.id.submit_btn));
        confirm(dialog());
        assertTrue(mail.isFinishing());
        // After shipping, SN202600001 leaves the to-ship list for the shipped list, so SN202600002
        // becomes the first row to ship.
        waitFor(() -> "订单号：SN202600002".equals(firstSn(toShip)) && "订单号：SN202600001".equals(firstSn(shipped)));
        assertEquals("YTO", stored("orders", "sn", "SN202600001").get("key").getAsString());
    }

    @Test
    public void pickupCodeScannedFromTheListWrongThenRight() throws Exception {
        OrderActivity orders = orders(R.id.wait_pick_LinearLayout);
        final ExpandableListView toPick = list((ViewPager) orders.findViewById(R.id.viewPager2), 0);
        final ExpandableListView picked = list((ViewPager) orders.findViewById(R.id.viewPager2), 1);
        clickButton(toPick, 0);
        ((CodeScannerView) next(orders, SweepYardsActivity.class).get().findViewById(R.id.scanner_view)).read("20261219");
        waitForToast("提货码错误，请核对后重试");
        clickButton(toPick, 0);
        ((CodeScannerView) next(orders, SweepYardsActivity.class).get().findViewById(R.id.scanner_view)).read("20261218");
        assertEquals("自提成功", dialog().getContentText());
        confirm(dialog());
        // The right code moves SN202600018 to the picked list and leaves SN202600019 first among
        // those waiting.
        waitFor(() -> "订单号：SN202600019".equals(firstSn(toPick)) && "订单号：SN202600018".equals(firstSn(picked)));
    }

    @Test
    public void shippedOrderTrackingNumberIsCopiedAndTheDelivererCalledOnce() throws Exception {
        OrderActivity orders = orders(R.id.order_second);
        ExpandableListView shipped = list((ViewPager) orders.findViewById(R.id.viewPager), 1);
        clickButton(shipped, 0);
        // On a shipped order the first row's button copies its tracking number, SF1000000013, to
        // the system clipboard.
        assertEquals("已经复制到系统剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1000000013", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        clickButton(shipped, 1);
        confirm(dialog());
        // The confirmed dialog must not dial before the permission is granted; after grantCall on
        // page 1's fragment exactly one call to tel:13600000001 must start.
        assertTrue(calls(orders).isEmpty());
        grantCall(page(orders, 1));
        List<Intent> calls = calls(orders);
        assertEquals(1, calls.size());
        assertEquals("tel:13600000001", calls.get(0).getData().toString());
    }

    @Test
    public void customerServiceIsCalledOnceAfterThePermission() throws Exception {
        OrderActivity orders = orders(R.id.order_third);
        clickButton(list((ViewPager) orders.findViewById(R.id.viewPager), 2), 0);
        assertTrue(calls(orders).isEmpty());
        grantCall(page(orders, 2));
        // As with the deliverer, no call starts before the grant and exactly one after it.
        assertEquals(1, calls(orders).size());
    }

    /** Takes the merchant's whole list off the server, then pulls each page's list: the rows they still hold. */
    private int rowsAfterARefreshToNothing(ViewPager pager, String stored) throws Exception {
        List<ExpandableListView> lists = new ArrayList<>();
        // All lists are taken while the server still holds data, so each has loaded rows that the
        // refresh must clear.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            lists.add(list(pager, page));
        }
        settle();
        // The array is emptied while holding the server object's lock, so it shares that lock with
        // any other code that synchronizes on server.
        synchronized (server) {
            JsonArray all = server.merchants.get(PHONE).getAsJsonArray(stored);
            // Removing index 0 until the size is 0 empties the JsonArray in place, so the merchant
            // keeps the same array object.
            while (all.size() > 0) {
                all.remove(0);
            }
        }
        int rows = 0;
        for (ExpandableListView list : lists) {
            pull(list);
            // The group counts of all pages are summed, so a single page that keeps a stale row
            // makes the total non-zero.
            rows += list.getExpandableListAdapter().getGroupCount();
        }
        return rows;
    }

    @Test
    public void aRefreshThatFindsNothingEmptiesEveryOrderAndAfterSalesList() throws Exception {
        assertEquals(0, rowsAfterARefreshToNothing((ViewPager) orders(R.id.order_first).findViewById(R.id.viewPager), "orders"));
        CustomerServiceOrderActivity afterSales = afterSales();
        // The after-sales screen reads the refunds array rather than orders, so that one is
        // emptied for its pager.
        assertEquals(0, rowsAfterARefreshToNothing((ViewPager) afterSales.findViewById(R.id.viewPager), "refunds"));
    }
}
