/*
 * Drives the city picker through the add-distribution screen. It is reached from the list screen,
 * and each picked result is fed back into a region row. Each test starts from two rows, the first
 * already holding Suzhou, then opens the picker for a row and checks its city list, the select-all
 * title, reset and the empty-choice guard. In the city listings the assertions read '*' as a city
 * chosen for this row and '#' as one held by another row, so the tests also show how one row's
 * choice limits the others.
 */
package com.braveno.merchantterminal.ui.activity;

import android.view.View;

import com.braveno.merchantterminal.AppTest;
import com.braveno.merchantterminal.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.braveno.merchantterminal.ui.activity.AddDistributionActivityTest.JIANGSU;
import static com.braveno.merchantterminal.ui.activity.AddDistributionActivityTest.back;
import static com.braveno.merchantterminal.ui.activity.AddDistributionActivityTest.forResult;
import static com.braveno.merchantterminal.ui.activity.AddDistributionActivityTest.openAdd;
import static com.braveno.merchantterminal.ui.activity.AddDistributionActivityTest.pickCities;
import static com.braveno.merchantterminal.ui.activity.AddDistributionActivityTest.row;
import static com.braveno.merchantterminal.ui.activity.AddDistributionActivityTest.text;
import static com.braveno.merchantterminal.ui.activity.FindDistributionActivityTest.cities;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ChoiceCityActivityTest extends AppTest {

    /** An add screen with two region rows, the first one for Suzhou. */
    private AddDistributionActivity twoRows() throws Exception {
        // Two clicks on the add button give rows 0 and 1; row 0 then gets index 4 of Jiangsu,
        // which the second test shows is 苏州市.
        loggedIn();
        AddDistributionActivity add = openAdd(DistributionListActivityTest.openList());
        click(add.findViewById(R.id.add_item_btn));
        click(add.findViewById(R.id.add_item_btn));
        click(row(add, 0).findViewById(R.id.name1));
        ChoiceCityActivity picker = forResult(add, ChoiceCityActivity.class);
        pickCities(picker, JIANGSU, 4);
        click(picker.findViewById(R.id.confirm_btn));
        back(add, picker);
        return add;
    }

    /**
     * Tapping a row's name field starts the picker for a result, so the picker returned answers to
     * that row.
     */
    private static ChoiceCityActivity pickerOf(AddDistributionActivity add, int row) {
        click(row(add, row).findViewById(R.id.name1));
        return forResult(add, ChoiceCityActivity.class);
    }

    /**
     * Row 1 opens on a province with one city, so the title tap selects all of it. Reopening the
     * row shows that city marked chosen, so the picker is seeded from the row's choice.
     */
    @Test
    public void selectAllTakesTheShownProvinceAndTheChoiceReturnsToItsRow() throws Exception {
        AddDistributionActivity add = twoRows();
        ChoiceCityActivity picker = pickerOf(add, 1);
        assertEquals("[北京市]", cities(picker).toString());
        click(picker.findViewById(R.id.tv_titile));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.image_right).getVisibility());
        click(picker.findViewById(R.id.confirm_btn));
        back(add, picker);
        assertEquals("北京市..", text(row(add, 1).findViewById(R.id.name1)));
        assertEquals("苏州市..", text(row(add, 0).findViewById(R.id.name1)));

        picker = pickerOf(add, 1);
        assertEquals("[北京市*]", cities(picker).toString());
    }

    /**
     * Picking Suzhou for row 1 leaves it marked '#', and select-all skips it too, since row 0
     * holds it. Confirming with nothing chosen shows a toast and keeps the picker open.
     */
    @Test
    public void citiesOfOtherRowsAreLockedAndResetClearsTheChoice() throws Exception {
        AddDistributionActivity add = twoRows();
        ChoiceCityActivity picker = pickerOf(add, 1);
        pickCities(picker, JIANGSU, 4);
        assertEquals("苏州市#", cities(picker).get(4));

        click(picker.findViewById(R.id.tv_titile));
        assertEquals("南京市*", cities(picker).get(0));
        assertEquals("苏州市#", cities(picker).get(4));

        click(picker.findViewById(R.id.reset_btn));
        assertFalse(cities(picker).toString().contains("*"));
        click(picker.findViewById(R.id.confirm_btn));
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        pickCities(picker, JIANGSU, 1);
        click(picker.findViewById(R.id.confirm_btn));
        back(add, picker);
        assertEquals("无锡市..", text(row(add, 1).findViewById(R.id.name1)));
        // Seen from row 0, 无锡市 is now locked by row 1, while its own Suzhou is still chosen.
        ChoiceCityActivity first = pickerOf(add, 0);
        pickCities(first, JIANGSU);
        assertEquals("无锡市#", cities(first).get(1));
        assertEquals("苏州市*", cities(first).get(4));
    }
}
