/*
 * Shows the user's profile tab. When a logged-in user is stored in preferences it shows the
 * avatar, nickname, gold balance, VIP badge, and horizontal strips of subscribed and followed live
 * hosts; otherwise it shows login buttons. refreshUserState picks one of these two layouts. For a
 * logged-in user it starts four independent ApiService requests, whose callbacks fill the views
 * and set the hasSubscribes and hasFollows flags that onClick reads. Social login runs doOauth,
 * then fetchPlatformInfo, then ApiService.platformLogin, then saves the user to preferences and
 * redraws the page. MeBroadcast reruns parts of this loading when other screens broadcast
 * subscription, follow, payment, login or profile changes.
 */
package com.ellano.zhicheng.html.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.SocializeUtils;
import com.ellano.zhicheng.html.FinanceApplication;
import com.ellano.zhicheng.html.MainActivity2;
import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.social.SocialLoginInfo;
import com.ellano.zhicheng.html.core.base.BaseFragment;
import com.ellano.zhicheng.html.core.tools.DialogHelper;
import com.ellano.zhicheng.html.core.tools.ImageLoader;
import com.ellano.zhicheng.html.core.tools.PreferencesUtils;
import com.ellano.zhicheng.html.core.tools.ToastUtils;
import com.ellano.zhicheng.html.core.view.dialog.ShareDialog;
import com.ellano.zhicheng.html.fragment.live.LiverDetailActivity;
import com.ellano.zhicheng.html.fragment.me.CollectionActivity;
import com.ellano.zhicheng.html.fragment.me.LoginActivity;
import com.ellano.zhicheng.html.fragment.me.PersonalInfoActivity;
import com.ellano.zhicheng.html.fragment.me.RechargeActivity;
import com.ellano.zhicheng.html.fragment.me.SettingActivity;
import com.ellano.zhicheng.html.net.ApiService;
import com.ellano.zhicheng.html.net.OnRequestListener;
import com.ellano.zhicheng.html.net.bean.GoldInfo;
import com.ellano.zhicheng.html.net.bean.IsVipInfo;
import com.ellano.zhicheng.html.net.bean.LiveDataInfo;
import com.ellano.zhicheng.html.net.bean.LiveListInfo;
import com.ellano.zhicheng.html.net.bean.SubscribeInfo;
import com.ellano.zhicheng.html.net.bean.SubscribeListInfo;
import com.ellano.zhicheng.html.net.bean.UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

public class MeFragment extends BaseFragment {

    @BindView(R.id.me_login_rlly)
    RelativeLayout login_rlly;
    @BindView(R.id.me_login_tv)
    TextView login_tv;
    @BindView(R.id.me_ueser_info_rlyt)
    RelativeLayout userInfoRlyt;
    @BindView(R.id.me_subscribe_rlyt)
    RelativeLayout subscribeRlyt;
    @BindView(R.id.me_follow_rlyt)
    RelativeLayout followRlyt;
    @BindView(R.id.me_subscribe_list)
    HorizontalScrollView subscribeList;
    @BindView(R.id.me_follow_list)
    HorizontalScrollView followList;

    @BindView(R.id.me_user_icon)
    CircleImageView userIconIv;
    @BindView(R.id.me_user_name)
    TextView userNameTv;
    @BindView(R.id.me_user_isvip_iv)
    ImageView isVipIv;
    @BindView(R.id.me_user_isvip_rlyt)
    RelativeLayout isVipRlyr;

    @BindView(R.id.me_subscribe_contain)
    LinearLayout subscribeContain;
    @BindView(R.id.me_go_subscribe_tv)
    TextView goSubscribeTv;
    @BindView(R.id.me_follow_contain)
    LinearLayout followContain;
    @BindView(R.id.me_go_follow_tv)
    TextView goFollowTv;

    @BindView(R.id.me_gold_tv)
    TextView goldNumTv;
    /**
     * Login progress dialog, shown while the OAuth step in doOauth runs and closed on each of that
     * step's outcomes.
     */
    private Dialog loadingDialog;
    /**
     * Umeng entry point obtained in initView and used by onActivityResult and both login steps, so
     * it is null until initView has run.
     */
    private UMShareAPI shareApi;
    /**
     * Last user read from preferences by refreshUserState; every request reads its token and
     * user_id, and MeBroadcast treats null as not yet loaded.
     */
    private UserInfo userInfo;
    /**
     * Records which branch refreshUserState last took; onClick uses it to send logged-out taps on
     * the phone login, subscribe and follow rows to LoginActivity.
     */
    private boolean isLoggedIn;
    /**
     * Created once with the fragment. It is registered in initView and unregistered in
     * onDestroy(), so the two calls must stay paired.
     */
    private MeBroadcast broadcastReceiver = new MeBroadcast();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareApi != null) {
            // Umeng needs the result of the QQ or WeChat authorization activity forwarded here to
            // deliver the UMAuthListener callbacks of doOauth and fetchPlatformInfo.
            shareApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_me;
    }

    @Override
    protected void initView() {
        shareApi = UMShareAPI.get(getActivity());
        // Built once here and reused for every login attempt.
        loadingDialog = DialogHelper.login_LoadingDialog(getContext(), "登录中,请稍候~");

        IntentFilter filter = new IntentFilter();
        filter.addAction("subscribe_action");
        filter.addAction("follow_action");
        filter.addAction("pay_success");
        filter.addAction("login_action");
        filter.addAction("person_info_change");
        // Registered on the hosting activity, so onDestroy must unregister it on that same
        // activity.
        getActivity().registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public void lazyLoad() {
        refreshUserState();
    }

    /**
     * Rebuilds the page from the stored user rather than from in-memory state, which is why it
     * also serves as the refresh after a login; a stored user whose isLogin() is false is shown as
     * logged out.
     */
    private void refreshUserState() {
        userInfo = PreferencesUtils.getUserInfo(FinanceApplication.getContext());
        if (userInfo != null && userInfo.isLogin()) {
            userInfoRlyt.setVisibility(View.VISIBLE);
            login_rlly.setVisibility(View.GONE);
            login_tv.setVisibility(View.GONE);
            isLoggedIn = true;
            ImageLoader.loadCircleImg(mContext, userInfo.getInfo().getAvatar(), userIconIv, R.mipmap.img_zhicheng_default);
            userNameTv.setText(userInfo.getInfo().getNickname());
            // These four requests are independent and their callbacks may arrive in any order;
            // each one updates only its own views and flag.
            loadGoldBalance();
            loadFollows();
            loadSubscribes();
            loadVipStatus();
        } else {
            userInfoRlyt.setVisibility(View.GONE);
            login_rlly.setVisibility(View.VISIBLE);
            login_tv.setVisibility(View.VISIBLE);
            // Hiding both strips is enough for a logged-out user, because onClick sends row taps
            // to LoginActivity before it reads the has flags.
            subscribeList.setVisibility(View.GONE);
            followList.setVisibility(View.GONE);
            // Resets the VIP artwork that loadVipStatus may have switched on, since handleVip
            // never switches it back.
            isVipRlyr.setBackgroundResource(R.mipmap.ic_me_hy_nor_bg);
            isVipIv.setImageResource(R.mipmap.ic_me_hy_nor);
            isLoggedIn = false;
        }
    }

    private void loadGoldBalance() {
        // Shows zero first so that an earlier balance is not left on screen while the request
        // runs; if the request fails or returns no list, the zero stays. A returned num of 120
        // shows as 金币  120.
        goldNumTv.setText("金币  0");
        ApiService.PaycheckGoldsurplus(userInfo.getInfo().getToken(), userInfo.getInfo().getUser_id(), new OnRequestListener() {

            @Override
            public void onResponse(Object response) {
                handleGold((GoldInfo) response);
            }

            public void handleGold(GoldInfo info) {
                if (info != null && info.getList() != null) {
                    goldNumTv.setText("金币  " + info.getList().getNum());
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * True only after the latest subscription request returned a non-empty list; onClick then
     * toggles the strip instead of switching to the live tab.
     */
    private boolean hasSubscribes;

    private void loadSubscribes() {
        // Reset before the request, so a refresh that finds no subscriptions keeps the empty state
        // with its go-subscribe prompt.
        hasSubscribes = false;
        goSubscribeTv.setVisibility(View.VISIBLE);
        subscribeList.setVisibility(View.GONE);
        ApiService.PaycheckSubscribelist(userInfo.getInfo().getToken(), userInfo.getInfo().getUser_id(), new OnRequestListener() {

            @Override
            public void onResponse(Object response) {
                handleSubscribes((SubscribeListInfo) response);
            }

            public void handleSubscribes(SubscribeListInfo info) {
                if (info != null && info.getList() != null && info.getList().size() > 0) {
                    hasSubscribes = true;
                    subscribeList.setVisibility(View.VISIBLE);
                    goSubscribeTv.setVisibility(View.GONE);
                    // The tag records whether the strip is expanded. onClick casts it to boolean,
                    // and it is set on the same path that sets hasSubscribes, so it exists
                    // whenever the toggle reads it.
                    subscribeRlyt.setTag(true);
                    // Clears earlier items so that repeated refreshes from broadcasts do not
                    // append duplicates.
                    subscribeContain.removeAllViews();
                    for (final SubscribeInfo subscribeInfo : info.getList()) {
                        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_icon_name, null);
                        CircleImageView iconIv = itemView.findViewById(R.id.item_icon_iv);
                        TextView nameTv = itemView.findViewById(R.id.item_name_tv);
                        ImageLoader.loadCircleImg(mContext, subscribeInfo.getHead(), iconIv, R.mipmap.img_zhicheng_default);
                        // Appending an empty string hands the room value to setText as text.
                        nameTv.setText(subscribeInfo.getRoom() + "");
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // LiverDetailActivity takes a LiveDataInfo, so the host's head,
                                // room, score grade and uid are copied from the subscription into
                                // a new one; all other fields stay unset.
                                LiveDataInfo info=new LiveDataInfo();
                                info.setHead(subscribeInfo.getHead());
                                info.setRoom(subscribeInfo.getRoom());
                                info.setScore_grade(subscribeInfo.getScore_grade());
                                info.setUid(subscribeInfo.getUid());
                                LiverDetailActivity.start(getActivity(),info);
                            }
                        });
                        subscribeContain.addView(itemView);
                    }
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });

    }

    private void loadVipStatus() {
        ApiService.PaycheckVip(userInfo.getInfo().getToken(), userInfo.getInfo().getUser_id(), new OnRequestListener() {
            @Override
            public void onResponse(Object response) {
                handleVip((IsVipInfo) response);
            }

            public void handleVip(IsVipInfo info) {
                // Only status 1 switches on the VIP artwork; any other status, or a failed
                // request, leaves whatever artwork is already showing.
                if (info != null && info.getStatus() == 1) {
                    isVipRlyr.setBackgroundResource(R.mipmap.ic_me_hy_bg);
                    isVipIv.setImageResource(R.mipmap.ic_me_hy);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Same role as hasSubscribes, for the strip of followed hosts.
     */
    private boolean hasFollows;

    private void loadFollows() {
        hasFollows=false;
        goFollowTv.setVisibility(View.VISIBLE);
        followList.setVisibility(View.GONE);
        ApiService.LivecheckFocuslist(userInfo.getInfo().getToken(), userInfo.getInfo().getUser_id(), new OnRequestListener() {
            @Override
            public void onResponse(Object response) {
                handleFollows((LiveListInfo) response);
            }

            public void handleFollows(LiveListInfo info) {
                if (info != null && info.getList() != null && info.getList().size() > 0) {
                    hasFollows=true;
                    followList.setVisibility(View.VISIBLE);
                    goFollowTv.setVisibility(View.GONE);
                    // Like the subscribe row's tag, this marks the follow strip as expanded for
                    // onClick's toggle.
                    followRlyt.setTag(true);
                    followContain.removeAllViews();
                    for (final LiveDataInfo liveInfo : info.getList()) {
                        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_icon_name, null);
                        CircleImageView iconIv = itemView.findViewById(R.id.item_icon_iv);
                        TextView nameTv = itemView.findViewById(R.id.item_name_tv);
                        ImageLoader.loadCircleImg(mContext, liveInfo.getHead(), iconIv, R.mipmap.img_zhicheng_default);
                        nameTv.setText(liveInfo.getRoom());
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Followed entries are already LiveDataInfo objects, so they go
                                // straight to the detail screen.
                                LiverDetailActivity.start(getActivity(),liveInfo);
                            }
                        });
                        followContain.addView(itemView);
                    }
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @OnClick({R.id.me_login_qq, R.id.me_login_phone, R.id.me_login_wx, R.id.me_setting_iv,
            R.id.me_ueser_info_rlyt, R.id.me_recharge_btn, R.id.me_subscribe_rlyt, R.id.me_follow_rlyt, R.id.me_collect_tv, R.id.me_share_tv})
    public void onClick(View view) {
        // Login buttons, the profile rows and the shortcuts all go through this single ButterKnife
        // handler.
        switch (view.getId()) {
            case R.id.me_login_qq:
                doOauth(SHARE_MEDIA.QQ);
                break;
            case R.id.me_login_phone:
                // The phone login screen opens only for logged-out users; QQ and WeChat login
                // start without that check.
                if (!isLoggedIn) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.me_login_wx:
                doOauth(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.me_setting_iv:
                getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.me_ueser_info_rlyt:
                getActivity().startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case R.id.me_recharge_btn:
                getActivity().startActivity(new Intent(getActivity(), RechargeActivity.class));
                break;
            case R.id.me_subscribe_rlyt:
                if (!isLoggedIn) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Toggle the list when there are subscriptions, otherwise switch to the live tab
                if(hasSubscribes){
                    // An expanded strip collapses and a collapsed one expands, and the tag records
                    // the new state.
                    if ((boolean) subscribeRlyt.getTag()) {
                        subscribeList.setVisibility(View.GONE);
                        subscribeRlyt.setTag(false);
                    } else {
                        subscribeList.setVisibility(View.VISIBLE);
                        subscribeRlyt.setTag(true);
                    }
                }else{
                    ((MainActivity2)getActivity()).getBottomBar().onLiveClick();
                }
                break;
            case R.id.me_follow_rlyt:
                if (!isLoggedIn) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Same toggle-or-go-to-live-tab choice as the subscription row, driven by
                // hasFollows and followRlyt's tag.
                if(hasFollows){
                    if ((boolean) followRlyt.getTag()) {
                        followList.setVisibility(View.GONE);
                        followRlyt.setTag(false);
                    } else {
                        followList.setVisibility(View.VISIBLE);
                        followRlyt.setTag(true);
                    }
                }else{
                    ((MainActivity2)getActivity()).getBottomBar().onLiveClick();
                }

                break;
            case R.id.me_collect_tv:
                getActivity().startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
            case R.id.me_share_tv:
                // The share dialog is built on the first tap, and later taps show the same
                // instance again.
                if (shareDialog == null) {
                    UMImage image = new UMImage(getActivity(), R.mipmap.btn_zhichenglogo);
                    shareDialog = new ShareDialog(getActivity(), "http://www.sample-app.example/app/", "样例资讯", "牛人直播 大盘解读", image);
                    shareDialog.show();
                } else {
                    shareDialog.show();
                }
                break;
            default:
                break;
        }
    }

    private ShareDialog shareDialog;

    /**
     * First login step: asks the chosen platform for authorization, showing the loading dialog
     * only during this step. Only onComplete goes on to fetchPlatformInfo; errors and
     * cancellations just close the dialog.
     */
    private void doOauth(SHARE_MEDIA platform) {
        shareApi.doOauthVerify(getActivity(), platform, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
                if (loadingDialog != null) {
                    SocializeUtils.safeShowDialog(loadingDialog);
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (loadingDialog != null) {
                    SocializeUtils.safeCloseDialog(loadingDialog);
                }
                // Keeps the authorization data together with its platform so that the next step
                // can add the profile to the same object.
                SocialLoginInfo loginInfo = new SocialLoginInfo(data, platform);
                fetchPlatformInfo(platform, loginInfo);

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (loadingDialog != null) {
                    SocializeUtils.safeCloseDialog(loadingDialog);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (loadingDialog != null) {
                    SocializeUtils.safeCloseDialog(loadingDialog);
                }
            }
        });
    }

    /**
     * Second login step: fetches the platform profile, adds it to the authorization data and sends
     * both to the server. A returned user is marked logged in and stored, and refreshUserState
     * then reads it back from preferences.
     */
    private void fetchPlatformInfo(SHARE_MEDIA platform, SocialLoginInfo socialLoginInfo) {
        shareApi.getPlatformInfo(getActivity(), platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA resultMedia, int action, Map<String, String> data) {
                socialLoginInfo.setPlatformInfo(data);
                ApiService.platformLogin(socialLoginInfo, new OnRequestListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleUserInfo((UserInfo) response);
                    }

                    // This parameter hides the field of the same name; the field is updated when
                    // refreshUserState reads preferences.
                    public void handleUserInfo(UserInfo userInfo) {
                        if (userInfo != null) {
                            userInfo.setLogin(true);
                            PreferencesUtils.putUserInfo(FinanceApplication.getContext(), userInfo);
                            refreshUserState();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed server login shows the message the request reports.
                        ToastUtils.showToast("" + message);
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Errors and cancellations while fetching the profile only show a toast; no server
                // login is attempted.
                ToastUtils.showToast("登录失败，请检测网络或重试");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                ToastUtils.showToast("登录取消");
            }
        });
    }

    // Refreshes the parts of the page affected by app-wide events
    public class MeBroadcast extends BroadcastReceiver {
        /**
         * Until refreshUserState has loaded a user object from preferences, only login_action is
         * taken, so a first login is shown.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (userInfo != null || intent.getAction().equals("login_action")) {
                // Subscribing can change the VIP state and the gold balance as well as the list,
                // so all three are reloaded.
                if (intent.getAction().equals("subscribe_action")) {
                    loadSubscribes();
                    loadVipStatus();
                    loadGoldBalance();
                } else if (intent.getAction().equals("follow_action")) {
                    loadFollows();
                } else if (intent.getAction().equals("pay_success")) {
                    // A payment affects only the balance.
                    loadGoldBalance();
                } else if (intent.getAction().equals("login_action")) {
                    // A login rereads the stored user and redraws the whole page.
                    refreshUserState();
                } else if (intent.getAction().equals("person_info_change")) {
                    // Only non-empty extras replace the shown nickname or avatar. The stored user
                    // is not changed here, so the next refreshUserState shows whatever preferences
                    // hold.
                    String newName = intent.getStringExtra("nickname");
                    String newUrl = intent.getStringExtra("avatar");
                    if (!TextUtils.isEmpty(newName)) {
                        userNameTv.setText(newName);
                    }
                    if (!TextUtils.isEmpty(newUrl)) {
                        ImageLoader.loadCircleImg(mContext, newUrl, userIconIv, R.mipmap.img_zhicheng_default);
                    }
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView on the same activity.
        getActivity().unregisterReceiver(broadcastReceiver);
    }
}
