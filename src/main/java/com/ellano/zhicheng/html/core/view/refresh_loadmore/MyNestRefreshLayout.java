/*
 * Gives every instance of the base pull layout the same RefreshHeader and RefreshFooter, whether
 * it is built in code or inflated from XML.
 */
package com.ellano.zhicheng.html.core.view.refresh_loadmore;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull layout used in the app's layouts: {@link RefreshHeader} above the list and
 * {@link RefreshFooter} below it.
 */
public class MyNestRefreshLayout extends MyAbsRefreshLayout {

    public MyNestRefreshLayout(Context context) {
        // A code-built instance passes a null attribute set and reaches the same header and footer
        // setup.
        this(context, null);
    }

    public MyNestRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHeaderView(new RefreshHeader(context));
        setFooterView(new RefreshFooter(context));
    }
}
