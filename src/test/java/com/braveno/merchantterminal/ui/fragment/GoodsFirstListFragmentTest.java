/*
 * Robolectric tests for the on-sale goods tab, plus static helpers shared by other tests. The
 * helpers open the goods management screen, fetch a tab's list, read the names bound in its
 * adapter, and tap a row's button and confirm the SweetAlert dialogs that follow. The tests change
 * the seeded goods on the test server between requests to drive paging, a failed page asked for
 * again, pull refresh, and moving a good to the other tab.
 */
package com.braveno.merchantterminal.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braveno.merchantterminal.AppTest;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.model.GoodsResponse;
import com.braveno.merchantterminal.ui.activity.CommodityManagementActivity;
import com.braveno.merchantterminal.ui.adapter.GoodsAdapter;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GoodsFirstListFragmentTest extends AppTest {

    /** The goods management screen, as the shop tab opens it, once both lists have come in. */
    public static CommodityManagementActivity open() throws Exception {
        CommodityManagementActivity activity = Robolectric.buildActivity(CommodityManagementActivity.class).setup().get();
        // Both tabs load on their own, so the screen is returned only once each list holds at
        // least one name.
        waitFor(() -> !names(list(activity, 0)).isEmpty() && !names(list(activity, 1)).isEmpty());
        return activity;
    }

    public static RecyclerView list(CommodityManagementActivity activity, int tab) {
        // Relies on the fragment manager listing the fragments in tab order: 0 is on sale, 1 is
        // not on sale.
        return activity.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rv_comment);
    }

    /**
     * Reads the adapter's data, which includes rows not yet on screen.
     */
    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (GoodsResponse.OrderBean good : ((GoodsAdapter) list.getAdapter()).getData()) {
            names.add(good.getName());
        }
        return names;
    }

    /** Taps a button of a row, then confirms the dialog it opens. */
    public static void tapAndConfirm(RecyclerView list, int row, int button) throws Exception {
        // The row is scrolled into view so that its view holder and button exist before the tap.
        list.scrollToPosition(row);
        waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        click(list.findViewHolderForAdapterPosition(row).itemView.findViewById(button));
        confirm();
    }

    /** Waits for the success dialog with this text and confirms it. */
    public static void confirmSuccess(String text) throws Exception {
        // Matches the dialog's content text exactly, so a dialog with any other text keeps the
        // wait going.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && text.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString()));
        confirm();
    }

    /**
     * Needs a dialog to be showing; it taps its confirm button.
     */
    public static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    @Test
    public void onSaleGoodsComeTenAPageWithMoreAtTheEndAndRefresh() throws Exception {
        loggedIn();
        CommodityManagementActivity activity = open();
        RecyclerView list = list(activity, 0);
        // The first page holds 10 goods.
        assertEquals(10, names(list).size());
        assertEquals("菠萝", names(list).get(0));

        // a good that the server cannot read makes the next page fail; it is asked for again
        // when the end is shown again
        settle();
        // The first seeded good is given a state the server cannot parse, so the page that
        // includes it fails with a number-format toast.
        JsonObject apple = server.merchants.get(PHONE).getAsJsonArray("goods").get(0).getAsJsonObject();
        apple.addProperty("state", "?");
        list.scrollToPosition(9);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("数字格式不对"));
        apple.addProperty("state", 2);
        // Scrolling back to the top and then to the end again is what makes the list ask for the
        // failed page once more.
        list.scrollToPosition(0);
        settle();
        list.scrollToPosition(4);
        settle();
        list.scrollToPosition(9);
        // After the retry the two remaining goods are added, 12 in all, with 苹果 last.
        waitFor(() -> names(list).size() == 12);
        assertEquals("苹果", names(list).get(11));

        settle();
        // Seeded entry 11 is removed, and after the refresh the list begins with 柠檬 and no longer
        // holds 菠萝.
        server.merchants.get(PHONE).getAsJsonArray("goods").remove(11);
        ((BGARefreshLayout) list.getParent()).beginRefreshing();
        waitFor(() -> "柠檬".equals(names(list).get(0)));
        assertFalse(names(list).contains("菠萝"));
    }

    @Test
    public void goodTakenOffSaleMovesToTheOtherTab() throws Exception {
        loggedIn();
        CommodityManagementActivity activity = open();
        RecyclerView onSale = list(activity, 0);
        // Row 0 is 菠萝, so taking it off sale removes it from this tab and adds it to the other.
        tapAndConfirm(onSale, 0, R.id.shelf_btn);
        confirmSuccess("下架成功");
        waitFor(() -> !names(onSale).contains("菠萝") && names(list(activity, 1)).contains("菠萝"));
    }
}
