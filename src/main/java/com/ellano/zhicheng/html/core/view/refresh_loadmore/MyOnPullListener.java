/*
 * Two callbacks, each given the layout: one refreshes, one loads more.
 */
package com.ellano.zhicheng.html.core.view.refresh_loadmore;

public interface MyOnPullListener {
    void onRefresh(MyAbsRefreshLayout layout);

    void onLoading(MyAbsRefreshLayout layout);


}
