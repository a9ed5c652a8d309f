// Stand-in for chaychan UIKit's BGARefreshViewHolder (com.chaychan.uikit.refreshlayout), which no registry
// serves: the texts and colour of the refresh header.
package com.chaychan.uikit.refreshlayout;

import android.content.Context;

public abstract class BGARefreshViewHolder {

    String pullDownRefreshText = "下拉刷新";
    String releaseRefreshText = "释放更新";
    String refreshingText = "加载中...";
    int backgroundColorRes;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
    }

    public void setPullDownRefreshText(String text) {
        pullDownRefreshText = text;
    }

    public void setReleaseRefreshText(String text) {
        releaseRefreshText = text;
    }

    public void setRefreshingText(String text) {
        refreshingText = text;
    }

    public void setRefreshViewBackgroundColorRes(int colorRes) {
        backgroundColorRes = colorRes;
    }
}
