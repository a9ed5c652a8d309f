/*
 * Shows a merchant's orders in one of two tab groups, chosen by the delivery value: three pages
 * inside LinearLayout1 or two pages inside LinearLayout2, with only the chosen group visible.
 * startActivity passes the starting tab and the group as intent extras. initView reads them, then
 * builds the fragments, tab entries and pager for both groups. Tapping the title opens an
 * OrderTypePop dropdown whose first option switches delivery and swaps the visible group, and the
 * window is dimmed while the popup is open. Each tab bar and its pager keep each other in step
 * through paired listeners, and the back button closes the screen.
 */
package com.braveno.merchantterminal.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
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
import com.braveno.merchantterminal.ui.dialog.OrderTypePop;
import com.braveno.merchantterminal.ui.fragment.OrderFirstFragment;
import com.braveno.merchantterminal.ui.fragment.OrderSecondFragment;
import com.braveno.merchantterminal.ui.fragment.OrderThirdFragment;
import com.braveno.merchantterminal.utils.TabEntity;
import com.braveno.merchantterminal.utils.UIUtils;

import flyn.Eyes;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class OrderActivity extends BaseActivity<LoginPresenter> implements IRequestListener<LoginBean> {

    @Bind(R.id.tv_author)
    TextView mTvAuthor;
    @Bind(R.id.group_view)
    LinearLayout groupView;
    @Bind(R.id.tabLayout)
    CommonTabLayout tableLayout;
    @Bind(R.id.tabLayout2)
    CommonTabLayout tableLayout2;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.viewPager2)
    ViewPager mViewPager2;
    @Bind(R.id.LinearLayout1)
    LinearLayout LinearLayout1;
    @Bind(R.id.LinearLayout2)
    LinearLayout LinearLayout2;
    /**
     * Pages of the first pager, in mTitles order; MyPagerAdapter reads both by position, so the
     * two must stay aligned.
     */
    private ArrayList<Fragment> mFragments;
    private ArrayList<Fragment> mFragments2;
    /**
     * Titles of the three first-group pages (awaiting shipment, shipped, completed), each wrapped
     * in a TabEntity for tableLayout.
     */
    private final String[] mTitles = {
            "待发货", "已发货", "已完成"
    };
    /**
     * Starting page of the first pager, read from the currentItem extra in initView.
     */
    private int CurrentItem = 0;
    private final String[] mTitles2 = {
            "待提货", "已提货"
    };
    /**
     * Starting page of the second pager; it stays 0 unless the screen opens with a non-zero
     * delivery.
     */
    private int CurrentItem2 = 0;
    /**
     * 0 while the first group is shown and 1 after the popup switches to the second; initView can
     * also store any other non-zero value from the extra, which likewise shows the second group.
     */
    private int delivery = 0;
    private OrderTypePop orderTypePop;

    private ArrayList<CustomTabEntity> mTabEntities;
    private ArrayList<CustomTabEntity> mTabEntities2;

    /**
     * currentItem is the starting tab of the first pager (0 to 2). delivery 0 shows the first
     * group, and any other value shows the second.
     */
    public static void startActivity(Context context, int currentItem, int delivery) {
        Intent intent = new Intent(context, OrderActivity.class);
        // These keys must match the ones initView reads, "currentItem" and "delivery".
        intent.putExtra("currentItem", currentItem);
        intent.putExtra("delivery", delivery);
        context.startActivity(intent);
    }


    @Override
    public void initListener() {
        super.initListener();
        mTvAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoiceDeliverPop();
            }
        });
    }

    private void showChoiceDeliverPop() {
        // A new popup is built on every title tap and is given the current delivery value.
        orderTypePop = new OrderTypePop(this, new OrderTypePop.ClickListener() {
            @Override
            public void onFirstListener() {
                // The first option toggles the group: from any non-zero value it returns to the
                // first group with delivery 0, and from 0 it moves to the second group with
                // delivery 1. Starting at 0, two picks end back at 0.
                if (0 != delivery) {
                    mTvAuthor.setText("普通订单");
                    LinearLayout2.setVisibility(View.GONE);
                    LinearLayout1.setVisibility(View.VISIBLE);
                    delivery = 0;
                } else {
                    mTvAuthor.setText("自提订单");
                    LinearLayout2.setVisibility(View.VISIBLE);
                    LinearLayout1.setVisibility(View.GONE);
                    delivery = 1;
                }


            }
        }, delivery);
        // Drops down beneath the view with id title_view in this activity's layout.
        orderTypePop.showAsDropDown(findViewById(R.id.title_view), 0, 0);
        // Restores full opacity when the popup closes, undoing the 0.8 dim set just below.
        orderTypePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.8f);

    }

    private void backgroundAlpha(float bgAlpha)
    {
        // Changes the alpha of the whole window. Exactly 1 clears FLAG_DIM_BEHIND, and any other
        // value, such as 0.8 while the popup is open, sets it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1)
        {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        else
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        mTvAuthor.setText("普通订单");
        // Both extras default to 0, so a launch without them opens the first group on its first
        // page.
        CurrentItem = getIntent().getIntExtra("currentItem", 0);
        delivery = getIntent().getIntExtra("delivery", 0);
        if (0 == delivery) {
            mTvAuthor.setText("普通订单");
            LinearLayout2.setVisibility(View.GONE);
            LinearLayout1.setVisibility(View.VISIBLE);
        } else {
            mTvAuthor.setText("自提订单");
            LinearLayout2.setVisibility(View.VISIBLE);
            LinearLayout1.setVisibility(View.GONE);
            // The requested tab is copied to the second pager; CurrentItem keeps the same value
            // and still sets the first pager's page.
            CurrentItem2 = CurrentItem;
        }
        mFragments = new ArrayList<>();
        // newInstance gets 0 for each first-group page and 1 for each second-group page.
        mFragments.add(OrderFirstFragment.newInstance(0));
        mFragments.add(OrderSecondFragment.newInstance(0));
        mFragments.add(OrderThirdFragment.newInstance(0));
        mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        // A limit of 3 with three pages keeps every page alive once it is created, so swiping back
        // does not rebuild pages; the limit of 2 below does the same for two pages.
        mViewPager.setOffscreenPageLimit(3);
        // Both pagers share one FragmentManager; FragmentPagerAdapter tags each fragment with its
        // pager's view id and position, so the two sets do not collide.
        mViewPager.setAdapter(new MyPagerAdapter(this.getSupportFragmentManager()));
        // Must run after setAdapter, since tableLayoutInit ends by moving the pager to
        // CurrentItem.
        tableLayoutInit();

        mFragments2 = new ArrayList<>();
        mFragments2.add(OrderFirstFragment.newInstance(1));
        mFragments2.add(OrderThirdFragment.newInstance(1));
        mTabEntities2 = new ArrayList<>();
        for (int i = 0; i < mTitles2.length; i++) {
            mTabEntities2.add(new TabEntity(mTitles2[i]));
        }
        mViewPager2.setOffscreenPageLimit(2);
        mViewPager2.setAdapter(new MyPagerAdapter2(this.getSupportFragmentManager()));
        tableLayoutInit2();

    }

    @Override
    protected LoginPresenter createPresenter() {
        // The activity serves both as the presenter's context and as its request listener.
        return new LoginPresenter(this, this);
    }

    private void tableLayoutInit() {
        tableLayout.setTabData(mTabEntities);
        //联动
        tableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager, and the page listener below moves the tab when the
                // pager is swiped, so both stay on the same position.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //监听ViewPager的滑动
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
        // The page listener is added before this call, so opening on a non-zero page also moves
        // tableLayout to match.
        mViewPager.setCurrentItem(CurrentItem);
    }


    private void tableLayoutInit2() {
        tableLayout2.setTabData(mTabEntities2);
        //联动
        tableLayout2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Same two-way linking as the first group, applied to tableLayout2 and
                // mViewPager2.
                mViewPager2.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        //监听ViewPager的滑动
        mViewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tableLayout2.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // CurrentItem2 is the asked tab when the screen opens on self-pickup orders, else 0.
        mViewPager2.setCurrentItem(CurrentItem2);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order;
    }


    @Override
    public void onRequestFirstSuccess(LoginBean bean) {

    }

    @Override
    public void onRequestSecondSuccess(BusinessBean merchantBean) {

    }

    @Override
    public void onError() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Bound to the back button by the view binder.
        finish();
    }

    /**
     * Serves mFragments and mTitles by position; getCount comes from the fragment list, so mTitles
     * needs at least that many entries.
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
            // Returns a fragment that was built in advance; the adapter asks for one only when no
            // fragment is already stored under this position's tag.
            return mFragments.get(position);
        }
    }


    /**
     * Works like MyPagerAdapter, but over the two pages of the second group.
     */
    private class MyPagerAdapter2 extends FragmentPagerAdapter {
        public MyPagerAdapter2(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments2.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles2[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments2.get(position);
        }
    }
}
