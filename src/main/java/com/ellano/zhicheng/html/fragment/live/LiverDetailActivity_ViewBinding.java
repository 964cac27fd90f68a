/*
 * Binds LiverDetailActivity. mBackTv, mCareNumTv, the two tab rows and the go-chat text send their
 * clicks to the activity's onClick(View). Ten views, including the pager, icon, name, grade, tab
 * labels and line views, fill the activity's fields. Only the five click sources are kept
 * privately, so that unbind can detach them. unbind may run once and clears the activity's fields,
 * then the listeners, then target.
 */
package com.ellano.zhicheng.html.fragment.live;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.view.CustomViewPager;
import de.hdodenhof.circleimageview.CircleImageView;

public class LiverDetailActivity_ViewBinding<T extends LiverDetailActivity> implements Unbinder {
    protected T target;

    private View viewTvBack;

    private View viewLiverCareTv;

    private View viewLiverLiveLlyt;

    private View viewLiverChatLlyt;

    private View viewLiverGoChatTv;

    public LiverDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // mBackTv is looked up once as a plain view and then cast to TextView, so the field and
        // the click listener share one instance.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv' and method 'onClick'");
        target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'", TextView.class);
        viewTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The pager must be a CustomViewPager; any other type under this id makes the lookup
        // throw.
        target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
        target.mIconIv = finder.findRequiredViewAsType(source, R.id.liver_icon_iv, "field 'mIconIv'", CircleImageView.class);
        target.mNameTv = finder.findRequiredViewAsType(source, R.id.liver_name_tv, "field 'mNameTv'", TextView.class);
        target.mGradeTv = finder.findRequiredViewAsType(source, R.id.liver_grade_tv, "field 'mGradeTv'", TextView.class);
        // mCareNumTv both shows text and takes clicks, so it follows the same lookup-then-cast
        // path as mBackTv.
        view = finder.findRequiredView(source, R.id.liver_care_tv, "field 'mCareNumTv' and method 'onClick'");
        target.mCareNumTv = finder.castView(view, R.id.liver_care_tv, "field 'mCareNumTv'", TextView.class);
        viewLiverCareTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLiverTv = finder.findRequiredViewAsType(source, R.id.liver_live_tv, "field 'mLiverTv'", TextView.class);
        // These are typed as plain View, so any view class in the layout passes the type check.
        target.mLiverLine = finder.findRequiredViewAsType(source, R.id.liver_live_line, "field 'mLiverLine'", View.class);
        target.mChatTv = finder.findRequiredViewAsType(source, R.id.liver_chat_tv, "field 'mChatTv'", TextView.class);
        target.mChatLine = finder.findRequiredViewAsType(source, R.id.liver_chat_line, "field 'mChatLine'", View.class);
        // The two tab rows and the go-chat text have no fields and are found only to carry
        // listeners. All of them end in the same onClick, which must tell them apart by id.
        view = finder.findRequiredView(source, R.id.liver_live_llyt, "method 'onClick'");
        viewLiverLiveLlyt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.liver_chat_llyt, "method 'onClick'");
        viewLiverChatLlyt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.liver_go_chat_tv, "method 'onClick'");
        viewLiverGoChatTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // After one unbind, target is null, so a second call throws instead of touching views that
        // may be gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackTv = null;
        target.mViewPager = null;
        target.mIconIv = null;
        target.mNameTv = null;
        target.mGradeTv = null;
        target.mCareNumTv = null;
        target.mLiverTv = null;
        target.mLiverLine = null;
        target.mChatTv = null;
        target.mChatLine = null;

        // Each listener captures target, so removing the listeners stops the views from keeping
        // the activity reachable.
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
        viewLiverCareTv.setOnClickListener(null);
        viewLiverCareTv = null;
        viewLiverLiveLlyt.setOnClickListener(null);
        viewLiverLiveLlyt = null;
        viewLiverChatLlyt.setOnClickListener(null);
        viewLiverChatLlyt = null;
        viewLiverGoChatTv.setOnClickListener(null);
        viewLiverGoChatTv = null;

        this.target = null;
    }
}
