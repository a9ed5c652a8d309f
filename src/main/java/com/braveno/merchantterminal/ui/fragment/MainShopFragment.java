/*
 * Shows a shop's home dashboard: several counts, yesterday's and today's profit, the store name,
 * and a grid of module tiles that open management screens. loadData builds the tiles from the
 * parallel titles and drawables arrays, wires up the grid and pull-to-refresh, then asks the
 * presenter for business info and the home summary. Results arrive through the IRequestListener
 * callbacks, which fill the text views and stop the refresh spinner; onError only stops the
 * spinner. Pull-to-refresh and every onResume repeat only the home summary request, not the
 * business lookup.
 */
package com.braveno.merchantterminal.ui.fragment;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.socks.library.KLog;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.app.MyApp;
import com.braveno.merchantterminal.base.BaseFragment;
import com.braveno.merchantterminal.listener.IRequestListener;
import com.braveno.merchantterminal.model.BusinessBean;
import com.braveno.merchantterminal.model.ModularBean;
import com.braveno.merchantterminal.model.ShopHomeBean;
import com.braveno.merchantterminal.presenter.LoginPresenter;
import com.braveno.merchantterminal.ui.activity.CommodityManagementActivity;
import com.braveno.merchantterminal.ui.activity.CustomerServiceOrderActivity;
import com.braveno.merchantterminal.ui.activity.OrderActivity;
import com.braveno.merchantterminal.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as its own click listener, request listener and refresh listener.
 */
public class MainShopFragment extends BaseFragment<LoginPresenter> implements View.OnClickListener, IRequestListener<ShopHomeBean>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * loadData reads titles and drawables by the same index, so both arrays must keep the same
     * length and order; entry i of each forms tile i.
     */
    private String[] titles = {"商品管理", "订单管理", "售后管理", "资产管理", "数据分析"};
    private int[] drawables = {R.mipmap.shangpinguanli, R.mipmap.dingdanguanli, R.mipmap.tuikuanguanli, R.mipmap.zichanguanli, R.mipmap.shujufenxi};

    @Bind(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.to_shipped_num)
    TextView to_shipped_num;
    @Bind(R.id.shipped_num)
    TextView shipped_num;
    @Bind(R.id.received_goods_num)
    TextView received_goods_num;
    @Bind(R.id.wait_pick_num)
    TextView wait_pick_num;
    @Bind(R.id.already_pick_num)
    TextView already_pick_num;
    @Bind(R.id.customer_num)
    TextView customer_num;
    @Bind(R.id.lastDay_profit)
    TextView lastDay_profit;
    @Bind(R.id.today_profit)
    TextView today_profit;
    @Bind(R.id.zone_name)
    TextView zone_name;

    @Bind(R.id.order_first)
    LinearLayout order_first;
    @Bind(R.id.order_second)
    LinearLayout order_second;
    @Bind(R.id.order_third)
    LinearLayout order_third;
    @Bind(R.id.wait_pick_LinearLayout)
    LinearLayout wait_pick_LinearLayout;
    @Bind(R.id.already_pick_LinearLayout)
    LinearLayout already_pick_LinearLayout;
    @Bind(R.id.customer_LinearLayout)
    LinearLayout customer_LinearLayout;

    /**
     * modularBeans is the list handed to the adapter, so the grid shows whatever entries it holds.
     */
    private ModularAdapter modularAdapter;
    private List<ModularBean> modularBeans = new ArrayList<>();
    /**
     * The presenter gets this fragment and its host activity; getActivity() returns null if the
     * fragment is not attached when this runs.
     */
    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, getActivity());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_main_shop;
    }

    @Override
    public void initView(View view) {
        KLog.i("initView");
    }

    @Override
    public void initData() {
        KLog.i("initData");
    }

    /**
     * All six containers share onClick, which tells them apart by view id.
     */
    @Override
    public void initListener() {
        order_first.setOnClickListener(this);
        order_second.setOnClickListener(this);
        order_third.setOnClickListener(this);
        wait_pick_LinearLayout.setOnClickListener(this);
        already_pick_LinearLayout.setOnClickListener(this);
        customer_LinearLayout.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Pairs titles[i] with drawables[i]; if drawables were shorter than titles, this loop
        // would go out of bounds.
        for (int i = 0; i < titles.length; i++) {
            modularBeans.add(new ModularBean(titles[i],drawables[i]));
        }
        swipeRefreshLayout.setOnRefreshListener(this);
        // With five tiles and three columns, the grid lays out two rows: three tiles, then two.
        mRvComment.setLayoutManager(new GridLayoutManager(mActivity, 3));
        modularAdapter = new ModularAdapter(R.layout.item_modular, modularBeans);
        mRvComment.setAdapter(modularAdapter);

        modularAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only positions 0 to 2 have a branch, so tapping tile 3 or tile 4 does nothing.
                if (position==0){
                    CommodityManagementActivity.startActivity(getActivity(),0);
                }else if (position==1){
                    OrderActivity.startActivity(getActivity(),0,0);
                }else if (position==2){
                    CustomerServiceOrderActivity.startActivity(getActivity(),0);
                }
            }
        });
        // Two requests are issued here; onRefresh later repeats only the second one.
        mPresenter.FindBusiness();
        mPresenter.ShopHomeRequest();
    }

    @Override
    public void onResume() {
        // onRefresh is called before super.onResume, so the summary is requested again on every
        // resume.
        Log.e("------mettre------ ", "12121221     1");
        onRefresh();
        super.onResume();
    }

    /**
     * Only stops the refresh indicator; the text views keep the values they last showed.
     */
    @Override
    public void onError() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The first argument to OrderActivity.startActivity is 0, 1 or 2 for the three order
     * containers. The second argument is 0 for those and 1 for the two pick containers. Ids not
     * listed fall to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.order_first:
                OrderActivity.startActivity(getActivity(),0,0);
                break;
            case R.id.order_second:
                OrderActivity.startActivity(getActivity(),1,0);
                break;
            case R.id.order_third:
                OrderActivity.startActivity(getActivity(),2,0);
                break;
            case R.id.wait_pick_LinearLayout:
                OrderActivity.startActivity(getActivity(),0,1);
                break;
            case R.id.already_pick_LinearLayout:
                OrderActivity.startActivity(getActivity(),1,1);
                break;
            case R.id.customer_LinearLayout:
                CustomerServiceOrderActivity.startActivity(getActivity(),0);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the six counts straight from the bean into their views and formats the two profit
     * values with TimeUtils.twoDecimalPlaces before showing them.
     */
    @Override
    public void onRequestFirstSuccess(ShopHomeBean shopHome) {
        swipeRefreshLayout.setRefreshing(false);
        to_shipped_num.setText(shopHome.getPayment());
        shipped_num.setText(shopHome.getDeliver());
        received_goods_num.setText(shopHome.getReceive());
        wait_pick_num.setText(shopHome.getZt_payment());
        already_pick_num.setText(shopHome.getZt_receive());
        customer_num.setText(shopHome.getRefund());
        lastDay_profit.setText(TimeUtils.twoDecimalPlaces(shopHome.getYesterdayProfit()));
        today_profit.setText(TimeUtils.twoDecimalPlaces(shopHome.getTodayProfit()));
    }

    @Override
    public void onRequestSecondSuccess(BusinessBean business) {
        // Stores the store's delivery value on the app-wide MyApp instance, then shows the store
        // name; business.getStore() is read twice and must not be null.
        MyApp.getInstances().setDelivery(business.getStore().getDelivery());
        zone_name.setText(business.getStore().getName());
    }

    /**
     * Serves both pull-to-refresh and onResume; it re-requests only the home summary, so the store
     * name and delivery value are not refreshed here.
     */
    @Override
    public void onRefresh() {
        mPresenter.ShopHomeRequest();
    }

    /**
     * Non-static inner adapter for the module grid; each item layout must contain views with the
     * ids image and title.
     */
    public class ModularAdapter extends BaseQuickAdapter<ModularBean, BaseViewHolder> {

        public ModularAdapter(@LayoutRes int layoutResId, @Nullable List<ModularBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ModularBean modularBean) {
            // Runs for each tile as it is bound and copies the bean's drawable and title into
            // those two views.
            helper.setImageResource(R.id.image, modularBean.getDrawable());
            helper.setText(R.id.title, modularBean.getTitle());
        }
    }

}
