/*
 * Connects PersonalInfoActivity to its layout. The constructor fills the icon, nickname and
 * back-view fields. It sends clicks on the back view, the icon row, the nickname row and the
 * logout button to a single onClick(View), which must tell them apart by the clicked view's id.
 * unbind clears fields and listeners and may run only once per binding.
 */
package com.ellano.zhicheng.html.fragment.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
    protected T target;

    private View viewTvBack;

    private View viewInfoIconLlyt;

    private View viewInfoNicknameLlyt;

    private View viewInfoLoginOutBtn;

    public PersonalInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is
        // not a CircleImageView, naming the field in the message; a field is never left null on
        // success.
        target.mIconIv = finder.findRequiredViewAsType(source, R.id.info_icon_iv, "field 'mIconIv'", CircleImageView.class);
        target.mNickNameTv = finder.findRequiredViewAsType(source, R.id.info_nickname_tv, "field 'mNickNameTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv' and method 'onClick'");
        target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'", TextView.class);
        viewTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three views get a listener but no activity field; their View is kept here only so
        // unbind can remove the listener.
        view = finder.findRequiredView(source, R.id.info_icon_llyt, "method 'onClick'");
        viewInfoIconLlyt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.info_nickname_llyt, "method 'onClick'");
        viewInfoNicknameLlyt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.info_login_out_btn, "method 'onClick'");
        viewInfoLoginOutBtn = view;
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
        // target doubles as the bound flag: it is non-null from the constructor until the first
        // unbind, so a second call fails fast instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIconIv = null;
        target.mNickNameTv = null;
        target.mBackTv = null;

        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
        viewInfoIconLlyt.setOnClickListener(null);
        viewInfoIconLlyt = null;
        viewInfoNicknameLlyt.setOnClickListener(null);
        viewInfoNicknameLlyt = null;
        viewInfoLoginOutBtn.setOnClickListener(null);
        viewInfoLoginOutBtn = null;

        this.target = null;
    }
}
