/*
 * Walks the delivery-mode screen through choosing a self-pickup place. The mode screen starts a
 * location search, a picked suggestion opens a details screen, and the combined address comes back
 * to the mode screen. After a confirm dialog, the mode screen saves it to the test server and to
 * MyApp. The located city is set through the system property named by LocationClient.CITY_SETTING,
 * and the permission answer is given by hand, so the tests can show that suggestions follow the
 * located city only when permission is granted. The last test checks that incomplete choices and a
 * failed load of the saved place leave the stored mode unchanged.
 */
package com.braveno.merchantterminal.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.braveno.merchantterminal.AppTest;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.app.MyApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChoiceDistributionActivityTest extends AppTest {

    /**
     * Both location permissions, passed in this order to the permission callback together with one
     * result each.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Tests set the located city as a JVM-wide system property, so clearing it after each test
     * keeps one test's city from reaching the next.
     */
    @After
    public void noLocation() {
        System.clearProperty(LocationClient.CITY_SETTING);
    }

    /** Opens the delivery mode screen by its static start, with the mode MyApp keeps, as Mine does. */
    static ChoiceDistributionActivity openMode() {
        // A bare FragmentActivity is the caller, and next() takes the activity it started, so the
        // returned screen was opened through the static start alone.
        FragmentActivity mine = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChoiceDistributionActivity.startActivity(mine, MyApp.getInstances().getDelivery());
        return next(mine, ChoiceDistributionActivity.class).get();
    }

    /** Answers the screen's location permission request. */
    private static void answerLocation(SearchLocationActivity search, boolean grant) {
        // The grant comes before the callback, so any permission check made inside the callback
        // already sees it. A denial skips the grant and leaves both permissions refused.
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        }
        int answer = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        search.onRequestPermissionsResult(1, LOCATION, new int[]{answer, answer});
    }

    @SuppressWarnings("unchecked")
    private static List<String> suggestionsFor(final SearchLocationActivity search, String keyword) throws Exception {
        ((EditText) search.findViewById(R.id.search_edit)).setText(keyword);
        RecyclerView rv = search.findViewById(R.id.rv_comment);
        final BaseQuickAdapter<SuggestionResult.SuggestionInfo, ?> adapter = (BaseQuickAdapter) rv.getAdapter();
        waitFor(() -> !adapter.getData().isEmpty());
        List<String> keys = new java.util.ArrayList<>();
        for (SuggestionResult.SuggestionInfo info : adapter.getData()) {
            keys.add(info.getKey());
        }
        return keys;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Full pickup path: with the city located as 南京市 and permission granted, a suggestion tap
     * closes the search and opens details. The submitted detail then appears on the mode screen
     * joined after city, district and place.
     */
    @Test
    public void selfPickupPlaceFoundInTheLocatedCityIsSavedAndShownAgain() throws Exception {
        loggedIn();
        System.setProperty(LocationClient.CITY_SETTING, "南京市");
        ChoiceDistributionActivity mode = openMode();
        click(mode.findViewById(R.id.check_box2));
        click(mode.findViewById(R.id.self_mention_linearLayout));

        final SearchLocationActivity search = next(mode, SearchLocationActivity.class).get();
        assertTrue(shadowOf(search).getLastRequestedPermission() != null);
        answerLocation(search, true);
        waitFor(() -> "南京市".equals(text(search, R.id.city_name)));
        assertEquals(java.util.Arrays.asList("南京南站"), suggestionsFor(search, "站"));
        RecyclerView rv = search.findViewById(R.id.rv_comment);
        click(rv.getChildAt(0));
        assertTrue(search.isFinishing());

        LocationDetailsActivity details = next(search, LocationDetailsActivity.class).get();
        assertEquals("南京南站", text(details, R.id.location_name));
        ((EditText) details.findViewById(R.id.edit_details)).setText("东广场3号门");
        click(details.findViewById(R.id.submit_btn));
        assertTrue(details.isFinishing());
        assertEquals("南京市雨花台区南京南站东广场3号门", text(mode, R.id.location_details_text));

        // Saving goes through the confirm dialog. After it, MyApp and the server's store both
        // record mode 1 and the typed pickup detail.
        click(mode.findViewById(R.id.submit_btn));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertTrue(mode.isFinishing());
        assertEquals(1, MyApp.getInstances().getDelivery());
        JsonObject store = server.merchants.get(PHONE).getAsJsonObject("store");
        assertEquals(1, store.get("delivery").getAsInt());
        assertEquals("东广场3号门", store.getAsJsonObject("pickup").get("detail").getAsString());

        // A fresh mode screen shows the pickup choice at once but fills the address only after its
        // request returns, hence the wait.
        final ChoiceDistributionActivity again = openMode();
        assertTrue(((android.widget.RadioButton) again.findViewById(R.id.check_box2)).isChecked());
        waitFor(() -> "南京市雨花台区南京南站东广场3号门".equals(text(again, R.id.location_details_text)));
    }

    /**
     * Without login and with permission denied, the located 南京市 is ignored: a toast names the
     * refused permission, and suggestions come from 苏州, the city shown by default.
     */
    @Test
    public void withoutLocationPermissionSuggestionsStayInTheDefaultCity() throws Exception {
        System.setProperty(LocationClient.CITY_SETTING, "南京市");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchLocationActivity.startActivity(host, 0);
        SearchLocationActivity search = next(host, SearchLocationActivity.class).get();
        answerLocation(search, false);
        assertEquals("您拒绝了「地图定位」所需要的相关权限!", ShadowToast.getTextOfLatestToast());
        assertEquals(java.util.Arrays.asList("苏州火车站"), suggestionsFor(search, "站"));
        assertEquals("苏州", text(search, R.id.city_name));
    }

    /**
     * Each missing piece is refused with its own toast and leaves the open screen in place: no
     * place set, a district suggestion, then an empty detail.
     */
    @Test
    public void pickupPlaceIsCheckedBeforeAnythingIsSaved() throws Exception {
        loggedIn();
        ChoiceDistributionActivity mode = openMode();
        click(mode.findViewById(R.id.check_box2));
        click(mode.findViewById(R.id.submit_btn));
        assertEquals("请设置自提点地址", ShadowToast.getTextOfLatestToast());

        click(mode.findViewById(R.id.self_mention_linearLayout));
        SearchLocationActivity search = next(mode, SearchLocationActivity.class).get();
        // a suggestion without coordinates (a whole district) is no place to pick up at
        suggestionsFor(search, "姑苏");
        click(((RecyclerView) search.findViewById(R.id.rv_comment)).getChildAt(0));
        assertEquals("请选择具体地点", ShadowToast.getTextOfLatestToast());
        assertTrue(!search.isFinishing());
        suggestionsFor(search, "观前");
        click(((RecyclerView) search.findViewById(R.id.rv_comment)).getChildAt(0));
        LocationDetailsActivity details = next(search, LocationDetailsActivity.class).get();
        click(details.findViewById(R.id.submit_btn));
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        assertTrue(!details.isFinishing());
        assertEquals("仅支持自提", text(mode, R.id.location_details_text));

        // The sleep gives any stray save request time to reach the server before the test checks
        // that nothing was stored.
        Thread.sleep(200);
        assertEquals(0, server.merchants.get(PHONE).getAsJsonObject("store").get("delivery").getAsInt());
        assertNull(server.merchants.get(PHONE).getAsJsonObject("store").get("pickup"));
        assertEquals(0, MyApp.getInstances().getDelivery());

        // opened in pickup mode, and the saved place does not come
        MyApp.getInstances().setDelivery(1);
        // The stored mode now says pickup, but the place request fails with a server error. The
        // screen therefore has no place, submit gives the same toast, and the server's mode stays
        // 0.
        server.route("/yswmg/storePickup", true, call -> {
            throw new merchantserver.MerchantServer.Reply(merchantserver.MerchantServer.ERROR, "系统繁忙");
        });
        ChoiceDistributionActivity pickup = openMode();
        settle();
        click(pickup.findViewById(R.id.submit_btn));
        assertEquals("请设置自提点地址", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(0, server.merchants.get(PHONE).getAsJsonObject("store").get("delivery").getAsInt());
    }
}
