/*
 * Lists customer orders page by page in an always-expanded ExpandableListView, with
 * pull-to-refresh and load-more, asking CustomerOrderListPresenter for pages with
 * rsn_store_handles 1. The refresh and load-more listeners set the inherited page counter before
 * each request. onRequestFirstSuccess replaces the list on page 1 and appends to it otherwise, and
 * onError undoes the counter step of a failed load-more. A StartBrotherEvent8 from the EventBus
 * causes a refresh, and tapping an order opens its details by rsn.
 */
package com.braveno.merchantterminal.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chaychan.uikit.TipView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseFragment;
import com.braveno.merchantterminal.event.StartBrotherEvent8;
import com.braveno.merchantterminal.listener.ISendFourthRequestListener;
import com.braveno.merchantterminal.model.CustomerListResponse;
import com.braveno.merchantterminal.model.DeliverInfoBean;
import com.braveno.merchantterminal.model.ExpressResponse;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.model.PayDetailsResponse;
import com.braveno.merchantterminal.presenter.CustomerOrderListPresenter;
import com.braveno.merchantterminal.ui.activity.CustomerOrderDetailsActivity;
import com.braveno.merchantterminal.ui.adapter.CustomerOrderAdapter;
import com.braveno.merchantterminal.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CustomerOrderSecendFragment extends BaseFragment<CustomerOrderListPresenter> implements ISendFourthRequestListener<CustomerListResponse>, CustomerOrderAdapter.OrderClickListener {

    @Bind(R.id.exListView)
    ExpandableListView exListView;
    @Bind(R.id.group_view)
    LinearLayout groupView;
    @Bind(R.id.tip_view)
    TipView mTipView;
    @Bind(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @Bind(R.id.main_load_layout)
    LinearLayout main_load_layout;

    private List<CustomerListResponse.RefundBean> refundList = new ArrayList<>();
    private CustomerOrderAdapter orderAdapter;
    /**
     * Rows asked for per page, sent with every request.
     */
    private int pageSize = 10;
    /**
     * Sent as the third argument of every findOrderList call; CustomerOrderFirstFragment sends 0
     * here.
     */
    private int rsn_store_handles = 1;

    /**
     * The delivery value is kept in the arguments bundle under "delivery", which the platform
     * restores when the fragment is re-created.
     */
    public static CustomerOrderSecendFragment newInstance(int delivery){
        CustomerOrderSecendFragment fragment = new CustomerOrderSecendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("delivery", delivery);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_list;
    }

    /**
     * Passing this fragment as listener routes list results to onRequestFirstSuccess and failures
     * to onError.
     */
    @Override
    protected CustomerOrderListPresenter createPresenter() {
        return new CustomerOrderListPresenter(this, getActivity());
    }

    @Override
    public void initData() {

        setRefresh();
    }

    /**
     * 刷新
     */
    private void setRefresh() {
        // page goes back to 1 before the request so the success handler replaces the list rather
        // than appending.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                page = 1;
                mPresenter.findOrderList(page, pageSize, rsn_store_handles);
            }
        });
        // page is raised before the request and lowered by onError on failure, e.g. a failed load
        // from page 4 leaves page at 4, so the next pull asks for page 5 again.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                //上拉加载
                page += 1;
                mPresenter.findOrderList(page, pageSize, rsn_store_handles);
            }
        });
    }

    private void initEvents() {
        // A new adapter is built on every page-1 result because refundList is replaced by a
        // new list, not refilled.
        orderAdapter = new CustomerOrderAdapter(refundList, getActivity(), this);
        exListView.setAdapter(orderAdapter);

        // Groups of an ExpandableListView start collapsed, so every group is opened once the
        // adapter is set.
        for (int i = 0; i < orderAdapter.getGroupCount(); i++) {
            //默认打开所有child
            exListView.expandGroup(i);
        }
        // Returning true swallows each group click, which keeps groups from ever collapsing.
        exListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                view.setClickable(true);//关闭分组点击事件
                return true;
            }
        });
    }

    /**
     * Relies on orderAdapter from an earlier page-1 success. The adapter is notified first so that
     * appended groups exist when expandGroup reaches them; groups already open are opened again
     * with no effect.
     */
    private void expanedAll() {
        orderAdapter.notifyDataSetChanged();
        for (int i = 0; i < refundList.size(); i++) {
            exListView.expandGroup(i);
        }
    }

    /**
     * Requests the page the counter currently holds, using the same size and filter as the
     * listeners.
     */
    @Override
    protected void loadData() {
        mPresenter.findOrderList(page, pageSize, rsn_store_handles);
    }

    @Override
    public void onRequestFirstSuccess(CustomerListResponse result) {
        // 根据总页数和当前页来设置是否可以上拉刷新
        boolean hasNextPage = PageUtils.hasNextPage(result.getFilter().getPageAll(), result.getFilter().getPageCurrent(), result.getFilter().getPageNumber());
        // Load-more is turned on or off from the page counts of every successful response,
        // including an empty first page.
        refreshLayout.setEnableLoadmore(hasNextPage);
        if (page == 1) {
            // 下拉刷新
            refreshLayout.finishRefresh(100);
            refundList = result.getRefund();
            // A null or empty first page empties the list, then shows main_load_layout and returns.
            if (refundList == null || refundList.size() == 0) {
                refundList = new ArrayList<>();
                // An adapter over the empty list removes rows left from the previous result before
                // the empty view appears.
                initEvents();
                main_load_layout.setVisibility(View.VISIBLE);
                return;
            }
            main_load_layout.setVisibility(View.GONE);
            initEvents();
        } else {
            //加载更多
            refreshLayout.finishLoadmore(100);
            // Appends to the list the current adapter was built on; expanedAll then redraws and
            // opens the new groups.
            refundList.addAll(result.getRefund());
            expanedAll();
        }
    }

    /**
     * autoRefresh runs the refresh animation and the refresh listener, so the list is reloaded
     * from page 1.
     */
    @Subscribe
    public void startBrother8(StartBrotherEvent8 event) {
        //刷新页面
        refreshLayout.autoRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 注册EventBus
        registerEventBus(this);
    }

    /**
     * Matches the registration in onStart so that events stop arriving once the fragment's views
     * are destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 注销EventBus
        unregisterEventBus(this);
    }

    /**
     * The tip view shows on each failure; a failed load-more lowers page so it again names the
     * last page actually shown.
     */
    @Override
    public void onError() {
        mTipView.show();
        if (page == 1) {
            // 下拉刷新
            refreshLayout.finishRefresh(100);
        } else {
            //加载更多
            page--;
            refreshLayout.finishLoadmore(100);
        }
    }

    /**
     * Required by ISendFourthRequestListener; this list screen does nothing in these callbacks.
     */
    @Override
    public void onRequestThirdSuccess(PayDetailsResponse response) {

    }


    @Override
    public void onRequestSecondSuccess(NullBean nullBean) {

    }

    @Override
    public void onRequestFourthSuccess(DeliverInfoBean bean) {

    }

    @Override
    public void onRequestFourthSuccess(ExpressResponse response) {

    }

    @Override
    public void itemClick(int pos) {
        // pos indexes refundList directly, so it must be a position in the current list.
        CustomerOrderDetailsActivity.startActivity(getActivity(), refundList.get(pos).getRsn());
    }
}
