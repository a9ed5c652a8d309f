/*
 * Robolectric test for the not-on-sale goods tab, reusing the helpers from
 * GoodsFirstListFragmentTest. It puts a good on sale, opens a good for editing, and deletes one.
 * It checks each change through the names in both tabs, the intent that was started, and the
 * merchant data on the test server.
 */
package com.braveno.merchantterminal.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braveno.merchantterminal.AppTest;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.ui.activity.CommodityManagementActivity;
import com.braveno.merchantterminal.ui.activity.EditGoodsActivity;

import org.junit.Test;

import java.util.Arrays;

import static com.braveno.merchantterminal.ui.fragment.GoodsFirstListFragmentTest.confirmSuccess;
import static com.braveno.merchantterminal.ui.fragment.GoodsFirstListFragmentTest.list;
import static com.braveno.merchantterminal.ui.fragment.GoodsFirstListFragmentTest.names;
import static com.braveno.merchantterminal.ui.fragment.GoodsFirstListFragmentTest.open;
import static com.braveno.merchantterminal.ui.fragment.GoodsFirstListFragmentTest.tapAndConfirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class GoodsSecondListFragmentTest extends AppTest {

    @Test
    public void goodsNotOnSaleArePutOnSaleEditedAndDeleted() throws Exception {
        loggedIn();
        CommodityManagementActivity activity = open();
        RecyclerView notOnSale = list(activity, 1);
        assertEquals(Arrays.asList("卫衣", "衬衫", "T恤"), names(notOnSale));
        // The good in review, at row 1, has no on-sale button.
        View inReview = notOnSale.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, inReview.findViewById(R.id.up_btn).getVisibility());

        // Putting T恤 on sale moves it to tab 0 and leaves two goods here.
        tapAndConfirm(notOnSale, 2, R.id.up_btn);
        confirmSuccess("上架成功");
        waitFor(() -> names(list(activity, 0)).contains("T恤") && !names(notOnSale).contains("T恤"));

        // The edit button starts EditGoodsActivity with the good's id as a string extra.
        click(notOnSale.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.exit_btn));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditGoodsActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("15", edit.getStringExtra("id"));

        // Deleting row 0, 卫衣, leaves only 衬衫, and the name is gone from all of the merchant's data
        // on the server.
        tapAndConfirm(notOnSale, 0, R.id.delete_btn);
        confirmSuccess("删除成功");
        waitFor(() -> names(notOnSale).equals(Arrays.asList("衬衫")));
        assertFalse(server.merchants.get(PHONE).toString().contains("卫衣"));
    }
}
