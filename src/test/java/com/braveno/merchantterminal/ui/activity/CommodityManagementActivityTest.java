/*
 * Checks that the commodity management screen's two tabs and its pager follow each other both
 * ways: a tab tap moves the pager, and moving the pager moves the selected tab.
 */
package com.braveno.merchantterminal.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braveno.merchantterminal.AppTest;
import com.braveno.merchantterminal.R;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class CommodityManagementActivityTest extends AppTest {

    @Test
    public void twoTabsKeptInStepWithThePager() throws Exception {
        loggedIn();
        CommodityManagementActivity activity = Robolectric.buildActivity(CommodityManagementActivity.class).setup().get();
        CommonTabLayout tabs = activity.findViewById(R.id.tabLayout);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals("已上架", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("未上架", ((TextView) tabs.getChildAt(1)).getText().toString());

        // Each side is driven separately, so the link is proven in both directions, not just from
        // tabs to pager.
        click(tabs.getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getCurrentTab());
    }
}
