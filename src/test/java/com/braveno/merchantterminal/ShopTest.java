package com.braveno.merchantterminal;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braveno.merchantterminal.ui.activity.CustomerServiceOrderActivity;
import com.braveno.merchantterminal.ui.activity.OrderActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The shop's order and after-sales screens: their lists, rows, pops and dialogs, and the orders
 * and requests the server replacement holds.
 */
public abstract class ShopTest extends AppTest {

    protected MainActivity main;

    /** The shop tab, as the app opens for a logged-in merchant, once its counts have come. */
    protected View shop() throws Exception {
        loggedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View shop = main.getSupportFragmentManager().findFragmentById(R.id.main_content).getView();
        waitFor(() -> text(shop, R.id.zone_name).length() > 0 && text(shop, R.id.customer_num).length() > 0);
        return shop;
    }

    /** The order lists that the shop tab's count of that id opens. */
    protected OrderActivity orders(int countId) throws Exception {
        click(shop().findViewById(countId));
        return next(main, OrderActivity.class).get();
    }

    /** The after-sales lists that the shop tab's tile opens. */
    protected CustomerServiceOrderActivity afterSales() throws Exception {
        click(((ViewGroup) shop().findViewById(R.id.rv_comment)).getChildAt(2));
        return next(main, CustomerServiceOrderActivity.class).get();
    }

    /** The list of the pager's page, once its first answer is shown. */
    protected static ExpandableListView list(ViewPager pager, int page) throws Exception {
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        final ExpandableListView list = fragment.getView().findViewById(R.id.exListView);
        waitFor(() -> list.getExpandableListAdapter() != null);
        return list;
    }

    /** Pulls the list's refresh layout down, and waits for the list it shows anew. */
    protected static void pull(ExpandableListView list) throws Exception {
        final ExpandableListAdapter before = list.getExpandableListAdapter();
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 600, 0));
        waitFor(() -> list.getExpandableListAdapter() != before || ((View) layout.getParent()).findViewById(R.id.main_load_layout).getVisibility() == View.VISIBLE);
    }

    /** The row of the group's child as the list draws it (the last child holds the order's button). */
    protected static View row(ExpandableListView list, int group, int child) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        return adapter.getChildView(group, child, child == adapter.getChildrenCount(group) - 1, null, list);
    }

    protected static View lastRow(ExpandableListView list, int group) {
        return row(list, group, list.getExpandableListAdapter().getChildrenCount(group) - 1);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The showing SweetAlert dialog, once it has come. */
    protected static SweetAlertDialog dialog() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static void confirm(Dialog dialog) {
        click(dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    /** The calls the activity has started since last asked: an empty list when none. */
    protected static List<Intent> calls(Activity activity) {
        List<Intent> calls = new ArrayList<>();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CALL.equals(next.getAction())) {
                calls.add(next);
            }
        }
        return calls;
    }

    /** Answers the permission request as a user who grants it, as Android does. */
    protected static void grantCall(Object host) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        String[] perms = {Manifest.permission.CALL_PHONE};
        int[] grants = {PackageManager.PERMISSION_GRANTED};
        if (host instanceof Fragment) {
            ((Fragment) host).onRequestPermissionsResult(1, perms, grants);
        } else {
            ((Activity) host).onRequestPermissionsResult(1, perms, grants);
        }
    }

    /** Changes a number of the server's item, between its answers. */
    protected void change(String list, String key, String value, String field, int number) throws Exception {
        settle();
        synchronized (server) {
            stored(list, key, value).addProperty(field, number);
        }
    }

    /** The server's item of the merchant's list whose key holds the value. */
    protected JsonObject stored(String list, String key, String value) {
        for (JsonElement e : server.merchants.get(PHONE).getAsJsonArray(list)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
