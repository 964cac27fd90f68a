/*
 * Shows a live host's profile page. initView reads the LiveDataInfo passed by start(), fills the
 * header and sets up a two-page pager with a live fragment and a chat fragment. initData then
 * loads the cached user, the host's follow state and the follower count. Header taps switch tabs,
 * open private chat or toggle following; the last two need a logged-in user, and LoginActivity is
 * launched otherwise. Failures whose message mentions login go through handleError, which marks
 * the cached user logged out, broadcasts that and opens the login screen. careCount holds the
 * follower count shown and is adjusted locally after each toggle.
 */
package com.ellano.zhicheng.html.fragment.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellano.zhicheng.html.FinanceApplication;
import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.base.BaseActivity;
import com.ellano.zhicheng.html.core.base.BaseFragment;
import com.ellano.zhicheng.html.core.tools.ImageLoader;
import com.ellano.zhicheng.html.core.tools.PreferencesUtils;
import com.ellano.zhicheng.html.core.tools.ToastUtils;
import com.ellano.zhicheng.html.core.view.CustomViewPager;
import com.ellano.zhicheng.html.fragment.live.fragment.ChatFragment;
import com.ellano.zhicheng.html.fragment.live.fragment.LiveingFragment;
import com.ellano.zhicheng.html.fragment.me.LoginActivity;
import com.ellano.zhicheng.html.fragment.me.SubscribeActivity;
import com.ellano.zhicheng.html.net.ApiService;
import com.ellano.zhicheng.html.net.OnRequestListener;
import com.ellano.zhicheng.html.net.bean.FocuInfo;
import com.ellano.zhicheng.html.net.bean.IsVipInfo;
import com.ellano.zhicheng.html.net.bean.LiveDataInfo;
import com.ellano.zhicheng.html.net.bean.UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LiverDetailActivity extends BaseActivity
{
    @BindView(R.id.tv_back)
    TextView mBackTv;
    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.liver_icon_iv)
    CircleImageView mIconIv;
    @BindView(R.id.liver_name_tv)
    TextView mNameTv;
    @BindView(R.id.liver_grade_tv)
    TextView mGradeTv;
    @BindView(R.id.liver_care_tv)
    TextView mCareNumTv;
    @BindView(R.id.liver_live_tv)
    TextView mLiverTv;
    @BindView(R.id.liver_live_line)
    View mLiverLine;
    @BindView(R.id.liver_chat_tv)
    TextView mChatTv;
    @BindView(R.id.liver_chat_line)
    View mChatLine;

    /**
     * Extras key shared by start() and initView(); the LiveDataInfo must be stored under it as a
     * Parcelable.
     */
    public static final String liveInfoKey = "live_info";
    private UserInfo userInfo;
    private LiveDataInfo liveInfo;
    private FragmentPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    /**
     * Follower count last shown in mCareNumTv; it is set from the server count and moved by one on
     * each follow toggle.
     */
    private int careCount;
    /**
     * Index of the selected header tab (0 live, 1 chat); it is set only by selectTab and read by
     * dispatchKeyEvent.
     */
    private int currentTab = 0;

    /**
     * Builds the intent that carries liveInfo as a Parcelable under liveInfoKey; without it,
     * initView finishes the activity at once.
     */
    public static void start(Context context, LiveDataInfo liveInfo)
    {
        Intent intent = new Intent(context, LiverDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(liveInfoKey, liveInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result for request code 100, the cached user is reread and the follow state
        // reloaded, then every BaseFragment page is asked to lazyLoad again.
        if (resultCode == RESULT_OK && requestCode == 100)
        {
            initData();
            //初始化刷新所有fragment
            for (Fragment fragment : fragments)
            {
                if (fragment instanceof BaseFragment)
                    ((BaseFragment) fragment).lazyLoad();
            }
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_liver_detail;
    }

    @Override
    protected void initView()
    {
        mBackTv.setText("示例直播间");
        // The host data is required; when it is missing the activity finishes before any view or
        // pager is set up, and initData returns early for the same reason.
        liveInfo = getIntent().getParcelableExtra(liveInfoKey);
        if (liveInfo == null)
        {
            finish();
            return;
        }
        // Starts with the unfollowed icon and a zero count until the replies requested by
        // loadFocusState arrive.
        setCareIcon(R.mipmap.ic_content_fr);
        mCareNumTv.setText("0");

        ImageLoader.loadCircleImg(this, liveInfo.getHead(), mIconIv, R.mipmap.ic_share_qq);
        mNameTv.setText(liveInfo.getRoom() + "");
        mGradeTv.setText(liveInfo.getScore_grade() + "");
        fragments = new ArrayList<>();
        fragments.add(new LiveingFragment());
        fragments.add(new ChatFragment());

        // With two pages the limit is 1, so both fragments stay alive and keep their state across
        // tab switches.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        // The adapter returns the same fragment instances held in fragments, which is what lets
        // dispatchKeyEvent cast fragments.get(1) to ChatFragment.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager())
        {
            @Override
            public Fragment getItem(int position)
            {
                return fragments.get(position);
            }

            @Override
            public int getCount()
            {
                return fragments.size();
            }
        };
        mViewPager.setCurrentItem(0);
        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initData()
    {
        // Reread on every call so that a login made elsewhere is seen; the login checks in onClick
        // and loadFocusState use this copy.
        userInfo = PreferencesUtils.getUserInfo(FinanceApplication.getContext());
        if (liveInfo == null)
        {
            return;
        }
        loadFocusState();
    }

    public void openPrivateChat()
    {
        // Asks the server whether the user is subscribed to this host. A status of 1 opens
        // SingleChatActivity; anything else, including a null reply, opens SubscribeActivity with
        // the host's uid and room name. Needs a logged-in userInfo, which onClick checks first.
        ApiService.PaycheckSubscribe(userInfo.getInfo().getToken(), userInfo.getInfo().getUser_id(), liveInfo.getUid(), new OnRequestListener<IsVipInfo>()
        {
            @Override
            public void onResponse(IsVipInfo data)
            {
                //已订阅跳到聊天页面
                if (data != null && data.getStatus() == 1)
                    SingleChatActivity.start(LiverDetailActivity.this, liveInfo);
                    // 未订阅跳到订阅页面
                else
                {
                    Intent intent = new Intent(LiverDetailActivity.this, SubscribeActivity.class);
                    intent.putExtra("uid", liveInfo.getUid());
                    intent.putExtra("name", liveInfo.getRoom());
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(String msg)
            {
                handleError(msg);
            }
        });
    }

    private void loadFocusState()
    {
        // The follow state is requested only for a logged-in user, while the follower count below
        // is fetched for everyone; the two replies can arrive in either order.
        if (userInfo != null && userInfo.isLogin())
        {
            ApiService.LiveIsfocus(liveInfo.getUid(), userInfo.getInfo().getUser_id(), new OnRequestListener<FocuInfo>()
            {
                @Override
                public void onResponse(FocuInfo data)
                {
                    if (data != null)
                    {
                        //已关注
                        if (data.getIsfocus() == 1)
                        {
                            setCareIcon(R.mipmap.ic_content_fr_select);
                        }
                    }
                }

                @Override
                public void onFailure(String msg)
                {
                    ToastUtils.showToast(msg);
                }
            });
        }
        ApiService.LiveCount(liveInfo.getUid(), new OnRequestListener<FocuInfo>()
        {
            @Override
            public void onResponse(FocuInfo data)
            {

                if (data != null)
                {
                    // Overwrites any local count, so a later toggle counts from the server's
                    // figure.
                    careCount = data.getFocus();
                    mCareNumTv.setText(careCount + "");
                }
            }

            // Failures of the count request are ignored, leaving the previous count on screen.
            @Override
            public void onFailure(String msg)
            {

            }
        });
    }

    private void toggleFocus()
    {
        ApiService.LivecheckFocus(userInfo.getInfo().getToken(), liveInfo.getUid(), userInfo.getInfo().getUser_id(), new OnRequestListener<FocuInfo>()
        {
            @Override
            public void onResponse(FocuInfo data)
            {

                if (data == null)
                    return;
                // A code of 0 broadcasts follow_action; the icon and count below are updated from
                // getIsfocus whatever the code is.
                if (data.getCode() == 0){
                    sendBroadcast(new Intent().setAction("follow_action"));
                }

                // The reply gives the new state. A value of 1 means the host is now followed, so
                // the count goes up (5 becomes 6). Otherwise the count goes down (5 becomes 4) but
                // never below zero, and 0 is shown.
                if (data.getIsfocus() == 1)
                {
                    careCount++;
                    mCareNumTv.setText(careCount + "");
                    setCareIcon(R.mipmap.ic_content_fr_select);
                    ToastUtils.showToast("关注成功");
                }
                else
                {
                    if (careCount > 0)
                    {
                        careCount--;
                        mCareNumTv.setText(careCount + "");
                    }
                    else
                    {
                        mCareNumTv.setText("0");
                    }
                    ToastUtils.showToast("取消关注");
                    setCareIcon(R.mipmap.ic_content_fr);
                }
            }

            @Override
            public void onFailure(String msg)
            {
                handleError(msg);
            }
        });
    }

    public void setCareIcon(int res)
    {
        // setCompoundDrawables uses the drawable's bounds as they are, so they are set here to the
        // drawable's minimum size; the icon sits above the count text.
        Drawable drawableTop = getResources().getDrawable(res);
        drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
        mCareNumTv.setCompoundDrawables(null, drawableTop, null, null);
    }

    @OnClick({R.id.liver_live_llyt, R.id.liver_chat_llyt, R.id.tv_back, R.id.liver_go_chat_tv, R.id.liver_care_tv})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.liver_live_llyt:
                // Both the header highlight and the pager page are set here, because selectTab
                // alone does not move the pager.
                selectTab(0);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.liver_chat_llyt:
                selectTab(1);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.liver_go_chat_tv:
                //跳转到私聊
                if (userInfo != null && userInfo.isLogin())
                    openPrivateChat();
                else
                    LoginActivity.launch(this);
                break;
            case R.id.liver_care_tv:
                if (userInfo != null && userInfo.isLogin())
                    toggleFocus();
                else
                    LoginActivity.launch(this);
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        //聊天页先处理返回键
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && currentTab == 1 && ((ChatFragment) fragments.get(currentTab)).hideEmojPanel())
        {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void selectTab(int position)
    {
        currentTab = position;
        // Position 0 highlights the live tab; any other position is treated as the chat tab.
        int colorActive = getResources().getColor(R.color.color_active);
        int colorUnselect = getResources().getColor(R.color.textcolor_1d1d1d);
        if (position == 0)
        {
            mLiverTv.setTextColor(colorActive);
            mLiverLine.setVisibility(View.VISIBLE);
            mChatTv.setTextColor(colorUnselect);
            mChatLine.setVisibility(View.INVISIBLE);
        }
        else
        {
            mLiverTv.setTextColor(colorUnselect);
            mLiverLine.setVisibility(View.INVISIBLE);
            mChatTv.setTextColor(colorActive);
            mChatLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the host data passed to this activity; it is null when none was passed.
     */
    public LiveDataInfo getLiveInfo()
    {
        return liveInfo;
    }

    /**
     * Acts only on failure messages containing either login spelling: the cached user is saved as
     * logged out, login_action is broadcast and the login screen opened. Other messages produce no
     * feedback here.
     */
    private void handleError(String msg)
    {
        //未登陆或者未登录
        if (msg.contains("登录") || msg.contains("登陆"))
        {
            ToastUtils.showToast(msg + "，请重新登录");
            userInfo.setLogin(false);
            PreferencesUtils.putUserInfo(FinanceApplication.getContext(), userInfo);
            sendBroadcast(new Intent().setAction("login_action"));
            LoginActivity.launch(this);
        }
    }

}
