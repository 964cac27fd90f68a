/*
 * Binds a MainActivity to its refresh layout, its list and three toolbar views, and routes clicks
 * on the title, toolbar icon and search views to the target's single onClick, which receives the
 * clicked View. The constructor must run before unbind, and unbind drops every reference it set,
 * both on the target and on this object.
 */
package com.ellano.zhicheng.html;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    private View viewTvTitle;

    private View viewIvToolbarIcon;

    private View viewIvSearch;

    public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts. A missing id, or a view of another class,
        // ends in an exception that names the field.
        target.mSwipeRefresh = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.mRvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        // For clickable fields the view is first found without a type, and castView then checks
        // its class, so the same View object can also get a listener.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onClick'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'", ImageView.class);
        viewTvTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_toolbar_icon, "field 'mIvToolbarIcon' and method 'onClick'");
        target.mIvToolbarIcon = finder.castView(view, R.id.iv_toolbar_icon, "field 'mIvToolbarIcon'", ImageView.class);
        // Stored here because unbind clears the target's fields before it removes the listeners,
        // so this copy is what unbind uses.
        viewIvToolbarIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onClick'");
        target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        viewIvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a second call fails rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSwipeRefresh = null;
        target.mRvList = null;
        target.mTvTitle = null;
        target.mIvToolbarIcon = null;
        target.mIvSearch = null;

        viewTvTitle.setOnClickListener(null);
        viewTvTitle = null;
        viewIvToolbarIcon.setOnClickListener(null);
        viewIvToolbarIcon = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;

        // Nulling target last is what marks this binding as spent for the check at the top.
        this.target = null;
    }
}
