package com.braveno.merchantterminal.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes pictures as JPEG files of at most MAX_SIDE pixels a side, in the cache, for upload.
 */
public class CompressImageUtils {

    private static final int MAX_SIDE = 1280;

    /**
     * One file per path, in order; a picture that cannot be read is sent as it is.
     */
    public static List<File> CompressImage(List<String> paths, Context context) {
        List<File> files = new ArrayList<>();
        if (paths == null) {
            return files;
        }
        for (String path : paths) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            File file = new File(context.getCacheDir(), "upload_" + files.size() + "_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                    file = new File(path);
                }
            } catch (IOException e) {
                file = new File(path);
            }
            files.add(file);
        }
        return files;
    }
}
