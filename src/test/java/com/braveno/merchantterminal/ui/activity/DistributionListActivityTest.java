/*
 * Drives the freight template list screen against the test merchant server. openList reaches the
 * screen from ChoiceDistributionActivity and waits for rows, names reads template names from the
 * adapter's data, and pull fakes a finger dragging down on the refresh layout. The tests check
 * three things about the list: a first page of ten with one more page on reaching the end, a pull
 * refresh that picks up a server-side rename, and a second request for a page lost while the
 * server was down. They also check deleting through a row's swipe menu, and the error page when
 * the first page fails.
 */
package com.braveno.merchantterminal.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.braveno.merchantterminal.AppTest;
import com.braveno.merchantterminal.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class DistributionListActivityTest extends AppTest {

    /** Opens the template list as the app does, from the delivery mode screen. */
    static DistributionListActivity openList() throws Exception {
        ChoiceDistributionActivity mode = Robolectric.buildActivity(ChoiceDistributionActivity.class).setup().get();
        click(mode.findViewById(R.id.freight_template_text));
        final DistributionListActivity list = next(mode, DistributionListActivity.class).get();
        waitFor(() -> names(list).size() > 0);
        return list;
    }

    /**
     * Reads the adapter's data, not the visible rows, so rows scrolled off screen are counted too.
     */
    static java.util.List<String> names(DistributionListActivity list) {
        java.util.List<String> names = new java.util.ArrayList<>();
        RecyclerView rv = list.findViewById(R.id.rv_comment);
        // The SwipeRecyclerView's getOriginAdapter gives the BaseQuickAdapter whose data holds the
        // template beans.
        for (Object bean : ((BaseQuickAdapter) ((com.yanzhenjie.recyclerview.SwipeRecyclerView) rv).getOriginAdapter()).getData()) {
            names.add(((com.braveno.merchantterminal.model.DistributionListResponse.DataBean) bean).getName());
        }
        return names;
    }

    @Test
    public void listsTenThenTheNextPageAndRefreshesOnPull() throws Exception {
        loggedIn();
        final DistributionListActivity list = openList();
        // The first page holds ten templates; scrolling to position 9, the tenth row, loads the
        // next page, which adds one for 11.
        assertEquals(10, names(list).size());
        assertEquals("按重计费", names(list).get(0));

        RecyclerView rv = list.findViewById(R.id.rv_comment);
        rv.scrollToPosition(9);
        waitFor(() -> names(list).size() == 11);
        assertEquals("全国包邮", names(list).get(10));

        // Pending work finishes before the stored data changes, so the rename only reaches the
        // list through the refresh.
        settle();
        // Stored template 0 is shown as row 10, so after the refresh its new name is looked for at
        // index 10.
        server.merchants.get(PHONE).getAsJsonArray("freightTemplates").get(0).getAsJsonObject().addProperty("name", "全国包邮（新）");
        rv.scrollToPosition(0);
        // The pull is a drag from the top, so it is sent only once the list cannot scroll further
        // up.
        waitFor(() -> !rv.canScrollVertically(-1));
        pull(list.findViewById(R.id.refresh_layout));
        // A refresh goes back to the first page of ten.
        waitFor(() -> names(list).size() == 10);
        assertEquals("按重计费", names(list).get(0));
        rv.scrollToPosition(9);
        waitFor(() -> names(list).size() == 11 && "全国包邮（新）".equals(names(list).get(10)));
    }

    @Test
    public void aNextPageLostToTheNetworkIsAskedForAgain() throws Exception {
        loggedIn();
        final DistributionListActivity list = openList();
        settle();
        // The port is kept so the server can come back on the same address.
        int port = dropServer();
        RecyclerView rv = list.findViewById(R.id.rv_comment);
        rv.scrollToPosition(9);
        waitForToast("网络连接失败，请稍后重试");
        restartServer(port);
        // the finger pulls the list's end up again
        rv.scrollBy(0, -100);
        rv.scrollBy(0, rv.computeVerticalScrollRange());
        waitFor(() -> names(list).size() == 11);
    }

    /** A finger pulled down from the top of the list. */
    static void pull(View refreshLayout) {
        long t = android.os.SystemClock.uptimeMillis();
        float[] ys = {10, 40, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0));
        }
    }

    @Test
    public void swipeMenuDeletesTheTemplate() throws Exception {
        loggedIn();
        final DistributionListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.rv_comment);
        // the row's right swipe menu (the layout holds the left menu, the row, the right menu)
        SwipeMenuView rightMenu = (SwipeMenuView) ((ViewGroup) rv.getChildAt(1)).getChildAt(2);
        click(rightMenu.getChildAt(0));
        waitFor(() -> !names(list).contains("节日礼盒"));
        // The list showed 11 templates over two pages, so ten stay stored after the delete.
        assertEquals(10, server.merchants.get(PHONE).getAsJsonArray("freightTemplates").size());
        assertEquals("按重计费", names(list).get(0));
    }

    @Test
    public void aFailedFirstPageShowsTheErrorPageAndChoosingWithoutARowStays() throws Exception {
        loggedIn();
        // Every list request gets the server's error reply, so the first page fails.
        server.route("/yswmg/FreightTemplateList", true, call -> {
            throw new merchantserver.MerchantServer.Reply(merchantserver.MerchantServer.ERROR, "系统繁忙");
        });
        android.support.v4.app.FragmentActivity goods = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        // Opened from a plain FragmentActivity with the arguments 1, true and null, not through
        // the delivery mode screen.
        DistributionListActivity.startActivity(goods, 1, true, null);
        DistributionListActivity list = next(goods, DistributionListActivity.class).get();
        settle();
        ViewGroup content = list.findViewById(R.id.fl_content);
        // The error state is taken as the last child added to the content frame.
        ViewGroup state = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals("网络异常，请稍后重试", ((android.widget.TextView) state.getChildAt(0)).getText().toString());

        // With no row chosen, confirming only shows a toast and the screen stays open.
        click(list.findViewById(R.id.right_btn));
        assertEquals("请选择运费模板", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(false, list.isFinishing());
    }
}
