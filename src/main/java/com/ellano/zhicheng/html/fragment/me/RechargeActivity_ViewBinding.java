/*
 * Connects RechargeActivity to its layout. The constructor binds the title, the mSelectZhifubao
 * and mSelectWeixin rows with their images, the five amount choices and the recharge button into
 * the activity's fields. Every click, including the back image, goes to one onClick(View), which
 * must branch on the view's id because nine views share the same listener shape. unbind clears the
 * eleven fields, then removes the nine listeners, and may run only once.
 */
package com.ellano.zhicheng.html.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
    protected T target;

    private View viewRechargeZhifubaoRlyt;

    private View viewRechargeWeixinRlyt;

    private View viewRechargeSelec1;

    private View viewRechargeSelec2;

    private View viewRechargeSelec3;

    private View viewRechargeSelec4;

    private View viewRechargeSelec5;

    private View viewRechargeDoBtn;

    private View viewIvBack;

    public RechargeActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Views that only need a field are found and cast in one step. Views that also take a
        // click are first found as a plain View and then cast, so the same instance can get the
        // listener and be kept for unbind.
        target.title_tv = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'title_tv'", TextView.class);
        // The description text goes into the exception message when recharge_zhifubao_rlyt is
        // missing, so a layout mismatch is reported at bind time rather than as a later
        // NullPointerException.
        view = finder.findRequiredView(source, R.id.recharge_zhifubao_rlyt, "field 'mSelectZhifubao' and method 'onClick'");
        target.mSelectZhifubao = finder.castView(view, R.id.recharge_zhifubao_rlyt, "field 'mSelectZhifubao'", RelativeLayout.class);
        viewRechargeZhifubaoRlyt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The pay-method images receive no clicks; a tap on the row, not on the image, is what
        // reaches onClick.
        target.mSelectZhifubaoPayIv = finder.findRequiredViewAsType(source, R.id.recharge_zhifubao_pay_iv, "field 'mSelectZhifubaoPayIv'", ImageView.class);
        view = finder.findRequiredView(source, R.id.recharge_weixin_rlyt, "field 'mSelectWeixin' and method 'onClick'");
        target.mSelectWeixin = finder.castView(view, R.id.recharge_weixin_rlyt, "field 'mSelectWeixin'", RelativeLayout.class);
        viewRechargeWeixinRlyt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSelectWeiXinPayIv = finder.findRequiredViewAsType(source, R.id.recharge_weixin_pay_iv, "field 'mSelectWeiXinPayIv'", ImageView.class);
        // The five amount choices follow one pattern. Adding a sixth needs a field here, a View
        // field for the listener and matching lines in unbind, or its listener outlives the
        // binding.
        view = finder.findRequiredView(source, R.id.recharge_selec1, "field 'mSelectNum1' and method 'onClick'");
        target.mSelectNum1 = finder.castView(view, R.id.recharge_selec1, "field 'mSelectNum1'", TextView.class);
        viewRechargeSelec1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recharge_selec2, "field 'mSelectNum2' and method 'onClick'");
        target.mSelectNum2 = finder.castView(view, R.id.recharge_selec2, "field 'mSelectNum2'", TextView.class);
        viewRechargeSelec2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recharge_selec3, "field 'mSelectNum3' and method 'onClick'");
        target.mSelectNum3 = finder.castView(view, R.id.recharge_selec3, "field 'mSelectNum3'", TextView.class);
        viewRechargeSelec3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recharge_selec4, "field 'mSelectNum4' and method 'onClick'");
        target.mSelectNum4 = finder.castView(view, R.id.recharge_selec4, "field 'mSelectNum4'", TextView.class);
        viewRechargeSelec4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recharge_selec5, "field 'mSelectNum5' and method 'onClick'");
        target.mSelectNum5 = finder.castView(view, R.id.recharge_selec5, "field 'mSelectNum5'", TextView.class);
        viewRechargeSelec5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recharge_do_btn, "field 'mDoRechargeBtn' and method 'onClick'");
        target.mDoRechargeBtn = finder.castView(view, R.id.recharge_do_btn, "field 'mDoRechargeBtn'", TextView.class);
        viewRechargeDoBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back image has a listener but no activity field, so unbind only removes its listener
        // and clears no target field for it.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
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

        // Fields are cleared before listeners are removed; both steps only drop references, so
        // their order does not affect the views.
        target.title_tv = null;
        target.mSelectZhifubao = null;
        target.mSelectZhifubaoPayIv = null;
        target.mSelectWeixin = null;
        target.mSelectWeiXinPayIv = null;
        target.mSelectNum1 = null;
        target.mSelectNum2 = null;
        target.mSelectNum3 = null;
        target.mSelectNum4 = null;
        target.mSelectNum5 = null;
        target.mDoRechargeBtn = null;

        // setOnClickListener(null) matters because each anonymous listener captured target; a
        // listener left on a view would keep the activity alive as long as that view.
        viewRechargeZhifubaoRlyt.setOnClickListener(null);
        viewRechargeZhifubaoRlyt = null;
        viewRechargeWeixinRlyt.setOnClickListener(null);
        viewRechargeWeixinRlyt = null;
        viewRechargeSelec1.setOnClickListener(null);
        viewRechargeSelec1 = null;
        viewRechargeSelec2.setOnClickListener(null);
        viewRechargeSelec2 = null;
        viewRechargeSelec3.setOnClickListener(null);
        viewRechargeSelec3 = null;
        viewRechargeSelec4.setOnClickListener(null);
        viewRechargeSelec4 = null;
        viewRechargeSelec5.setOnClickListener(null);
        viewRechargeSelec5 = null;
        viewRechargeDoBtn.setOnClickListener(null);
        viewRechargeDoBtn = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        // Clearing target last makes any later unbind throw at the null check above.
        this.target = null;
    }
}
