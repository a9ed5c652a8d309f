/*
 * Shows two product lists, titled listed and unlisted, as ViewPager pages whose tab bar and pager
 * follow each other in both directions, opening on the page index passed as "CurrentItem".
 * initView builds the fragments and tab entries and installs the pager adapter before linking the
 * tabs, so the adapter exists before the first page is chosen. A StartBrotherEvent5 from the event
 * bus jumps to the second page, and the add button opens AddCommodityActivity.
 */
package com.braveno.merchantterminal.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.event.StartBrotherEvent5;
import com.braveno.merchantterminal.listener.IRequestListener;
import com.braveno.merchantterminal.model.BusinessBean;
import com.braveno.merchantterminal.model.LoginBean;
import com.braveno.merchantterminal.presenter.LoginPresenter;
import com.braveno.merchantterminal.ui.fragment.GoodsFirstListFragment;
import com.braveno.merchantterminal.ui.fragment.GoodsSecondListFragment;
import com.braveno.merchantterminal.utils.TabEntity;
import com.braveno.merchantterminal.utils.UIUtils;

import flyn.Eyes;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class CommodityManagementActivity extends BaseActivity<LoginPresenter> implements IRequestListener<LoginBean>, View.OnClickListener {

    @Bind(R.id.group_view)
    LinearLayout groupView;
    @Bind(R.id.tv_author)
    TextView mTvAuthor;
    @Bind(R.id.tabLayout)
    CommonTabLayout tableLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.button_add)
    LinearLayout button_add;

    /**
     * Title i labels fragment i in mFragments, so both must keep the same order and length.
     */
    private String[] mTitles = {"已上架", "未上架"};
    private ArrayList<Fragment> mFragments;
    private ArrayList<CustomTabEntity> mTabEntities;

    /**
     * Index of the page to show: read from the intent in initView (0 if absent) and set to 1 by
     * startBrother5.
     */
    private int CurrentItem = 0;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_commodity_management;
    }


    /**
     * CurrentItem should be 0 or 1, one of the two pages. The screen is started without a request
     * code, so nothing comes back to the caller.
     */
    public static void startActivity(Context context, int CurrentItem) {
        Intent intent = new Intent(context, CommodityManagementActivity.class);
        intent.putExtra("CurrentItem", CurrentItem);
        context.startActivity(intent);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        mTvAuthor.setText("商品管理");
        CurrentItem = getIntent().getIntExtra("CurrentItem", 0);

        onListener();
        mFragments = new ArrayList<>();
        mFragments.add(GoodsFirstListFragment.newInstance());
        mFragments.add(GoodsSecondListFragment.newInstance());
        //tab 对象
        mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        // A limit of 2 exceeds the page count, so both fragments stay created while switching
        // between tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tableLayoutInit();

        button_add.setOnClickListener(this);
    }


    private void tableLayoutInit() {
        tableLayout.setTabData(mTabEntities);
        tableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager, and the page listener below moves the tab on swipes,
                // keeping the two in step.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tableLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Applied after the page listener is attached, so the tab bar follows the initial page.
        mViewPager.setCurrentItem(CurrentItem);
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread, so the event must be
     * posted from the main thread because this method changes the pager.
     */
    @Subscribe
    public void startBrother5(StartBrotherEvent5 event) {
        CurrentItem = 1;
        mViewPager.setCurrentItem(CurrentItem);
    }


    /**
     * Required by IRequestListener; this screen ignores these three callbacks.
     */
    @Override
    public void onRequestFirstSuccess(LoginBean bean) {

    }

    @Override
    public void onRequestSecondSuccess(BusinessBean data) {

    }

    @Override
    public void onError() {

    }


    @Override
    protected void onStart() {
        super.onStart();
        registerEventBus(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    /**
     * Opens the publish screen with a plain start, so no result returns here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_add://发布商品
                AddCommodityActivity.startActivity(this);
                break;
        }
    }

    private void onListener() {

    }


    /**
     * Serves pages straight from mFragments and titles from mTitles by position;
     * FragmentPagerAdapter calls getItem only when its fragment manager holds no fragment for that
     * position yet.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }

}
