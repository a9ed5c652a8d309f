/*
 * Lists goods of one sale state, chosen by type, page by page in a single-column RecyclerView, and
 * lets the user confirm taking an item off sale. Pull-to-refresh on the BGARefreshLayout resets
 * page to 1, while the adapter's own load-more increments it. Both paths call
 * GoodsPresenter.findGoodsList with page, pageSize and type. onRequestFirstSuccess replaces
 * goodsList on page 1 and appends later pages, switching the StateView between loading, content
 * and empty. The success dialogs post StartBrotherEvent2, which startBrother answers by
 * refreshing, and onError unwinds whichever loading state is running.
 */
package com.braveno.merchantterminal.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.uikit.TipView;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.chaychan.uikit.refreshlayout.BGANormalRefreshViewHolder;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.github.nukc.stateview.StateView;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseFragment;
import com.braveno.merchantterminal.event.StartBrotherEvent2;
import com.braveno.merchantterminal.listener.ISendThirdRequestListener;
import com.braveno.merchantterminal.model.GoodsResponse;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.presenter.GoodsPresenter;
import com.braveno.merchantterminal.ui.activity.GoodsDetailsActivity;
import com.braveno.merchantterminal.ui.adapter.GoodsAdapter;
import com.braveno.merchantterminal.utils.ListUtils;
import com.braveno.merchantterminal.utils.NetWorkUtils;
import com.braveno.merchantterminal.utils.PageUtils;
import com.braveno.merchantterminal.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The delegate and load-more interfaces let the refresh layout and the adapter drive paging.
 * deleteOnListener, exitOnListener and onRequestFourthSuccess do nothing here.
 */
public class GoodsFirstListFragment extends BaseFragment<GoodsPresenter> implements ISendThirdRequestListener<GoodsResponse>, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.RequestLoadMoreListener, GoodsAdapter.GoodsListener {

    @Bind(R.id.group_view)
    LinearLayout groupView;
    @Bind(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;
    @Bind(R.id.tip_view)
    TipView mTipView;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;

    private GoodsAdapter goodsAdapter;
    /**
     * Protected, so subclasses can reach the rows. Positions from item clicks and from
     * rightOnListener index this list.
     */
    protected List<GoodsResponse.OrderBean> goodsList = new ArrayList<>();
    private int pageSize = 10;
    /**
     * Passed to every findGoodsList call. initData reads it when building the adapter, whose last
     * argument is true only for "on", so a different type must be set before initData runs.
     */
    protected String type = "on";   //  on(销售中)

    /**
     * Sets an empty arguments bundle; the fragment takes no parameters.
     */
    public static GoodsFirstListFragment newInstance() {
        GoodsFirstListFragment fragment = new GoodsFirstListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void initData() {

        // This fragment receives the layout's begin-refreshing and begin-loading-more calls.
        mRefreshLayout.setDelegate(this);
        // A one-column grid lays the items out as a plain vertical list.
        mRvComment.setLayoutManager(new GridLayoutManager(mActivity, 1));

        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mActivity, false);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.md_grey_100);
        refreshViewHolder.setPullDownRefreshText(UIUtils.getString(R.string.refresh_pull_down_text));
        refreshViewHolder.setReleaseRefreshText(UIUtils.getString(R.string.refresh_release_text));
        refreshViewHolder.setRefreshingText(UIUtils.getString(R.string.refresh_ing_text));
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        //解析处理事件冲突
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(mRvComment);

        // The adapter wraps goodsList itself. The list is only cleared and refilled in place,
        // never reassigned, so notifyDataSetChanged shows every change.
        goodsAdapter = new GoodsAdapter(mActivity, R.layout.item_work_order, goodsList, GoodsFirstListFragment.this, "on".equals(type));
        mRvComment.setAdapter(goodsAdapter);
        // Reaching the list's end is reported by the adapter through onLoadMoreRequested, not by
        // the refresh layout.
        goodsAdapter.setOnLoadMoreListener(this, mRvComment);
        // Shown by the adapter while goodsList has no rows.
        goodsAdapter.setEmptyView(R.layout.pager_no_faceback);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes goodsList, and the cast requires the host activity to be
                // an AppCompatActivity.
                GoodsDetailsActivity.startActivity((AppCompatActivity) getActivity(), goodsList.get(position).getId());
            }
        });
    }

    @Override
    protected GoodsPresenter createPresenter() {
        return new GoodsPresenter(this, getActivity());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_goods_list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request code 1000 refreshes. beginRefreshing leads to
        // onBGARefreshLayoutBeginRefreshing, which reloads page 1.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            mRefreshLayout.beginRefreshing();     //刷新数据
        }
    }

    @Override
    protected void loadData() {

        // The StateView is injected into mFlContent each time loadData runs. It shows the loading
        // layout until a response or an error switches it.
        mStateView = StateView.inject(mFlContent);
        if (mStateView != null) {
            mStateView.setLoadingResource(R.layout.page_loading);
            mStateView.setRetryResource(R.layout.page_net_error);
        }
        mStateView.showLoading();

        mPresenter.findGoodsList(page, pageSize, type);
    }

    @Override
    public void onRequestFirstSuccess(GoodsResponse response) {
        if (page == 1) {
            // The pull indicator closes on page 1 before either outcome is handled.
            mRefreshLayout.endRefreshing();
            // An empty first page clears the rows, stops load-more and shows the empty state.
            if (ListUtils.isEmpty(response.getOrder())) {
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                goodsAdapter.setEnableLoadMore(false);
                // Returning here skips the hasNextPage check below, so load-more stays disabled.
                mStateView.showEmpty();
                return;
            }
            mStateView.showContent();
            // Clearing and then calling addAll keeps the adapter's list object while replacing
            // every row.
            goodsList.clear();
            goodsList.addAll(response.getOrder());
            goodsAdapter.notifyDataSetChanged();

        } else {
            // The adapter's loading state ends even when the page is empty; nothing is appended
            // then.
            goodsAdapter.loadMoreComplete();
            if (!ListUtils.isEmpty(response.getOrder())) {
                goodsList.addAll(response.getOrder());
                goodsAdapter.notifyDataSetChanged();
            }
        }
        // Reached for every response except an empty page 1. The response's paging filter decides,
        // through PageUtils.hasNextPage, whether load-more stays on.
        goodsAdapter.setEnableLoadMore(PageUtils.hasNextPage(response.getFilter().getPageAll(), response.getFilter().getPageCurrent(), response.getFilter().getPageNumber()));
    }

    @Override
    public void onRequestSecondSuccess(NullBean bean) {
        // The dialog reports a removal from sale. Confirming it posts StartBrotherEvent2, so every
        // registered startBrother subscriber, this fragment included, refreshes.
        new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("成功")
                .setContentText("下架成功")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        EventBus.getDefault().post(new StartBrotherEvent2());
                    }
                })
                .show();
    }

    @Override
    public void onRequestThirdSuccess(NullBean bean) {
        // Same flow for a reported deletion: the refresh waits until the user confirms.
        new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("成功")
                .setContentText("删除成功")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();

                        EventBus.getDefault().post(new StartBrotherEvent2());

                    }
                })
                .show();
    }

    @Subscribe
    public void startBrother(StartBrotherEvent2 startBrotherEvent2) {

        Log.e("ewrerweerwe", "1111111");
        // Restarts from page 1 through onBGARefreshLayoutBeginRefreshing, which checks the network
        // first.
        mRefreshLayout.beginRefreshing();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events reach startBrother only between this registration and the unregister in
        // onDestroyView.
        registerEventBus(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus(this);
    }

    @Override
    public void onError() {
        mTipView.show();
        // The retry layout replaces the list only when no rows are shown, so an error during
        // refresh or load-more keeps existing goods visible.
        if (ListUtils.isEmpty(goodsList)) {
            mStateView.showRetry();
        }
        // Each indicator is ended only if it is running.
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        }
        if (mRefreshLayout.isLoadingMore()) {
            mRefreshLayout.endLoadingMore();
        }
        // A failed page of the adapter's load-more is asked for again the next time.
        if (goodsAdapter.isLoading()) {
            page--;
            goodsAdapter.loadMoreFail();
        }
    }


    @Override
    public void onLoadMoreRequested() {

        // page is incremented before the request. onError decrements it if the adapter is still
        // loading: a failed page 2 leaves page at 1, so the next request asks for 2 again.
        page++;
        mPresenter.findGoodsList(page, pageSize, type);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        // Without a network connection, no request is made and page keeps its value. The tip shows
        // and the refresh that was started is closed.
        if (!NetWorkUtils.isNetworkAvailable(mActivity)) {

            mTipView.show();

            if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }
            return;
        }

        // Resetting to 1 makes onRequestFirstSuccess replace goodsList instead of appending to it.
        page = 1;
        mPresenter.findGoodsList(page, pageSize, type);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines the layout's own load-more; paging at the bottom is left to the
        // adapter.
        return false;
    }

    @Override
    public void rightOnListener(int position) {

        // Asks for confirmation before taking the item at position off sale; cancelling only
        // dismisses the dialog.
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("确定将商品下架？")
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
                        // The item is looked up when the user confirms, so position must still
                        // index goodsList at that moment.
                        mPresenter.CommodityUpperShelf(goodsList.get(position).getId());
                    }
                })
                .show();

    }

    @Override
    public void deleteOnListener(int position) {


    }

    @Override
    public void onRequestFourthSuccess(NullBean bean) {

    }

    @Override
    public void exitOnListener(int position) {


    }
}
