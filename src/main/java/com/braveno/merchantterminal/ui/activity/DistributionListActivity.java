/*
 * Shows freight templates as a paged, pull-to-refresh list in one of two modes chosen from the
 * launching intent. In browse mode a row opens the editor, the right button opens the creator and
 * a swipe menu deletes a template; in choice mode a tap marks one row and the right button returns
 * it as the result. Each list request goes through the presenter, whose success callback fills
 * modularBeans and recomputes position from em_id before the adapter redraws. The page counter,
 * em_id and position are shared by these callbacks, so position must be recomputed after any
 * change to the rows or to em_id.
 */
package com.braveno.merchantterminal.ui.activity;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.uikit.TipView;
import com.chaychan.uikit.refreshlayout.BGANormalRefreshViewHolder;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.github.nukc.stateview.StateView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.listener.FreightTemplateListener;
import com.braveno.merchantterminal.model.DistributionListResponse;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.presenter.FreightTemplatePresenter;
import com.braveno.merchantterminal.utils.ListUtils;
import com.braveno.merchantterminal.utils.NetWorkUtils;
import com.braveno.merchantterminal.utils.PageUtils;
import com.braveno.merchantterminal.utils.ToastUtils;
import com.braveno.merchantterminal.utils.UIUtils;

import flyn.Eyes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 配送模板
 */

public class DistributionListActivity extends BaseActivity<FreightTemplatePresenter> implements FreightTemplateListener<DistributionListResponse>, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.tip_view)
    TipView mTipView;
    @Bind(R.id.tv_author)
    TextView mTvAuthor;
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    @Bind(R.id.rv_comment)
    SwipeRecyclerView mRvComment;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.right_btn)
    TextView right_btn;
    private ModularAdapter modularAdapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
     * drawing the same list object.
     */
    private List<DistributionListResponse.DataBean> modularBeans;

    /**
     * Read from the intent in initView; true switches the screen to picking one template instead
     * of managing them.
     */
    private Boolean isChoice = false;
    /**
     * Id of the marked template; it starts as the id passed by the caller, so a template chosen
     * earlier is marked again when the list loads.
     */
    private String em_id;
    /**
     * Index in modularBeans of the row whose id equals em_id, or -1 when none matches; only
     * getPosition assigns it.
     */
    private int position = -1;
    /**
     * Rows asked for per request; the page number itself is the inherited page field.
     */
    private int pageSize = 10;

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected FreightTemplatePresenter createPresenter() {
        return new FreightTemplatePresenter(this, this);
    }

    /**
     * Opens browse mode, since no isChoice extra is set and initView falls back to false.
     */
    public static void startActivity(FragmentActivity activity) {
        Intent intent = new Intent(activity, DistributionListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens choice mode for a result; em_id names the template to show as already chosen, and the
     * picked row comes back under the result extra.
     */
    public static void startActivity(FragmentActivity activity, int requestCode, Boolean isChoice, String em_id) {
        Intent intent = new Intent(activity, DistributionListActivity.class);
        intent.putExtra("isChoice", isChoice);
        intent.putExtra("em_id", em_id);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        super.initView();
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        isChoice = getIntent().getBooleanExtra("isChoice", false);
        em_id = getIntent().getStringExtra("em_id");
        mTvAuthor.setText("运费模板");
        // The label follows the mode, matching the two branches of the button's click handler
        // below.
        right_btn.setText(isChoice ? "选择" : "新建");

        mRefreshLayout.setDelegate(this);
        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.md_grey_100);
        refreshViewHolder.setPullDownRefreshText(UIUtils.getString(R.string.refresh_pull_down_text));
        refreshViewHolder.setReleaseRefreshText(UIUtils.getString(R.string.refresh_release_text));
        refreshViewHolder.setRefreshingText(UIUtils.getString(R.string.refresh_ing_text));
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(mRvComment);

        modularBeans = new ArrayList<>();
        // The adapter is created here but attached in SlideDelete, after the swipe menu is
        // configured.
        modularAdapter = new ModularAdapter(R.layout.item_distribution_list, modularBeans);
        // initData sends this same request again after showing the loading view.
        mPresenter.FreightTemplateList(page, pageSize);

        modularAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Marking works by id: em_id takes the tapped row's id, getPosition finds that row
                // again, and the redraw moves the check mark. Example: tapping row 2 sets position
                // to 2 and only row 2 shows choice_image.
                if (isChoice) {
                    em_id = modularBeans.get(position).getId();
                    getPosition();
                    modularAdapter.notifyDataSetChanged();
                } else if (!isChoice) {
                    EditDistributionActivity.startActivity(DistributionListActivity.this, modularBeans.get(position).getId());
                }
            }
        });


        right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isChoice) {
                    AddDistributionActivity.startActivity(DistributionListActivity.this);
                } else if (position < 0) {
                    // No row is marked yet: nothing to hand back.
                    ToastUtils.showShortToast("请选择运费模板");
                } else {
                    Intent intent = new Intent();
                    // The chosen row is returned whole, cast to Serializable, under the result
                    // key.
                    intent.putExtra("result", (Serializable) modularBeans.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        SlideDelete();
    }

    private void SlideDelete() {

        // Swipe-to-delete is set up only in browse mode; in choice mode rows get no menu.
        if (!isChoice) {
            mRvComment.setSwipeMenuCreator(new SwipeMenuCreator() {
                @Override
                public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(DistributionListActivity.this);
                    deleteItem.setWeight(6);
                    deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    deleteItem.setBackground(R.color.color_b11919);
                    deleteItem.setImage(R.drawable.yuejuan_del);
                    swipeRightMenu.addMenuItem(deleteItem); // 添加菜单到右侧。

                }
            });

            mRvComment.setOnItemMenuClickListener(new OnItemMenuClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                    menuBridge.closeMenu();
                    // The list is reloaded only once the presenter reports the delete succeeded,
                    // through onRequestSecondSuccess.
                    mPresenter.deleteFreightTemplate(modularBeans.get(position).getId());
                }
            });
        }

        // The menu creator and listener are set before the adapter is attached; load-more is then
        // bound to the same RecyclerView.
        mRvComment.setAdapter(modularAdapter);
        modularAdapter.setOnLoadMoreListener(this, mRvComment);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Any RESULT_OK from a screen launched here, such as the add or edit screen, triggers
            // a pull refresh, which reloads page 1.
            mRefreshLayout.beginRefreshing();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The state view sits inside mFlContent and swaps its loading, retry, empty and content
        // views in that frame.
        mStateView = StateView.inject(mFlContent);
        if (mStateView != null) {
            mStateView.setLoadingResource(R.layout.page_loading);
            mStateView.setRetryResource(R.layout.page_net_error);
        }
        mStateView.showLoading();
        mPresenter.FreightTemplateList(page, pageSize);

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_distribution_list;
    }


    @Override
    public void onRequestFirstSuccess(DistributionListResponse response) {

        // Page 1 replaces the rows; later pages append to them.
        if (page == 1) {
            mRefreshLayout.endRefreshing();
            // An empty first page clears the rows, stops load-more and returns here.
            if (ListUtils.isEmpty(response.getData())) {
                modularBeans.clear();
                getPosition();
                modularAdapter.notifyDataSetChanged();
                modularAdapter.setEnableLoadMore(false);
                mStateView.showEmpty();
                return;
            } else {
                mStateView.showContent();
                modularBeans.clear();
                modularBeans.addAll(response.getData());
                getPosition();
                modularAdapter.notifyDataSetChanged();

            }
        } else {

            modularAdapter.loadMoreComplete();

            // An empty later page adds nothing but still falls through to the next-page check,
            // which sets whether load-more stays on.
            if (!ListUtils.isEmpty(response.getData())) {
                modularBeans.addAll(response.getData());
                getPosition();
                modularAdapter.notifyDataSetChanged();

            }
        }

        // 设置是否可以加载更多
        modularAdapter.setEnableLoadMore(PageUtils.hasNextPage(response.getFilter().getPageAll(),
                response.getFilter().getPageCurrent(),
                response.getFilter().getPageNumber()));
    }

    @Override
    public void onRequestSecondSuccess(NullBean bean) {
        // Called after a successful delete; refreshing reloads page 1 so the removed template
        // drops out.
        mRefreshLayout.beginRefreshing();
    }

    @Override
    public void onError() {
        mTipView.show();
        // With no rows yet, the error page takes the place of the loading page.
        if (ListUtils.isEmpty(modularBeans)) {
            mStateView.showRetry();
        }
        // Both the refresh header and the layout's loading-more indicator are stopped so no
        // spinner is left running after a failure.
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        }
        if (mRefreshLayout.isLoadingMore()) {
            mRefreshLayout.endLoadingMore();
        }
        // A failed page of the adapter's load-more is asked for again the next time.
        if (modularAdapter.isLoading()) {
            // Example: load-more raised page from 1 to 2 and that request failed; page returns to
            // 1, and the next load-more raises it to 2 again.
            page--;
            modularAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs when the adapter reaches its load-more footer; page rises before the request, which
        // is why onError lowers it on failure.
        page = page + 1;
        mPresenter.FreightTemplateList(page, pageSize);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network no request is sent, page is left unchanged and the refresh header is
        // closed at once.
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            mTipView.show();
            if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }
            return;
        }
        // A refresh always restarts from page 1, so onRequestFirstSuccess replaces the rows.
        page = 1;
        mPresenter.FreightTemplateList(page, pageSize);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false keeps the refresh layout out of loading more; paging runs through the
        // adapter's onLoadMoreRequested.
        return false;
    }

    /**
     * Draws one row per template: its name, exit_btn in browse mode, and choice_image only on the
     * marked row in choice mode.
     */
    public class ModularAdapter extends BaseQuickAdapter<DistributionListResponse.DataBean, BaseViewHolder> {

        public ModularAdapter(@LayoutRes int layoutResId, @Nullable List<DistributionListResponse.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, DistributionListResponse.DataBean item) {
            holder.setText(R.id.distribution_name, item.getName());
            // setGone shows the view when its flag is true, so exit_btn appears only in browse
            // mode.
            holder.setGone(R.id.exit_btn, !isChoice);
            if (isChoice) {
                // The row index is compared with the outer position field, so getPosition must run
                // before each redraw.
                if (holder.getPosition() == DistributionListActivity.this.position) {
                    holder.setGone(R.id.choice_image, true);
                } else {
                    holder.setGone(R.id.choice_image, false);
                }
            } else {
                holder.setGone(R.id.choice_image, false);
            }
        }
    }

    //是否有选择的
    private int getPosition() {
        // position is reset first so a stale mark never survives; it stays -1 when the list or
        // em_id is empty.
        position = -1;
        if (ListUtils.isEmpty(modularBeans) || TextUtils.isEmpty(em_id)) {
            return position;
        }

        // Takes the first row whose id equals em_id. Example: ids A, B, C with em_id B gives
        // position 1.
        for (int i = 0; i < modularBeans.size(); i++) {
            if (modularBeans.get(i).getId().equals(em_id)) {
                position = i;
                return position;
            }
        }

        return position;
    }
}
