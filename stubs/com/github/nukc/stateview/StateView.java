// Stand-in for StateView (com.github.nukc.stateview), which no registry serves: a view laid over a
// container that shows its loading, empty or retry layout, or nothing once the content is there.
package com.github.nukc.stateview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class StateView extends FrameLayout {

    private int loadingResource;
    private int retryResource;

    public StateView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public static StateView inject(ViewGroup parent) {
        StateView stateView = new StateView(parent.getContext());
        parent.addView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return stateView;
    }

    public void setLoadingResource(int layoutResource) {
        loadingResource = layoutResource;
    }

    public void setRetryResource(int layoutResource) {
        retryResource = layoutResource;
    }

    public void showLoading() {
        show(loadingResource, "加载中...");
    }

    public void showEmpty() {
        show(0, "暂无数据");
    }

    public void showRetry() {
        show(retryResource, "网络异常");
    }

    public void showContent() {
        removeAllViews();
        setVisibility(GONE);
    }

    private void show(int layoutResource, String text) {
        removeAllViews();
        // With no layout set, a plain text line is shown; StateView would inflate its own default
        // layout for that state.
        if (layoutResource != 0) {
            LayoutInflater.from(getContext()).inflate(layoutResource, this, true);
        } else {
            TextView view = new TextView(getContext());
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setVisibility(View.VISIBLE);
        bringToFront();
    }
}
