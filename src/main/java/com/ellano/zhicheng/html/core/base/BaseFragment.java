/*
 * Builds a fragment's view once and reuses it, and calls lazyLoad at most once per instance. The
 * call comes from whichever of onActivityCreated and setUserVisibleHint first finds the view built
 * and the fragment visible. mRootView and mIsLoaded are the shared state: the first gates reuse in
 * onCreateView, and both gate loadOnceVisible. The EmptyLayout state methods mirror BaseActivity's
 * and do nothing when the layout has no empty_layout.
 */
package com.ellano.zhicheng.html.core.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.view.EmptyLayout;

/**
 * Fragment基类: the view is built and bound once, initView runs on it, and lazyLoad runs once
 * when the fragment is first visible to the user with its view in place. The view is kept when a
 * pager destroys it, so a page coming back shows what it had.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;

    protected EmptyLayout mEmptyLayout;

    private View mRootView;

    /**
     * Never set back to false, so a second visibility change never loads again.
     */
    private boolean mIsLoaded;

    protected abstract int getLayoutId();

    protected abstract void initView();

    public abstract void lazyLoad();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a later call the kept view is reused. If it still has a parent from last time, it is
        // detached first, since a view cannot be added to a second parent.
        if (mRootView == null) {
            // 0 names no layout: the fragment has no view.
            if (getLayoutId() == 0) {
                return null;
            }
            mRootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, mRootView);
            mEmptyLayout = mRootView.findViewById(R.id.empty_layout);
            // initView runs only with the first inflation, not each time the kept view is returned
            // again.
            initView();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This covers a fragment visible from the start: the hint is true unless a pager sets it
        // false, and by now onCreateView has set mRootView.
        loadOnceVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may call this before onCreateView. mRootView is then null, and the load waits
        // for onActivityCreated.
        loadOnceVisible();
    }

    private void loadOnceVisible() {
        // For example, a pager's second page gets a false hint first, then true when it is swiped
        // to, and it loads on that second call.
        if (!mIsLoaded && mRootView != null && getUserVisibleHint()) {
            mIsLoaded = true;
            lazyLoad();
        }
    }

    public void showLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    public void hideLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_HIDE);
        }
    }

    /**
     * Shows the network error view; a tap on it calls the listener, which may be null.
     */
    public void showError(EmptyLayout.OnRetryListener onRetryListener) {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            mEmptyLayout.setRetryListener(onRetryListener);
        }
    }

    /**
     * Shows the empty-content view, for a load that returned nothing.
     */
    public void showContent() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
    }
}
