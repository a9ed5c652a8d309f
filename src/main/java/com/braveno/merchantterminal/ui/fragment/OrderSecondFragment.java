/*
 * Lists orders filtered by state 3 in pages of 10 for the delivery mode passed to newInstance,
 * with the same refresh, load-more, page rollback and expand-all handling as OrderFirstFragment.
 * The button on an order offers to call the delivery phone when delivery_sn is "SHSM" and
 * otherwise copies delivery_sn to the clipboard. Calling goes through EasyPermissions: callPhone
 * requests CALL_PHONE when it is missing and dials the phone field saved at tap time once the
 * permission is held. StartBrotherEvent3 on the EventBus triggers an auto refresh, and every
 * presenter callback other than the first is left empty.
 */
package com.braveno.merchantterminal.ui.fragment;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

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
import com.braveno.merchantterminal.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class OrderSecondFragment extends BaseFragment<OrderListPresenter> implements ISendFourthRequestListener<OrderListResponse>,
        OrderAdapter.OrderClickListener, EasyPermissions.PermissionCallbacks {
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

    private OrderAdapter orderAdapter;
    private List<OrderListResponse.OrderBean> orderList = new ArrayList<>();
    private int pageSize = 10;
    /**
     * State filter sent with every list request; OrderFirstFragment uses 2.
     */
    private int sn_state=3;
    private int delivery=0;

    public static OrderSecondFragment newInstance(int type){
        OrderSecondFragment fragment=new OrderSecondFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("delivery",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setRefresh(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the response replace the list rather than append.
                page=1;
                mPresenter.findOrderList(page,pageSize,sn_state,delivery);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // onError decrements this again if the request fails, so a retry asks for the same
                // page.
                page++;
                mPresenter.findOrderList(page,pageSize,sn_state,delivery);
            }
        });
    }

    private void initEvents() {
        orderAdapter = new OrderAdapter(orderList, getActivity(), this);
        exListView.setAdapter(orderAdapter);
        for (int i = 0; i < orderAdapter.getGroupCount(); i++) {
            exListView.expandGroup(i);
        }

        exListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming the header click keeps every group expanded.
                v.setClickable(true);
                return true;
            }
        });
    }

    private void expanedAll() {
        // Appended orders already sit in the adapter's list, so a notify and re-expanding groups 0
        // to size-1 are enough.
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

        // Read from getArguments() without a null check, so the fragment has to come from
        // newInstance.
        delivery = getArguments().getInt("delivery",0);
    }

    @Override
    protected void loadData() {
        mPresenter.findOrderList(page,pageSize,sn_state,delivery);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which reports it to onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the call-phone request code gets a message; other codes are ignored.
        if(requestCode == PRC_CALL_PHONE) {
            Toast.makeText(getActivity(), "您拒绝了「拨打电话」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * EasyPermissions calls this again once CALL_PHONE is granted for PRC_CALL_PHONE, so the call
     * goes through without a second tap.
     */
    @AfterPermissionGranted(PRC_CALL_PHONE)
    private void callPhone() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            //权限已申请成功
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // phone was saved in onBtnClick before the dialog, so it still holds that order's
            // number when this runs again after the grant; ACTION_CALL dials immediately, which is
            // why CALL_PHONE is needed.
            callIntent.setData(Uri.parse("tel:" + phone));
            startActivity(callIntent);
        } else {
            // Shows the rationale text and asks for the permission under PRC_CALL_PHONE, the code
            // the grant hook and onPermissionsDenied check.
            EasyPermissions.requestPermissions(this, "拨打电话需要以下权限:\n\n1.拨打电话",PRC_CALL_PHONE, perms);
        }
    }

    /**
     * Number of the last self-pickup order tapped; empty until onBtnClick sets it.
     */
    private String phone = "";
    private static final int PRC_CALL_PHONE = 0x01;

    @Override
    public void onRequestFirstSuccess(OrderListResponse response) {
        refreshLayout.setEnableLoadmore(PageUtils.hasNextPage(response.getFilter().getPageAll(),
                response.getFilter().getPageCurrent(),
                response.getFilter().getPageNumber()));

        if(page==1){
            refreshLayout.finishRefresh(100);
            // A null or empty result is replaced by a fresh empty list and main_load_layout is
            // shown, so later appends and taps never hit null.
            orderList = response.getOrder();
            if (orderList != null && orderList.size() != 0) {
                main_load_layout.setVisibility(View.GONE);
                //默认展开
                initEvents();
            }else {
                orderList = new ArrayList<>();
                initEvents();
                main_load_layout.setVisibility(View.VISIBLE);
            }
        }else {
            refreshLayout.finishLoadmore(100);
            // Later pages are appended to the list the adapter already holds.
            orderList.addAll(response.getOrder());
            expanedAll();
        }
    }

    @Subscribe
    public void startBrother(StartBrotherEvent3 event){
        // autoRefresh goes through onRefresh, so the list reloads from page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregisterEventBus in onDestroyView; events arrive only between the two.
        registerEventBus(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus(this);
    }

    @Override
    public void onRequestSecondSuccess(NullBean bean) {

    }

    @Override
    public void onRequestThirdSuccess(PayDetailsResponse responses) {

    }

    @Override
    public void onRequestFourthSuccess(ExpressResponse response) {

    }

    @Override
    public void onRequestFourthSuccess(DeliverInfoBean bean) {

    }

    @Override
    public void onError() {
        mTipView.show();

        if(page==1){
            refreshLayout.finishRefresh(100);
        }else {
            // Undoes the load-more increment: if page 3 fails, page returns to 2 and the next
            // load-more asks for 3 again.
            page--;
            refreshLayout.finishLoadmore(100);
        }
    }


    @Override
    public void onBtnClick(int position, String btnText) {
        String deliverySn = orderList.get(position).getDelivery_sn();

        // Only an exact "SHSM" takes the call branch; calling equals on the literal means a null
        // delivery_sn falls to the copy branch instead of throwing here.
        if("SHSM".equals(deliverySn)){  //到店自提
            // Stored in a field rather than passed along, because callPhone may run later from the
            // permission callback with no arguments.
            phone = orderList.get(position).getDelivery_phone();

            new SweetAlertDialog(getActivity(),SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示")
                    .setContentText("该订单为自提订单，拨打送货人电话？")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            callPhone();
                        }
                    }).show();
        }else {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies delivery_sn of the tapped order as plain text under the label "copy".
            cm.setPrimaryClip(ClipData.newPlainText("copy", orderList.get(position).getDelivery_sn()));
            ToastUtils.showShortToast("已经复制到系统剪贴板");
        }
    }

    @Override
    public void itemClick(int position) {
        // position indexes orderList directly, so the adapter's groups must follow list order.
        OrderDetailsActivity.startActivity(getActivity(), orderList.get(position).getSn(),delivery);
    }
}
