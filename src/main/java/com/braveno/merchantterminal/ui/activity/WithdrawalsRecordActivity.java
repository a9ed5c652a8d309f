/*
 * Shows the merchant's withdrawal records as a paged list. initData builds the pull-to-refresh
 * header, the adapter over recordList and the state view, then asks the presenter for the first
 * page. The presenter answers through onRequestFirstSuccess or onError. Pull-down resets page to 1
 * and the adapter's load-more increments it. Each reply then replaces or extends recordList
 * depending on whether page is 1, and page and mStateView come from BaseActivity and are shared by
 * all these callbacks.
 */
package com.braveno.merchantterminal.ui.activity;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.uikit.TipView;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.chaychan.uikit.refreshlayout.BGANormalRefreshViewHolder;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.github.nukc.stateview.StateView;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.listener.IRequestListener;
import com.braveno.merchantterminal.model.BusinessBean;
import com.braveno.merchantterminal.model.WithdrawalsRecordBean;
import com.braveno.merchantterminal.presenter.WithdrawalsPresenter;
import com.braveno.merchantterminal.utils.ListUtils;
import com.braveno.merchantterminal.utils.NetWorkUtils;
import com.braveno.merchantterminal.utils.PageUtils;
import com.braveno.merchantterminal.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *   提现记录
 */
public class WithdrawalsRecordActivity extends BaseActivity <WithdrawalsPresenter> implements IRequestListener <WithdrawalsRecordBean>, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Convenience launcher: starts this screen from any BaseActivity with no extras.
     */
    public static void startActivity(BaseActivity activity) {
        activity.startActivity (new Intent (activity, WithdrawalsRecordActivity.class));
    }

    @Bind(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;
    @Bind(R.id.group_view)
    LinearLayout groupView;
    @Bind(R.id.tv_author)
    TextView mTvAuthor;
    @Bind(R.id.tip_view)
    TipView mTipView;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;

    /**
     * The adapter is built over recordList itself, so rows change only by mutating this list
     * and then notifying the adapter.
     */
    private ComEditDetailsAdapter comEditDetailsAdapter;
    private List <WithdrawalsRecordBean.RefundBean> recordList = new ArrayList <> ();
    /**
     * Rows requested per call; sent unchanged with every cashList request alongside page.
     */
    private int  pageSize = 10;

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish ();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_withdrawals_record;
    }

    @Override
    public void initData() {
        mTvAuthor.setText ("提现记录");
        mRefreshLayout.setDelegate (this);
        // A one-column grid, which lays rows out like a vertical list.
        mRvComment.setLayoutManager (new GridLayoutManager (this, 1));
        //设置下拉刷新
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder (this, false);
        refreshViewHolder.setRefreshViewBackgroundColorRes (R.color.white);
        refreshViewHolder.setPullDownRefreshText (UIUtils.getString (R.string.refresh_pull_down_text));
        refreshViewHolder.setReleaseRefreshText (UIUtils.getString (R.string.refresh_release_text));
        refreshViewHolder.setRefreshingText (UIUtils.getString (R.string.refresh_ing_text));
        mRefreshLayout.setRefreshViewHolder (refreshViewHolder);
        // 在recycleview 加载更多时，允许 BGARefreshLayout 处理
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore (mRvComment);
        //设置适配器
        comEditDetailsAdapter = new ComEditDetailsAdapter (R.layout.item_with_drawals, recordList);
        mRvComment.setAdapter (comEditDetailsAdapter);
        //设置上拉加载更多
        comEditDetailsAdapter.setOnLoadMoreListener (this, mRvComment);
        // The adapter shows this layout whenever recordList is empty.
        comEditDetailsAdapter.setEmptyView (R.layout.pager_no_faceback);
        mStateView = StateView.inject (mFlContent);//注册
        if (mStateView != null) {
            mStateView.setLoadingResource (R.layout.page_loading);
            mStateView.setRetryResource (R.layout.page_net_error);
        }
        // Loading stays on screen until the first reply switches the state view to content, empty
        // or retry; the request uses page as BaseActivity holds it at this point.
        mStateView.showLoading ();//显示加载界面

        //请求数据
        mPresenter.cashList (page, pageSize);
    }

    @Override
    protected WithdrawalsPresenter createPresenter() {
        return new WithdrawalsPresenter (this);
    }

    @Override
    public void onRequestSecondSuccess(BusinessBean businessBean) {

    }

    @Override
    public void onRequestFirstSuccess(WithdrawalsRecordBean withdrawalsRecordBean) {
        // page still equals the number that was requested, so 1 means an initial load or pull-down
        // and anything higher a load-more reply.
        if (page == 1) {//下拉刷新
            mRefreshLayout.endRefreshing ();//关闭刷新
            // An empty first page clears the rows, stops load-more and shows the empty state.
            if (ListUtils.isEmpty (withdrawalsRecordBean.getRefund ())) {//如果没有数据
                recordList.clear ();
                comEditDetailsAdapter.notifyDataSetChanged ();
                comEditDetailsAdapter.setEnableLoadMore (false);
                mStateView.showEmpty ();//显示空的界面
                return;//否则显示
            }
            mStateView.showContent ();
            // Rows are cleared before adding so a refresh replaces rather than duplicates them,
            // and notifying after the change keeps the adapter in step with the shared list.
            recordList.clear ();
            //设置新数据
            recordList.addAll (withdrawalsRecordBean.getRefund ());
            comEditDetailsAdapter.notifyDataSetChanged ();
        } else {

            // Ending the load-more spinner comes first so it stops even when the page brings no
            // rows.
            comEditDetailsAdapter.loadMoreComplete ();//上拉加载完成
            if (!ListUtils.isEmpty (withdrawalsRecordBean.getRefund ())) {//不为空，才去添加
                //添加新数据
                recordList.addAll (withdrawalsRecordBean.getRefund ());
                comEditDetailsAdapter.notifyDataSetChanged ();
            }
        }
        // Reached by non-empty first pages and every load-more reply; whether further load-more is
        // allowed is decided by PageUtils.hasNextPage from the reply's filter page fields.
        comEditDetailsAdapter.setEnableLoadMore (PageUtils.hasNextPage (withdrawalsRecordBean.getFilter ().getPageAll (), withdrawalsRecordBean.getFilter ().getPageCurrent (), withdrawalsRecordBean.getFilter ().getPageNumber ()));
    }

    @Override
    public void onError() {
        //提示用户网络异常
        mTipView.show ();//显示
        // Existing rows stay visible on failure; only an empty list is swapped for the retry page.
        if (ListUtils.isEmpty (recordList)) {//如果集合为空，则跳转到失败界面
            mStateView.showRetry ();
        }
        //关闭下拉刷新
        if (mRefreshLayout.getCurrentRefreshStatus () == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing ();
        }
        //关闭上拉加载更多
        if (mRefreshLayout.isLoadingMore ()) {
            mRefreshLayout.endLoadingMore ();
        }
        // A failed page of the adapter's load-more is asked for again the next time.
        if (comEditDetailsAdapter.isLoading ()) {
            // For example, a failed request for page 3 sets page back to 2, so the next
            // onLoadMoreRequested increments it to 3 again.
            page--;
            comEditDetailsAdapter.loadMoreFail ();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter when the list scrolls to its end with load-more enabled; the reply
        // takes the else branch of onRequestFirstSuccess because page is now above 1.
        page++;
        //请求数据
        mPresenter.cashList (page, pageSize);
    }

    /**
     * Pull-down handler: without a network it only shows the tip and closes the header, leaving
     * page and the rows untouched; otherwise it restarts from page 1.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

        //判断是否有网
        if (!NetWorkUtils.isNetworkAvailable (this)) {
            //提示用户网络异常
            mTipView.show ();//显示
            //关闭刷新装置
            if (mRefreshLayout.getCurrentRefreshStatus () == BGARefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing ();
            }
            return;//如果无网直接返回，不去刷新
        }
        page = 1;
        //请求数据
        mPresenter.cashList (page, pageSize);
    }

    /**
     * Returning false tells BGARefreshLayout it has nothing more to load, so paging runs only
     * through the adapter's onLoadMoreRequested.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        return false;
    }


    @Override
    public void onStart() {
        super.onStart ();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy ();

    }


    /**
     * 提现记录
     */
    public class ComEditDetailsAdapter extends BaseQuickAdapter <WithdrawalsRecordBean.RefundBean, BaseViewHolder> {

        /**
         * This nested adapter, not the one in the adapter package, is the one initData creates.
         */
        public ComEditDetailsAdapter(@LayoutRes int layoutResId, @Nullable List <WithdrawalsRecordBean.RefundBean> data) {
            super (layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WithdrawalsRecordBean.RefundBean item) {
            // c_state 0 and 1 both show the under-review label on gray, 2 the withdrawn label on
            // orange and 3 the failed label on gray; other values set neither, so the label keeps
            // what its recycled view last showed.
            if (item.getC_state () == 0) {
                helper.setText (R.id.type_text, "审核中");
                helper.setBackgroundRes (R.id.type_text, R.drawable.bg_gray_square);
            } else if (item.getC_state () == 1) {
                helper.setText (R.id.type_text, "审核中");
                helper.setBackgroundRes (R.id.type_text, R.drawable.bg_gray_square);
            } else if (item.getC_state () == 2) {
                helper.setText (R.id.type_text, "已提现");
                helper.setBackgroundRes (R.id.type_text, R.drawable.bg_orange_square);
            } else if (item.getC_state () == 3) {
                helper.setText (R.id.type_text, "审核失败");
                helper.setBackgroundRes (R.id.type_text, R.drawable.bg_gray_square);
            }
            // The remaining fields are shown as returned, each behind a fixed caption; for example
            // c_money 100 shows as ￥100.
            helper.setText (R.id.account_number_text, "账号：" + item.getCsn ());
            helper.setText (R.id.money_text, "￥" + item.getC_money ());
            helper.setText (R.id.route_text, "提现方式：" + item.getInstitution ());
            helper.setText (R.id.time_text, "申请时间：" + item.getCreate_time ());
        }
    }
}
