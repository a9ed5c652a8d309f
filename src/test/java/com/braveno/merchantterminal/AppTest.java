package com.braveno.merchantterminal;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.braveno.merchantterminal.api.ApiClient;
import com.braveno.merchantterminal.app.MyApp;
import com.braveno.merchantterminal.utils.CountdownControl;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.UUID;
import java.util.concurrent.Callable;

import merchantserver.MerchantServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets a fresh server replacement on a free port, and the app is pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    protected MerchantServer server;

    @Before
    public void startServer() throws Exception {
        server = MerchantServer.start(0);
        System.setProperty(ApiClient.SERVER_SETTING, server.url());
    }

    /**
     * Stops the server once the screens' requests are answered, and the SMS countdowns, so that
     * nothing posts to the next test's main looper.
     */
    @After
    public void stopServer() throws Exception {
        settle();
        server.stop();
        // The screens of this test stay registered on the app-wide EventBus; a fresh one keeps
        // them from answering the next test's events.
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith(CountdownControl.class.getName())) {
                thread.interrupt();
            }
        }
    }

    /** Stops the server, as a lost network does; restartServer brings it back on this port. */
    protected int dropServer() {
        int port = URI.create(server.url()).getPort();
        server.stop();
        return port;
    }

    /** Starts the server again on the port, with the logins it had. */
    protected void restartServer(int port) throws Exception {
        MerchantServer again = MerchantServer.start(port);
        again.tokens.putAll(server.tokens);
        server = again;
    }

    /** Logs the seeded merchant in, as a finished login leaves it. */
    protected void loggedIn() {
        String token = UUID.randomUUID().toString();
        server.tokens.put(token, PHONE);
        MyApp.getInstances().setToken(token);
    }

    /** Runs the main looper until the condition holds, as the server's answers come in. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * Runs the main looper until the server has had no request for a while, so that every answer
     * asked for so far is in: an answer still on its way would land after a change made now.
     */
    protected void settle() throws Exception {
        int served;
        do {
            served = server.served();
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(30);
            }
        } while (served != server.served());
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one last started, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> ActivityController<A> next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup();
    }
}
