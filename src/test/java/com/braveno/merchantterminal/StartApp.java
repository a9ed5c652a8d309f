/*
 * Runs the app against a local merchant server the way a launcher would. It starts the server,
 * points the API client at the server's URL through a system property, builds the splash screen,
 * then lets the main looper's clock run 1.5 seconds so the splash starts its next screen, which is
 * built from the intent it was given. Each screen is idled, drawn into a PNG file under target/,
 * and its visible texts are printed on one line.
 */
package com.braveno.merchantterminal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braveno.merchantterminal.api.ApiClient;
import com.braveno.merchantterminal.ui.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import merchantserver.MerchantServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): the server replacement on 127.0.0.1, then the app opened as the
 * launcher opens it. The splash moves on by itself; each screen is saved as a PNG under target/
 * and its texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port comes from the port system property, or 0 when that property is unset.
        MerchantServer server = MerchantServer.start(Integer.getInteger("port", 0));
        // Set before any activity is built, so requests made while the screens start reach this
        // server.
        System.setProperty(ApiClient.SERVER_SETTING, server.url());
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.braveno.merchantterminal", LaunchActivity.class.getName());
            Activity screen = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
            show(screen);
            // Advances the main looper's clock by 1500 ms so the splash's delayed work runs; if
            // nothing was started in that time, next is null and the line after it throws.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Loads the started class by name, so whichever screen the splash chose is built with
            // the intent it was given.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            show(Robolectric.buildActivity(type, next).setup().get());
        } finally {
            // In finally, so the server is stopped even when building or drawing a screen throws.
            server.stop();
        }
    }

    private static void show(Activity activity) throws Exception {
        // Idles first so posted layout and pending callbacks finish before the decor view's size
        // is read and it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, since FileOutputStream does not create parent
        // folders.
        File file = new File("target/screen-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + "):" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // Invisible and gone views are skipped together with all of their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                texts.append(" [").append(text).append(']');
            } else if (hint != null) {
                texts.append(" [").append(hint).append(" (hint)]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
