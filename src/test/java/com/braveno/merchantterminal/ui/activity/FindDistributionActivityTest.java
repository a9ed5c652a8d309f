/*
 * Tests the read-only view of a good's freight template. The template is opened from the goods
 * detail screen, and its name, charge way, unit label and first row are checked. The row's region
 * screen is then opened to check its province list and which cities are marked chosen. cities
 * flattens the right-hand city list into names with markers.
 */
package com.braveno.merchantterminal.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.braveno.merchantterminal.AppTest;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.model.City;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.braveno.merchantterminal.ui.activity.AddCommodityActivityTest.laidOut;
import static com.braveno.merchantterminal.ui.activity.AddDistributionActivityTest.row;
import static com.braveno.merchantterminal.ui.activity.AddDistributionActivityTest.text;
import static com.braveno.merchantterminal.ui.fragment.GoodsFirstListFragmentTest.list;
import static com.braveno.merchantterminal.ui.fragment.GoodsFirstListFragmentTest.names;
import static com.braveno.merchantterminal.ui.fragment.GoodsFirstListFragmentTest.open;
import static org.junit.Assert.assertEquals;

public class FindDistributionActivityTest extends AppTest {

    /** The names of the shown cities, the chosen ones marked with a *. */
    @SuppressWarnings("unchecked")
    static List<String> cities(android.app.Activity screen) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = screen.findViewById(R.id.right_recyclerView);
        for (City city : ((BaseQuickAdapter<City, ?>) rv.getAdapter()).getData()) {
            names.add(city.getName() + (city.getSelection() ? "*" : "") + (city.getOtherSelection() ? "#" : ""));
        }
        return names;
    }

    @Test
    public void goodsFreightTemplateIsShownWithItsRegions() throws Exception {
        loggedIn();
        CommodityManagementActivity management = open();
        RecyclerView offSale = list(management, 1);
        // The T恤 row's position is looked up by name rather than fixed.
        int tShirt = names(offSale).indexOf("T恤");
        waitFor(() -> laidOut(offSale, tShirt));
        click(offSale.findViewHolderForAdapterPosition(tShirt).itemView);
        GoodsDetailsActivity details = next(management, GoodsDetailsActivity.class).get();
        RecyclerView content = details.findViewById(R.id.rv_comment);
        // The details list's adapter is set later, so the wait covers both the adapter and row 0's
        // layout.
        waitFor(() -> content.getAdapter() != null && laidOut(content, 0));
        click(content.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goods_distribution_linearLayout));
        final FindDistributionActivity find = next(details, FindDistributionActivity.class).get();
        waitFor(() -> "江浙沪优惠".equals(text(find.findViewById(R.id.distribution_name))));
        assertEquals("按件数", text(find.findViewById(R.id.distribution_type)));
        assertEquals("件,增加", text(find.findViewById(R.id.type_name2)));
        assertEquals("苏州市..点击查看", text(row(find, 0).findViewById(R.id.name1)));
        assertEquals("6", text(row(find, 0).findViewById(R.id.name3)));

        click(row(find, 0).findViewById(R.id.name1));
        FindDistributionCityActivity regions = next(find, FindDistributionCityActivity.class).get();
        ListView provinces = regions.findViewById(R.id.lv_menu);
        // Two provinces are listed; before any tap, the city list is 上海市 alone, marked chosen.
        assertEquals(2, provinces.getAdapter().getCount());
        assertEquals("[上海市*]", cities(regions).toString());
        // Choosing province 1 lists its cities: 南京市 at 0 and 苏州市 at 4 are chosen, while 无锡市 at 1
        // is not.
        provinces.performItemClick(null, 1, 1);
        assertEquals("南京市*", cities(regions).get(0));
        assertEquals("苏州市*", cities(regions).get(4));
        assertEquals("无锡市", cities(regions).get(1));
    }
}
