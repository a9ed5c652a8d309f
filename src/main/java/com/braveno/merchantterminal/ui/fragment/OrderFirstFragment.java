/*
 * Shows a paged list of orders filtered by state 2 for the delivery mode passed to newInstance,
 * with every group kept expanded, and starts the ship or pick-up step for a chosen order. The
 * first load, pull-to-refresh and load-more all call OrderListPresenter.findOrderList with the
 * page counter inherited from BaseFragment. onRequestFirstSuccess rebuilds the adapter on page 1
 * and appends on later pages, and onError rolls back a failed load-more. onBtnClick saves the
 * tapped order's sn, which the carrier pop and startBrother7 later send to the presenter. A
 * second-request success shows a dialog and posts StartBrotherEvent3, which subscribed lists
 * answer with an auto refresh.
 */
package com.braveno.merchantterminal.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chaychan.uikit.TipView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseFragment;
import com.braveno.merchantterminal.event.StartBrotherEvent3;
import com.braveno.merchantterminal.event.StartBrotherEvent7;
import com.braveno.merchantterminal.listener.ISendFourthRequestListener;
import com.braveno.merchantterminal.model.DeliverInfoBean;
import com.braveno.merchantterminal.model.ExpressBean;
import com.braveno.merchantterminal.model.ExpressResponse;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.model.OrderListResponse;
import com.braveno.merchantterminal.model.PayDetailsResponse;
import com.braveno.merchantterminal.presenter.OrderListPresenter;
import com.braveno.merchantterminal.ui.activity.MailTypeActivity;
import com.braveno.merchantterminal.ui.activity.OrderDetailsActivity;
import com.braveno.merchantterminal.ui.activity.SweepYardsActivity;
import com.braveno.merchantterminal.ui.adapter.OrderAdapter;
import com.braveno.merchantterminal.ui.dialog.ChoiceMailTypePop;
import com.braveno.merchantterminal.ui.dialog.DeliverGoodsPop;
import com.braveno.merchantterminal.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;

public class OrderFirstFragment extends BaseFragment<OrderListPresenter>
        implements ISendFourthRequestListener<OrderListResponse>, OrderAdapter.OrderClickListener {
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
    /**
     * Replaced, not cleared, on each first-page load; the adapter keeps the list it was built
     * with, so initEvents must run after any reassignment or the view shows a stale list.
     */
    private List<OrderListResponse.OrderBean> orderList = new ArrayList<>();
    /**
     * Rows asked for per request.
     */
    private int pageSize = 10;

    private ChoiceMailTypePop choiceMailTypePop;
    private DeliverGoodsPop deliverGoodsPop;
    private List<ExpressBean> expressBeanList;
    /**
     * Order number of the last order whose button was tapped; the carrier pop and startBrother7
     * read it later, so it always refers to the most recent tap.
     */
    private String sn;

    /**
     * State filter sent with every list request; OrderSecondFragment sends 3 here instead.
     */
    private int sn_state=2;
    /**
     * 0 selects the shipping flow in onBtnClick and the shipping text in the success dialog; any
     * other value selects pick-up.
     */
    private int delivery=0;

    public static OrderFirstFragment newInstance(int type){
        OrderFirstFragment fragment=new OrderFirstFragment();
        Bundle bundle=new Bundle();
        // initData reads this key back from getArguments() with no null check, so the fragment has
        // to be created through this factory.
        bundle.putInt("delivery",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setRefresh(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes onRequestFirstSuccess replace the list instead of
                // appending to it.
                page=1;
                mPresenter.findOrderList(page,pageSize,sn_state,delivery);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request; onError decrements it if the request fails, so
                // the next load-more asks for the same page again.
                page++;
                mPresenter.findOrderList(page,pageSize,sn_state,delivery);
            }
        });
    }

    /**
     * Built again on each first-page load, because orderList is reassigned to the list from
     * the response there.
     */
    private void initEvents() {
        orderAdapter = new OrderAdapter(orderList, getActivity(), this);
        exListView.setAdapter(orderAdapter);
        // Expands every group so each order shows its rows at once, e.g. groups 0 to 9 for a first
        // page of 10 orders.
        for (int i = 0; i < orderAdapter.getGroupCount(); i++) {
            exListView.expandGroup(i);
        }

        exListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the header click, so the default expand or collapse
                // never runs and groups stay open.
                v.setClickable(true);
                return true;
            }
        });
    }

    private void expanedAll() {
        // The new orders were added to the same list the adapter holds, so notifying is enough;
        // the loop then expands every group, e.g. 0 to 19 after page 2 of 10 + 10 orders.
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
        delivery = getArguments().getInt("delivery",0);
    }

    @Override
    protected void loadData() {
        // Sends the current page counter; the response is handled as a first page only while that
        // counter is 1.
        mPresenter.findOrderList(page,pageSize,sn_state,delivery);
    }

    @Override
    public void onRequestFirstSuccess(OrderListResponse response) {
        // Load-more is enabled only when PageUtils reports a further page from the filter's total,
        // current and size values.
        refreshLayout.setEnableLoadmore(PageUtils.hasNextPage(response.getFilter().getPageAll(),
                response.getFilter().getPageCurrent(),
                response.getFilter().getPageNumber()));

        if(page==1){
            refreshLayout.finishRefresh(100);
            // A null or empty result falls through to a fresh empty list with main_load_layout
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
            // Later pages add to the list the adapter already holds instead of building a new
            // adapter.
            orderList.addAll(response.getOrder());
            expanedAll();
        }
    }

    @Override
    public void onRequestSecondSuccess(NullBean nullBean) {
        new SweetAlertDialog(getActivity(),SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("成功")
                .setContentText(delivery == 0 ? "发货成功" : "自提成功")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        // Every subscriber, this fragment included, answers with autoRefresh,
                        // which goes through onRefresh and reloads from page 1.
                        EventBus.getDefault().post(new StartBrotherEvent3());
                    }
                }).show();
    }

    @Subscribe
    public void startBrother(StartBrotherEvent3 event){
        refreshLayout.autoRefresh();
    }

    @Subscribe
    public void startBrother7(StartBrotherEvent7 event){
        // Only the pick-up list acts, and only for type-0 events; the code from the event is sent
        // with the sn saved by onBtnClick.
        if(delivery==1 && event.getType()==0){  //订单码
            mPresenter.pickUpGoods(sn,event.getCode());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregisterEventBus in onDestroyView, so events are received only between
        // these two callbacks.
        registerEventBus(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus(this);
    }

    @Override
    public void onRequestThirdSuccess(PayDetailsResponse responses) {

    }

    @Override
    public void onRequestFourthSuccess(ExpressResponse response) {
        // The carrier list from the response fills the pop shown for the saved sn.
        showAddSkuPop(response);
    }

    @Override
    public void onRequestFourthSuccess(DeliverInfoBean bean) {

    }

    //选择物流公司pop
    private void showAddSkuPop(ExpressResponse response) {
        expressBeanList = response.getExpress();

        deliverGoodsPop = new DeliverGoodsPop(getActivity(), new DeliverGoodsPop.ClickListener() {
            @Override
            public void onListener(ExpressBean expressBean, String logistics_sn) {
                deliverGoodsPop.dismiss();
                // Sends the saved order sn with the typed tracking number and the chosen carrier's
                // key and name.
                mPresenter.deliverGoods(sn, logistics_sn, expressBean.getKey(), expressBean.getName(), "");
            }
        }, expressBeanList);

        // The pop is anchored to group_view found in the activity; the background is dimmed to 0.6
        // here and set back to 1 by the dismiss listener below.
        deliverGoodsPop.showAtLocation((View) getActivity().findViewById(R.id.group_view), Gravity.CENTER, 0, 0);
        backgroundAlpha(0.6f);
        deliverGoodsPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);//弹出窗体消失屏幕变强
            }
        });

    }

    //选择发货 弹窗
    private void showChoiceDeliverPop() {

        choiceMailTypePop = new ChoiceMailTypePop(getActivity(), new ChoiceMailTypePop.ClickListener() {
            @Override
            public void onFirstListener() {  //扫描发货
                // MailTypeActivity receives the saved sn and mode 0 or 1 depending on which entry
                // was picked.
                MailTypeActivity.startActivity(getActivity(), sn, 0);
            }

            @Override
            public void onSecondListener() {  //手动输入
                MailTypeActivity.startActivity(getActivity(), sn, 1);
            }
        });

        choiceMailTypePop.showAtLocation((View) getActivity().findViewById(R.id.group_view), Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.6f);
        choiceMailTypePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);//弹出窗体消失屏幕变强
            }
        });
    }

    private void backgroundAlpha(float bgAlpha) {
        // 设置透明度
        android.view.WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Full opacity clears the dim flag and any other value sets it, so 0.6 dims the window
        // behind the pop and 1 restores it.
        if(bgAlpha==1f){
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onError() {
        mTipView.show();

        if(page==1){
            refreshLayout.finishRefresh(100);
        }else {
            // A failed load-more undoes the increment from onLoadmore: if page 3 fails, page goes
            // back to 2 and the next load-more asks for 3 again.
            page--;
            refreshLayout.finishLoadmore(100);
        }
    }


    @Override
    public void onBtnClick(int position,String btnText) {
        // Saved before either flow starts, since both the pop callbacks and startBrother7 read sn
        // later.
        sn = orderList.get(position).getSn();
        if(delivery==0){  //发货
            showChoiceDeliverPop();
        }else {
            // The pick-up flow opens the scanner activity with 0; startBrother7 then handles a
            // type-0 code for the saved sn.
            SweepYardsActivity.startActivity(getActivity(),0);
        }
    }

    @Override
    public void itemClick(int position) {
        // position indexes orderList directly, so the adapter's groups must be in list order.
        OrderDetailsActivity.startActivity(getActivity(), orderList.get(position).getSn(),delivery);
    }
}
