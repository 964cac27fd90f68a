/*
 * Binds the profile screen of MeFragment. Sixteen views are stored in the fragment's fields, and
 * ten views send their clicks to the fragment's one onClick(View). The user info, subscribe and
 * follow rows are both fields and click sources. The three login entries, the settings icon, the
 * recharge button and the collect and share entries are click sources only, and afterwards they
 * are reachable only through this binding's private fields. unbind must run once, after the views
 * are no longer used; it leaves the fragment with null view fields and the ten views without
 * listeners.
 */
package com.ellano.zhicheng.html.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
    protected T target;

    /**
     * These fields are kept for unbind, which needs the exact view instances to clear their
     * listeners; for the seven click-only views this is the sole reference held.
     */
    private View viewMeUeserInfoRlyt;

    private View viewMeSubscribeRlyt;

    private View viewMeFollowRlyt;

    private View viewMeLoginQq;

    private View viewMeLoginPhone;

    private View viewMeLoginWx;

    private View viewMeSettingIv;

    private View viewMeRechargeBtn;

    private View viewMeCollectTv;

    private View viewMeShareTv;

    public MeFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The login row and login text are plain field bindings. A missing id, or a view that is
        // not the stated type, makes the lookup throw with the field named in the message.
        target.login_rlly = finder.findRequiredViewAsType(source, R.id.me_login_rlly, "field 'login_rlly'", RelativeLayout.class);
        target.login_tv = finder.findRequiredViewAsType(source, R.id.me_login_tv, "field 'login_tv'", TextView.class);
        // A view that is both a field and a click source is found untyped first and then cast, so
        // the fragment field, the private copy and the listener all share one instance.
        view = finder.findRequiredView(source, R.id.me_ueser_info_rlyt, "field 'userInfoRlyt' and method 'onClick'");
        target.userInfoRlyt = finder.castView(view, R.id.me_ueser_info_rlyt, "field 'userInfoRlyt'", RelativeLayout.class);
        viewMeUeserInfoRlyt = view;
        // Debouncing drops a click that arrives before the previous one is handled. The view
        // passed on lets onClick switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.me_subscribe_rlyt, "field 'subscribeRlyt' and method 'onClick'");
        target.subscribeRlyt = finder.castView(view, R.id.me_subscribe_rlyt, "field 'subscribeRlyt'", RelativeLayout.class);
        viewMeSubscribeRlyt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.me_follow_rlyt, "field 'followRlyt' and method 'onClick'");
        target.followRlyt = finder.castView(view, R.id.me_follow_rlyt, "field 'followRlyt'", RelativeLayout.class);
        viewMeFollowRlyt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The subscribe and follow scroll lists, their containers and prompts, the avatar, name,
        // VIP views and gold count take no clicks here, so unbind only nulls them.
        target.subscribeList = finder.findRequiredViewAsType(source, R.id.me_subscribe_list, "field 'subscribeList'", HorizontalScrollView.class);
        target.followList = finder.findRequiredViewAsType(source, R.id.me_follow_list, "field 'followList'", HorizontalScrollView.class);
        target.userIconIv = finder.findRequiredViewAsType(source, R.id.me_user_icon, "field 'userIconIv'", CircleImageView.class);
        target.userNameTv = finder.findRequiredViewAsType(source, R.id.me_user_name, "field 'userNameTv'", TextView.class);
        target.isVipIv = finder.findRequiredViewAsType(source, R.id.me_user_isvip_iv, "field 'isVipIv'", ImageView.class);
        target.isVipRlyr = finder.findRequiredViewAsType(source, R.id.me_user_isvip_rlyt, "field 'isVipRlyr'", RelativeLayout.class);
        target.subscribeContain = finder.findRequiredViewAsType(source, R.id.me_subscribe_contain, "field 'subscribeContain'", LinearLayout.class);
        target.goSubscribeTv = finder.findRequiredViewAsType(source, R.id.me_go_subscribe_tv, "field 'goSubscribeTv'", TextView.class);
        target.followContain = finder.findRequiredViewAsType(source, R.id.me_follow_contain, "field 'followContain'", LinearLayout.class);
        target.goFollowTv = finder.findRequiredViewAsType(source, R.id.me_go_follow_tv, "field 'goFollowTv'", TextView.class);
        target.goldNumTv = finder.findRequiredViewAsType(source, R.id.me_gold_tv, "field 'goldNumTv'", TextView.class);
        // The login choices are found only to attach a listener; the fragment holds no field for
        // them.
        view = finder.findRequiredView(source, R.id.me_login_qq, "method 'onClick'");
        viewMeLoginQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.me_login_phone, "method 'onClick'");
        viewMeLoginPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.me_login_wx, "method 'onClick'");
        viewMeLoginWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.me_setting_iv, "method 'onClick'");
        viewMeSettingIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.me_recharge_btn, "method 'onClick'");
        viewMeRechargeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.me_collect_tv, "method 'onClick'");
        viewMeCollectTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Share is the last click source. If any id bound in this constructor is missing,
        // construction stops with an exception at that lookup, and the fields assigned before it
        // stay set.
        view = finder.findRequiredView(source, R.id.me_share_tv, "method 'onClick'");
        viewMeShareTv = view;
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
        // Reading target into a local first lets the method detect a repeat call; a second unbind
        // throws rather than passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Once these fields are cleared, the fragment no longer holds references into the old view
        // tree.
        target.login_rlly = null;
        target.login_tv = null;
        target.userInfoRlyt = null;
        target.subscribeRlyt = null;
        target.followRlyt = null;
        target.subscribeList = null;
        target.followList = null;
        target.userIconIv = null;
        target.userNameTv = null;
        target.isVipIv = null;
        target.isVipRlyr = null;
        target.subscribeContain = null;
        target.goSubscribeTv = null;
        target.followContain = null;
        target.goFollowTv = null;
        target.goldNumTv = null;

        // Removing each listener drops the anonymous listener, which captures target, from the
        // view. The private copy is then nulled as well.
        viewMeUeserInfoRlyt.setOnClickListener(null);
        viewMeUeserInfoRlyt = null;
        viewMeSubscribeRlyt.setOnClickListener(null);
        viewMeSubscribeRlyt = null;
        viewMeFollowRlyt.setOnClickListener(null);
        viewMeFollowRlyt = null;
        viewMeLoginQq.setOnClickListener(null);
        viewMeLoginQq = null;
        viewMeLoginPhone.setOnClickListener(null);
        viewMeLoginPhone = null;
        viewMeLoginWx.setOnClickListener(null);
        viewMeLoginWx = null;
        viewMeSettingIv.setOnClickListener(null);
        viewMeSettingIv = null;
        viewMeRechargeBtn.setOnClickListener(null);
        viewMeRechargeBtn = null;
        viewMeCollectTv.setOnClickListener(null);
        viewMeCollectTv = null;
        viewMeShareTv.setOnClickListener(null);
        viewMeShareTv = null;

        // Cleared last, so the check at the top is what makes a repeated unbind throw.
        this.target = null;
    }
}
