/*
 * Base for the app's activities: it drops the title bar before any subclass sets its content, and
 * exposes itself as mActivity.
 */
package com.ellano.zhicheng.html.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

/**
 * Activity基类
 *
 */
public class BaseActivity extends FragmentActivity {
    public Activity mActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mActivity = this;
    }
}
