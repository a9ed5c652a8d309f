/*
 * Robolectric tests for the withdrawal records screen, reached from the Mine tab through the
 * withdraw screen's title button. The open helper stores the list in a field that the text helper
 * then reads row by row. The tests compare rows with the seeded withdrawals of the test merchant,
 * which they may edit before opening, and check that later pages load, including after a dropped
 * connection.
 */
package com.braveno.merchantterminal.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braveno.merchantterminal.AppTest;
import com.braveno.merchantterminal.MainActivity;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.ui.fragment.MineFragmentTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class WithdrawalsRecordActivityTest extends AppTest {

    /**
     * Set by open and read by text; each test calls open first.
     */
    private RecyclerView list;

    /** The records, from the withdraw screen's title button, reached from the Mine tab. */
    private void open() throws Exception {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(MineFragmentTest.openMine(main).getView().findViewById(R.id.budget_record_text2));
        DrawingActivity drawing = next(main, DrawingActivity.class).get();
        click(drawing.findViewById(R.id.right_btn));
        WithdrawalsRecordActivity records = next(drawing, WithdrawalsRecordActivity.class).get();
        list = records.findViewById(R.id.rv_comment);
        // Waits until more than one record is in the adapter, which is taken to mean the first
        // page is shown.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
    }

    /**
     * Off-screen rows have no view holder, so the row is scrolled into view first and the test
     * waits until it is bound.
     */
    private String text(int row, int id) throws Exception {
        list.scrollToPosition(row);
        waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void recordsShowTheirFieldsAndMorePagesFollowTheFirstTen() throws Exception {
        JsonArray seeded = server.merchants.get(PHONE).getAsJsonArray("withdrawals");
        open();
        assertEquals(10, list.getAdapter().getItemCount());
        JsonObject first = seeded.get(0).getAsJsonObject();
        assertEquals("账号：" + first.get("csn").getAsString(), text(0, R.id.account_number_text));
        // The amount is shown as the seeded value read as a double after "￥".
        assertEquals("￥" + first.get("c_money").getAsDouble(), text(0, R.id.money_text));
        assertEquals("提现方式：" + first.get("institution").getAsString(), text(0, R.id.route_text));
        assertEquals("申请时间：" + first.get("create_time").getAsString(), text(0, R.id.time_text));

        // Reading row 9, the last of the first page, scrolls to the end and asks for the next
        // page.
        text(9, R.id.time_text);
        waitFor(() -> list.getAdapter().getItemCount() == seeded.size());
        // The extra pause checks that no further page is added once all seeded records are shown.
        Thread.sleep(300);
        assertEquals(seeded.size(), list.getAdapter().getItemCount());
    }

    @Test
    public void eachStateHasItsLabel() throws Exception {
        JsonArray seeded = server.merchants.get(PHONE).getAsJsonArray("withdrawals");
        // States 0 and 1 share the same label.
        String[] labels = {"审核中", "审核中", "已提现", "审核失败"};
        for (int state = 0; state < 4; state++) {
            // The seeded records are changed before open so that the first page carries all four
            // states.
            seeded.get(state).getAsJsonObject().addProperty("c_state", state);
        }
        open();
        for (int state = 0; state < 4; state++) {
            assertEquals(labels[state], text(state, R.id.type_text));
        }
    }

    @Test
    public void aLaterPageLostToTheNetworkIsAskedForAgain() throws Exception {
        int size = server.merchants.get(PHONE).getAsJsonArray("withdrawals").size();
        open();
        settle();
        // The dropped server's port is kept so the server can come back at the same address.
        int port = dropServer();
        text(9, R.id.time_text);
        waitForToast("网络连接失败，请稍后重试");
        restartServer(port);
        // the finger pulls the list's end up again
        list.scrollBy(0, -100);
        list.scrollBy(0, list.computeVerticalScrollRange());
        waitFor(() -> list.getAdapter().getItemCount() == size);
    }
}
