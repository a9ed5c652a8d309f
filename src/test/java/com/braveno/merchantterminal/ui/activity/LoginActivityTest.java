/*
 * Robolectric tests for the login screen against the test server in AppTest. Each test fills the
 * phone and password fields through the login helper and taps the button. It then checks the
 * outcome through the toast text, the dialog, the next started activity, the token that MyApp
 * holds, and the tokens the server has issued.
 */
package com.braveno.merchantterminal.ui.activity;

import android.app.Dialog;
import android.widget.EditText;

import com.braveno.merchantterminal.AppTest;
import com.braveno.merchantterminal.MainActivity;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.app.MyApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /**
     * Builds a fresh login screen, types both fields and taps login; it does not wait for any
     * reply.
     */
    private LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone_num)).setText(phone);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        click(activity.findViewById(R.id.login_btn));
        return activity;
    }

    @Test
    public void seededMerchantLogsInAndPhoneIsFilledInNextTime() throws Exception {
        final LoginActivity activity = login(PHONE, PASSWORD);
        // The reply is not immediate, so the test waits for the screen to finish before checking
        // what it started.
        waitFor(() -> activity.isFinishing());
        next(activity, MainActivity.class);
        // The token kept by MyApp must be one that the test server handed out.
        assertTrue(server.tokens.containsKey(MyApp.getInstances().getToken()));

        // A second, fresh login screen shows that the phone number was kept and filled in again.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(PHONE, ((EditText) again.findViewById(R.id.phone_num)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        LoginActivity activity = login(PHONE, "wrong");
        waitForToast("手机号或密码错误");
        assertTrue(!activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(MyApp.getInstances().getToken());
    }

    @Test
    public void emptyFieldsAreCheckedBeforeAnythingIsSent() throws Exception {
        login("", PASSWORD);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login(PHONE, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Gives any request that was wrongly sent time to reach the server before the check that
        // it issued no token.
        Thread.sleep(200);
        assertTrue(server.tokens.isEmpty());
    }

    @Test
    public void merchantWithoutStoreIsRefusedAndNotKeptLoggedIn() throws Exception {
        // This phone logs in with the right password, yet the login is refused with a dialog and
        // no token is kept.
        LoginActivity activity = login("13900000000", PASSWORD);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(MyApp.getInstances().NotLogged());
    }
}
