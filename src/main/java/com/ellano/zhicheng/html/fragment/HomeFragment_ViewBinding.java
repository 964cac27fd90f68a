/*
 * Connects HomeFragment to its inflated views. The constructor stores the tab layout, pager and
 * search icon in the fragment's fields, and routes clicks on the search icon, title and toolbar
 * icon to the fragment's single onClick(View). The three clicked views are also kept here so that
 * unbind can remove their listeners. unbind may run once, and afterwards the fragment's view
 * fields are null.
 */
package com.ellano.zhicheng.html.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    protected T target;

    private View viewIvSearch;

    private View viewTvTitle;

    private View viewIvToolbarIcon;

    public HomeFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // The search icon is both a field and a click source, so it is looked up once and then
        // cast. The quoted description appears only in the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onClick'");
        target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        viewIvSearch = view;
        // The debouncing listener ignores a click that lands before the previous one has been
        // handled. It passes the clicked view on, so onClick must tell the three sources apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title has no field in the fragment; it is found only to attach a listener.
        view = finder.findRequiredView(source, R.id.tv_title, "method 'onClick'");
        viewTvTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_toolbar_icon, "method 'onClick'");
        viewIvToolbarIcon = view;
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
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mIvSearch = null;

        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
        viewTvTitle.setOnClickListener(null);
        viewTvTitle = null;
        viewIvToolbarIcon.setOnClickListener(null);
        viewIvToolbarIcon = null;

        this.target = null;
    }
}
