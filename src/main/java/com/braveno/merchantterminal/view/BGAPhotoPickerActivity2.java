/*
 * An activity that lists image files from the public Pictures folder in a grid, newest first.
 * Tapping a picture ticks or unticks it, and ticked pictures are dimmed. Ticks stop at
 * maxChooseCount, and the title shows the count against that limit. Pressing done returns the
 * ticked paths in tick order under the same extra that brought in any preselected ones, while back
 * finishes with no result.
 */
package com.braveno.merchantterminal.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.utils.MyImageLoader;
import com.braveno.merchantterminal.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Photo picker: offers the pictures in the device's Pictures folder, newest first, up to
 * maxChooseCount of them to tick, and answers the ticked paths. It takes no photos.
 */
public class BGAPhotoPickerActivity2 extends AppCompatActivity {

    /**
     * One key serves both ways: the caller's preselected paths come in under it, and the ticked
     * paths go back under it.
     */
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerActivity2.class);
        }

        /**
         * Where taken photos would go; this picker takes none.
         */
        public IntentBuilder cameraFileDir(File cameraFileDir) {
            // The directory is not stored; the builder comes back unchanged.
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            // Nothing is put in the intent; the builder comes back unchanged.
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        // This gives null when the extra was never set, for example when the picker was closed
        // with back.
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    private final ArrayList<String> photos = new ArrayList<>();
    /**
     * This starts empty and is replaced by the caller's list when one is given; its order is the
     * order of ticking.
     */
    private ArrayList<String> selected = new ArrayList<>();
    private int maxChooseCount;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_photo_picker);
        // With no limit passed in, only one picture can be ticked.
        maxChooseCount = getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
        if (getSelectedPhotos(getIntent()) != null) {
            selected = getSelectedPhotos(getIntent());
        }
        // listFiles is not recursive, so pictures in subfolders of Pictures are not offered. It
        // gives null when the folder is missing or unreadable, which leaves the grid empty.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            // Comparing b to a sorts by modification time, newest first.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                // The name is lowercased first, and matches needs the whole name to fit. So
                // "IMG_1.JPG" passes as "img_1.jpg", while "photo.jpg.txt" and directories are
                // skipped.
                if (file.isFile() && file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                    photos.add(file.getAbsolutePath());
                }
            }
        }
        title = (TextView) findViewById(R.id.tv_author);
        TextView done = (TextView) findViewById(R.id.right_btn);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is sent even when nothing changed; back leaves the default cancelled
                // result.
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selected));
                finish();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GridView grid = (GridView) findViewById(R.id.photo_grid);
        // The empty view shows in place of the grid when the folder gave no pictures.
        grid.setEmptyView(findViewById(R.id.photo_empty));
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Every cell is created here as a SquareImageView, so a recycled view can be cast
                // back.
                SquareImageView photo = convertView != null ? (SquareImageView) convertView : new SquareImageView(BGAPhotoPickerActivity2.this);
                photo.setScaleType(SquareImageView.ScaleType.CENTER_CROP);
                // Dimming to 0.4 alpha is the only mark of a ticked picture.
                photo.setAlpha(selected.contains(photos.get(position)) ? 0.4f : 1f);
                // Glide takes the absolute file path as the image source.
                MyImageLoader.getInstance().displayImage(BGAPhotoPickerActivity2.this, photos.get(position), photo);
                return photo;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String photo = photos.get(position);
                // Unticking is allowed even at the limit. With a limit of 3 and three ticked, a
                // fourth tap only shows the toast.
                if (selected.contains(photo)) {
                    selected.remove(photo);
                } else if (selected.size() >= maxChooseCount) {
                    ToastUtils.showShortToast("最多只能选择" + maxChooseCount + "张图片");
                } else {
                    selected.add(photo);
                }
                // The redraw is needed to update the dimming.
                adapter.notifyDataSetChanged();
                showCount();
            }
        });
        // The first count includes preselected pictures; two preselected with a limit of 9 show
        // "选择图片(2/9)".
        showCount();
    }

    private void showCount() {
        title.setText("选择图片(" + selected.size() + "/" + maxChooseCount + ")");
    }
}
