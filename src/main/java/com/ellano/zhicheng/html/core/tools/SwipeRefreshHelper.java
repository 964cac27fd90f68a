/*
 * Gives every SwipeRefreshLayout the same spinner colours and sets its refresh listener in one
 * call.
 */
package com.ellano.zhicheng.html.core.tools;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ellano.zhicheng.html.R;

/**
 * 下拉刷新控件的统一设置
 */
public class SwipeRefreshHelper {

    public static void init(SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        // The spinner cycles through these two colours while refreshing.
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        refreshLayout.setOnRefreshListener(listener);
    }
}
