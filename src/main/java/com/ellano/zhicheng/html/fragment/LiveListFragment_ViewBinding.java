/*
 * Fills LiveListFragment's list, back icon, title and pull layout fields from the given source
 * view. There are no click bindings, so unbind only nulls those four fields and then target.
 */
package com.ellano.zhicheng.html.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.view.refresh_loadmore.MyNestRefreshLayout;

public class LiveListFragment_ViewBinding<T extends LiveListFragment> implements Unbinder {
    protected T target;

    public LiveListFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type, so a layout
        // change fails when the fragment binds rather than later.
        target.mRvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.leftBackIv = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'leftBackIv'", ImageView.class);
        target.titleTv = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.mRefresh = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefresh'", MyNestRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvList = null;
        target.leftBackIv = null;
        target.titleTv = null;
        target.mRefresh = null;

        this.target = null;
    }
}
