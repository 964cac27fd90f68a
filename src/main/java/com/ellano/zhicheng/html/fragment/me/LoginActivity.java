/*
 * Phone login screen with an SMS verification code, plus QQ or WeChat quick login. initView
 * restores the last phone number that logged in successfully. The text watchers in initData keep
 * the login button enabled only while both the phone and code fields hold text. The code button
 * validates the number, requests a code through ApiService and starts a 60-step countdown on a
 * Handler. Social login runs two UMShareAPI calls in order, authorization and then profile fetch,
 * before ApiService.platformLogin; every successful path stores the user, returns RESULT_OK,
 * broadcasts "login_action" and finishes.
 */
package com.ellano.zhicheng.html.fragment.me;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl7.tag.TagView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.ellano.zhicheng.html.FinanceApplication;
import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.social.SocialLoginInfo;
import com.ellano.zhicheng.html.core.base.BaseActivity;
import com.ellano.zhicheng.html.core.base.BaseSwipeBackActivity;
import com.ellano.zhicheng.html.core.tools.AppUtils;
import com.ellano.zhicheng.html.core.tools.DialogHelper;
import com.ellano.zhicheng.html.core.tools.PreferencesUtils;
import com.ellano.zhicheng.html.core.tools.ToastUtils;
import com.ellano.zhicheng.html.net.ApiService;
import com.ellano.zhicheng.html.net.OnRequestListener;
import com.ellano.zhicheng.html.net.bean.UserInfo;

import java.util.Map;

public class LoginActivity extends BaseSwipeBackActivity {
    /**
     * 手机号输入框
     */
    @BindView(R.id.login_phone_et)
    TextInputEditText mPhoneEt;
    /**
     * 验证码输入框
     */
    @BindView(R.id.login_code_et)
    TextInputEditText mCodeEt;
    /**
     * 清空按钮
     */
    @BindView(R.id.login_delete_word_iv)
    ImageView mDeleteIv;

    /**
     * 获取验证码
     */
    @BindView(R.id.login_get_code_tag)
    TagView mTakeCodeBtn;
    /**
     * 登录按钮
     */
    @BindView(R.id.login_btn)
    TextView mLoginBtn;
    /**
     * 标题栏文字
     */
    @BindView(R.id.tv_title)
    TextView mTitileBar;
    /**
     * 返回按钮
     */
    @BindView(R.id.iv_back)
    ImageView mBackIv;
    /**
     * Handler and runnable that drive the code-button countdown; both are created lazily on the
     * first request, and the runnable reposts itself every second until the count runs out.
     */
    private Handler countdownHandler;
    private Runnable countdownRunnable;
    /**
     * Seconds left in the countdown; the runnable decrements before displaying, so the first label
     * shows 59, and the value goes back to 60 when it reaches 0.
     */
    private int countdownSeconds = 60;

    /**
     * UMeng share API used for both social login steps; it must also receive activity results, see
     * onActivityResult.
     */
    private UMShareAPI shareApi;
    /**
     * Loading dialog shown only while the authorization step is in progress, not during the
     * profile fetch.
     */
    private Dialog loadingDialog;
    /**
     * 启动登录
     */
    public static void launch(Context context) {
        // The caller must be a BaseActivity, since the context is cast to start this screen for a
        // result with request code 100; a successful login answers with RESULT_OK.
        Intent intent=new Intent(context,LoginActivity.class);
        ((BaseActivity) context).startActivityForResult(intent,100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the UMeng SDK so the QQ or WeChat authorization screens can
        // report back to the listeners set in startOauth and fetchPlatformInfo.
        if(shareApi!=null){
            shareApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        shareApi=UMShareAPI.get(this);
        loadingDialog= DialogHelper.login_LoadingDialog(this,"登录中,请稍候~");
        mTitileBar.setText("登录");
        // Activity-private preferences; the same file is written under "phone_key" after a
        // successful phone login, and the field stays empty when nothing was saved.
        SharedPreferences shared=getPreferences(Context.MODE_PRIVATE);
        String phoneNum=shared.getString("phone_key","");//获取当前手机号码
        mPhoneEt.setText(phoneNum);
    }

    @Override
    protected void initData() {
        // Shows the clear icon for a number that is already filled in, because the watcher added
        // below only reacts to later edits.
        if(!TextUtils.isEmpty(mPhoneEt.getText().toString().trim())){
            mDeleteIv.setVisibility(View.VISIBLE);
        }
        //手机号输入框文字输入监听
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon follows the raw length, while the login button also needs a
                // non-blank trimmed code; for example, phone "138" with an empty code leaves the
                // button disabled, since phone validity is only checked on click.
                if(s.length()>0){
                    mDeleteIv.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(mCodeEt.getText().toString().trim())){
                        setLoginButtonStyle(true,R.color.white,R.drawable.select_f53c47_f36c60);
                    }else{
                        setLoginButtonStyle(false,R.color.textcolor_364968,R.drawable.shape_dddddd_bg);
                    }
                }else{
                    mDeleteIv.setVisibility(View.GONE);
                    setLoginButtonStyle(false,R.color.textcolor_364968,R.drawable.shape_dddddd_bg);
                }
            }
        });
        //验证码输入框文字输入监听
        mCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the phone watcher: enabling needs both a non-empty code and a
                // non-blank trimmed phone number, and clearing the code always disables.
                if(s.length()>0){
                    if(!TextUtils.isEmpty(mPhoneEt.getText().toString().trim())){
                        setLoginButtonStyle(true,R.color.white,R.drawable.select_f53c47_f36c60);
                    }else{
                        setLoginButtonStyle(false,R.color.textcolor_364968,R.drawable.shape_dddddd_bg);
                    }
                }else{
                    setLoginButtonStyle(false,R.color.textcolor_364968,R.drawable.shape_dddddd_bg);
                }

            }
        });
    }

    /**
     * 设置button样式
     */
    private void setLoginButtonStyle(boolean enable,int textColor,int bg){
        // Single place for the button's enabled flag, text colour and background; callers pair
        // white text with the red selector to enable it and the grey pair to disable it.
        mLoginBtn.setEnabled(enable);
        mLoginBtn.setTextColor(getResources().getColor(textColor));
        mLoginBtn.setBackgroundResource(bg);
    }
    @OnClick({R.id.login_delete_word_iv,R.id.login_get_code_tag,R.id.login_btn,R.id.me_login_wx,
            R.id.me_login_qq,R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_delete_word_iv:
                // Clearing the text also fires the phone watcher; the explicit disable keeps the
                // button grey either way.
                mPhoneEt.setText("");
                setLoginButtonStyle(false,R.color.textcolor_364968,R.drawable.shape_dddddd_bg);
                break;
            case R.id.login_get_code_tag:
                String phoneStr = mPhoneEt.getText().toString().trim();
                // Invalid input only shows a toast inside isValidPhone; the code request and the
                // countdown start only for a number that passes AppUtils.isPhoneNum.
                if (isValidPhone(phoneStr)) {
                    ApiService.getCode(phoneStr);
                    startCountdown();
                }
                break;
            case R.id.login_btn:
                String phone = mPhoneEt.getText().toString().trim();
                // The phone is checked first, so when both fields are wrong only the phone message
                // appears.
                if (isValidPhone(phone)) {
                    String shortMessageCode = mCodeEt.getText().toString().trim();
                    if (TextUtils.isEmpty(shortMessageCode)) {
                        ToastUtils.showToast("请输入验证码");
                    } else {
                        ApiService.mobileLogin(phone, shortMessageCode, new OnRequestListener() {
                            @Override
                            public void onResponse(Object object) {
                                onLoginSuccess((UserInfo) object);
                            }

                            @Override
                            public void onFailure(String message) {
                                ToastUtils.showToast("" + message);
                            }

                            public void onLoginSuccess(UserInfo user) {
                                // A null user leaves the screen open without any message.
                                if (user != null) {
                                    //登录成功时存储手机号
                                    SharedPreferences shared=getPreferences(Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor=shared.edit();
                                    editor.putString("phone_key",mPhoneEt.getText().toString().trim());
                                    editor.commit();
                                    // Marks the user as logged in before persisting it, then
                                    // reports RESULT_OK to the caller of launch and broadcasts
                                    // "login_action" so listening screens can refresh before this
                                    // one closes.
                                    user.setLogin(true);
                                    PreferencesUtils.putUserInfo(FinanceApplication.getContext(), user);
                                    setResult(RESULT_OK);
                                    sendBroadcast(new Intent().setAction("login_action"));
                                    finish();
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.me_login_qq://QQ快捷登录
                startOauth(SHARE_MEDIA.QQ);
                break;
            case R.id.me_login_wx://微信快捷登录
                startOauth(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_back://返回按钮
                finish();
                break;

        }
    }

    /**
     * 授权
     * @param platform 平台对象
     */
    private void startOauth(final SHARE_MEDIA platform){
        // Authorization step: the loading dialog spans from onStart until complete, error or
        // cancel closes it; errors and cancels at this step end without a message.
        final UMAuthListener authListener=new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if(loadingDialog!=null) {
                    SocializeUtils.safeShowDialog(loadingDialog);
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i,
                                   Map<String, String> map) {
                if(loadingDialog!=null) {
                    SocializeUtils.safeCloseDialog(loadingDialog);
                }

                // The auth result map and platform are wrapped together and passed on, so the
                // profile fetch starts only after authorization completes.
                SocialLoginInfo info=new SocialLoginInfo(map,share_media);
                fetchPlatformInfo(share_media,info);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if(loadingDialog!=null) {
                    SocializeUtils.safeCloseDialog(loadingDialog);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if(loadingDialog!=null) {
                    SocializeUtils.safeCloseDialog(loadingDialog);
                }
            }
        };
        shareApi.doOauthVerify(this,platform,authListener);
    }

    /**
     * 取得第三方平台相关信息
     * @param platform 平台
     */
    private void fetchPlatformInfo(final SHARE_MEDIA platform,final SocialLoginInfo loginInfo) {
        // Profile step: the returned map is added to the login info from authorization, and the
        // combined data is sent to platformLogin; errors and cancels show a toast.
        final UMAuthListener authListener=new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                loginInfo.setPlatformInfo(map);
                ApiService.platformLogin(loginInfo, new OnRequestListener() {
                    @Override
                    public void onResponse(Object object) {
                        onLoginSuccess((UserInfo) object);
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.showToast("" + message);

                    }

                    // Same success handling as the phone path, except that no phone number is
                    // saved.
                    public void onLoginSuccess(UserInfo user) {
                        if (user != null) {
                            user.setLogin(true);
                            PreferencesUtils.putUserInfo(FinanceApplication.getContext(), user);
                            setResult(RESULT_OK);
                            sendBroadcast(new Intent().setAction("login_action"));
                            finish();
                        }

                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtils.showToast("登录失败，请检测网络或重试");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtils.showToast("登录取消");
            }
        };
        shareApi.getPlatformInfo(this,platform,authListener);
    }

    /**
     * 检测手机号是否有效
     *
     * @param phone 手机号字符串
     * @return 检测结果,有效返回true,否则返回false,并提示信息
     */
    private boolean isValidPhone(String phone) {
        // Empty input and malformed input get different toasts; both callers pass an already
        // trimmed string.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return false;
        } else if (!AppUtils.isPhoneNum(phone)) {
            ToastUtils.showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // The runnable and handler are reused across requests, so later codes share the same
        // countdown value.
        if (countdownRunnable == null) {
            countdownRunnable = new Runnable() {
                @Override
                public void run() {
                    // Each tick decrements, then decides: starting from 60, ticks show 59 down to
                    // 1 one second apart, and the tick that reaches 0 re-enables the button,
                    // restores 60 and shows the retry label.
                    countdownSeconds--;
                    if (countdownSeconds > 0) {
                        mTakeCodeBtn.setEnabled(false);
                        mTakeCodeBtn.setText("已发送(" + countdownSeconds + "s)");
                        countdownHandler.postDelayed(countdownRunnable, 1000);
                    } else {
                        mTakeCodeBtn.setEnabled(true);
                        countdownHandler.removeCallbacks(countdownRunnable);
                        countdownSeconds = 60;
                        mTakeCodeBtn.setText("重新获取");
                    }
                }
            };
        }
        if (countdownHandler == null) {
            countdownHandler = new Handler();
        }
        // The first tick runs at once rather than after one second, which disables the button
        // right away.
        countdownHandler.post(countdownRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the runnable does not touch views after the activity is gone.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacks(countdownRunnable);
        }
        countdownHandler = null;
    }
}
