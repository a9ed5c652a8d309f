/*
 * Robolectric tests for the shop dashboard in the main screen, built on ShopTest's shop and main
 * helpers. The first test checks the store name, the six order counts and the two profit figures
 * against the seeded data, then changes stored orders and triggers a refresh. The second test taps
 * each tile and count and checks which screen opens and on which pager and tab.
 */
package com.braveno.merchantterminal.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.ShopTest;
import com.braveno.merchantterminal.ui.activity.CommodityManagementActivity;
import com.braveno.merchantterminal.ui.activity.CustomerServiceOrderActivity;
import com.braveno.merchantterminal.ui.activity.OrderActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MainShopFragmentTest extends ShopTest {

    @Test
    public void dashboardShowsTheStoreCountsAndProfitsAndPullingRefreshes() throws Exception {
        final View shop = shop();
        assertEquals("城南小店", text(shop, R.id.zone_name));
        int[] counts = {R.id.to_shipped_num, R.id.shipped_num, R.id.received_goods_num, R.id.wait_pick_num, R.id.already_pick_num, R.id.customer_num};
        // Expected counts in the same order as the ids above.
        String[] seeded = {"12", "2", "18", "3", "2", "13"};
        for (int i = 0; i < counts.length; i++) {
            assertEquals(seeded[i], text(shop, counts[i]));
        }
        assertEquals("565.80", text(shop, R.id.lastDay_profit));
        assertEquals("510.70", text(shop, R.id.today_profit));

        change("orders", "sn", "SN202600001", "sn_state", 3);
        // an order not yet paid is in no list, so in no count
        change("orders", "sn", "SN202600015", "sn_state", 1);
        // what the layout calls when pulled down
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentById(R.id.main_content)).onRefresh();
        // Shipping SN202600001 moves one order from the to-ship count to the shipped count, 12 to
        // 11 and 2 to 3.
        waitFor(() -> "11".equals(text(shop, R.id.to_shipped_num)) && "3".equals(text(shop, R.id.shipped_num)));
        // SN202600015 going back to unpaid lowers this count from 18 to 17.
        assertEquals("17", text(shop, R.id.received_goods_num));
    }

    @Test
    public void tilesAndCountsOpenTheirScreensOnTheirTabs() throws Exception {
        View shop = shop();
        // The three tiles are the first three children of the tile list: goods management, orders
        // and after-sales.
        click(((ViewGroup) shop.findViewById(R.id.rv_comment)).getChildAt(0));
        next(main, CommodityManagementActivity.class);
        click(((ViewGroup) shop.findViewById(R.id.rv_comment)).getChildAt(1));
        assertEquals(0, ((ViewPager) next(main, OrderActivity.class).get().findViewById(R.id.viewPager)).getCurrentItem());
        click(((ViewGroup) shop.findViewById(R.id.rv_comment)).getChildAt(2));
        next(main, CustomerServiceOrderActivity.class);
        click(shop.findViewById(R.id.customer_LinearLayout));
        next(main, CustomerServiceOrderActivity.class);

        int[] countViews = {R.id.order_first, R.id.order_second, R.id.order_third, R.id.wait_pick_LinearLayout, R.id.already_pick_LinearLayout};
        int[] pagers = {R.id.viewPager, R.id.viewPager, R.id.viewPager, R.id.viewPager2, R.id.viewPager2};
        int[] tabs = {0, 1, 2, 0, 1};
        // Each count opens the order screen with the matching pager's layout shown and the
        // matching tab selected: the first three use the ordinary pager, the last two the
        // self-pickup pager.
        for (int i = 0; i < countViews.length; i++) {
            click(shop.findViewById(countViews[i]));
            OrderActivity orders = next(main, OrderActivity.class).get();
            assertEquals(View.VISIBLE, ((View) orders.findViewById(pagers[i]).getParent()).getVisibility());
            assertEquals(tabs[i], ((ViewPager) orders.findViewById(pagers[i])).getCurrentItem());
        }
    }
}
