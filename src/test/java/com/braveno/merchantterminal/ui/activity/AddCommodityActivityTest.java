/*
 * Drives the add-good screen through Robolectric and then checks the server's stored data. Helpers
 * open a child screen by clicking, fill it in, and hand its result back with answer(), which needs
 * the child to have finished. Chosen pictures are real files written into the Pictures folder
 * before the picker opens. One test walks the whole path from name to upload. The other clicks
 * submit after each field is filled and expects the message for the next missing field, with
 * nothing reaching the server until every field is there.
 */
package com.braveno.merchantterminal.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.braveno.merchantterminal.AppTest;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.view.BGAPhotoPickerActivity2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Base64;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import static com.braveno.merchantterminal.ui.fragment.GoodsFirstListFragmentTest.confirmSuccess;
import static com.braveno.merchantterminal.ui.fragment.GoodsFirstListFragmentTest.list;
import static com.braveno.merchantterminal.ui.fragment.GoodsFirstListFragmentTest.names;
import static com.braveno.merchantterminal.ui.fragment.GoodsFirstListFragmentTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddCommodityActivityTest extends AppTest {

    /**
     * The image bytes written into every picked file.
     */
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mM4gwMwDC0JAMg9mQGdaa52AAAAAElFTkSuQmCC");

    /** Hands the result of a screen that finished back to the one that started it. */
    static void answer(Activity from, Activity screen) {
        // A result is only final once the screen has called finish, so this is checked before it
        // is handed back.
        assertTrue(screen.isFinishing());
        // receiveResult finds the request code that from used when it started this intent, so the
        // result reaches from's onActivityResult as a real return would.
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Puts pictures in the device's Pictures folder and picks them in the picker that the opener opens. */
    static void pickPhotos(Activity activity, View opener, String... names) throws Exception {
        // Granted up front so no permission request stands between the click and the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs leaves an existing folder as it is and creates it in a fresh sandbox.
        folder.mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                out.write(PNG);
            }
        }
        click(opener);
        BGAPhotoPickerActivity2 picker = next(activity, BGAPhotoPickerActivity2.class).get();
        GridView photos = picker.findViewById(R.id.photo_grid);
        for (int i = 0; i < names.length; i++) {
            // Clicks grid positions 0 to n-1, one per name; with "a.png" and "b.png" that is
            // positions 0 and 1, so the written files must head the grid.
            photos.performItemClick(null, i, i);
        }
        // The right button ends the picker with its selection, which answer() then passes back.
        click(picker.findViewById(R.id.right_btn));
        answer(activity, picker);
    }

    static View plus(Activity activity) {
        BGASortableNinePhotoLayout photos = activity.findViewById(R.id.snpl_moment_add_photos);
        // The add tile is the layout's last child; before any photo is chosen it is the only
        // child.
        return photos.getChildAt(photos.getChildCount() - 1);
    }

    static View popupView(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Ticks the tags with these texts. */
    static void tick(TagFlowLayout tags, String... texts) {
        // Every child whose first inner TextView matches is clicked, so a repeated tag text is
        // clicked each time it appears and an unknown text clicks nothing.
        for (String text : texts) {
            for (int i = 0; i < tags.getChildCount(); i++) {
                if (text.equals(((TextView) ((ViewGroup) tags.getChildAt(i)).getChildAt(0)).getText().toString())) {
                    click(tags.getChildAt(i));
                }
            }
        }
    }

    /** Types price and stock into the spec table's row (the header is row 0). */
    static void price(RecyclerView rows, int row, String price, String stock) throws Exception {
        // Adapter position is row + 1 because position 0 is the header; row 0 is position 1.
        waitFor(() -> laidOut(rows, row + 1));
        View item = rows.findViewHolderForAdapterPosition(row + 1).itemView;
        ((EditText) item.findViewById(R.id.price_text)).setText(price);
        ((EditText) item.findViewById(R.id.stock_text)).setText(stock);
    }

    /** Whether the list shows the item, scrolled to it, once a frame has been drawn. */
    static boolean laidOut(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The 20 ms idle lets the scroll's layout pass run, so the lookup below can find a holder;
        // until it does, this returns false and waitFor retries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.findViewHolderForAdapterPosition(position) != null;
    }

    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    static void chooseSpecs(AddCommodityActivity add) throws Exception {
        click(add.findViewById(R.id.goods_sku_LinearLayout));
        CommoditySpecificationActivity specs = next(add, CommoditySpecificationActivity.class).get();
        // Three size tags mean the spec options have been loaded; ticking earlier would find no
        // tags.
        waitFor(() -> ((TagFlowLayout) specs.findViewById(R.id.id_flowlayout2)).getChildCount() == 3);
        tick(specs.findViewById(R.id.id_flowlayout1), "红色");
        tick(specs.findViewById(R.id.id_flowlayout2), "M");
        // One colour and one size make a single combination, so row 0 is the only priced row.
        price(specs.findViewById(R.id.rv_comment), 0, "59.9", "20");
        click(specs.findViewById(R.id.button_add));
        answer(add, specs);
    }

    @Test
    public void newGoodIsUploadedReleasedAndShownInReview() throws Exception {
        loggedIn();
        // Starts from the management screen so the test can check, after the upload, where the new
        // good is listed.
        CommodityManagementActivity management = open();
        click(management.findViewById(R.id.button_add));
        AddCommodityActivity add = next(management, AddCommodityActivity.class).get();
        ((EditText) add.findViewById(R.id.goods_name)).setText("polo衫");
        pickPhotos(add, plus(add), "a.png", "b.png");

        click(add.findViewById(R.id.goodsCategory_LinearLayout));
        GoodsCategoryActivity categories = next(add, GoodsCategoryActivity.class).get();
        GridView grid = categories.findViewById(R.id.category_grid);
        // Waits for the three categories; index 0 is expected to fill the category field with its
        // name.
        waitFor(() -> grid.getAdapter().getCount() == 3);
        grid.performItemClick(null, 0, 0);
        answer(add, categories);
        assertEquals("服装", ((TextView) add.findViewById(R.id.goods_category)).getText().toString());

        click(add.findViewById(R.id.commodityDetails_LinearLayout));
        CommodityDetailsActivity details = next(add, CommodityDetailsActivity.class).get();
        click(details.findViewById(R.id.add_btn));
        // The popup's text button adds a text block, which is given its words once its holder
        // exists.
        click(popupView(R.id.text_btn));
        RecyclerView blocks = details.findViewById(R.id.rv_comment);
        waitFor(() -> blocks.findViewHolderForAdapterPosition(0) != null);
        ((EditText) blocks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.editText)).setText("纯棉短袖");
        click(details.findViewById(R.id.right_btn));
        answer(add, details);

        chooseSpecs(add);
        click(add.findViewById(R.id.free_shipping_text));
        // The second choice in the shipping popup is expected to hide the free-shipping section.
        click(popupView(R.id.second_btn));
        assertEquals(View.GONE, add.findViewById(R.id.goods_free_linearLayout).getVisibility());

        click(add.findViewById(R.id.right_btn));
        confirmSuccess("商品上传成功");
        assertTrue(add.isFinishing());
        // The new good must appear on page 1 of the list, and the pager must have moved to that
        // page.
        waitFor(() -> names(list(management, 1)).contains("polo衫"));
        assertEquals(1, ((android.support.v4.view.ViewPager) management.findViewById(R.id.viewPager)).getCurrentItem());

        // The store holds 15 goods before the upload, as the other test asserts, so the new good
        // is appended at index 15.
        JsonObject good = server.merchants.get(PHONE).getAsJsonArray("goods").get(15).getAsJsonObject();
        assertEquals(0, good.get("verify").getAsInt());
        assertEquals("[{\"info_type\":1,\"info_value\":\"纯棉短袖\",\"fileImage\":false}]", good.get("desc").getAsString());
        assertEquals(2, good.getAsJsonArray("picture").size());
        String pic = good.getAsJsonArray("picture").get(1).getAsJsonObject().get("pic").getAsString();
        // The stored picture path must end in the name of a file the server received; for
        // "/p/x.png" the substring is "x.png".
        assertTrue(server.files.containsKey(pic.substring(pic.lastIndexOf('/') + 1)));
        assertEquals("59.9", good.getAsJsonArray("info").get(0).getAsJsonObject().get("gs_price").getAsString());
    }

    @Test
    public void submitChecksEachFieldInTurnAndSendsOnceAllAreThere() throws Exception {
        loggedIn();
        // Recorded so the test can prove that failed submits upload no pictures.
        int files = server.files.size();
        AddCommodityActivity add = Robolectric.buildActivity(AddCommodityActivity.class).setup().get();
        View submit = add.findViewById(R.id.right_btn);
        click(submit);
        assertEquals("请输入商品名称", dialogText());
        ((EditText) add.findViewById(R.id.goods_name)).setText("polo衫");
        click(submit);
        assertEquals("请先上传商品主图", dialogText());
        pickPhotos(add, plus(add), "a.png");
        click(submit);
        assertEquals("请填写商品规格", dialogText());
        click(add.findViewById(R.id.goods_sku_LinearLayout));
        // The spec screen refuses to open until a category is set, and says so in a toast rather
        // than a dialog.
        assertEquals("请先选择商品分类", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.goodsCategory_LinearLayout));
        // Answers the category screen's intent directly with id and name, without building that
        // screen.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("id", "1").putExtra("name", "服装"));
        chooseSpecs(add);
        click(submit);
        assertEquals("请填写商品重量", dialogText());
        ((EditText) add.findViewById(R.id.goods_weight)).setText("0.5");
        click(submit);
        assertEquals("请选择运费模板，如未设置运费模板请去配送方式里配置", dialogText());
        // Gives a request that was sent by mistake time to land before the counts are checked.
        Thread.sleep(200);
        assertEquals(files, server.files.size());
        assertEquals(15, server.merchants.get(PHONE).getAsJsonArray("goods").size());

        click(add.findViewById(R.id.goods_distribution_template));
        DistributionListActivity templates = next(add, DistributionListActivity.class).get();
        RecyclerView rows = templates.findViewById(R.id.rv_comment);
        // Position 1 is the first template row.
        waitFor(() -> laidOut(rows, 1));
        click(rows.findViewHolderForAdapterPosition(1).itemView);
        click(templates.findViewById(R.id.right_btn));
        answer(add, templates);
        String template = ((TextView) add.findViewById(R.id.goods_distribution_template)).getText().toString();
        click(submit);
        confirmSuccess("商品上传成功");
        JsonObject good = server.merchants.get(PHONE).getAsJsonArray("goods").get(15).getAsJsonObject();
        for (JsonElement e : server.merchants.get(PHONE).getAsJsonArray("freightTemplates")) {
            // Finds the template stored under the good's em_id and checks its name matches the
            // text the screen showed.
            if (e.getAsJsonObject().get("id").equals(good.get("em_id"))) {
                assertEquals(template, e.getAsJsonObject().get("name").getAsString());
            }
        }
        // Makes sure em_id names a real template, so the loop above cannot pass by matching
        // nothing.
        assertTrue(server.merchants.get(PHONE).getAsJsonArray("freightTemplates").toString().contains(good.get("em_id").toString()));
        assertEquals("0.5", good.get("weight").getAsString());
    }
}
