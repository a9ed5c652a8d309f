/*
 * Robolectric tests for the splash screen's timed and skipped exits. Each test starts it as the
 * launcher would, then drives the main looper's clock by hand and checks which screen is started
 * next.
 */
package com.braveno.merchantterminal.ui.activity;

import android.content.Intent;
import android.os.Looper;

import com.braveno.merchantterminal.AppTest;
import com.braveno.merchantterminal.MainActivity;
import com.braveno.merchantterminal.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LaunchActivityTest extends AppTest {

    private LaunchActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup runs the activity through create, start and resume.
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    @Test
    public void withoutTokenSplashMovesOnToLoginAfterItsDelay() {
        LaunchActivity activity = launch();
        // At 1400 ms nothing has started yet and by 1600 ms the login screen has, so the delay
        // falls in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        next(activity, LoginActivity.class);
    }

    @Test
    public void skipButtonMovesOnAtOnceAndOnlyOnce() {
        LaunchActivity activity = launch();
        click(activity.findViewById(R.id.pass_btn));
        next(activity, LoginActivity.class);
        // Two more seconds start nothing, so the pending timed move does not fire after the skip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void savedTokenOpensMainScreen() {
        // loggedIn stores a token first, which sends the launch to the main screen instead of
        // login.
        loggedIn();
        LaunchActivity activity = launch();
        click(activity.findViewById(R.id.pass_btn));
        next(activity, MainActivity.class);
    }
}
