/*
 * Builds a commodity's description on the details screen, opened from the add-commodity screen, as
 * an ordered list of text and image blocks, then checks the JSON list it returns as its result.
 * Blocks are added through a popup, edited in place in a RecyclerView, and removed by their own
 * delete button.
 */
package com.braveno.merchantterminal.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.braveno.merchantterminal.AppTest;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.model.CommodityTypeBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static com.braveno.merchantterminal.ui.activity.AddCommodityActivityTest.pickPhotos;
import static com.braveno.merchantterminal.ui.activity.AddCommodityActivityTest.popupView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommodityDetailsActivityTest extends AppTest {

    /**
     * A newly added block is laid out after the click, so this waits until that adapter position
     * has a view holder and then sets the block's text field.
     */
    private static void type(RecyclerView blocks, int block, String text) throws Exception {
        waitFor(() -> blocks.findViewHolderForAdapterPosition(block) != null);
        ((EditText) blocks.findViewHolderForAdapterPosition(block).itemView.findViewById(R.id.editText)).setText(text);
    }

    @Test
    public void textAndImageBlocksAreAddedEditedRemovedAndKeptInOrder() throws Exception {
        loggedIn();
        AddCommodityActivity add = Robolectric.buildActivity(AddCommodityActivity.class).setup().get();
        click(add.findViewById(R.id.commodityDetails_LinearLayout));
        CommodityDetailsActivity details = next(add, CommodityDetailsActivity.class).get();
        RecyclerView blocks = details.findViewById(R.id.rv_comment);

        click(details.findViewById(R.id.add_btn));
        click(popupView(R.id.text_btn));
        type(blocks, 0, "第一段");
        click(details.findViewById(R.id.add_btn));
        pickPhotos(details, popupView(R.id.image_btn), "a.png");
        click(details.findViewById(R.id.add_btn));
        click(popupView(R.id.text_btn));
        type(blocks, 2, "第二段");
        type(blocks, 0, "第一段改");
        // Deleting the second text block leaves the image at position 1, so the next text block
        // lands at position 2 again.
        click(blocks.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.delete_btn));
        click(details.findViewById(R.id.add_btn));
        click(popupView(R.id.text_btn));
        type(blocks, 2, "结尾");

        // Saving finishes the screen with the blocks as a JSON list. The image comes back as an
        // uploaded server URL with info_type 2 and isFileImage false rather than as a local file.
        click(details.findViewById(R.id.right_btn));
        waitFor(() -> details.isFinishing());
        String dec = shadowOf(details).getResultIntent().getStringExtra("commodityTypeBeanList");
        List<CommodityTypeBean> saved = new Gson().fromJson(dec, new TypeToken<List<CommodityTypeBean>>() {
        }.getType());
        assertEquals(3, saved.size());
        assertEquals("第一段改", saved.get(0).getInfo_value());
        assertEquals(2, saved.get(1).getInfo_type());
        assertTrue(saved.get(1).getInfo_value().startsWith(server.url() + "files/"));
        assertFalse(saved.get(1).isFileImage());
        assertEquals("结尾", saved.get(2).getInfo_value());
    }
}
