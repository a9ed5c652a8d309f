/*
 * Robolectric test that follows one good from the goods management list into its details screen
 * and checks what that screen shows. It logs in, opens the management screen through the shared
 * open helper, taps the first on-sale row, and reads the header row of the details list and the
 * description data behind its adapter. From the header it then taps the second photo to reach the
 * big-image pager, and the spec row to reach the specification table.
 */
package com.braveno.merchantterminal.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braveno.merchantterminal.AppTest;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.model.CommodityTypeBean;
import com.braveno.merchantterminal.ui.adapter.ComDetailsAdapter;

import org.junit.Test;

import java.util.List;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import static com.braveno.merchantterminal.ui.activity.AddCommodityActivityTest.laidOut;
import static com.braveno.merchantterminal.ui.fragment.GoodsFirstListFragmentTest.list;
import static com.braveno.merchantterminal.ui.fragment.GoodsFirstListFragmentTest.open;
import static org.junit.Assert.assertEquals;

public class GoodsDetailsActivityTest extends AppTest {

    /**
     * Reads a TextView's text under the given parent; a ClassCastException fails the test if the
     * id is some other view type.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowPhotosDescriptionAndSpecsTable() throws Exception {
        loggedIn();
        CommodityManagementActivity management = open();
        RecyclerView goods = list(management, 0);
        click(goods.findViewHolderForAdapterPosition(0).itemView);
        GoodsDetailsActivity details = next(management, GoodsDetailsActivity.class).get();
        RecyclerView content = details.findViewById(R.id.rv_comment);
        // The adapter is attached only after the details arrive, so the test waits for it and for
        // position 0 to be laid out before it reads the header.
        waitFor(() -> content.getAdapter() != null && laidOut(content, 0));
        View header = content.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("菠萝", text(header, R.id.goods_name));
        assertEquals("食品>水果", text(header, R.id.goods_category));
        assertEquals("包邮", text(header, R.id.free_shipping_text));
        // The description is read from the adapter's data, not from a view.
        List<CommodityTypeBean> description = ((ComDetailsAdapter) content.getAdapter()).getData();
        assertEquals("金钻凤梨，香甜多汁", description.get(0).getInfo_value());

        BGANinePhotoLayout photos = header.findViewById(R.id.snpl2_moment_add_photos2);
        assertEquals(2, photos.getChildCount());
        // Tapping child 1, the second of two photos, should open the pager at index 1 with the
        // indicator reading 2/2.
        click(photos.getChildAt(1));
        BigImagePagerActivity big = next(details, BigImagePagerActivity.class).get();
        assertEquals(1, ((ViewPager) big.findViewById(R.id.image_pager)).getCurrentItem());
        assertEquals("2/2", text(big.getWindow().getDecorView(), R.id.image_indicator));

        click(header.findViewById(R.id.goods_sku_LinearLayout));
        SeeSpecificationActivity specs = next(details, SeeSpecificationActivity.class).get();
        RecyclerView table = specs.findViewById(R.id.rv_comment);
        // Row 2 must be laid out before rows 0 and 2 can be read; row 0 is the table's heading
        // row.
        waitFor(() -> table.getAdapter() != null && laidOut(table, 2));
        assertEquals("重量", text(table.findViewHolderForAdapterPosition(0).itemView, R.id.name2));
        View row = table.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("1kg", text(row, R.id.name1));
        assertEquals("26.90", text(row, R.id.price_text));
        assertEquals("27", text(row, R.id.stock_text));
    }
}
