/*
 * Shows a merchant's withdrawable orders in a checkable list, sums the chosen ones and submits
 * them as a withdrawal request. initData sets up the pull-to-refresh list and the state view, then
 * asks the BillPresenter for up to 1000 orders. A list result refills orderList and clears every
 * selection. Row taps, the select-all box and the submit button all work on the choosed flags in
 * the shared orderList, and calculate rebuilds the total and the submit state from those flags. A
 * successful submit starts a refresh, which fetches the list again.
 */
package com.braveno.merchantterminal.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.uikit.TipView;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.chaychan.uikit.refreshlayout.BGANormalRefreshViewHolder;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.github.nukc.stateview.StateView;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.listener.ISendListListener;
import com.braveno.merchantterminal.model.DrawingBean;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.presenter.BillPresenter;
import com.braveno.merchantterminal.utils.DecimalUtils;
import com.braveno.merchantterminal.utils.ListUtils;
import com.braveno.merchantterminal.utils.NetWorkUtils;
import com.braveno.merchantterminal.utils.ToastUtils;
import com.braveno.merchantterminal.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class DrawingActivity extends BaseActivity<BillPresenter> implements ISendListListener<DrawingBean.OrderBean>,View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.tip_view)
    TipView mTipView;

    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;

    @Bind(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;

    /**
     * Shared by the adapter and every selection method; it is cleared and refilled in place so the
     * adapter keeps seeing the same list object.
     */
    private List<DrawingBean.OrderBean> orderList = new ArrayList<>();

    private DrawingAdapter drawingAdapter;

    @Bind(R.id.group_view)
    LinearLayout groupView;

    @Bind(R.id.fl_content)
    FrameLayout mFlContent;

    @Bind(R.id.tv_author)
    TextView mTvAuthor;

    @Bind(R.id.all_chekbox)
    CheckBox  all_chekbox; //全部选中 checkbox

    @Bind(R.id.tv_go_to_pay)
    TextView tvGoToPay;

    @Bind(R.id.price_total)
    TextView price_total;

    @Bind(R.id.right_btn)
    TextView right_btn;//提现记录

    /**
     * Recomputed from zero by calculate on each change and shown in price_total; the submit button
     * is enabled only while it is above zero.
     */
    private double totalPrice = 0;

    public static void startActivity(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, DrawingActivity.class));
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both views are handled by the onClick switch below, while the back view and right_btn
        // get their own listeners elsewhere.
        all_chekbox.setOnClickListener(this);
        tvGoToPay.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mTvAuthor.setText("我要提现");
        right_btn.setText("提现记录");
        right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WithdrawalsRecordActivity.startActivity(DrawingActivity.this);
            }
        });
    }

    @Override
    protected BillPresenter createPresenter() {
        return new BillPresenter(this);
    }

    /**
     * Requested as a single page, because loading more is turned off and orders beyond this count
     * are never asked for.
     */
    private int pageSize = 1000;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_drawing;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initData() {
        // The delegate must be set before any refresh so that a pull-down or beginRefreshing
        // reaches onBGARefreshLayoutBeginRefreshing.
        mRefreshLayout.setDelegate(this);

        mRvComment.setLayoutManager(new GridLayoutManager(this, 1));
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.white);
        refreshViewHolder.setPullDownRefreshText(UIUtils.getString(R.string.refresh_pull_down_text));
        refreshViewHolder.setReleaseRefreshText(UIUtils.getString(R.string.refresh_release_text));
        refreshViewHolder.setRefreshingText(UIUtils.getString(R.string.refresh_ing_text));
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(mRvComment);
        drawingAdapter = new DrawingAdapter(this,
                R.layout.item_drawing, orderList);
        mRvComment.setAdapter(drawingAdapter);
        drawingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // The adapter shows this layout in place of rows whenever orderList is empty.
        drawingAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.pager_no_faceback, null, false));

        mStateView = StateView.inject(mFlContent);
        if (mStateView != null) {
            mStateView.setLoadingResource(R.layout.page_loading);
            mStateView.setRetryResource(R.layout.page_net_error);
        }
        mStateView.showLoading();

        // The loading page stays up until a success or error callback below replaces it.
        mPresenter.cashOrder( page,  pageSize);//1. 提现的列表
    }

    //1.点击checkbox
    private void doCheckAll() {
        // An empty list leaves the total and the button as they were.
        if (orderList == null || orderList.size() == 0) {


        } else {

            for (int i = 0; i < orderList.size(); i++) {
                // Copies the master box's state, already toggled by the click, onto every order;
                // with three orders, checking it marks all three chosen and calculate then sums
                // all three.
                orderList.get(i).setChoosed(all_chekbox.isChecked());
            }

            drawingAdapter.notifyDataSetChanged();
            calculate();

        }
    }

    //计算合计金额
    private void calculate() {
        // Starts from zero so the total reflects only the current flags; with no order chosen the
        // loop adds nothing, the label reads ￥0.0 and the button is disabled.
        totalPrice = 0;
        // 遍历list的长度

        for (int i = 0; i < orderList.size(); i++) {
            DrawingBean.OrderBean order = orderList.get(i);
            if (order.isChoosed()){
                totalPrice=DecimalUtils.DecimalAdd(totalPrice,order.getSn_money());
            }
        }

        // 设置文本显示
        price_total.setText("￥" + totalPrice );
        tvGoToPay.setText("确认提交");
        tvGoToPay.setEnabled(totalPrice > 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_chekbox:
                doCheckAll();
                break;
            case R.id.tv_go_to_pay:
                // Only the chosen orders' sn values are sent; with none chosen, a centered toast
                // is shown and no request is made.
                List<String> chosenSns = getChosenSns(orderList);
                if (chosenSns != null && chosenSns.size() > 0){
                    mPresenter.cashApply(chosenSns);
                }else {
                    ToastUtils.showCenterToast("未选中提现账单",200);
                }

                break;
        }
    }

    private List<String> getChosenSns(final List<DrawingBean.OrderBean> orders){
        // Keeps list order and holds one entry per chosen order; the result is never null and is
        // empty when nothing is chosen.
        List<String> sns = new ArrayList<>();
        for (DrawingBean.OrderBean order:orders) {
            if (order.isChoosed()){
                sns.add(order.getSn());
            }
        }
        return sns;
    }

    private void checkRow(int position, boolean isChecked) {
        if (isChecked) {
            orderList.get(position).setChoosed(isChecked);
        } else {
            orderList.get(position).setChoosed(isChecked);
        }

        //检查所有组是否都选中了
        if (isAllCheck()){
            all_chekbox.setChecked(true);
        }else{
            all_chekbox.setChecked(false);
        }

        // 数据源变了，要刷新界面。不然这里点击后变化了界面状态没刷新出来.
        drawingAdapter.notifyDataSetChanged();
        calculate();
    }

    //所有条目都选中时返回 true
    private boolean isAllCheck() {
        // Also returns true for an empty list, but checkRow only runs from a row tap, so the list
        // then holds at least one order.
        for (DrawingBean.OrderBean order :orderList) {
            if (!order.isChoosed()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestFirstSuccess(List<DrawingBean.OrderBean> orders) {
        // Stops the pull-down indicator whether the load came from initData or from a refresh.
        mRefreshLayout.endRefreshing();
        // With no orders, the list, total and button are reset directly; the button text is left
        // as it was on this path.
        if (ListUtils.isEmpty(orders)) {
            orderList.clear();
            drawingAdapter.notifyDataSetChanged();
            mStateView.showEmpty();
            totalPrice = 0;
            price_total.setText("￥" + totalPrice);
            tvGoToPay.setEnabled(totalPrice > 0);

            return;
        }
        mStateView.showContent();
        orderList.clear();
        orderList.addAll(orders);
        drawingAdapter.notifyDataSetChanged();

        // Unchecking the master box before doCheckAll clears every new order's flag, so a fresh
        // list starts with nothing chosen, a zero total and the button disabled.
        all_chekbox.setChecked(false);
        doCheckAll();

    }

    @Override
    public void onRequestSecondSuccess(NullBean nullBean) {
        // Starting a refresh calls onBGARefreshLayoutBeginRefreshing, which reloads the first page
        // when a network is available.
        mRefreshLayout.beginRefreshing();
        new SweetAlertDialog( this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("成功")
                .setContentText("提现申请成功，请等到审核通过")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                }).show();
    }

    @Override
    public void onError() {
        // The retry page replaces the list only when nothing is loaded, so rows already shown stay
        // visible after a failed refresh.
        mTipView.show();
        //展示error
        if (ListUtils.isEmpty(orderList)) {
            mStateView.showRetry();
        }
        // Each indicator is ended only if it is running, so this handles errors from the first
        // load as well as from a refresh.
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING){
            mRefreshLayout.endRefreshing();

        }
        if (mRefreshLayout.isLoadingMore()) {
            mRefreshLayout.endLoadingMore();

        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network no request is made, so the indicator is stopped here because no
        // callback will end it.
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            mTipView.show();
            if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }
            return;
        }
        // Resets to the first page; with pageSize 1000, one request replaces the whole list.
        page = 1;
        mPresenter.cashOrder(page, pageSize);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout not to load more.
        return false;
    }

    /**
     * The adapter reads and writes the same OrderBean objects held in orderList, so the flags it
     * changes are the ones calculate and getChosenSns read.
     */
    public class DrawingAdapter extends BaseQuickAdapter<DrawingBean.OrderBean, BaseViewHolder> {
        public DrawingAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<DrawingBean.OrderBean> data) {
            super(layoutResId, data);
            this.mContext = context;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final DrawingBean.OrderBean item) {
            helper.setText(R.id.order_num, "订单号：" + item.getSn());
            helper.setText(R.id.time_text, "到账时间：" + item.getPay_time());
            helper.setText(R.id.order_price, "￥" + item.getSn_money());
            // Rows are rebound on every notifyDataSetChanged, so the box always shows the item's
            // flag, including after select-all.
            helper.setChecked(R.id.check_box, item.isChoosed());
            helper.getView(R.id.check_box).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // By the time this runs the CheckBox has already toggled itself, so its new
                    // state is the one stored.
                    CheckBox checkBox = (CheckBox) view;
                    item.setChoosed(checkBox.isChecked());
                    helper.setChecked(R.id.check_box, checkBox.isChecked());
                    // The position is read at click time, so it indexes orderList even after
                    // rows shift.
                    checkRow(helper.getPosition(), checkBox.isChecked());
                }
            });
            //点击整行切换选中状态
            helper.getView(R.id.main_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap outside the box inverts the box's current state, then takes the same
                    // path as a tap on the box.
                    boolean checked = !((CheckBox) helper.getView(R.id.check_box)).isChecked();
                    item.setChoosed(checked);
                    helper.setChecked(R.id.check_box, checked);
                    checkRow(helper.getPosition(), checked);
                }
            });
        }
    }
}
