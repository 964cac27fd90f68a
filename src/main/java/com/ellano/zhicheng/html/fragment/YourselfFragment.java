/*
 * Tab fragment built on BaseFragment that returns layout id 0 and leaves view setup and lazy
 * loading empty.
 */
package com.ellano.zhicheng.html.fragment;

import com.ellano.zhicheng.html.core.base.BaseFragment;

public class YourselfFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void lazyLoad() {

    }
}
