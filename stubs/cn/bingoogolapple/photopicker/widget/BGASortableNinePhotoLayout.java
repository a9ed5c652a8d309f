// Stand-in for BGASortableNinePhotoLayout of BGAPhotoPicker (cn.bingoogolapple.photopicker), which no registry serves: a grid of the chosen photos, each with a delete mark, and a "+" tile while there is room.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BGASortableNinePhotoLayout extends GridLayout {

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        /**
         * This stub has no drag to reorder, so it never calls onNinePhotoItemExchanged; the
         * library's sortable layout calls it when a photo is dragged to another place.
         */
        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    private ArrayList<String> data = new ArrayList<>();
    private int maxItemCount = 9;
    private boolean plusEnable = true;
    private Delegate delegate;

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The four columns here are fixed, whereas the library takes its span count from a layout
        // attribute.
        setColumnCount(4);
        show();
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
        show();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public void setPlusEnable(boolean plusEnable) {
        this.plusEnable = plusEnable;
        show();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ArrayList<String> getData() {
        return data;
    }

    public int getItemCount() {
        return data.size();
    }

    public void setData(ArrayList<String> photos) {
        data = photos == null ? new ArrayList<String>() : photos;
        show();
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) {
            data.addAll(photos);
        }
        show();
    }

    public void removeItem(int position) {
        data.remove(position);
        show();
    }

    private void show() {
        removeAllViews();
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            FrameLayout item = new FrameLayout(getContext());
            ImageView photo = new ImageView(getContext());
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photo.setBackgroundColor(Color.LTGRAY);
            Glide.with(getContext()).load(data.get(i)).into(photo);
            item.addView(photo, new FrameLayout.LayoutParams(size, size));
            TextView delete = tile("×", Color.RED, size / 3);
            item.addView(delete, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.END));
            photo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    delegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, data.get(position), data);
                }
            });
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, data.get(position), data);
                }
            });
            addView(item);
        }
        if (plusEnable && data.size() < maxItemCount) {
            TextView plus = tile("+", Color.GRAY, size);
            plus.setContentDescription("添加图片");
            plus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    delegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, data.size(), data);
                }
            });
            addView(plus);
        }
    }

    private TextView tile(String text, int color, int size) {
        TextView tile = new TextView(getContext());
        tile.setText(text);
        tile.setGravity(Gravity.CENTER);
        tile.setTextColor(color);
        tile.setBackgroundColor(Color.argb(40, 0, 0, 0));
        tile.setLayoutParams(new LayoutParams(new ViewGroup.LayoutParams(size, size)));
        return tile;
    }
}
