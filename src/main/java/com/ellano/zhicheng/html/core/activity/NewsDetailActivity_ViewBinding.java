/*
 * Ties a NewsDetailActivity to twelve views found in source. Four of them forward clicks to the
 * target's single onClick, which receives the clicked View: the two back images, the share button
 * and the tv_title_2 text. Views are found in the constructor in order, and a missing id or a
 * wrong class stops it with an exception. unbind clears all twelve target fields and the four
 * listeners, and may be called only once.
 */
package com.ellano.zhicheng.html.core.activity;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.view.CustomWebView;
import com.ellano.zhicheng.html.core.view.PullScrollView;

public class NewsDetailActivity_ViewBinding<T extends NewsDetailActivity> implements Unbinder {
    protected T target;

    /**
     * There is one field per clickable view; unbind needs them because it clears the target's
     * copies before it detaches the listeners.
     */
    private View viewIvBack;

    private View viewFabShare;

    private View viewTvTitle2;

    private View viewIvBack2;

    public NewsDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // CustomWebView and PullScrollView are checked as classes here, so a layout that changes
        // either tag fails at bind time, not at first use.
        target.mWebView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", CustomWebView.class);
        target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", PullScrollView.class);
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvNextTitle = finder.findRequiredViewAsType(source, R.id.tv_next_title, "field 'mTvNextTitle'", TextView.class);
        // The share button is found as a plain View and then cast to FloatingActionButton, because
        // the same View also takes a listener.
        view = finder.findRequiredView(source, R.id.fab_share, "field 'mFabShare' and method 'onClick'");
        target.mFabShare = finder.castView(view, R.id.fab_share, "field 'mFabShare'", FloatingActionButton.class);
        viewFabShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlTopBar = finder.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'mLlTopBar'", LinearLayout.class);
        target.mLlPreToolbar = finder.findRequiredViewAsType(source, R.id.ll_pre_toolbar, "field 'mLlPreToolbar'", LinearLayout.class);
        // tv_title_2 and tv_title are separate ids. Each lands in its own field, and only
        // tv_title_2 forwards clicks.
        view = finder.findRequiredView(source, R.id.tv_title_2, "field 'mTvTitle2' and method 'onClick'");
        target.mTvTitle2 = finder.castView(view, R.id.tv_title_2, "field 'mTvTitle2'", TextView.class);
        viewTvTitle2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back_2, "field 'mIvBack2' and method 'onClick'");
        target.mIvBack2 = finder.castView(view, R.id.iv_back_2, "field 'mIvBack2'", ImageView.class);
        viewIvBack2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This lookup comes last. If ll_foot_view is missing, every earlier field and listener is
        // already set when the exception is thrown.
        target.mLlFootView = finder.findRequiredViewAsType(source, R.id.ll_foot_view, "field 'mLlFootView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWebView = null;
        target.mScrollView = null;
        target.mIvBack = null;
        target.mTvTime = null;
        target.mTvTitle = null;
        target.mTvNextTitle = null;
        target.mFabShare = null;
        target.mLlTopBar = null;
        target.mLlPreToolbar = null;
        target.mTvTitle2 = null;
        target.mIvBack2 = null;
        target.mLlFootView = null;

        // Removing the listeners drops each anonymous listener's hold on target, so the views no
        // longer keep the activity reachable.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewFabShare.setOnClickListener(null);
        viewFabShare = null;
        viewTvTitle2.setOnClickListener(null);
        viewTvTitle2 = null;
        viewIvBack2.setOnClickListener(null);
        viewIvBack2 = null;

        this.target = null;
    }
}
