// Stand-in for BGAPhotoPickerPreviewActivity of BGAPhotoPicker (cn.bingoogolapple.photopicker), which no registry serves: shows the photos one at a time (a tap shows the next), each can be unticked, and "完成" answers those still ticked.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BGAPhotoPickerPreviewActivity extends Activity {

    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, photos);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, photos);
            return this;
        }

        /**
         * The count is ignored in this stub, so any number of photos can be ticked; the library's
         * preview refuses ticks beyond this count.
         */
        public IntentBuilder maxChooseCount(int count) {
            return this;
        }

        public IntentBuilder currentPosition(int position) {
            intent.putExtra(EXTRA_CURRENT_POSITION, position);
            return this;
        }

        public IntentBuilder isFromTakePhoto(boolean fromTakePhoto) {
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent data) {
        return data.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    private ArrayList<String> photos;
    private ArrayList<String> selected;
    private int position;
    private ImageView photo;
    private CheckBox choose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        selected = new ArrayList<>(getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS));
        position = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        photo = new ImageView(this);
        root.addView(photo, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        choose = new CheckBox(this);
        choose.setText("选择");
        root.addView(choose);
        TextView done = new TextView(this);
        done.setText("完成");
        done.setPadding(24, 24, 24, 24);
        root.addView(done);
        setContentView(root);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = (position + 1) % photos.size();
                show();
            }
        });
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected.remove(photos.get(position));
                if (choose.isChecked()) {
                    selected.add(photos.get(position));
                }
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> result = new ArrayList<>();
                for (String p : photos) {
                    if (selected.contains(p)) {
                        result.add(p);
                    }
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, result));
                finish();
            }
        });
        show();
    }

    private void show() {
        Glide.with(this).load(photos.get(position)).into(photo);
        choose.setChecked(selected.contains(photos.get(position)));
    }
}
