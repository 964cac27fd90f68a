/*
 * Collects feedback text and an optional phone or QQ contact and submits both in one request. The
 * back view closes the screen. The submit view trims both fields and stops with a toast when the
 * feedback text is empty. A response with code 0 shows a success toast and closes the screen,
 * while other codes and failures leave it open without a message.
 */
package com.ellano.zhicheng.html.fragment.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.base.BaseSwipeBackActivity;
import com.ellano.zhicheng.html.core.tools.ToastUtils;
import com.ellano.zhicheng.html.net.ApiService;
import com.ellano.zhicheng.html.net.OnRequestListener;
import com.ellano.zhicheng.html.net.bean.BaseAckInfo;

public class SuggestionActivity extends BaseSwipeBackActivity {

    @BindView(R.id.tv_back)
    TextView mBackTv;
    @BindView(R.id.suggest_submit_btn)
    TextView mSubmitBtn;
    @BindView(R.id.suggest_content_et)
    EditText mSuggestContent;
    @BindView(R.id.suggest_phone_or_qq_et)
    EditText mSuggesterPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void initView() {
        mBackTv.setText("意见反馈");
    }

    /**
     * Nothing is loaded up front; all work happens on submit.
     */
    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_back, R.id.suggest_submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.suggest_submit_btn:
                String content = mSuggestContent.getText().toString().trim();
                // Text made only of whitespace counts as empty because it is trimmed first; the
                // contact field is sent even when blank.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("请填写您的建议");
                    return;
                } else {
                    ApiService.FeedbackAdd(content,
                            mSuggesterPhone.getText().toString().trim(), new OnRequestListener() {
                                @Override
                                public void onResponse(Object object) {
                                    onFeedbackResult((BaseAckInfo) object);
                                }

                                public void onFeedbackResult(BaseAckInfo info) {
                                    // Code 0 is the only success signal; a null response or any
                                    // other code keeps the typed text on screen.
                                    if (info != null && info.getCode() == 0) {
                                        ToastUtils.showToast("反馈提交成功");
                                        finish();
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                }
                            });
                }
                break;
        }
    }
}
