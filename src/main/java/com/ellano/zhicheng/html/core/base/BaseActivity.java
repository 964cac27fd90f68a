/*
 * Drives every screen's start-up in a fixed order: the layout, view binding, the lookup of an
 * optional empty_layout, initView, then initData unless the screen is already finishing. The state
 * methods switch that one EmptyLayout and do nothing when the layout lacks it. The fragment
 * helpers commit a transaction on the support fragment manager.
 */
package com.ellano.zhicheng.html.core.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.view.EmptyLayout;

/**
 * Activity基类: sets the layout, binds the views, then runs initView and initData. Screens whose
 * layout holds an EmptyLayout with id empty_layout get the loading, error and empty states.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * This is null when the layout has no empty_layout view, which is why every state method
     * checks it first.
     */
    protected EmptyLayout mEmptyLayout;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding runs after setContentView, so the bound views exist, and before initView, which
        // may use them.
        ButterKnife.bind(this);
        // findViewById returns null when the id is absent, which leaves the state methods inert.
        mEmptyLayout = findViewById(R.id.empty_layout);
        initView();
        // A screen that closes itself in initView (a missing extra) loads nothing.
        if (!isFinishing()) {
            initData();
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
        // This sets STATUS_NO_DATA; hideLoading is the call that sets STATUS_HIDE.
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
    }

    protected void addFragment(int containerViewId, Fragment fragment) {
        // This uses a plain commit, so calling it after the activity's state has been saved
        // throws.
        getSupportFragmentManager().beginTransaction()
                .add(containerViewId, fragment)
                .commit();
    }

    protected void replaceFragment(int containerViewId, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(containerViewId, fragment);
        // With addToBackStack true, the back key undoes the replace; the entry has no name.
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
