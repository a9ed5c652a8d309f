/*
 * Splash screen that forwards to the main screen when MyApp reports a logged-in user, or to the
 * login screen otherwise. It forwards after a 1.5-second delay, or at once when the skip button is
 * tapped. The touch flag is shared by the button, onDestroy and the delayed runnable, so the
 * runnable opens nothing once either of the others has set it.
 */
package com.braveno.merchantterminal.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.braveno.merchantterminal.MainActivity;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.app.MyApp;
import com.braveno.merchantterminal.utils.UIUtils;

import flyn.Eyes;

public class LaunchActivity extends AppCompatActivity {
    private TextView passBtn;
    /**
     * Set by the skip button, or when the splash is closed, so the delayed run does not open the
     * next screen a second time or after the user has left.
     */
    private Boolean touch = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        initView();
    }

    @Override
    protected void onDestroy() {
        touch = true;
        super.onDestroy();
    }

    private void initView() {

        passBtn = findViewById(R.id.pass_btn);
        passBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                touch = true;
                openNextScreen();
            }
        });

        // The runnable stays queued for 1500 ms whatever happens. The touch check is what stops it
        // after a skip tap or after onDestroy.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!touch)
                    openNextScreen();
            }
        }, 1500);

    }

    private void openNextScreen() {
        // Both branches finish the splash, so back from the next screen does not return to it.
        if (!MyApp.getInstances().NotLogged()) {
            MainActivity.startActivity(LaunchActivity.this);
            LaunchActivity.this.finish();
        } else {
            LoginActivity.startLoginActivity(LaunchActivity.this);
            LaunchActivity.this.finish();
        }
    }
}
