/*
 * Both touch hooks return false, so page changes come only from setCurrentItem calls made in code.
 */
package com.ellano.zhicheng.html.core.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose pages are switched only from code (bottom bar, tab buttons): swiping does not
 * move it, and touches go on to the pages.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves every gesture with the page's children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A touch no child took is not consumed here and goes on to the parent.
        return false;
    }
}
