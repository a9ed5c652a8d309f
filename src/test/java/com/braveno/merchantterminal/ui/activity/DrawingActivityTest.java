/*
 * Tests the withdraw screen reached from the Mine tab. open logs in, opens the screen and waits
 * for order rows. It stores the activity and its list in fields that rows, tick, tapRow and total
 * read, so each test must call open first. money builds the expected total label, and records
 * reads the merchant's withdrawal records on the test server. The tests cover ticking by box or by
 * row, select-all, a successful application, an empty selection and an order the server refuses.
 */
package com.braveno.merchantterminal.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braveno.merchantterminal.AppTest;
import com.braveno.merchantterminal.MainActivity;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.model.DrawingBean;
import com.braveno.merchantterminal.ui.fragment.MineFragmentTest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DrawingActivityTest extends AppTest {

    /**
     * Both fields are null until open sets them.
     */
    private DrawingActivity drawing;
    private RecyclerView list;

    /** The withdraw screen, from the Mine tab's row, once its orders are listed. */
    private void open() throws Exception {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(MineFragmentTest.openMine(main).getView().findViewById(R.id.budget_record_text2));
        drawing = next(main, DrawingActivity.class).get();
        list = drawing.findViewById(R.id.rv_comment);
        // More than one row is needed because tests tick rows 0 and 1.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
    }

    @SuppressWarnings("unchecked")
    private List<DrawingBean.OrderBean> rows() {
        return ((BaseQuickAdapter<DrawingBean.OrderBean, ?>) list.getAdapter()).getData();
    }

    private void tick(int row) {
        click(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.check_box));
    }

    /** A tap on the row's body, beside its box. */
    private void tapRow(int row) {
        click(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.main_content));
    }

    private String total() {
        return ((TextView) drawing.findViewById(R.id.price_total)).getText().toString();
    }

    /**
     * Adds through BigDecimal.valueOf so decimals add exactly: 0.1 and 0.2 give ￥0.3, where double
     * addition gives 0.30000000000000004. The sum is printed through doubleValue, so zero reads
     * ￥0.0, as the screen's label does.
     */
    private static String money(double... amounts) {
        BigDecimal sum = BigDecimal.ZERO;
        for (double amount : amounts) {
            sum = sum.add(BigDecimal.valueOf(amount));
        }
        return "￥" + sum.doubleValue();
    }

    private List<JsonElement> records() {
        return server.merchants.get(PHONE).getAsJsonArray("withdrawals").asList();
    }

    @Test
    public void tickedOrdersAreAppliedForAndLeaveTheList() throws Exception {
        open();
        // Row 0 is ticked by its box and row 1 by a tap, then a tap on row 0 unticks it, leaving
        // only row 1 in the total.
        tick(0);
        tapRow(1);
        tapRow(0);
        assertEquals(money(rows().get(1).getSn_money()), total());
        tapRow(0);
        // The beans are kept before submitting, because the submitted rows then leave the list.
        DrawingBean.OrderBean first = rows().get(0), second = rows().get(1);
        assertEquals(money(first.getSn_money(), second.getSn_money()), total());
        int before = records().size();

        click(drawing.findViewById(R.id.tv_go_to_pay));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        TextView content = ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text);
        assertEquals("提现申请成功，请等到审核通过", content.getText().toString());
        // The new record is expected at the front of the stored array.
        JsonObject record = records().get(0).getAsJsonObject();
        assertEquals(before + 1, records().size());
        assertEquals(0, record.get("c_state").getAsInt());
        // Compared as BigDecimal sums so the stored amount must match the two orders' amounts
        // exactly.
        assertEquals(BigDecimal.valueOf(first.getSn_money()).add(BigDecimal.valueOf(second.getSn_money())), record.get("c_money").getAsBigDecimal());
        // Waits until the first bean has left the list, then checks by sn that neither submitted
        // order remains.
        waitFor(() -> !rows().contains(first));
        for (DrawingBean.OrderBean row : rows()) {
            assertFalse(row.getSn().equals(first.getSn()) || row.getSn().equals(second.getSn()));
        }
        assertEquals("￥0.0", total());
    }

    @Test
    public void withNothingTickedTheScreenSaysSoAndSendsNothing() throws Exception {
        open();
        int before = records().size();
        click(drawing.findViewById(R.id.tv_go_to_pay));
        waitForToast("未选中提现账单");
        // The pause gives a request time to reach the server had one been sent, so the unchanged
        // count shows none was.
        Thread.sleep(200);
        assertEquals(before, records().size());
    }

    @Test
    public void selectAllTotalsEveryRowAndFollowsTheRows() throws Exception {
        open();
        CheckBox all = drawing.findViewById(R.id.all_chekbox);
        TextView submit = drawing.findViewById(R.id.tv_go_to_pay);
        // Submitting is disabled while nothing is ticked.
        assertFalse(submit.isEnabled());
        click(all);
        double[] amounts = new double[rows().size()];
        for (int i = 0; i < amounts.length; i++) {
            amounts[i] = rows().get(i).getSn_money();
        }
        assertEquals(money(amounts), total());
        assertTrue(submit.isEnabled());

        // Unticking one row clears select-all and takes that row's amount out of the total;
        // ticking it again sets select-all back.
        tick(0);
        assertFalse(all.isChecked());
        amounts[0] = 0;
        assertEquals(money(amounts), total());
        tick(0);
        assertTrue(all.isChecked());

        click(all);
        assertEquals("￥0.0", total());
        assertFalse(submit.isEnabled());
    }

    @Test
    public void anOrderWithdrawnMeanwhileGivesTheServersMessage() throws Exception {
        open();
        tick(0);
        settle();
        // After row 0 is ticked, its order is marked cash true in the server's store, so the
        // server rejects it on submit.
        server.merchants.get(PHONE).getAsJsonArray("orders").forEach(order -> {
            if (order.getAsJsonObject().get("sn").getAsString().equals(rows().get(0).getSn())) {
                order.getAsJsonObject().addProperty("cash", true);
            }
        });
        click(drawing.findViewById(R.id.tv_go_to_pay));
        waitForToast("订单不可提现：" + rows().get(0).getSn());
        // The failure also shows the tip view.
        assertTrue(drawing.findViewById(R.id.tip_view).isShown());
    }
}
