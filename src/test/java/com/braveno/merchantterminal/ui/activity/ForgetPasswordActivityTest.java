/*
 * Tests password reset started from the login screen. open taps the forgot-password link, type
 * fills a field, and login builds a fresh login screen, fills it and taps login. One test asks for
 * a code, enters the server's SMS code and a new password, then checks that the old password fails
 * and the new one works. The other sends a wrong code and expects the server's message.
 */
package com.braveno.merchantterminal.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.braveno.merchantterminal.AppTest;
import com.braveno.merchantterminal.MainActivity;
import com.braveno.merchantterminal.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForgetPasswordActivityTest extends AppTest {

    private ForgetPasswordActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.forgot_password_btn));
        return next(login, ForgetPasswordActivity.class).get();
    }

    private static void type(ForgetPasswordActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private LoginActivity login(String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone_num)).setText(PHONE);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        click(activity.findViewById(R.id.login_btn));
        return activity;
    }

    @Test
    public void codeThenNewPasswordResetsIt() throws Exception {
        final ForgetPasswordActivity activity = open();
        type(activity, R.id.phone_num, PHONE);
        final TextView codeBtn = activity.findViewById(R.id.code_btn);
        click(codeBtn);
        // While it counts down, the code button's text starts with 重新获取 and the button is
        // disabled.
        waitFor(() -> codeBtn.getText().toString().startsWith("重新获取"));
        assertFalse(codeBtn.isEnabled());

        type(activity, R.id.code_edt, server.smsCodes.get(PHONE));
        type(activity, R.id.password, "654321");
        click(activity.findViewById(R.id.submit_btn));
        // The screen finishing shows the reset was accepted.
        waitFor(() -> activity.isFinishing());

        // The old PASSWORD must now be refused.
        login(PASSWORD);
        waitForToast("手机号或密码错误");
        final LoginActivity ok = login("654321");
        waitFor(() -> ok.isFinishing());
        // The successful login must have started MainActivity.
        next(ok, MainActivity.class);
    }

    @Test
    public void wrongCodeShowsServerMessage() throws Exception {
        ForgetPasswordActivity activity = open();
        type(activity, R.id.phone_num, PHONE);
        click(activity.findViewById(R.id.code_btn));
        waitFor(() -> server.smsCodes.containsKey(PHONE));
        // Types whichever of 000000 and 111111 differs from the sent code, so the code is wrong
        // whatever the server chose.
        type(activity, R.id.code_edt, "000000".equals(server.smsCodes.get(PHONE)) ? "111111" : "000000");
        type(activity, R.id.password, "654321");
        click(activity.findViewById(R.id.submit_btn));
        waitForToast("验证码错误");
        // A failed reset keeps the screen open.
        assertTrue(!activity.isFinishing());
    }
}
