/*
 * Tests the freight template edit screen, built on helpers from AddDistributionActivityTest.
 * openEdit opens the third listed template and waits for its name to load. addRowInNanjing adds a
 * fee row and sets its region through ChoiceCityActivity. One test renames the template, changes a
 * fee and adds a row, saves through the confirm dialog, and checks both the list and the stored
 * template. The other removes the loaded row, checks that a third decimal is cut, and checks that
 * a new charge way needs fees typed again.
 */
package com.braveno.merchantterminal.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braveno.merchantterminal.AppTest;
import com.braveno.merchantterminal.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static com.braveno.merchantterminal.ui.activity.AddDistributionActivityTest.back;
import static com.braveno.merchantterminal.ui.activity.AddDistributionActivityTest.forResult;
import static com.braveno.merchantterminal.ui.activity.AddDistributionActivityTest.row;
import static com.braveno.merchantterminal.ui.activity.AddDistributionActivityTest.text;
import static com.braveno.merchantterminal.ui.activity.AddDistributionActivityTest.type;
import static org.junit.Assert.assertEquals;

public class EditDistributionActivityTest extends AppTest {

    /** Opens the third listed template, 同城配送 (ft9), once it has loaded. */
    static EditDistributionActivity openEdit(DistributionListActivity list) throws Exception {
        assertEquals("同城配送", DistributionListActivityTest.names(list).get(2));
        // the row itself, inside its swipe menu's layout
        click((View) ((RecyclerView) list.findViewById(R.id.rv_comment)).getChildAt(2).findViewById(R.id.distribution_name).getParent());
        final EditDistributionActivity edit = forResult(list, EditDistributionActivity.class);
        // The name field filling in is the sign that the template has loaded.
        waitFor(() -> "同城配送".equals(text(edit.findViewById(R.id.distribution_name))));
        return edit;
    }

    /** Adds a row and picks its region, 南京市. */
    static void addRowInNanjing(EditDistributionActivity edit, int index) {
        click(edit.findViewById(R.id.add_item_btn));
        click(row(edit, index).findViewById(R.id.name1));
        ChoiceCityActivity picker = forResult(edit, ChoiceCityActivity.class);
        AddDistributionActivityTest.pickCities(picker, AddDistributionActivityTest.JIANGSU, 0);
        click(picker.findViewById(R.id.confirm_btn));
        back(edit, picker);
    }

    @Test
    public void templateLoadsAndTheChangeIsSavedAndListed() throws Exception {
        loggedIn();
        final DistributionListActivity list = DistributionListActivityTest.openList();
        final EditDistributionActivity edit = openEdit(list);
        assertEquals("5", text(edit.findViewById(R.id.basics_money)));
        assertEquals("苏州市..", text(row(edit, 0).findViewById(R.id.name1)));
        assertEquals("0", text(row(edit, 0).findViewById(R.id.name3)));

        type(edit.findViewById(R.id.distribution_name), "同城配送（市区）");
        type(row(edit, 0).findViewById(R.id.name3), "3");
        click(edit.findViewById(R.id.add_item_btn));
        // Row 0's typed fee must survive a row being added after it.
        assertEquals("3", text(row(edit, 0).findViewById(R.id.name3)));
        AddDistributionActivityTest.fillRow(row(edit, 1), "1", "6", "1", "2");
        click(row(edit, 1).findViewById(R.id.name1));
        ChoiceCityActivity picker = forResult(edit, ChoiceCityActivity.class);
        AddDistributionActivityTest.pickCities(picker, AddDistributionActivityTest.JIANGSU, 0);
        click(picker.findViewById(R.id.confirm_btn));
        back(edit, picker);
        // Saving first shows a SweetAlertDialog, and its confirm button sends the template; back
        // then returns to the list, which must show the new name at the same place.
        click(edit.findViewById(R.id.right_btn));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        back(list, edit);
        waitFor(() -> "同城配送（市区）".equals(DistributionListActivityTest.names(list).get(2)));

        // ft9 is index 8 in the store though it is third in the list.
        JsonObject saved = server.merchants.get(PHONE).getAsJsonArray("freightTemplates").get(8).getAsJsonObject();
        assertEquals("ft9", saved.get("id").getAsString());
        JsonObject region = saved.getAsJsonArray("info").get(0).getAsJsonObject();
        // Row 0 keeps its fee change and its loaded first city, and the added row is saved second
        // with fee 6.
        assertEquals("3", region.get("emr_in_money").getAsString());
        assertEquals("320500", region.getAsJsonArray("citys").get(0).getAsJsonObject().get("city").getAsString());
        assertEquals("6", saved.getAsJsonArray("info").get(1).getAsJsonObject().get("emr_in_money").getAsString());
    }

    @Test
    public void removingTheLoadedRowSavesTheNextRowsFeesAndANewWayNeedsNewFees() throws Exception {
        loggedIn();
        EditDistributionActivity edit = openEdit(DistributionListActivityTest.openList());
        addRowInNanjing(edit, 1);
        AddDistributionActivityTest.fillRow(row(edit, 1), "1", "6", "1", "2");
        // Deleting row 0 moves the added row up, so its fee 6 now shows in row 0.
        click(row(edit, 0).findViewById(R.id.operation_btn));
        assertEquals("6", text(row(edit, 0).findViewById(R.id.name3)));
        // a third decimal is cut from the field and from what is saved
        type(row(edit, 0).findViewById(R.id.name3), "6.789");
        click(edit.findViewById(R.id.right_btn));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        JsonObject saved = server.merchants.get(PHONE).getAsJsonArray("freightTemplates").get(8).getAsJsonObject();
        // Only the remaining row is saved.
        assertEquals(1, saved.getAsJsonArray("info").size());
        // 6.789 becomes 6.78, cut rather than rounded to 6.79.
        assertEquals("6.78", saved.getAsJsonArray("info").get(0).getAsJsonObject().get("emr_in_money").getAsString());

        // by weight: the rows go, and a new row's fees must be typed again
        AddDistributionActivityTest.chooseType(edit, R.id.weight_btn);
        // The base and extra fields are filled, so the toast on save can only come from the new
        // row's empty fees.
        for (int id : new int[]{R.id.basics_num, R.id.basics_money, R.id.additional_num, R.id.additional_money}) {
            type(edit.findViewById(id), "1");
        }
        addRowInNanjing(edit, 0);
        click(edit.findViewById(R.id.right_btn));
        assertEquals("请填全运费信息", ShadowToast.getTextOfLatestToast());
    }
}
