/*
 * Shows a list of image addresses full screen in a ViewPager. startImagePagerActivity packs the
 * list and the start index into the Intent, and initView reads them back. Each page is an
 * ImageView created when the pager asks for it and removed when the pager drops it. The indicator
 * reads position+1 over the count; it is set once at start and then again on each page change.
 */
package com.braveno.merchantterminal.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.base.BasePresenter;
import com.braveno.merchantterminal.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos full screen, one page each, opening at the one tapped; a tap closes it.
 */
public class BigImagePagerActivity extends BaseActivity<BasePresenter> {

    /**
     * Keys for the two Intent extras; the starter and initView must use the same ones.
     */
    private static final String URLS = "urls";
    private static final String POSITION = "position";

    public static void startImagePagerActivity(Activity activity, List<String> urls, int position) {
        Intent intent = new Intent(activity, BigImagePagerActivity.class);
        // putStringArrayListExtra takes only an ArrayList, so the list is copied into one. A null
        // urls throws a NullPointerException here.
        intent.putStringArrayListExtra(URLS, new ArrayList<>(urls));
        intent.putExtra(POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, and nothing in this class calls one.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_big_image_pager;
    }

    @Override
    public void initView() {
        final List<String> urls = getIntent().getStringArrayListExtra(URLS);
        final TextView indicator = findViewById(R.id.image_indicator);
        ViewPager pager = findViewById(R.id.image_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // An empty list gives zero pages, and the indicator then reads 1/0.
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, so the pager matches views by
                // identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh view for each page; destroyItem removes the ones the pager lets go.
                ImageView image = new ImageView(BigImagePagerActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                MyImageLoader.getInstance().displayImage(BigImagePagerActivity.this, urls.get(position), image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view must be added to the container here. Returning it without adding it
                // would leave the page blank.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages count from 0 and the label counts from 1: the third of five pages reads
                // 3/5.
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        // A missing extra gives 0, the first photo.
        int position = getIntent().getIntExtra(POSITION, 0);
        // Sets the label before any page change. This covers a start index of 0, where
        // setCurrentItem changes nothing and onPageSelected does not fire.
        indicator.setText((position + 1) + "/" + urls.size());
        pager.setCurrentItem(position);
    }
}
