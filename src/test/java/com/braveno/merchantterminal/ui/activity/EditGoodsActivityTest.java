package com.braveno.merchantterminal.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.braveno.merchantterminal.AppTest;
import com.braveno.merchantterminal.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import static com.braveno.merchantterminal.ui.activity.AddCommodityActivityTest.laidOut;
import static com.braveno.merchantterminal.ui.fragment.GoodsFirstListFragmentTest.confirmSuccess;
import static com.braveno.merchantterminal.ui.fragment.GoodsFirstListFragmentTest.list;
import static com.braveno.merchantterminal.ui.fragment.GoodsFirstListFragmentTest.names;
import static com.braveno.merchantterminal.ui.fragment.GoodsFirstListFragmentTest.open;
import static org.junit.Assert.assertEquals;

public class EditGoodsActivityTest extends AppTest {

    @Test
    public void goodsValuesLoadAndAChangeIsSavedForReview() throws Exception {
        loggedIn();
        CommodityManagementActivity management = open();
        RecyclerView notOnSale = list(management, 1);
        waitFor(() -> laidOut(notOnSale, 2));
        click(notOnSale.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.exit_btn));
        EditGoodsActivity edit = next(management, EditGoodsActivity.class).get();
        TextView template = edit.findViewById(R.id.goods_distribution_template);
        waitFor(() -> "江浙沪优惠".equals(template.getText().toString()));
        EditText name = edit.findViewById(R.id.goods_name);
        assertEquals("T恤", name.getText().toString());
        assertEquals("服饰>服装", ((TextView) edit.findViewById(R.id.goods_category)).getText().toString());
        assertEquals("1", ((EditText) edit.findViewById(R.id.goods_weight)).getText().toString());
        assertEquals(1, ((BGASortableNinePhotoLayout) edit.findViewById(R.id.snpl_moment_add_photos)).getItemCount());

        name.setText("短袖T恤");
        click(edit.findViewById(R.id.right_btn));
        confirmSuccess("商品编辑成功");
        waitFor(() -> names(list(management, 1)).equals(Arrays.asList("卫衣", "衬衫", "短袖T恤")));
        JsonObject good = server.merchants.get(PHONE).getAsJsonArray("goods").get(12).getAsJsonObject();
        assertEquals("1", good.get("weight").getAsString());
        assertEquals(0, good.get("verify").getAsInt());
        assertEquals("c1-z2", good.getAsJsonArray("info").get(0).getAsJsonObject().get("spu_id").getAsString());
    }
}
