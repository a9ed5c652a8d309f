/*
 * Drives the add-freight-template screen that opens from the template list, and checks the
 * template stored on the server. forResult() reads the request code before next() takes the intent
 * and keeps it in the child's intent, so back() can deliver the finished child's result with that
 * code and then idle. Region rows sit after a header at adapter position 0, and each row gets its
 * cities from the city picker. The tests cover a full add, removing a row, the order of the
 * empty-field messages, and switching the charging way.
 */
package com.braveno.merchantterminal.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braveno.merchantterminal.AppTest;
import com.braveno.merchantterminal.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddDistributionActivityTest extends AppTest {

    /**
     * The province's index in the picker's menu list.
     */
    static final int JIANGSU = 9;

    /** Starts the screen that the given one started for a result; back() hands its result back. */
    static <A extends Activity> A forResult(Activity from, Class<A> type) {
        // Read with peek before next() pops the started intent; in the other order the request
        // code would be lost.
        int requestCode = shadowOf(from).peekNextStartedActivityForResult().requestCode;
        A started = next(from, type).get();
        // Stored in the child's own intent so back() can find the code without keeping any state
        // of its own.
        started.getIntent().putExtra("test.requestCode", requestCode);
        return started;
    }

    static void back(Activity from, Activity started) {
        assertTrue(started.isFinishing());
        // Falls back to -1 when the screen was not opened through forResult().
        shadowOf(from).callOnActivityResult(started.getIntent().getIntExtra("test.requestCode", -1),
                shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        // Idles so the UI work that onActivityResult posts has run before the caller checks the
        // screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void type(View view, String text) {
        ((EditText) view).setText(text);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The region row at that index (the header comes first). */
    static View row(Activity screen, int index) {
        RecyclerView rv = screen.findViewById(R.id.rv_comment);
        // index + 1 skips the header, so region row 0 is adapter position 1.
        return rv.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    static void fillRow(View row, String... values) {
        // Fills name2 to name5 in order, so values needs at least four entries; in the asserts
        // below, name3 is stored as emr_in_money and name5 as emr_add_money.
        int[] ids = {R.id.name2, R.id.name3, R.id.name4, R.id.name5};
        for (int i = 0; i < ids.length; i++) {
            type(row.findViewById(ids[i]), values[i]);
        }
    }

    static void chooseType(Activity screen, int button) {
        click(screen.findViewById(R.id.distribution_type));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(button));
        // Choosing a type must also close the popup.
        assertFalse(pop.isShowing());
    }

    /** In the region picker: the province at that index, then its cities at those indexes. */
    static void pickCities(ChoiceCityActivity picker, int province, int... cities) {
        ((ListView) picker.findViewById(R.id.lv_menu)).performItemClick(null, province, province);
        RecyclerView rv = picker.findViewById(R.id.right_recyclerView);
        for (int city : cities) {
            // Idles before each click so the city list has been rebound for the province just
            // chosen.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            click(rv.findViewHolderForAdapterPosition(city).itemView);
        }
    }

    static AddDistributionActivity openAdd(DistributionListActivity list) {
        click(list.findViewById(R.id.right_btn));
        AddDistributionActivity add = forResult(list, AddDistributionActivity.class);
        // Fills the base fields; each test starts from a complete form, and one of them empties a
        // field to test the messages.
        type(add.findViewById(R.id.distribution_name), "华东特惠");
        type(add.findViewById(R.id.basics_num), "1");
        type(add.findViewById(R.id.basics_money), "10.5");
        type(add.findViewById(R.id.additional_num), "1");
        type(add.findViewById(R.id.additional_money), "4");
        return add;
    }

    @Test
    public void addedTemplateWithARegionRowIsInTheList() throws Exception {
        loggedIn();
        final DistributionListActivity list = DistributionListActivityTest.openList();
        AddDistributionActivity add = openAdd(list);
        chooseType(add, R.id.weight_btn);
        assertEquals("kg以内", text(add.findViewById(R.id.type_name1)));
        // Adding the first row also adds the header, whose in_name label shows the weight wording.
        click(add.findViewById(R.id.add_item_btn));
        assertEquals("首重(kg)", text(add.findViewById(R.id.in_name)));
        fillRow(row(add, 0), "2", "8", "1", "3.5");
        click(add.findViewById(R.id.add_item_btn));
        // Adding a second row must leave the values typed into row 0 in place.
        assertEquals("3.5", text(row(add, 0).findViewById(R.id.name5)));
        fillRow(row(add, 1), "1", "6", "1", "2");
        for (int i = 0; i < 2; i++) {
            click(row(add, i).findViewById(R.id.name1));
            ChoiceCityActivity picker = forResult(add, ChoiceCityActivity.class);
            // Row 0 picks city index 4 and row 1 picks index 3; the asserts expect codes 320500
            // and 320400 for these.
            pickCities(picker, JIANGSU, 4 - i);
            click(picker.findViewById(R.id.confirm_btn));
            back(add, picker);
        }
        // The chosen city is shown with ".." after it.
        assertEquals("苏州市..", text(row(add, 0).findViewById(R.id.name1)));

        click(add.findViewById(R.id.right_btn));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        // Returns the finished screen's result to the list, which is then expected to show the new
        // template first.
        back(list, add);
        waitFor(() -> "华东特惠".equals(DistributionListActivityTest.names(list).get(0)));

        JsonArray templates = server.merchants.get(PHONE).getAsJsonArray("freightTemplates");
        JsonObject added = templates.get(templates.size() - 1).getAsJsonObject();
        // Type 1 is expected because weight was chosen above.
        assertEquals(1, added.get("type").getAsInt());
        assertEquals("10.5", added.get("in_money").getAsString());
        JsonObject region = added.getAsJsonArray("info").get(0).getAsJsonObject();
        assertEquals("3.5", region.get("emr_add_money").getAsString());
        assertEquals("320500", region.getAsJsonArray("citys").get(0).getAsJsonObject().get("city").getAsString());
        assertEquals("6", added.getAsJsonArray("info").get(1).getAsJsonObject().get("emr_in_money").getAsString());
    }

    @Test
    public void aRemovedRowLeavesTheNextRowItsTypedFees() throws Exception {
        loggedIn();
        final DistributionListActivity list = DistributionListActivityTest.openList();
        AddDistributionActivity add = openAdd(list);
        for (int i = 0; i < 2; i++) {
            click(add.findViewById(R.id.add_item_btn));
            click(row(add, i).findViewById(R.id.name1));
            ChoiceCityActivity picker = forResult(add, ChoiceCityActivity.class);
            pickCities(picker, JIANGSU, 4 - i);
            click(picker.findViewById(R.id.confirm_btn));
            back(add, picker);
        }
        fillRow(row(add, 0), "1", "8", "1", "2");
        fillRow(row(add, 1), "2", "9", "1", "3");
        // the row that moves up is bound again
        click(row(add, 0).findViewById(R.id.operation_btn));
        // After row 0 is removed, the new row 0 must show 9, the fee typed into the row that moved
        // up, not the removed row's 8.
        assertEquals("9", text(row(add, 0).findViewById(R.id.name3)));
        click(add.findViewById(R.id.right_btn));
        // The dialog appears once the submit has been answered, so the server's store can be read
        // after this.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        JsonArray templates = server.merchants.get(PHONE).getAsJsonArray("freightTemplates");
        JsonArray info = templates.get(templates.size() - 1).getAsJsonObject().getAsJsonArray("info");
        // Only the remaining row is sent, with the city it picked (index 3).
        assertEquals(1, info.size());
        assertEquals("9", info.get(0).getAsJsonObject().get("emr_in_money").getAsString());
        assertEquals("320400", info.get(0).getAsJsonObject().getAsJsonArray("citys").get(0).getAsJsonObject().get("city").getAsString());
    }

    @Test
    public void emptyFieldsGiveTheScreensMessageAndNothingIsSent() throws Exception {
        loggedIn();
        AddDistributionActivity add = openAdd(DistributionListActivityTest.openList());
        // Empties one base field so the first check fails.
        type(add.findViewById(R.id.additional_money), "");
        click(add.findViewById(R.id.right_btn));
        assertEquals("请填全信息", ShadowToast.getTextOfLatestToast());

        type(add.findViewById(R.id.additional_money), "4");
        click(add.findViewById(R.id.add_item_btn));
        fillRow(row(add, 0), "1", "8", "1", "");
        click(add.findViewById(R.id.right_btn));
        // With the base fields full, an empty fee in a row gives the freight message.
        assertEquals("请填全运费信息", ShadowToast.getTextOfLatestToast());

        fillRow(row(add, 0), "1", "8", "1", "2");
        click(add.findViewById(R.id.right_btn));
        // With every fee filled but no region chosen, the region message comes last.
        assertEquals("运费模板所属地区未填写", ShadowToast.getTextOfLatestToast());

        Thread.sleep(200);
        // The store starts with 11 templates, so an unchanged count shows no failed submit was
        // saved.
        assertEquals(11, server.merchants.get(PHONE).getAsJsonArray("freightTemplates").size());
    }

    @Test
    public void changingTheChargingWayDropsTheRegionRowsAndKeepingItKeepsThem() throws Exception {
        loggedIn();
        AddDistributionActivity add = openAdd(DistributionListActivityTest.openList());
        click(add.findViewById(R.id.add_item_btn));
        click(add.findViewById(R.id.add_item_btn));
        RecyclerView rv = add.findViewById(R.id.rv_comment);
        // Two rows give 4 adapter items.
        assertEquals(4, rv.getAdapter().getItemCount());

        chooseType(add, R.id.piece_btn);
        // Choosing the way already in use keeps every row.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("按件数", text(add.findViewById(R.id.distribution_type)));

        chooseType(add, R.id.weight_btn);
        // Switching to weight drops all region rows, leaving 1 item.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("按重量", text(add.findViewById(R.id.distribution_type)));
        assertEquals("kg,增加", text(add.findViewById(R.id.type_name2)));

        // a row's remove button takes only that row; taking the last drops the header too
        click(add.findViewById(R.id.add_item_btn));
        click(add.findViewById(R.id.add_item_btn));
        click(row(add, 0).findViewById(R.id.operation_btn));
        assertEquals(3, rv.getAdapter().getItemCount());
        click(row(add, 0).findViewById(R.id.operation_btn));
        // Removing one of two rows leaves 3 items; removing the last drops the header as well,
        // back to 1 item, so in_name is no longer found.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(null, add.findViewById(R.id.in_name));
    }
}
