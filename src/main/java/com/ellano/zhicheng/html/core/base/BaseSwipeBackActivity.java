package com.ellano.zhicheng.html.core.base;

/**
 * Base of the screens that close with a swipe from the left edge. The swipe-back library is not
 * served, so this is a plain BaseActivity; its subclasses use nothing beyond it.
 */
public abstract class BaseSwipeBackActivity extends BaseActivity {
}
