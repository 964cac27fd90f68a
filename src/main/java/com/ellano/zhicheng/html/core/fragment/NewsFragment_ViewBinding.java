/*
 * Finds a NewsFragment's refresh layout and list in source and assigns them to the target. unbind
 * sets both back to null and may run only once per binding.
 */
package com.ellano.zhicheng.html.core.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.view.refresh_loadmore.MyNestRefreshLayout;

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
    protected T target;

    public NewsFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // A swipe_refresh view of another class fails here rather than at the fragment's first use
        // of mRefresh.
        target.mRefresh = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefresh'", MyNestRefreshLayout.class);
        target.mRvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRefresh = null;
        target.mRvList = null;

        this.target = null;
    }
}
