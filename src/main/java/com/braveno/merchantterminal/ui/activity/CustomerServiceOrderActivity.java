/*
 * Hosts the after-sales order screen as three tabbed pages. startActivity passes the starting page
 * index. initView builds three fragments and three tab entries in matching order and gives the
 * fragments to a ViewPager. tableLayoutInit then links tab and pager both ways and opens the
 * requested page. The back arrow closes the screen; the login presenter is created, but its
 * callbacks take no action here.
 */
package com.braveno.merchantterminal.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.listener.IRequestListener;
import com.braveno.merchantterminal.model.BusinessBean;
import com.braveno.merchantterminal.model.LoginBean;
import com.braveno.merchantterminal.presenter.LoginPresenter;
import com.braveno.merchantterminal.ui.fragment.CustomerOrderFirstFragment;
import com.braveno.merchantterminal.ui.fragment.CustomerOrderSecendFragment;
import com.braveno.merchantterminal.ui.fragment.CustomerOrderThirdFragment;
import com.braveno.merchantterminal.utils.TabEntity;
import com.braveno.merchantterminal.utils.UIUtils;

import flyn.Eyes;

import java.util.ArrayList;

/**
 * 售后管理
 */
public class CustomerServiceOrderActivity extends BaseActivity<LoginPresenter> implements IRequestListener<LoginBean> {
    @Bind(R.id.group_view)
    LinearLayout groupView;
    @Bind(R.id.tv_author)
    TextView mTvAuthor;//标题
    @Bind(R.id.tabLayout)
    CommonTabLayout tableLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    private ArrayList<Fragment> mFragments;
    /**
     * Tab titles, whose order must match mFragments, since getPageTitle indexes this array with
     * pager positions.
     */
    private String[] mTitles = {"待受理", "处理中", "已完成"};
    private ArrayList<CustomTabEntity> mTabEntities;
    /**
     * Page to open first, read from the currentItem extra in initView; it is 0 when the extra is
     * absent.
     */
    private int CurrentItem = 0;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_customer_service_order;
    }
    /**
     * 启动当前类
     */
    public static void startActivity(Context context, int currentItem) {
        Intent intent = new Intent(context, CustomerServiceOrderActivity.class);
        intent.putExtra("currentItem", currentItem);
        context.startActivity(intent);
    }
    @Override
    public void initListener() {
        super.initListener();
    }


    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        mTvAuthor.setText("售后管理");

        CurrentItem = getIntent().getIntExtra("currentItem", 0);

        mFragments = new ArrayList<>();
        // Each page fragment is created with argument 0, and the tab it belongs to comes only from
        // its position in this list.
        mFragments.add(CustomerOrderFirstFragment.newInstance(0));
        mFragments.add(CustomerOrderSecendFragment.newInstance(0));
        mFragments.add(CustomerOrderThirdFragment.newInstance(0));
        mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        // A limit of 3 covers the two other pages, so all three fragments stay alive while
        // switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tableLayoutInit();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    private void tableLayoutInit() {
        tableLayout.setTabData(mTabEntities);
        // The two listeners keep tab and page in step: a tab tap moves the pager, and a swipe or
        // setCurrentItem highlights the matching tab.
        tableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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
        // Runs after the page listener is attached so the tab highlight follows. ViewPager clamps
        // the index into 0..2, so with currentItem 2 the pager opens the third page and
        // onPageSelected(2) marks tab 2.
        mViewPager.setCurrentItem(CurrentItem);
    }

    /**
     * Serves the prebuilt fragments by position; getItem returns the stored instance rather than
     * creating a new one.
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

    /**
     * Back arrow, wired in the view binder, closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * Request callbacks of the listener interface; no action is taken on error or success.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onRequestFirstSuccess(LoginBean data) {

    }

    @Override
    public void onRequestSecondSuccess(BusinessBean data) {

    }

}
