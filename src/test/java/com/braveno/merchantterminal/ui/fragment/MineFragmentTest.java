/*
 * Drives the Mine tab of MainActivity under Robolectric against the test server held in server,
 * checking what each row or button leads to. Every test first calls mine(), which logs in, builds
 * MainActivity and opens the tab, leaving the activity in main for later checks on started
 * activities, dialogs and permission requests. The tests then check the screen that opens, a toast
 * or dialog text, or the merchant data the server holds. Two tests change process-wide state, a
 * system property and Glide's static singletons, and either restore it or reset it before use.
 */
package com.braveno.merchantterminal.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braveno.merchantterminal.AppTest;
import com.braveno.merchantterminal.MainActivity;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.app.MyApp;
import com.braveno.merchantterminal.ui.activity.ChoiceDistributionActivity;
import com.braveno.merchantterminal.ui.activity.DrawingActivity;
import com.braveno.merchantterminal.ui.activity.ForgetPasswordActivity;
import com.braveno.merchantterminal.ui.activity.LaunchActivity;
import com.braveno.merchantterminal.ui.activity.LoginActivity;
import com.braveno.merchantterminal.ui.activity.RecordRevenueExpenditureActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.google.gson.JsonObject;
import com.tencent.bugly.beta.Beta;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends AppTest {

    /**
     * Set only by mine(), so any test that reads it must call mine() first or it is still null.
     */
    private MainActivity main;

    /** The Mine tab of the main screen, opened by a tap on it. */
    public static MineFragment openMine(MainActivity main) {
        click(main.findViewById(R.id.tab_mine));
        // The first MineFragment the fragment manager holds after the tap is returned; failing
        // with AssertionError rather than returning null stops the test at the tap that went
        // wrong.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return (MineFragment) fragment;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    private View mine() {
        // loggedIn() comes before buildActivity, so whatever it sets is already in place when the
        // activity's setup runs.
        loggedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return openMine(main).getView();
    }

    private static String text(View root, int id) {
        // The id must name a TextView in root: a missing id gives a NullPointerException, any
        // other view type a ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsNameAvatarAndProfitAndPullingDownRefreshesThem() throws Exception {
        final View root = mine();
        // Both the "￥" prefix on the profit and a drawable in the avatar must appear before the
        // values below are read.
        waitFor(() -> text(root, R.id.account_text).startsWith("￥") && ((ImageView) root.findViewById(R.id.icon_imageView)).getDrawable() != null);
        assertEquals("braveno", text(root, R.id.nickName_text));
        // The one-character "￥" prefix is cut off before parsing, so "￥12.50" gives 12.5.
        final double profit = Double.parseDouble(text(root, R.id.account_text).substring(1));

        settle();
        JsonObject merchant = server.merchants.get(PHONE);
        // The merchant is renamed and gets one more order with state 5 and 100.25 in money, so
        // after the refresh the shown profit must rise by exactly 100.25.
        merchant.addProperty("name", "城南老王");
        JsonObject settled = new JsonObject();
        settled.addProperty("sn", "T1");
        settled.addProperty("sn_state", 5);
        settled.addProperty("sn_money", 100.25);
        merchant.getAsJsonArray("orders").add(settled);
        SwipeRefreshLayout swipe = root.findViewById(R.id.swipeLayout);
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener; reading it
        // by reflection and calling onRefresh stands for the pull-down gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // With a first profit of 12.5 the expected text is String.format("￥%.2f", 112.75), that is
        // "￥112.75".
        waitFor(() -> text(root, R.id.nickName_text).equals("城南老王")
                && text(root, R.id.account_text).equals(String.format("￥%.2f", profit + 100.25)));
    }

    @Test
    public void revenueRecordsRowOpensTheRecordsWhoseButtonLeadsToWithdrawOnTuesdaysOnly() {
        click(mine().findViewById(R.id.budget_record_text));
        RecordRevenueExpenditureActivity records = next(main, RecordRevenueExpenditureActivity.class).get();
        click(records.findViewById(R.id.right_btn));
        // The branch follows today's real day of the week: on a Tuesday the button must open
        // DrawingActivity, on any other day it must show the dialog and start nothing.
        if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            next(records, DrawingActivity.class);
        } else {
            assertEquals("当前时间段无法提现，提现时间段为每周周二哦", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
            // Robolectric's getNextStartedActivity gives null when no activity has been started.
            assertEquals(null, shadowOf(records).getNextStartedActivity());
        }
    }

    @Test
    public void changePasswordOpensTheResetScreen() throws Exception {
        click(mine().findViewById(R.id.change_password_text));
        final ForgetPasswordActivity reset = next(main, ForgetPasswordActivity.class).get();
        ((EditText) reset.findViewById(R.id.phone_num)).setText(PHONE);
        click(reset.findViewById(R.id.code_btn));
        // The code sent for PHONE is read back from server.smsCodes, so the form is filled with
        // the code the server will accept.
        waitFor(() -> server.smsCodes.containsKey(PHONE));
        ((EditText) reset.findViewById(R.id.code_edt)).setText(server.smsCodes.get(PHONE));
        ((EditText) reset.findViewById(R.id.password)).setText("654321");
        click(reset.findViewById(R.id.submit_btn));
        // The password is checked on the server only after the reset screen is finishing.
        waitFor(() -> reset.isFinishing());
        assertEquals("654321", server.merchants.get(PHONE).get("password").getAsString());
    }

    @Test
    public void deliveryModeOpensOnTheModeMyAppKeeps() {
        MyApp.getInstances().setDelivery(1);
        // the shop tab keeps MyApp's mode as the store's, which it reads from the server
        server.merchants.get(PHONE).getAsJsonObject("store").addProperty("delivery", 1);
        click(mine().findViewById(R.id.distribution_mode_text));
        ChoiceDistributionActivity choice = next(main, ChoiceDistributionActivity.class).get();
        // With delivery mode 1 kept by both MyApp and the store, the choice screen must open with
        // check_box2 ticked.
        assertTrue(((CompoundButton) choice.findViewById(R.id.check_box2)).isChecked());
    }

    @Test
    public void clearCacheEmptiesGlidesDiskCacheThenSaysSo() throws Exception {
        // Glide and its disk cache are one per process: those an earlier test made hold its folder.
        for (Field single : new Field[]{Glide.class.getDeclaredField("glide"), DiskLruCacheWrapper.class.getDeclaredField("wrapper")}) {
            single.setAccessible(true);
            single.set(null, null);
        }
        View root = mine();
        // "image_manager_disk_cache" is the name of Glide's default disk cache folder under the
        // app's cache directory.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        File cached = new File(dir, "cached.0");
        // An empty file is enough: the check is only that it no longer exists once the success
        // toast has shown.
        new FileOutputStream(cached).close();
        click(root.findViewById(R.id.clear_cache));
        waitForToast("清理成功！");
        assertFalse(cached.exists());
    }

    @Test
    public void updateCheckComparesTheLatestVersionWithTheApps() throws Exception {
        View version = mine().findViewById(R.id.version_text);
        try {
            // "1.10" must count as newer than the app's version and "1.0" as not newer, so the
            // outcome depends on how the two version strings are compared.
            System.setProperty(Beta.LATEST_VERSION_SETTING, "1.10");
            click(version);
            waitForToast("发现新版本 1.10");
            System.setProperty(Beta.LATEST_VERSION_SETTING, "1.0");
            click(version);
            waitForToast("已是最新版本");
        } finally {
            // Clearing the property in finally keeps the setting from reaching later tests even
            // when a toast never shows.
            System.clearProperty(Beta.LATEST_VERSION_SETTING);
        }
    }

    @Test
    public void customerServiceCallAsksForThePermissionThenDialsOnce() {
        click(mine().findViewById(R.id.about_mie));
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Only the first requested permission is checked, and it must be CALL_PHONE.
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant is made in the shadow application first, then the result is handed to the
        // activity as the system would after the user agreed.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        int calls = 0;
        // The loop takes every started activity off Robolectric's queue and counts only
        // ACTION_CALL intents, so a second dial from any path fails the count of 1.
        for (Intent intent; (intent = shadowOf(main).getNextStartedActivity()) != null; ) {
            calls += Intent.ACTION_CALL.equals(intent.getAction()) ? 1 : 0;
        }
        assertEquals(1, calls);
    }

    @Test
    public void logoutGoesBackToLoginAndTheNextStartAsksToLogIn() {
        click(mine().findViewById(R.id.out_btn));
        next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        // After logout MyApp must report not logged in, and the new LaunchActivity below must lead
        // to the login screen, not the main one.
        assertTrue(MyApp.getInstances().NotLogged());

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        click(launch.findViewById(R.id.pass_btn));
        next(launch, LoginActivity.class);
    }
}
