/*
 * Top-up screen where a logged-in user picks a gold amount and a payment channel, then places an
 * order. There are four server-defined presets or a custom amount of at least 100 and at least
 * surplus, and the channel is Alipay or WeChat. initView shows the preset titles cached in
 * preferences, and initData refreshes them from the server, greys out presets whose gold is below
 * surplus and highlights the first eligible one. submitRecharge sends the chosen amount key or
 * custom amount, then passes a WeChat order to PaymentResultActivity or runs the Alipay SDK on a
 * worker thread. payHandler receives the Alipay result on the UI thread, shows a toast and
 * broadcasts success.
 */
package com.ellano.zhicheng.html.fragment.me;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ellano.zhicheng.html.FinanceApplication;
import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.request.PaycheckRequest;
import com.ellano.zhicheng.html.core.base.BaseSwipeBackActivity;
import com.ellano.zhicheng.html.core.tools.PreferencesUtils;
import com.ellano.zhicheng.html.core.tools.ToastUtils;
import com.ellano.zhicheng.html.core.view.dialog.InputBoxDialog;
import com.ellano.zhicheng.html.net.ApiService;
import com.ellano.zhicheng.html.net.OnRequestListener;
import com.ellano.zhicheng.html.net.bean.GoldListInfo;
import com.ellano.zhicheng.html.net.bean.OrderInfo;
import com.ellano.zhicheng.html.net.bean.UserInfo;

import java.util.Map;

public class RechargeActivity extends BaseSwipeBackActivity {

    /**
     * The what code on the message the Alipay worker thread posts to payHandler.
     */
    private static final int MESSAGE_PAY_RESULT = 1;

    @BindView(R.id.tv_title)
    TextView title_tv;
    @BindView(R.id.recharge_zhifubao_rlyt)
    RelativeLayout mSelectZhifubao;
    @BindView(R.id.recharge_zhifubao_pay_iv)
    ImageView mSelectZhifubaoPayIv;
    @BindView(R.id.recharge_weixin_rlyt)
    RelativeLayout mSelectWeixin;
    @BindView(R.id.recharge_weixin_pay_iv)
    ImageView mSelectWeiXinPayIv;
    @BindView(R.id.recharge_selec1)
    TextView mSelectNum1;
    @BindView(R.id.recharge_selec2)
    TextView mSelectNum2;
    @BindView(R.id.recharge_selec3)
    TextView mSelectNum3;
    @BindView(R.id.recharge_selec4)
    TextView mSelectNum4;
    @BindView(R.id.recharge_selec5)
    TextView mSelectNum5;
    @BindView(R.id.recharge_do_btn)
    TextView mDoRechargeBtn;

    /**
     * Key of the chosen preset, sent as the amount key. It is null until a default or a tap sets
     * it, and "" once the custom option is tapped; in both cases customAmount is sent instead.
     */
    private String selectedAmountKey;
    /**
     * Built on the first tap of the custom option and reused after that; onDestroy dismisses it
     * and clears it.
     */
    private InputBoxDialog inputDialog;
    /**
     * Custom amount the dialog accepted. selectAmount resets it to 0 on every selection, so it
     * only counts while the custom option stays selected.
     */
    private int customAmount;
    /**
     * Set from the subscribe_enter extra. It switches the request to type 2 and picks which
     * broadcast a successful Alipay payment sends.
     */
    private boolean fromSubscribe;
    /**
     * Stays true until updateGoldOptions highlights its first enabled preset, so only one preset
     * becomes the default.
     */
    private boolean defaultUnset = true;
    /**
     * Lowest amount allowed. Presets whose gold is below it are disabled and custom input below it
     * is rejected; with no extra it is 0, which leaves only the 100 minimum.
     */
    private int surplus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {
        title_tv.setText("充值");
        // submitRecharge casts mSelectWeixin's tag to boolean, so both tags must hold a Boolean
        // before any click; Alipay starts selected.
        mSelectWeixin.setTag(false);
        mSelectZhifubao.setTag(true);
        // Titles joined with "@@" by updateGoldOptions, so the presets show before the network
        // answers. A value with fewer than four parts throws on the first missing index; the
        // titles already set stay and the rest keep their layout text.
        String gold = PreferencesUtils.getString(this, "gold");
        if (!TextUtils.isEmpty(gold)) {
            String[] golds = gold.split("@@");
            try {
                mSelectNum1.setText(golds[0]);
                mSelectNum2.setText(golds[1]);
                mSelectNum3.setText(golds[2]);
                mSelectNum4.setText(golds[3]);
            } catch (Exception e) {
            }
        }

        fromSubscribe = getIntent().getBooleanExtra("subscribe_enter", false);
        surplus = getIntent().getIntExtra("surplus", 0);
    }

    @Override
    protected void initData() {

        // On failure nothing changes. The cached titles stay, no preset is highlighted and
        // selectedAmountKey stays null.
        ApiService.PayGoldlist(new OnRequestListener() {
            @Override
            public void onResponse(Object response) {
                updateGoldOptions((GoldListInfo) response);
            }

            public void updateGoldOptions(GoldListInfo goldListInfo) {
                if (goldListInfo != null && goldListInfo.getList() != null) {
                    GoldListInfo.MapData list = goldListInfo.getList();
                    // The join order must match the indices read back in initView. Only a list with
                    // all four entries is cached; otherwise the last cached titles stay.
                    if (list.getTen() != null && list.getHundred() != null && list.getHundreds() != null && list.getThousand() != null)
                        PreferencesUtils.putString(RechargeActivity.this, "gold", list.getTen().getTitle() + "@@" +
                                list.getHundred().getTitle() + "@@" + list.getHundreds().getTitle() + "@@" +
                                list.getThousand().getTitle());

                    // Per preset, the title is shown first. A preset is disabled when surplus
                    // exceeds its gold; otherwise it becomes the default if none is chosen yet.
                    // Example: with surplus 150, ten at 100 gold and hundred at 1000, ten is
                    // greyed out and "hundred" becomes the default. Equal values stay enabled
                    // because the test is strict. A disabled view does not deliver clicks, so
                    // onClick never selects it.
                    if (list.getTen() != null) {
                        mSelectNum1.setText(list.getTen().getTitle());
                        if (surplus > list.getTen().getGold()) {
                            mSelectNum1.setEnabled(false);
                            mSelectNum1.setTextColor(getResources().getColor(R.color.textcolor_909398));
                        } else if (defaultUnset) {
                            selectedAmountKey = "ten";
                            mSelectNum1.setBackgroundResource(R.drawable.shape_f53c47_bg);
                            mSelectNum1.setTextColor(getResources().getColor(R.color.white));
                            defaultUnset = false;
                        }
                    }

                    if (list.getHundred() != null) {
                        mSelectNum2.setText(list.getHundred().getTitle());
                        if (surplus > list.getHundred().getGold()) {
                            mSelectNum2.setEnabled(false);
                            mSelectNum2.setTextColor(getResources().getColor(R.color.textcolor_909398));
                        } else if (defaultUnset) {
                            selectedAmountKey = "hundred";
                            mSelectNum2.setBackgroundResource(R.drawable.shape_f53c47_bg);
                            mSelectNum2.setTextColor(getResources().getColor(R.color.white));
                            defaultUnset = false;
                        }
                    }

                    if (list.getHundreds() != null) {
                        mSelectNum3.setText(list.getHundreds().getTitle());
                        if (surplus > list.getHundreds().getGold()) {
                            mSelectNum3.setEnabled(false);
                            mSelectNum3.setTextColor(getResources().getColor(R.color.textcolor_909398));
                        } else if (defaultUnset) {
                            selectedAmountKey = "hundreds";
                            mSelectNum3.setBackgroundResource(R.drawable.shape_f53c47_bg);
                            mSelectNum3.setTextColor(getResources().getColor(R.color.white));
                            defaultUnset = false;
                        }
                    }

                    // If all four presets are absent or disabled, defaultUnset stays true and no
                    // preset key is set.
                    if (list.getThousand() != null) {
                        mSelectNum4.setText(list.getThousand().getTitle());
                        if (surplus > list.getThousand().getGold()) {
                            mSelectNum4.setEnabled(false);
                            mSelectNum4.setTextColor(getResources().getColor(R.color.textcolor_909398));
                        } else if (defaultUnset) {
                            selectedAmountKey = "thousand";
                            mSelectNum4.setBackgroundResource(R.drawable.shape_f53c47_bg);
                            mSelectNum4.setTextColor(getResources().getColor(R.color.white));
                            defaultUnset = false;
                        }
                    }

                }
            }

            @Override
            public void onFailure(String errorInfo) {

            }
        });
    }

    /**
     * The preset and custom ids have no case of their own and reach selectAmount through default.
     * Back returns at once.
     */
    @OnClick({R.id.recharge_selec1, R.id.recharge_selec2, R.id.recharge_selec3,
            R.id.recharge_selec4, R.id.recharge_selec5, R.id.recharge_do_btn,
            R.id.recharge_zhifubao_rlyt, R.id.recharge_weixin_rlyt, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.recharge_do_btn:
                submitRecharge();
                break;
            // The tag and the check icon are switched together; the tag is what submitRecharge
            // reads.
            case R.id.recharge_zhifubao_rlyt:
                mSelectWeixin.setTag(false);
                mSelectZhifubao.setTag(true);
                mSelectWeiXinPayIv.setImageResource(R.mipmap.ic_choice_nor);
                mSelectZhifubaoPayIv.setImageResource(R.mipmap.ic_choice_select);
                break;
            case R.id.recharge_weixin_rlyt:
                mSelectWeixin.setTag(true);
                mSelectZhifubao.setTag(false);
                mSelectWeiXinPayIv.setImageResource(R.mipmap.ic_choice_select);
                mSelectZhifubaoPayIv.setImageResource(R.mipmap.ic_choice_nor);
                break;
            default:
                selectAmount(view.getId());
                break;
        }
    }

    /**
     * Without a stored logged-in user it only opens the login screen. Otherwise it builds the
     * request: type 1 for a plain top-up, type 2 with uid and subType from the intent when opened
     * from a subscription. The concatenation turns a missing subType extra into the text "null".
     */
    private void submitRecharge() {
        //默认支付宝
        final UserInfo userInfo = PreferencesUtils.getUserInfo(this);
        if (userInfo != null && userInfo.isLogin()) {
            final boolean isWeixin = (boolean) mSelectWeixin.getTag();
            String payApi;
            if (isWeixin) {
                payApi = "Paycheck.Wechatorder";
            } else {
                payApi = "Paycheck.Alipayorder";
            }
            PaycheckRequest paycheckRequest = new PaycheckRequest();
            paycheckRequest.setUserId(userInfo.getInfo().getUser_id());
            paycheckRequest.setToken(userInfo.getInfo().getToken());
            if (fromSubscribe) {
                paycheckRequest.setType(2);
                paycheckRequest.setUid(getIntent().getIntExtra("uid", 0));
                paycheckRequest.setSubType(getIntent().getStringExtra("subType") + "");
            } else {
                paycheckRequest.setType(1);
            }
            // An empty key covers both null and the custom option. If the custom option is
            // selected but no value was accepted, customAmount is still 0 and 0 is sent.
            if (TextUtils.isEmpty(selectedAmountKey)) {
                paycheckRequest.setAmount(customAmount);
            } else {
                paycheckRequest.setAmountKey(selectedAmountKey);
            }
            paycheckRequest.setChannel(FinanceApplication.getChannelName());

            // The same request and helper serve both channels; only the API name in payApi
            // differs.
            ApiService.PaycheckAlipayorder(payApi, paycheckRequest, new OnRequestListener() {
                @Override
                public void onResponse(Object response) {
                    handleOrderInfo((OrderInfo) response);
                }

                // A null order does nothing. WeChat hands the order's url and id to
                // PaymentResultActivity. Alipay needs a non-empty order string and runs
                // PayTask.payV2 on a new thread, because that call blocks until the user finishes.
                public void handleOrderInfo(OrderInfo orderInfo) {
                    if (orderInfo != null) {
                        if (isWeixin) {
                            PaymentResultActivity.launch(RechargeActivity.this, orderInfo.getUrl(), orderInfo.getOrderId(), fromSubscribe);
                        } else {
                            final String orderString = orderInfo.getOrderString();

                            if (!TextUtils.isEmpty(orderString)) {
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(RechargeActivity.this);
                                        Map<String, String> result = alipay.payV2(orderString, true);
                                        Message msg = new Message();
                                        msg.what = MESSAGE_PAY_RESULT;
                                        msg.obj = result;
                                        // Copied to a local before the null check because
                                        // onDestroy nulls payHandler; a result that arrives after
                                        // the screen is gone is dropped.
                                        Handler handler = payHandler;
                                        if (handler != null) {
                                            handler.sendMessage(msg);
                                        }
                                    }
                                };
                                // 在子线程中调起支付宝支付
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        }
                    }
                }

                // Only messages that mention login, in either spelling or in English, are acted
                // on. The stored user is marked logged out and saved through the application
                // context, then login_action is broadcast and the login screen opens. Other errors
                // are ignored.
                @Override
                public void onFailure(String errorInfo) {
                    if (errorInfo.contains("登录") || errorInfo.contains("登陆") || errorInfo.contains("login again")) {
                        ToastUtils.showToast(errorInfo + "，请重新登录");
                        userInfo.setLogin(false);
                        PreferencesUtils.putUserInfo(FinanceApplication.getContext(), userInfo);
                        sendBroadcast(new Intent().setAction("login_action"));
                        startActivity(new Intent(RechargeActivity.this, LoginActivity.class));
                    }
                }
            });
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Created while the activity is constructed, so it runs on the UI thread. msg.obj is the Map
     * that payV2 returned; any status other than success only shows a failure toast.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Map<String, String> payResult = (Map<String, String>) msg.obj;
            String resultStatus = payResult.get("resultStatus");
            if (TextUtils.equals(resultStatus, "9000")) {//判断resultStatus 为9000则代表支付成功
                ToastUtils.showToast("支付成功");
                if (fromSubscribe) {
                    sendBroadcast(new Intent().setAction("subscribe_action"));
                } else {
                    sendBroadcast(new Intent().setAction("pay_success"));
                }
            } else {
                ToastUtils.showToast("支付失败");
            }
        }
    };

    /**
     * Every option is reset to the unselected frame and dark text before the tapped one is
     * highlighted. Text colour is reset only on enabled presets, so disabled ones stay grey.
     */
    private void selectAmount(int viewId) {
        customAmount = 0;
        mSelectNum1.setBackgroundResource(R.drawable.shape_recharge_num_frame);
        mSelectNum2.setBackgroundResource(R.drawable.shape_recharge_num_frame);
        mSelectNum3.setBackgroundResource(R.drawable.shape_recharge_num_frame);
        mSelectNum4.setBackgroundResource(R.drawable.shape_recharge_num_frame);
        mSelectNum5.setBackgroundResource(R.drawable.shape_recharge_num_frame);
        if (mSelectNum1.isEnabled()) {
            mSelectNum1.setTextColor(getResources().getColor(R.color.textcolor_1d1d1d));
        }
        if (mSelectNum2.isEnabled()) {
            mSelectNum2.setTextColor(getResources().getColor(R.color.textcolor_1d1d1d));
        }
        if (mSelectNum3.isEnabled()) {
            mSelectNum3.setTextColor(getResources().getColor(R.color.textcolor_1d1d1d));
        }
        if (mSelectNum4.isEnabled()) {
            mSelectNum4.setTextColor(getResources().getColor(R.color.textcolor_1d1d1d));
        }
        mSelectNum5.setTextColor(getResources().getColor(R.color.textcolor_1d1d1d));
        switch (viewId) {
            case R.id.recharge_selec1:
                selectedAmountKey = "ten";
                mSelectNum1.setBackgroundResource(R.drawable.shape_f53c47_bg);
                mSelectNum1.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.recharge_selec2:
                selectedAmountKey = "hundred";
                mSelectNum2.setBackgroundResource(R.drawable.shape_f53c47_bg);
                mSelectNum2.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.recharge_selec3:
                selectedAmountKey = "hundreds";
                mSelectNum3.setBackgroundResource(R.drawable.shape_f53c47_bg);
                mSelectNum3.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.recharge_selec4:
                selectedAmountKey = "thousand";
                mSelectNum4.setBackgroundResource(R.drawable.shape_f53c47_bg);
                mSelectNum4.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.recharge_selec5:
                selectedAmountKey = "";
                mSelectNum5.setBackgroundResource(R.drawable.shape_f53c47_bg);
                mSelectNum5.setTextColor(getResources().getColor(R.color.white));
                mSelectNum5.setText("自定义金额");
                // The listener keeps the dialog open on rejection. Any text Integer.valueOf cannot
                // parse, such as a number past int range, lands in the catch. Example: with
                // surplus 250, 80 fails the 100 check and 200 fails the surplus check. 300 is
                // stored, the option reads 300金币 and the dialog closes.
                if (inputDialog == null) {
                    inputDialog = new InputBoxDialog(this, "充值金额", "最少定义100金币");
                    inputDialog.setSubmitClick(new InputBoxDialog.ISubmitOnClick() {
                        @Override
                        public void onClik(String content) {
                            try {
                                int amount = Integer.valueOf(content);
                                if (amount < 100) {
                                    ToastUtils.showToast("最少定义100金币");
                                    mSelectNum5.setText("自定义金额");
                                } else if (amount < surplus) {
                                    ToastUtils.showToast("请输入不少于" + surplus + "金币");
                                    mSelectNum5.setText("自定义金额");
                                } else {
                                    customAmount = amount;
                                    mSelectNum5.setText(customAmount + "金币");
                                    mDoRechargeBtn.setEnabled(true);
                                    inputDialog.dismiss();
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                ToastUtils.showToast("输入数值过大，请重新输入");
                                mSelectNum5.setText("自定义金额");
                            }
                        }
                    });
                    inputDialog.show();
                } else {
                    inputDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (inputDialog != null) {
            inputDialog.dismiss();
            inputDialog = null;
        }
        payHandler = null;
    }
}
