/*
 * Loads images from a URL or path into image views through Glide. It can load them as they are or
 * cropped and clipped to a circle, using one shared instance.
 */
package com.braveno.merchantterminal.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Loads images by URL into image views, through Glide.
 */
public class MyImageLoader {

    /**
     * The loader holds no state, so a single eager instance serves every caller.
     */
    private static final MyImageLoader instance = new MyImageLoader();

    public static MyImageLoader getInstance() {
        return instance;
    }

    public void displayImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The image is loaded as a bitmap and centre-cropped. It is then wrapped in a
     * RoundedBitmapDrawable set circular, so the view shows it clipped to a circle.
     */
    public void displayCircularImage(Context context, String url, final ImageView imageView) {
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // The view's own resources give the drawable the screen density.
                RoundedBitmapDrawable circular = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                circular.setCircular(true);
                imageView.setImageDrawable(circular);
            }
        });
    }
}
