/*
 * Connects SuggestionActivity to its layout. The back view and submit button become fields whose
 * clicks go to onClick(View). The content and contact inputs are bound as EditText fields without
 * listeners. unbind nulls the four fields and removes the two listeners, once.
 */
package com.ellano.zhicheng.html.fragment.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;

public class SuggestionActivity_ViewBinding<T extends SuggestionActivity> implements Unbinder {
    protected T target;

    private View viewTvBack;

    private View viewSuggestSubmitBtn;

    public SuggestionActivity_ViewBinding(final T target, Finder finder, Object source) {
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
        // Taps on submit that arrive before the main thread runs the re-enable step queued by the
        // previous tap are dropped, so a quick double tap submits through onClick only once.
        view = finder.findRequiredView(source, R.id.suggest_submit_btn, "field 'mSubmitBtn' and method 'onClick'");
        target.mSubmitBtn = finder.castView(view, R.id.suggest_submit_btn, "field 'mSubmitBtn'", TextView.class);
        viewSuggestSubmitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two EditText fields carry no listener here, so unbind only nulls them and removes
        // nothing.
        target.mSuggestContent = finder.findRequiredViewAsType(source, R.id.suggest_content_et, "field 'mSuggestContent'", EditText.class);
        target.mSuggesterPhone = finder.findRequiredViewAsType(source, R.id.suggest_phone_or_qq_et, "field 'mSuggesterPhone'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackTv = null;
        target.mSubmitBtn = null;
        target.mSuggestContent = null;
        target.mSuggesterPhone = null;

        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
        viewSuggestSubmitBtn.setOnClickListener(null);
        viewSuggestSubmitBtn = null;

        this.target = null;
    }
}
