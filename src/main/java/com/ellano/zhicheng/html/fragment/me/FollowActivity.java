/*
 * Swipe-back activity whose layout id is 0 and whose view and data setup hooks do nothing.
 */
package com.ellano.zhicheng.html.fragment.me;

import com.ellano.zhicheng.html.core.base.BaseSwipeBackActivity;

/**
 * 关注
 */
public class FollowActivity extends BaseSwipeBackActivity {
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
