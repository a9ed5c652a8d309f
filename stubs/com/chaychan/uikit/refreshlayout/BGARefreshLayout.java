// Stand-in for chaychan UIKit's BGARefreshLayout (com.chaychan.uikit.refreshlayout), which no registry
// serves: a vertical layout whose header line shows the refresh state. A pull down (a downward drag from
// the top of its list) begins refreshing; reaching the list's end asks the delegate to load more.
package com.chaychan.uikit.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BGARefreshLayout extends LinearLayout {

    public enum RefreshStatus {
        IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate mDelegate;
    private BGARefreshViewHolder mRefreshViewHolder;
    private RefreshStatus mCurrentRefreshStatus = RefreshStatus.IDLE;
    private boolean mIsLoadingMore;
    private final TextView mHeader;
    private float mDownY = -1;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeader = new TextView(context);
        mHeader.setGravity(android.view.Gravity.CENTER);
        mHeader.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        mRefreshViewHolder = refreshViewHolder;
        if (refreshViewHolder.backgroundColorRes != 0) {
            mHeader.setBackgroundResource(refreshViewHolder.backgroundColorRes);
        }
    }

    /** Asks the delegate for more when the list has scrolled to its last item. */
    public void shouldHandleRecyclerViewLoadingMore(final RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    beginLoadingMore();
                }
            }
        });
    }

    /**
     * Unlike BGARefreshLayout, this does not check whether the view holder was made with loading
     * more enabled; the library has no load-more footer then and never asks the delegate.
     */
    private void beginLoadingMore() {
        if (!mIsLoadingMore && mCurrentRefreshStatus != RefreshStatus.REFRESHING && mDelegate != null) {
            mIsLoadingMore = mDelegate.onBGARefreshLayoutBeginLoadingMore(this);
        }
    }

    public void beginRefreshing() {
        if (mCurrentRefreshStatus != RefreshStatus.REFRESHING && !mIsLoadingMore) {
            mCurrentRefreshStatus = RefreshStatus.REFRESHING;
            mHeader.setText(mRefreshViewHolder == null ? "" : mRefreshViewHolder.refreshingText);
            mHeader.setVisibility(VISIBLE);
            if (mDelegate != null) {
                mDelegate.onBGARefreshLayoutBeginRefreshing(this);
            }
        }
    }

    public void endRefreshing() {
        mCurrentRefreshStatus = RefreshStatus.IDLE;
        mHeader.setVisibility(GONE);
    }

    public boolean isLoadingMore() {
        return mIsLoadingMore;
    }

    public void endLoadingMore() {
        mIsLoadingMore = false;
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return mCurrentRefreshStatus;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() > mDownY && !contentCanScrollUp()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE && mRefreshViewHolder != null && mCurrentRefreshStatus != RefreshStatus.REFRESHING) {
            // Switches to release at a fixed 60dp of raw drag, e.g. 180 px at density 3; the
            // library instead divides the drag by the view holder's pull scale and compares it
            // with its header's height.
            boolean release = ev.getY() - mDownY > mHeader.getResources().getDisplayMetrics().density * 60;
            mCurrentRefreshStatus = release ? RefreshStatus.RELEASE_REFRESH : RefreshStatus.PULL_DOWN;
            mHeader.setText(release ? mRefreshViewHolder.releaseRefreshText : mRefreshViewHolder.pullDownRefreshText);
            mHeader.setVisibility(VISIBLE);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mCurrentRefreshStatus == RefreshStatus.RELEASE_REFRESH) {
                mCurrentRefreshStatus = RefreshStatus.IDLE;
                beginRefreshing();
            } else if (mCurrentRefreshStatus == RefreshStatus.PULL_DOWN) {
                endRefreshing();
            }
        }
        return true;
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }
}
