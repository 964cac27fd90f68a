/*
 * Connects SettingActivity to its layout. The back view and the version text become activity
 * fields, and the back, suggestion, about and update views all send clicks to one onClick(View),
 * which tells them apart by id. unbind clears both fields and the four listeners, and throws if
 * repeated.
 */
package com.ellano.zhicheng.html.fragment.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    protected T target;

    private View viewTvBack;

    private View viewSettingSuggestTv;

    private View viewSettingAboutTv;

    private View viewSettingUpdateTv;

    public SettingActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv' and method 'onClick'");
        target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'", TextView.class);
        viewTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mVersionTv only displays: it is bound as a field but gets no listener, so unbind nulls
        // it with no listener to remove.
        target.mVersionTv = finder.findRequiredViewAsType(source, R.id.setting_version_tv, "field 'mVersionTv'", TextView.class);
        // The suggestion, about and update entries are click targets only; the activity holds no
        // reference to them, and this binding keeps each View only for unbind.
        view = finder.findRequiredView(source, R.id.setting_suggest_tv, "method 'onClick'");
        viewSettingSuggestTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.setting_about_tv, "method 'onClick'");
        viewSettingAboutTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.setting_update_tv, "method 'onClick'");
        viewSettingUpdateTv = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackTv = null;
        target.mVersionTv = null;

        // Each removed listener had captured target, so leaving any of the four in place would
        // keep the finished activity reachable through its view.
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
        viewSettingSuggestTv.setOnClickListener(null);
        viewSettingSuggestTv = null;
        viewSettingAboutTv.setOnClickListener(null);
        viewSettingAboutTv = null;
        viewSettingUpdateTv.setOnClickListener(null);
        viewSettingUpdateTv = null;

        this.target = null;
    }
}
