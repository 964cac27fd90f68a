/*
 * Binds CollectionActivity's back text, pull layout and list into its fields, and the back text
 * also routes clicks to onClick(View). unbind nulls the three fields, detaches that listener and
 * clears target, and it throws on a second call.
 */
package com.ellano.zhicheng.html.fragment.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.view.refresh_loadmore.MyNestRefreshLayout;

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
    protected T target;

    private View viewTvBack;

    public CollectionActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the listener, so the private copy is the same view
        // that unbind later clears.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv' and method 'onClick'");
        target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'", TextView.class);
        viewTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mRefresh must be a MyNestRefreshLayout, whose constructor has already installed its
        // header and footer by the time it is bound here.
        target.mRefresh = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefresh'", MyNestRefreshLayout.class);
        target.mRvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackTv = null;
        target.mRefresh = null;
        target.mRvList = null;

        viewTvBack.setOnClickListener(null);
        viewTvBack = null;

        this.target = null;
    }
}
