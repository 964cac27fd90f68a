/*
 * Binds AboutActivity. mBackTv becomes both a field and a click source for onClick(View). The
 * icon, mWeixinPublicNumTv, mContactTv and mVersionTv become fields only. unbind nulls the fields,
 * removes the back listener and then clears target, so it can run once.
 */
package com.ellano.zhicheng.html.fragment.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
    protected T target;

    private View viewTvBack;

    public AboutActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Looked up untyped first, because the same view is both cast into the field and given the
        // listener.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv' and method 'onClick'");
        target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'", TextView.class);
        viewTvBack = view;
        // The debouncing listener ignores a click that lands before the main thread has finished
        // handling the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The icon must be a CircleImageView in the layout; a plain ImageView under this id makes
        // binding throw.
        target.mConmpanyIcon = finder.findRequiredViewAsType(source, R.id.about_company_icon_iv, "field 'mConmpanyIcon'", CircleImageView.class);
        target.mWeixinPublicNumTv = finder.findRequiredViewAsType(source, R.id.about_weixin_public_num_tv, "field 'mWeixinPublicNumTv'", TextView.class);
        target.mContactTv = finder.findRequiredViewAsType(source, R.id.about_contact_tv, "field 'mContactTv'", TextView.class);
        target.mVersionTv = finder.findRequiredViewAsType(source, R.id.about_version_tv, "field 'mVersionTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackTv = null;
        target.mConmpanyIcon = null;
        target.mWeixinPublicNumTv = null;
        target.mContactTv = null;
        target.mVersionTv = null;

        viewTvBack.setOnClickListener(null);
        viewTvBack = null;

        this.target = null;
    }
}
