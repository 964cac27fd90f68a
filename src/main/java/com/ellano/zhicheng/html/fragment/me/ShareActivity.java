/*
 * Swipe-back activity subclass that returns layout id 0 and leaves its view and data setup hooks
 * empty.
 */
package com.ellano.zhicheng.html.fragment.me;

import com.ellano.zhicheng.html.core.base.BaseSwipeBackActivity;

public class ShareActivity extends BaseSwipeBackActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
