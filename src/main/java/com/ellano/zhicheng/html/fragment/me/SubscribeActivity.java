/*
 * Lets a user pick a subscription plan for a streamer and pay for it in gold, or sends them to
 * recharge first. initData fires two independent requests: one fills goldBalance with the user's
 * gold, and the other fills subData, the five plan cards and the preselected price and type.
 * Neither request waits for the other. Card taps go through selectPlan, which updates goldPrice
 * and subscribeType, and the pay button compares those with goldBalance. When the balance covers
 * the price an order request is made; success broadcasts and closes the screen, while a
 * login-related failure logs the user out.
 */
package com.ellano.zhicheng.html.fragment.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellano.zhicheng.html.FinanceApplication;
import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.base.BaseSwipeBackActivity;
import com.ellano.zhicheng.html.core.tools.PreferencesUtils;
import com.ellano.zhicheng.html.core.tools.ToastUtils;
import com.ellano.zhicheng.html.core.view.CustomRadiuLayout;
import com.ellano.zhicheng.html.net.ApiService;
import com.ellano.zhicheng.html.net.OnRequestListener;
import com.ellano.zhicheng.html.net.bean.GoldInfo;
import com.ellano.zhicheng.html.net.bean.IsVipInfo;
import com.ellano.zhicheng.html.net.bean.SublistInfo;
import com.ellano.zhicheng.html.net.bean.UserInfo;

/**
 * Two extras are read from the launching intent: "name" for the heading, and "uid", which is
 * passed through unchanged to the order request and the recharge screen.
 */
public class SubscribeActivity extends BaseSwipeBackActivity {

    @BindView(R.id.tv_back)
    TextView mBackTv;
    @BindView(R.id.subcribe_selec1_llyt)
    CustomRadiuLayout mSubcribe_select1;
    @BindView(R.id.subcribe_selec2_llyt)
    CustomRadiuLayout mSubcribe_select2;
    @BindView(R.id.subcribe_selec3_llyt)
    CustomRadiuLayout mSubcribe_select3;
    @BindView(R.id.subcribe_selec4_llyt)
    CustomRadiuLayout mSubcribe_select4;
    @BindView(R.id.subcribe_selec5_llyt)
    CustomRadiuLayout mSubcribe_select5;
    @BindView(R.id.subcribe_liver_name_tv)
    TextView mLiverNameTv;
    @BindView(R.id.recharge_do_btn)
    TextView mDoRechargeBtn;

    /**
     * Plan list from the sublist response; it is null until that request succeeds, and selectPlan
     * reads each card's gold price from it.
     */
    private SublistInfo.SubData subData;
    /**
     * Plan key sent with the order: day, week, month, quarter or year. It is set to month when the
     * month plan loads and otherwise by selectPlan, and is null before either.
     */
    private String subscribeType;
    /**
     * User's gold from the balance request; it stays 0 if that request fails or has not returned
     * yet.
     */
    private int goldBalance;
    /**
     * Gold cost of the selected plan; while it is 0 the pay button always goes to the recharge
     * screen.
     */
    private int goldPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subcribe;
    }

    @Override
    protected void initView() {
        mBackTv.setText("订阅播主");
        // The heading joins a fixed prefix with the name extra, so a missing extra shows as the
        // text null.
        mLiverNameTv.setText("订阅" + getIntent().getStringExtra("name"));
        mDoRechargeBtn.setBackgroundResource(R.drawable.select_f53c47_f36c60);
        mDoRechargeBtn.setTextColor(getResources().getColor(R.color.white));
    }

    private UserInfo userInfo;

    @Override
    protected void initData() {
        // The token and user id of the stored login feed both the balance and order requests, and
        // this same object is saved as logged out on a login failure.
        userInfo = PreferencesUtils.getUserInfo(SubscribeActivity.this);
        ApiService.PaycheckGoldsurplus(userInfo.getInfo().getToken(), userInfo.getInfo().getUser_id(), new OnRequestListener() {
            @Override
            public void onResponse(Object object) {
                onGoldLoaded((GoldInfo) object);
            }

            // A null response or list leaves goldBalance unchanged, which is 0 on first load.
            public void onGoldLoaded(GoldInfo info) {
                if (info != null && info.getList() != null) {
                    goldBalance = info.getList().getNum();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
        ApiService.PaySublist
                (new OnRequestListener() {
                    @Override
                    public void onResponse(Object object) {
                        onSublistLoaded((SublistInfo) object);
                    }

                    // The day and week cards are filled only when present. The month card also
                    // sets the default price and type, so the pay button works without any tap.
                    public void onSublistLoaded(final SublistInfo info) {
                        if (info != null && info.getList() != null) {
                            subData = info.getList();
                            if (subData.getDay() != null) {
                                mSubcribe_select1.setText("天", subData.getDay().getTitle2());
                            }
                            if (subData.getWeek() != null) {
                                mSubcribe_select2.setText("周", subData.getWeek().getTitle2());
                            }
                            if (subData.getMonth().getTitle() != null) { //默认选月订阅
                                mSubcribe_select3.setText("月", subData.getMonth().getTitle2());
                                goldPrice = subData.getMonth().getGold();
                                subscribeType = "month";
                            }
                            if (subData.getQuarter().getTitle() != null) {
                                mSubcribe_select4.setText("季", subData.getQuarter().getTitle2());
                            }
                            if (subData.getYear().getTitle() != null) {
                                mSubcribe_select5.setText("年", subData.getYear().getTitle2());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * All seven views share one handler, and the five plan cards reach selectPlan through the
     * default branch.
     */
    @OnClick({R.id.recharge_do_btn,
            R.id.tv_back,
            R.id.subcribe_selec1_llyt,
            R.id.subcribe_selec2_llyt,
            R.id.subcribe_selec3_llyt,
            R.id.subcribe_selec4_llyt,
            R.id.subcribe_selec5_llyt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge_do_btn:
                // Example: balance 30 and price 50 give diff -20, so the recharge screen receives
                // surplus 20, the gold still missing; a price of 0 sends surplus 0.
                final int diff = goldBalance - goldPrice;
                // Only a known positive price that leaves a positive remainder goes to the order
                // request; every other case opens the recharge screen.
                if (goldPrice <= 0 || diff <= 0) {
                    Intent intent = new Intent(SubscribeActivity.this, RechargeActivity.class);
                    intent.putExtra("surplus", -(goldPrice == 0 ? 0 : diff));
                    intent.putExtra("subscribe_enter", true);
                    // The chosen plan, uid and the subscribe_enter flag go to the recharge screen,
                    // and this screen finishes so it is not left underneath.
                    intent.putExtra("subType", subscribeType);
                    intent.putExtra("uid", getIntent().getIntExtra("uid", 0));
                    startActivity(intent);
                    finish();
                    return;
                } else {
                    ApiService.PaycheckGoldorder(userInfo.getInfo().getToken(), userInfo.getInfo().getUser_id(),
                            getIntent().getIntExtra("uid", 0), subscribeType, new OnRequestListener() {
                                @Override
                                public void onResponse(Object object) {
                                    onOrderResult((IsVipInfo) object);
                                }

                                public void onOrderResult(IsVipInfo info) {
                                    // Only status 1 counts as success: listeners of
                                    // subscribe_action are notified and the screen closes. Any
                                    // other status leaves it open with no message.
                                    if (info != null && info.getStatus() == 1) {
                                        ToastUtils.showToast("订阅成功");
                                        sendBroadcast(new Intent().setAction("subscribe_action"));
                                        finish();
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                    //save UserInfo
                                    if (msg.contains("登录") || msg.contains("登陆")) {
                                        ToastUtils.showToast(msg + "，请重新登录");
                                        userInfo.setLogin(false);
                                        PreferencesUtils.putUserInfo(FinanceApplication.getContext(), userInfo);
                                        //跳转登陆界面
                                        sendBroadcast(new Intent().setAction("login_action"));
                                        startActivity(new Intent(SubscribeActivity.this, LoginActivity.class));
                                    }
                                }
                            });
                }
                break;
            case R.id.tv_back:
                finish();
                break;
            default:
                selectPlan(view.getId());
                break;
        }
    }

    /**
     * Clears the selected state on all five cards first so just one stays highlighted, then takes
     * the tapped card's gold price and plan key.
     */
    private void selectPlan(int id) {
        mSubcribe_select1.onSelectClick(false);
        mSubcribe_select2.onSelectClick(false);
        mSubcribe_select3.onSelectClick(false);
        mSubcribe_select4.onSelectClick(false);
        mSubcribe_select5.onSelectClick(false);
        switch (id) {
            case R.id.subcribe_selec1_llyt:
                if (subData.getDay() != null) {
                    goldPrice = subData.getDay().getGold();
                }
                subscribeType = "day";
                mSubcribe_select1.onSelectClick(true);
                break;
            case R.id.subcribe_selec2_llyt:
                if (subData.getWeek() != null) {
                    goldPrice = subData.getWeek().getGold();
                }
                subscribeType = "week";
                mSubcribe_select2.onSelectClick(true);
                break;
            case R.id.subcribe_selec3_llyt:
                if (subData.getMonth() != null) {
                    goldPrice = subData.getMonth().getGold();
                }
                subscribeType = "month";
                mSubcribe_select3.onSelectClick(true);
                break;
            case R.id.subcribe_selec4_llyt:
                if (subData.getQuarter() != null) {
                    goldPrice = subData.getQuarter().getGold();
                }
                subscribeType = "quarter";
                mSubcribe_select4.onSelectClick(true);
                break;
            case R.id.subcribe_selec5_llyt:
                if (subData.getYear() != null) {
                    goldPrice = subData.getYear().getGold();
                }
                subscribeType = "year";
                mSubcribe_select5.onSelectClick(true);
                break;
        }
    }
}
