// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout 1.0.x), which no registry serves: a
// layout around a list. A downward drag at the top of its list refreshes; reaching the list's end loads
// more, while load-more is enabled.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getChildAt(0);
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadmore();
                    }
                }
            });
        } else if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (total > 0 && first + visible >= total && view.canScrollVertically(-1)) {
                        loadmore();
                    }
                }
            });
        }
    }

    private void loadmore() {
        if (enableLoadmore && !loading && !refreshing && loadmoreListener != null) {
            loading = true;
            loadmoreListener.onLoadmore(this);
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    /**
     * The delay is ignored in this stub and the refresh ends at once, unlike SmartRefreshLayout,
     * which finishes it after that many milliseconds.
     */
    @Override
    public RefreshLayout finishRefresh(int delayed) {
        refreshing = false;
        return this;
    }

    /**
     * The delay is ignored here as well, and loading ends at once, unlike the library, which
     * finishes load-more after that many milliseconds.
     */
    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        loading = false;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || refreshListener == null) {
            return false;
        }
        refreshing = true;
        refreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() > downY && getChildCount() > 0 && !getChildAt(0).canScrollVertically(-1)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Nothing follows the finger during the drag in this stub, and a release more than 60 dp below
     * the press refreshes; the library instead pulls a header down with the drag.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && ev.getY() - downY > getResources().getDisplayMetrics().density * 60) {
            autoRefresh();
        }
        return true;
    }
}
