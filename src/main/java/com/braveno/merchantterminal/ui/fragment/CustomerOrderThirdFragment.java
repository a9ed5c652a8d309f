/*
 * Shows customer refund orders page by page in an expandable list, with every group expanded and
 * locked open. Every request goes through CustomerOrderListPresenter.findOrderList with the shared
 * page counter, pageSize and rsn_store_handles. Pull-to-refresh resets page to 1, load-more
 * increments it, and onError rolls back a failed load-more. Results arrive in
 * onRequestFirstSuccess, which rebuilds the adapter on page 1 and appends on later pages. A
 * StartBrotherEvent8 on the event bus triggers a refresh while the fragment is registered, between
 * onStart and onDestroyView.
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

/**
 * Only onRequestFirstSuccess and onError act on presenter results here. The other success
 * callbacks, including both onRequestFourthSuccess overloads, do nothing.
 */
public class CustomerOrderThirdFragment extends BaseFragment<CustomerOrderListPresenter> implements ISendFourthRequestListener<CustomerListResponse>, CustomerOrderAdapter.OrderClickListener {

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

    private CustomerOrderAdapter orderAdapter;

    /**
     * Backing rows for the adapter. It is replaced by the response list on page 1 and appended to
     * on later pages, so itemClick positions index it.
     */
    private List<CustomerListResponse.RefundBean> refundList = new ArrayList<>();

    /**
     * Rows asked for per request. page is inherited, not declared here.
     */
    private int pageSize = 10;

    /**
     * Sent unchanged as the third argument of every findOrderList call.
     */
    private int rsn_store_handles = 2;

    /**
     * Stores delivery in the arguments bundle under the key "delivery".
     */
    public static CustomerOrderThirdFragment newInstance(int delivery) {
        CustomerOrderThirdFragment fragment = new CustomerOrderThirdFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("delivery", delivery);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CustomerOrderListPresenter createPresenter() {
        return new CustomerOrderListPresenter(this, getActivity());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initData() {
        // Only wires the refresh listeners; the first request is made by loadData.
        setRefresh();
    }

    private void setRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting from the first page makes onRequestFirstSuccess replace the list
                // rather than append to it.
                page = 1;
                mPresenter.findOrderList(page, pageSize, rsn_store_handles);

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page advances before the request. If this page fails, onError decrements page so
                // the next load-more retries it: page 3 fails, page returns to 2, and the next
                // load-more asks for 3 again.
                page++;
                mPresenter.findOrderList(page, pageSize, rsn_store_handles);

            }
        });
    }

    @Override
    protected void loadData() {
        // Uses whatever page currently holds.
        mPresenter.findOrderList(page, pageSize, rsn_store_handles);
    }

    @Override
    public void onRequestFirstSuccess(CustomerListResponse response) {
        // Load-more is enabled or disabled from the response's paging filter before the page
        // branch, so this also applies to an empty first page.
        refreshLayout.setEnableLoadmore(PageUtils.hasNextPage(response.getFilter().getPageAll(), response.getFilter().getPageCurrent(), response.getFilter().getPageNumber()));
        if (page == 1) {
            // finishRefresh and finishLoadmore close the matching indicator after a 100 ms delay.
            refreshLayout.finishRefresh(100);
            refundList = response.getRefund();

            // A null or empty first page empties the list and shows main_load_layout.
            if (refundList == null || refundList.size() == 0) {
                refundList = new ArrayList<>();
                // Building the adapter over an empty list clears any rows left from an earlier
                // refresh.
                initEvents();
                main_load_layout.setVisibility(View.VISIBLE);
            } else {
                main_load_layout.setVisibility(View.GONE);
                initEvents();
            }

        } else {
            refreshLayout.finishLoadmore(100);
            // A later page is appended to refundList, the same list object handed to the adapter
            // in initEvents, and expanedAll then redraws it.
            refundList.addAll(response.getRefund());
            expanedAll();
        }
    }

    @Override
    public void onRequestSecondSuccess(NullBean bean) {

    }

    @Override
    public void onRequestThirdSuccess(PayDetailsResponse response) {

    }

    @Override
    public void onRequestFourthSuccess(DeliverInfoBean bean) {

    }

    @Subscribe
    public void startBrother8(StartBrotherEvent8 startBrotherEvent8) {
        // autoRefresh starts the refresh animation and runs the onRefresh listener from
        // setRefresh, which reloads page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRequestFourthSuccess(ExpressResponse response) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onDestroyView bounds when startBrother8 can
        // receive events.
        registerEventBus(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus(this);
    }

    private void initEvents() {
        // A new adapter is built on every first page, bound to the current refundList, with this
        // fragment as its click listener.
        orderAdapter = new CustomerOrderAdapter(refundList, getActivity(), this);
        exListView.setAdapter(orderAdapter);

        //默认展开
        for (int i = 0, count = orderAdapter.getGroupCount(); i < count; i++) {
            exListView.expandGroup(i);
        }
        //禁止点击GroupItem的视图可以展开折叠
        exListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                v.setClickable(true);
                // Returning true consumes the group click, so the list never toggles the group and
                // all groups stay expanded.
                return true;
            }
        });
    }

    private void expanedAll() {
        // Redraws after rows were appended, then expands groups 0 to refundList.size() - 1 so the
        // new groups open like the first page's.
        orderAdapter.notifyDataSetChanged();
        for (int i = 0, count = refundList.size(); i < count; i++) {
            exListView.expandGroup(i);
        }
    }

    @Override
    public void onError() {
        // The tip shows on every failure. A failed page 1 only closes the refresh indicator, while
        // a failed later page is undone before load-more closes.
        mTipView.show();
        if (page == 1) {
            refreshLayout.finishRefresh(100);
        } else {
            page--;
            refreshLayout.finishLoadmore(100);
        }
    }

    @Override
    public void itemClick(int position) {
        // position indexes refundList.
        CustomerOrderDetailsActivity.startActivity(getActivity(), refundList.get(position).getRsn());
    }
}
