// Stand-in for chaychan UIKit's BGANormalRefreshViewHolder (com.chaychan.uikit.refreshlayout), which no
// registry serves: the plain refresh header.
package com.chaychan.uikit.refreshlayout;

import android.content.Context;

public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }
}
