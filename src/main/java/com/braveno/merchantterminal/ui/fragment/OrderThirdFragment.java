/*
 * Shows a paged, expandable list of orders with state 4 for the delivery value passed in its
 * arguments, and places a phone call from an order's button. initData wires the pull-to-refresh
 * and load-more listeners and reads delivery. loadData and those listeners call the presenter's
 * findOrderList with the shared page counter. The presenter answers through onRequestFirstSuccess
 * or onError: page 1 replaces the list and rebuilds the adapter, later pages append to it, and a
 * failed load-more rolls page back. A StartBrotherEvent3 on the EventBus, registered in onStart
 * and removed in onDestroyView, triggers a fresh refresh.
 */
package com.braveno.merchantterminal.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.chaychan.uikit.TipView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseFragment;
import com.braveno.merchantterminal.event.StartBrotherEvent3;
import com.braveno.merchantterminal.listener.ISendFourthRequestListener;
import com.braveno.merchantterminal.model.DeliverInfoBean;
import com.braveno.merchantterminal.model.ExpressResponse;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.model.OrderListResponse;
import com.braveno.merchantterminal.model.PayDetailsResponse;
import com.braveno.merchantterminal.presenter.OrderListPresenter;
import com.braveno.merchantterminal.ui.activity.OrderDetailsActivity;
import com.braveno.merchantterminal.ui.adapter.OrderAdapter;
import com.braveno.merchantterminal.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class OrderThirdFragment extends BaseFragment<OrderListPresenter> implements ISendFourthRequestListener<OrderListResponse>,
        OrderAdapter.OrderClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Request code that ties the CALL_PHONE request, its denial toast and the automatic re-run of
     * callPhone together.
     */
    private static final int PRC_CALL_PHONE = 1;
    @Bind(R.id.exListView)
    ExpandableListView exListView;
    @Bind(R.id.group_view)
    LinearLayout groupView;
    @Bind(R.id.tip_view)
    TipView mTipView;
    @Bind(R.id.main_load_layout)
    LinearLayout main_load_layout;
    @Bind(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private OrderAdapter orderAdapter;
    /**
     * Backs the adapter and is indexed by itemClick; page 1 swaps in a new list, later pages
     * append to it.
     */
    private List<OrderListResponse.OrderBean> orderList = new ArrayList<>();
    private int pageSize = 10;
    /**
     * Order state sent with every findOrderList request; nothing here changes it.
     */
    private int sn_state = 4 ; //订单状态
    /**
     * Filled from the "delivery" argument in initData, then sent with each request and passed on
     * to the details screen.
     */
    private int delivery=0;

    /**
     * Putting delivery in the arguments Bundle keeps it across fragment re-creation; initData
     * reads it back, defaulting to 0.
     */
    public static OrderThirdFragment newInstance(int delivery) {
        OrderThirdFragment orderFragment = new OrderThirdFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("delivery", delivery);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    //刷新和加载
    private void setRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 so that onRequestFirstSuccess replaces the list
                // instead of appending.
                page = 1;
                mPresenter.findOrderList(page, pageSize, sn_state, delivery);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is raised before the request; onError lowers it again if this load fails.
                page++;
                mPresenter.findOrderList(page, pageSize, sn_state, delivery);
            }
        });

    }

    private void initEvents() {
        // A new adapter is needed after page 1 because orderList then refers to a different list
        // object than any older adapter holds.
        orderAdapter = new OrderAdapter(orderList, getActivity(), this);
        exListView.setAdapter(orderAdapter);
        for (int i = 0; i < orderAdapter.getGroupCount(); i++) {
            exListView.expandGroup(i);
        }
        // Returning true consumes the click, so tapping a group header never collapses it.
        exListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                v.setClickable(true);
                return true;
            }
        });
    }

    /**
     * Runs after a page is appended: refreshes the adapter, then expands every group, including
     * the new ones.
     */
    private void expanedAll() {
        orderAdapter.notifyDataSetChanged();
        for (int i = 0; i < orderList.size(); i++) {
            exListView.expandGroup(i);
        }
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter(this, getActivity());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_list;
    }


    @Override
    public void initData() {
        setRefresh();
        // The listeners read delivery only when they fire, so setting it after setRefresh still
        // reaches their requests.
        delivery = getArguments().getInt("delivery", 0);
    }

    @Override
    protected void loadData() {
        mPresenter.findOrderList(page, pageSize, sn_state, delivery);
    }

    @Override
    public void onRequestFourthSuccess(DeliverInfoBean deliverInfoBean) {

    }

    @Override
    public void onRequestFourthSuccess(ExpressResponse fourthResponse) {

    }

    @Override
    public void onRequestFirstSuccess(OrderListResponse orderResponse) {
        // Load-more stays enabled only while PageUtils reports pages beyond the current one,
        // judged from the response's filter counts.
        refreshLayout.setEnableLoadmore(PageUtils.hasNextPage(orderResponse.getFilter().getPageAll(),
                orderResponse.getFilter().getPageCurrent(), orderResponse.getFilter().getPageNumber()));
        if (page == 1) {
            refreshLayout.finishRefresh(100);
            // The first page replaces the list and rebuilds the adapter. A null or empty result
            // empties the list and shows the empty-state layout.
            orderList = orderResponse.getOrder();
            if (orderList == null || orderList.size() == 0) {
                orderList = new ArrayList<>();
                initEvents();
                main_load_layout.setVisibility(View.VISIBLE);
            } else {
                main_load_layout.setVisibility(View.GONE);
                initEvents();
            }
        } else {
            // Appending to the list the adapter already holds keeps the indices in order; with
            // pageSize 10, page 2's orders take positions 10 to 19, so itemClick positions still
            // match.
            refreshLayout.finishLoadmore(100);
            orderList.addAll(orderResponse.getOrder());
            expanedAll();
        }
    }

    @Override
    public void onRequestSecondSuccess(NullBean nullBean) {

    }

    @Override
    public void onRequestThirdSuccess(PayDetailsResponse detailsResponse) {

    }

    @Subscribe
    public void startBrother(StartBrotherEvent3 event) {
        // autoRefresh runs the refresh animation and fires onRefresh, reloading page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerEventBus(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus(this);
    }

    @Override
    public void onError() {
        // On page 1 the refresh animation is just ended, since page was not raised for it.
        mTipView.show();
        if (page == 1) {
            refreshLayout.finishRefresh(100);
        } else {
            // Undoes the increment from onLoadmore: if loading page 3 fails, page returns to 2,
            // and the next pull asks for page 3 again.
            page--;
            refreshLayout.finishLoadmore(100);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing the results on lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and re-run callPhone when the permission is granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * EasyPermissions calls this method again once request PRC_CALL_PHONE is granted, so the call
     * goes ahead after the dialog without another tap.
     */
    @AfterPermissionGranted(PRC_CALL_PHONE)
    private void callPhone() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        // With the permission already held, the call starts at once; otherwise a request is shown
        // along with its rationale text.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + "00000000000"));
            startActivity(intent);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "拨打电话需要以下权限:\n\n1.拨打电话",
                    PRC_CALL_PHONE, perms);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the CALL_PHONE request shows the refusal toast.
        if (requestCode == PRC_CALL_PHONE) {
            Toast.makeText(getActivity(), "您拒绝了「拨打电话」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBtnClick(int position, String btnText) {
        // Every order button starts the same call, whatever its position or text.
        callPhone();
    }

    @Override
    public void itemClick(int position) {
        // position indexes orderList, so the list must stay in step with the adapter's
        // groups.
        OrderDetailsActivity.startActivity(getActivity(),orderList.get(position).getSn(),delivery);
    }
}
