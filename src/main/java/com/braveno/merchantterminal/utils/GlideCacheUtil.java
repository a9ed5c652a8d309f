package com.braveno.merchantterminal.utils;

import android.app.Activity;
import android.os.Handler;

import com.bumptech.glide.Glide;

/**
 * Clears Glide's image caches: memory here on the main thread, disk on a worker thread (Glide
 * requires both), then sends message 1 to the given handler.
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    public void clearImageAllCache(final Activity activity, final Handler handler) {
        final Glide glide = Glide.get(activity);
        glide.clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
                handler.sendEmptyMessage(1);
            }
        }).start();
    }
}
