// Stand-in for BGAPhotoPicker's BGANinePhotoLayout (cn.bingoogolapple.photopicker, 1.x API), which no
// registry serves: a grid of up to nine photos by URL; a tap on one tells the delegate.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.braveno.merchantterminal.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BGANinePhotoLayout extends GridLayout {

    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }

    private Delegate delegate;

    /**
     * The stub reads none of the library's layout attributes such as span count, spacing or item
     * width, and always uses three columns of quarter-screen tiles.
     */
    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(final ArrayList<String> photos) {
        removeAllViews();
        int size = getResources().getDisplayMetrics().widthPixels / 4;
        for (int i = 0; i < photos.size() && i < 9; i++) {
            final int position = i;
            ImageView photo = new ImageView(getContext());
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            MyImageLoader.getInstance().displayImage(getContext(), photos.get(i), photo);
            photo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onClickNinePhotoItem(BGANinePhotoLayout.this, v, position, photos.get(position), photos);
                    }
                }
            });
            addView(photo, new LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
        }
        setVisibility(photos.isEmpty() ? GONE : VISIBLE);
    }
}
