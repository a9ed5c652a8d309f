package com.braveno.merchantterminal.ui.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Placeholder for the goods screens' full-screen photo viewer (issue 5), so that the after-sales
 * screens build before it is merged: only the start they call. Issue 5's class replaces it.
 */
public class BigImagePagerActivity extends Activity {

    public static void startImagePagerActivity(Activity activity, List<String> urls, int position) {
        Intent intent = new Intent(activity, BigImagePagerActivity.class);
        intent.putStringArrayListExtra("urls", new ArrayList<>(urls));
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }
}
