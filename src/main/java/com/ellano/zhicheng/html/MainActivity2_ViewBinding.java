/*
 * Connects a MainActivity2 to its view pager and bottom bar. The constructor finds both views in
 * source and stores them on the target, and unbind clears them again; the two calls must come in
 * that order, and unbind works only once.
 */
package com.ellano.zhicheng.html;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.view.BottomBar;
import com.ellano.zhicheng.html.core.view.CustomViewPager;

public class MainActivity2_ViewBinding<T extends MainActivity2> implements Unbinder {
    protected T target;

    public MainActivity2_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // This throws if source has no view_pager view, or if that view is not a CustomViewPager.
        target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
        target.mBottomBar = finder.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomBar'", BottomBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.mBottomBar = null;

        this.target = null;
    }
}
