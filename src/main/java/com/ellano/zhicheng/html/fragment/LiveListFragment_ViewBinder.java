package com.ellano.zhicheng.html.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Passes binding of the target's views to a new LiveListFragment_ViewBinding.
 */
public final class LiveListFragment_ViewBinder implements ViewBinder<LiveListFragment> {
    @Override
    public Unbinder bind(Finder finder, LiveListFragment target, Object source) {
        return new LiveListFragment_ViewBinding<>(target, finder, source);
    }
}
