/*
 * Binds LoginActivity's phone and code inputs, delete icon, code tag, login button, title and back
 * icon into its fields. Clicks from the delete icon, code tag, login button, back icon and the
 * me_login_wx and me_login_qq entries go to onClick(View). The six clicked views are kept
 * privately so that unbind can remove their listeners. unbind runs once and nulls the fields, the
 * listeners and target, in that order.
 */
package com.ellano.zhicheng.html.fragment.me;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;
import com.dl7.tag.TagView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    private View viewLoginDeleteWordIv;

    private View viewLoginGetCodeTag;

    private View viewLoginBtn;

    private View viewIvBack;

    private View viewMeLoginWx;

    private View viewMeLoginQq;

    public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The inputs must be TextInputEditText views; they get no click listener here.
        target.mPhoneEt = finder.findRequiredViewAsType(source, R.id.login_phone_et, "field 'mPhoneEt'", TextInputEditText.class);
        target.mCodeEt = finder.findRequiredViewAsType(source, R.id.login_code_et, "field 'mCodeEt'", TextInputEditText.class);
        view = finder.findRequiredView(source, R.id.login_delete_word_iv, "field 'mDeleteIv' and method 'onClick'");
        target.mDeleteIv = finder.castView(view, R.id.login_delete_word_iv, "field 'mDeleteIv'", ImageView.class);
        viewLoginDeleteWordIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mTakeCodeBtn must be a TagView, so a plain view under this id fails the cast.
        view = finder.findRequiredView(source, R.id.login_get_code_tag, "field 'mTakeCodeBtn' and method 'onClick'");
        target.mTakeCodeBtn = finder.castView(view, R.id.login_get_code_tag, "field 'mTakeCodeBtn'", TagView.class);
        viewLoginGetCodeTag = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mLoginBtn is typed as TextView. Its clicks reach onClick like those of every other
        // source, so onClick must distinguish them by view id.
        view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onClick'");
        target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'", TextView.class);
        viewLoginBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mTitileBar is a field only and takes no clicks.
        target.mTitileBar = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitileBar'", TextView.class);
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mBackIv' and method 'onClick'");
        target.mBackIv = finder.castView(view, R.id.iv_back, "field 'mBackIv'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The me_login_wx and me_login_qq entries are click-only. The activity has no field for
        // them, and their listeners are removed through the private copies.
        view = finder.findRequiredView(source, R.id.me_login_wx, "method 'onClick'");
        viewMeLoginWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.me_login_qq, "method 'onClick'");
        viewMeLoginQq = view;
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
        // A repeat unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPhoneEt = null;
        target.mCodeEt = null;
        target.mDeleteIv = null;
        target.mTakeCodeBtn = null;
        target.mLoginBtn = null;
        target.mTitileBar = null;
        target.mBackIv = null;

        // The private copies still point at the views after the activity's fields were nulled,
        // which is what lets these listeners be removed here.
        viewLoginDeleteWordIv.setOnClickListener(null);
        viewLoginDeleteWordIv = null;
        viewLoginGetCodeTag.setOnClickListener(null);
        viewLoginGetCodeTag = null;
        viewLoginBtn.setOnClickListener(null);
        viewLoginBtn = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewMeLoginWx.setOnClickListener(null);
        viewMeLoginWx = null;
        viewMeLoginQq.setOnClickListener(null);
        viewMeLoginQq = null;

        this.target = null;
    }
}
