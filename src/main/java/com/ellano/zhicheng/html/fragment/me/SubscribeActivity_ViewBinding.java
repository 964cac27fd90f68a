/*
 * Connects SubscribeActivity to its layout. The back view, five CustomRadiuLayout choices, a name
 * text and the confirm button become activity fields, and every click except on the name text goes
 * to one onClick(View). That method must tell the seven sources apart by id. The confirm button
 * uses the id recharge_do_btn, looked up in this screen's own view hierarchy. unbind nulls the
 * eight fields, removes the seven listeners and refuses a second call.
 */
package com.ellano.zhicheng.html.fragment.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.view.CustomRadiuLayout;

public class SubscribeActivity_ViewBinding<T extends SubscribeActivity> implements Unbinder {
    protected T target;

    private View viewTvBack;

    private View viewSubcribeSelec1Llyt;

    private View viewSubcribeSelec2Llyt;

    private View viewSubcribeSelec3Llyt;

    private View viewSubcribeSelec4Llyt;

    private View viewSubcribeSelec5Llyt;

    private View viewRechargeDoBtn;

    public SubscribeActivity_ViewBinding(final T target, Finder finder, Object source) {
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
        view = finder.findRequiredView(source, R.id.subcribe_selec1_llyt, "field 'mSubcribe_select1' and method 'onClick'");
        // castView checks that the found view is a CustomRadiuLayout and throws
        // IllegalStateException otherwise, so a layout using another view type for this id fails
        // while binding instead of on first use.
        target.mSubcribe_select1 = finder.castView(view, R.id.subcribe_selec1_llyt, "field 'mSubcribe_select1'", CustomRadiuLayout.class);
        viewSubcribeSelec1Llyt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Choices 2 to 5 repeat the same three steps. Keep them in step with the fields and the
        // unbind lines, since a choice bound here but left out of unbind keeps its listener alive.
        view = finder.findRequiredView(source, R.id.subcribe_selec2_llyt, "field 'mSubcribe_select2' and method 'onClick'");
        target.mSubcribe_select2 = finder.castView(view, R.id.subcribe_selec2_llyt, "field 'mSubcribe_select2'", CustomRadiuLayout.class);
        viewSubcribeSelec2Llyt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.subcribe_selec3_llyt, "field 'mSubcribe_select3' and method 'onClick'");
        target.mSubcribe_select3 = finder.castView(view, R.id.subcribe_selec3_llyt, "field 'mSubcribe_select3'", CustomRadiuLayout.class);
        viewSubcribeSelec3Llyt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.subcribe_selec4_llyt, "field 'mSubcribe_select4' and method 'onClick'");
        target.mSubcribe_select4 = finder.castView(view, R.id.subcribe_selec4_llyt, "field 'mSubcribe_select4'", CustomRadiuLayout.class);
        viewSubcribeSelec4Llyt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.subcribe_selec5_llyt, "field 'mSubcribe_select5' and method 'onClick'");
        target.mSubcribe_select5 = finder.castView(view, R.id.subcribe_selec5_llyt, "field 'mSubcribe_select5'", CustomRadiuLayout.class);
        viewSubcribeSelec5Llyt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mLiverNameTv is found in one step because it needs no listener and so no separate View
        // reference.
        target.mLiverNameTv = finder.findRequiredViewAsType(source, R.id.subcribe_liver_name_tv, "field 'mLiverNameTv'", TextView.class);
        // recharge_do_btn is resolved against source, this activity's layout, so the same id in
        // another screen's layout does not clash.
        view = finder.findRequiredView(source, R.id.recharge_do_btn, "field 'mDoRechargeBtn' and method 'onClick'");
        target.mDoRechargeBtn = finder.castView(view, R.id.recharge_do_btn, "field 'mDoRechargeBtn'", TextView.class);
        viewRechargeDoBtn = view;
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
        // The null check makes unbind one-shot: after a first run target is null and every View
        // field is null, so a second pass would otherwise dereference null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackTv = null;
        target.mSubcribe_select1 = null;
        target.mSubcribe_select2 = null;
        target.mSubcribe_select3 = null;
        target.mSubcribe_select4 = null;
        target.mSubcribe_select5 = null;
        target.mLiverNameTv = null;
        target.mDoRechargeBtn = null;

        // Removing each listener releases the captured target; the View fields are then nulled so
        // this binding holds no views either.
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
        viewSubcribeSelec1Llyt.setOnClickListener(null);
        viewSubcribeSelec1Llyt = null;
        viewSubcribeSelec2Llyt.setOnClickListener(null);
        viewSubcribeSelec2Llyt = null;
        viewSubcribeSelec3Llyt.setOnClickListener(null);
        viewSubcribeSelec3Llyt = null;
        viewSubcribeSelec4Llyt.setOnClickListener(null);
        viewSubcribeSelec4Llyt = null;
        viewSubcribeSelec5Llyt.setOnClickListener(null);
        viewSubcribeSelec5Llyt = null;
        viewRechargeDoBtn.setOnClickListener(null);
        viewRechargeDoBtn = null;

        // target is cleared last, after the steps above have used it through the local copy.
        this.target = null;
    }
}
