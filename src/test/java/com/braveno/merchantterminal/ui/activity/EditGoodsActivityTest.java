/*
 * Tests editing a good from the goods management screen. edit opens the not-on-sale list, taps the
 * edit button of its third row, and waits for the freight template name. The first test checks the
 * loaded values, then changes name, category and photos, saves, and checks the list and the stored
 * good. The second moves an added photo to the front as a drag would, deletes that cell, and
 * checks that the good's own picture is the one saved.
 */
package com.braveno.merchantterminal.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.braveno.merchantterminal.AppTest;
import com.braveno.merchantterminal.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import static com.braveno.merchantterminal.ui.activity.AddCommodityActivityTest.answer;
import static com.braveno.merchantterminal.ui.activity.AddCommodityActivityTest.laidOut;
import static com.braveno.merchantterminal.ui.activity.AddCommodityActivityTest.pickPhotos;
import static com.braveno.merchantterminal.ui.activity.AddCommodityActivityTest.plus;
import static com.braveno.merchantterminal.ui.fragment.GoodsFirstListFragmentTest.confirmSuccess;
import static com.braveno.merchantterminal.ui.fragment.GoodsFirstListFragmentTest.list;
import static com.braveno.merchantterminal.ui.fragment.GoodsFirstListFragmentTest.names;
import static com.braveno.merchantterminal.ui.fragment.GoodsFirstListFragmentTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EditGoodsActivityTest extends AppTest {

    /** The edit screen of the third good not on sale, once its values are in. */
    private static EditGoodsActivity edit(CommodityManagementActivity management) throws Exception {
        RecyclerView notOnSale = list(management, 1);
        // The wait ensures position 2 has a view holder before findViewHolderForAdapterPosition is
        // asked for it.
        waitFor(() -> laidOut(notOnSale, 2));
        click(notOnSale.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.exit_btn));
        EditGoodsActivity edit = next(management, EditGoodsActivity.class).get();
        TextView template = edit.findViewById(R.id.goods_distribution_template);
        waitFor(() -> "江浙沪优惠".equals(template.getText().toString()));
        return edit;
    }

    @Test
    public void goodsValuesLoadAndAChangeIsSavedForReview() throws Exception {
        loggedIn();
        CommodityManagementActivity management = open();
        EditGoodsActivity edit = edit(management);
        EditText name = edit.findViewById(R.id.goods_name);
        assertEquals("T恤", name.getText().toString());
        assertEquals("服饰>服装", ((TextView) edit.findViewById(R.id.goods_category)).getText().toString());
        assertEquals("1", ((EditText) edit.findViewById(R.id.goods_weight)).getText().toString());
        assertEquals(1, ((BGASortableNinePhotoLayout) edit.findViewById(R.id.snpl_moment_add_photos)).getItemCount());

        name.setText("短袖T恤");
        click(edit.findViewById(R.id.goodsCategory_LinearLayout));
        GoodsCategoryActivity categories = next(edit, GoodsCategoryActivity.class).get();
        GridView grid = categories.findViewById(R.id.category_grid);
        waitFor(() -> grid.getAdapter().getCount() == 3);
        // Picks the grid's second category, position 1, which shows as 水果 and is saved as
        // classify_id 2.
        grid.performItemClick(null, 1, 1);
        answer(edit, categories);
        assertEquals("水果", ((TextView) edit.findViewById(R.id.goods_category)).getText().toString());

        // a photo is added, then the good's own is unticked in the preview (its box, then 完成)
        BGASortableNinePhotoLayout photos = edit.findViewById(R.id.snpl_moment_add_photos);
        // Picking a.png makes two photos; unticking the good's own in the preview brings the count
        // back to one.
        pickPhotos(edit, plus(edit), "a.png");
        click(((ViewGroup) photos.getChildAt(0)).getChildAt(0));
        BGAPhotoPickerPreviewActivity preview = next(edit, BGAPhotoPickerPreviewActivity.class).get();
        // The preview's views are reached by child index: child 1 is the box and child 2 is 完成.
        ViewGroup screen = (ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        click(screen.getChildAt(1));
        click(screen.getChildAt(2));
        answer(edit, preview);
        assertEquals(1, photos.getItemCount());

        click(edit.findViewById(R.id.right_btn));
        confirmSuccess("商品编辑成功");
        // The edited good keeps its third place in the list under its new name.
        waitFor(() -> names(list(management, 1)).equals(Arrays.asList("卫衣", "衬衫", "短袖T恤")));
        JsonObject good = server.merchants.get(PHONE).getAsJsonArray("goods").get(12).getAsJsonObject();
        assertEquals("1", good.get("weight").getAsString());
        // The edit sets verify to 0 in the store, the state awaiting review.
        assertEquals(0, good.get("verify").getAsInt());
        assertEquals("c1-z2", good.getAsJsonArray("info").get(0).getAsJsonObject().get("spu_id").getAsString());
        assertEquals("2", good.get("classify_id").getAsString());
        assertEquals(1, good.getAsJsonArray("picture").size());
        String pic = good.getAsJsonArray("picture").get(0).getAsJsonObject().get("pic").getAsString();
        // The saved picture's file name, taken after the last slash, must be one the server
        // received, so the uploaded a.png is what was kept.
        assertTrue(server.files.containsKey(pic.substring(pic.lastIndexOf('/') + 1)));
    }

    @Test
    public void aPhotoDraggedInTheGridIsTheOneItsPlaceDeletes() throws Exception {
        loggedIn();
        EditGoodsActivity edit = edit(open());
        BGASortableNinePhotoLayout photos = edit.findViewById(R.id.snpl_moment_add_photos);
        // The good's own picture path, taken before anything is added.
        String own = photos.getData().get(0);
        pickPhotos(edit, plus(edit), "a.png");
        // a.png is dragged to the front, as the grid's touch helper does it, then deleted there
        photos.getData().add(0, photos.getData().remove(1));
        edit.onNinePhotoItemExchanged(photos, 1, 0, photos.getData());
        // Cell 0 now holds a.png and its child 1 deletes it, so the saved first picture must be
        // the good's own.
        click(((ViewGroup) photos.getChildAt(0)).getChildAt(1));
        click(edit.findViewById(R.id.right_btn));
        confirmSuccess("商品编辑成功");
        JsonObject good = server.merchants.get(PHONE).getAsJsonArray("goods").get(12).getAsJsonObject();
        assertEquals(own, good.getAsJsonArray("picture").get(0).getAsJsonObject().get("pic").getAsString());
    }
}
