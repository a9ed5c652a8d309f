/*
 * Exercises the specification screens reached from the add-commodity screen. Values of a
 * category's keys are ticked in flow layouts, each ticked combination becomes a row with price and
 * stock, and the rows return to the add screen as SkuRequest objects. Reopening a saved
 * specification goes to the edit screen, which is seeded from those rows. Categories come from the
 * test server: per the assertions, category 1 has colour and size keys and category 2 a single
 * weight key.
 */
package com.braveno.merchantterminal.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.braveno.merchantterminal.AppTest;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.model.SkuRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonPrimitive;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.braveno.merchantterminal.ui.activity.AddCommodityActivityTest.answer;
import static com.braveno.merchantterminal.ui.activity.AddCommodityActivityTest.laidOut;
import static com.braveno.merchantterminal.ui.activity.AddCommodityActivityTest.popupView;
import static com.braveno.merchantterminal.ui.activity.AddCommodityActivityTest.price;
import static com.braveno.merchantterminal.ui.activity.AddCommodityActivityTest.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommoditySpecificationActivityTest extends AppTest {

    /** The add screen with a category chosen, and the specifications screen it opens. */
    private AddCommodityActivity addWithCategory(String id) {
        // The category picker's result is delivered by hand, with the given id and the name x,
        // before the specifications entry is tapped. The caller still takes the started screen
        // with next().
        AddCommodityActivity add = Robolectric.buildActivity(AddCommodityActivity.class).setup().get();
        click(add.findViewById(R.id.goodsCategory_LinearLayout));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("id", id).putExtra("name", "x"));
        click(add.findViewById(R.id.goods_sku_LinearLayout));
        return add;
    }

    private static List<String> rows(Activity specs) {
        List<String> rows = new ArrayList<>();
        // Each row's sku_value joins one value per key with '#', for example 红色#M.
        for (Object row : ((BaseQuickAdapter) ((RecyclerView) specs.findViewById(R.id.rv_comment)).getAdapter()).getData()) {
            rows.add(((SkuRequest) row).getSku_value());
        }
        return rows;
    }

    private static String shownPrice(RecyclerView rows, int row) {
        // Data row n is read at adapter position n + 1, so position 0 holds something other than a
        // row.
        return ((TextView) rows.findViewHolderForAdapterPosition(row + 1).itemView.findViewById(R.id.price_text)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<SkuRequest> saved(Activity specs) {
        // A finished specifications screen returns its rows as a serialised list under
        // skuRequestList.
        return (List<SkuRequest>) shadowOf(specs).getResultIntent().getSerializableExtra("skuRequestList");
    }

    /**
     * A size added through the popup is saved on the server after the existing S, M and L. A
     * submit with one unpriced row is refused by toast.
     */
    @Test
    public void valuesArePickedAddedPricedAndEditedAgain() throws Exception {
        loggedIn();
        AddCommodityActivity add = addWithCategory("1");
        CommoditySpecificationActivity specs = next(add, CommoditySpecificationActivity.class).get();
        TagFlowLayout sizes = specs.findViewById(R.id.id_flowlayout2);
        waitFor(() -> sizes.getChildCount() == 3);
        click(specs.findViewById(R.id.sku_add2));
        ((EditText) popupView(R.id.editText)).setText("XL");
        click(popupView(R.id.add_btn));
        waitFor(() -> sizes.getChildCount() == 4);
        assertTrue(server.merchants.get(PHONE).toString().contains("\"S\",\"M\",\"L\",\"XL\""));

        tick(specs.findViewById(R.id.id_flowlayout1), "红色");
        tick(sizes, "M", "XL");
        RecyclerView table = specs.findViewById(R.id.rv_comment);
        price(table, 0, "59", "10");
        click(specs.findViewById(R.id.button_add));
        assertEquals("请填全价格库存", ShadowToast.getTextOfLatestToast());
        price(table, 1, "69", "5");
        click(specs.findViewById(R.id.button_add));
        answer(add, specs);
        assertEquals("已添加", ((TextView) add.findViewById(R.id.goods_sku)).getText().toString());

        // The edit screen shows what was saved. Ticking 蓝色 appends its rows after the 红色 ones, so
        // rows are ordered by first value, then by second.
        click(add.findViewById(R.id.goods_sku_LinearLayout));
        ExitCommoditySpecificationActivity again = next(add, ExitCommoditySpecificationActivity.class).get();
        RecyclerView rows = again.findViewById(R.id.rv_comment);
        waitFor(() -> rows.findViewHolderForAdapterPosition(2) != null);
        assertEquals("69", shownPrice(rows, 1));
        assertEquals(Arrays.asList("红色#M", "红色#XL"), rows(again));
        tick(again.findViewById(R.id.id_flowlayout1), "蓝色");
        assertEquals(Arrays.asList("红色#M", "红色#XL", "蓝色#M", "蓝色#XL"), rows(again));
        price(rows, 2, "59", "3");
        price(rows, 3, "69", "4");
        // unticking 红色 drops its rows; the 蓝色 rows keep what was typed into them
        tick(again.findViewById(R.id.id_flowlayout1), "红色");
        // Once 红色 is gone, 蓝色#M moves up to row 0, still with price 59 and stock 3.
        assertEquals("59", shownPrice(rows, 0));
        click(again.findViewById(R.id.button_add));
        assertTrue(again.isFinishing());
        assertEquals("3", saved(again).get(0).getGs_num());
        assertEquals("4", saved(again).get(1).getGs_num());
    }

    /**
     * With one key, each ticked value is a row, and unticking one drops only its row while the
     * other keeps its price and stock. With two keys, nothing shows until both have a tick; the
     * rows are then every colour paired with every size, colour first.
     */
    @Test
    public void rowsAreEachValueOfOneKeyOrEachPairOfTwo() throws Exception {
        loggedIn();
        CommoditySpecificationActivity one = next(addWithCategory("2"), CommoditySpecificationActivity.class).get();
        TagFlowLayout weights = one.findViewById(R.id.id_flowlayout1);
        waitFor(() -> weights.getChildCount() == 3);
        tick(weights, "500g", "1kg");
        RecyclerView table = one.findViewById(R.id.rv_comment);
        price(table, 0, "5", "1");
        price(table, 1, "9", "2");
        tick(weights, "500g");
        assertEquals(Arrays.asList("1kg"), rows(one));
        // The remaining row's price is read only after laidOut reports the table at one row.
        waitFor(() -> laidOut(table, 1));
        assertEquals("9", shownPrice(table, 0));
        click(one.findViewById(R.id.button_add));
        assertEquals("2", saved(one).get(0).getGs_num());

        CommoditySpecificationActivity two = next(addWithCategory("1"), CommoditySpecificationActivity.class).get();
        TagFlowLayout colours = two.findViewById(R.id.id_flowlayout1);
        TagFlowLayout sizes = two.findViewById(R.id.id_flowlayout2);
        waitFor(() -> sizes.getChildCount() == 3);
        tick(colours, "红色");
        assertTrue(rows(two).isEmpty());
        tick(sizes, "S", "M");
        tick(colours, "蓝色");
        assertEquals(Arrays.asList("红色#S", "红色#M", "蓝色#S", "蓝色#M"), rows(two));
        tick(sizes, "S");
        assertEquals(Arrays.asList("红色#M", "蓝色#M"), rows(two));
    }

    /**
     * A row whose size part is empty is kept, and its price survives the trip back through the
     * edit screen.
     */
    @Test
    public void aValueWithAnEmptyPartIsARow() throws Exception {
        loggedIn();
        // the server's sizes begin with an empty value ("#M#L")
        server.merchants.get(PHONE).getAsJsonArray("categories").get(0).getAsJsonObject().getAsJsonArray("skus").get(1).getAsJsonObject().getAsJsonArray("values").set(0, new JsonPrimitive(""));
        AddCommodityActivity add = addWithCategory("1");
        CommoditySpecificationActivity specs = next(add, CommoditySpecificationActivity.class).get();
        TagFlowLayout sizes = specs.findViewById(R.id.id_flowlayout2);
        waitFor(() -> sizes.getChildCount() == 3);
        tick(specs.findViewById(R.id.id_flowlayout1), "红色");
        tick(sizes, "");
        price(specs.findViewById(R.id.rv_comment), 0, "5", "1");
        click(specs.findViewById(R.id.button_add));
        answer(add, specs);
        click(add.findViewById(R.id.goods_sku_LinearLayout));
        RecyclerView rows = next(add, ExitCommoditySpecificationActivity.class).get().findViewById(R.id.rv_comment);
        waitFor(() -> laidOut(rows, 1));
        assertEquals("5", shownPrice(rows, 0));
    }
}
