/*
 * Shows a styled dialog with an optional title and one text field, and passes the trimmed text to
 * a registered ISubmitOnClick when submit is tapped. The constructor sets the content view and
 * binds it before touching mTitleTv and mContentEt, because those fields stay null until
 * ButterKnife.bind runs. Blank input only shows a toast and keeps the dialog open; cancel
 * dismisses it.
 */
package com.ellano.zhicheng.html.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.tools.ToastUtils;

public class InputBoxDialog extends Dialog {
    private ISubmitOnClick iOnClick;
    private String mTitle;
    private String mDefaultHint;
    @BindView(R.id.dialog_title)
    TextView mTitleTv;
    @BindView(R.id.dialog_content_et)
    EditText mContentEt;


    public InputBoxDialog(Context context, String title, String defaultHint) {
        super(context, R.style.BaseDialogStyle);
        this.mTitle = title;
        this.mDefaultHint = defaultHint;
        // SOFT_INPUT_ADJUST_RESIZE lets the window shrink when the keyboard opens, so the field
        // and the buttons stay on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.dialog_inputbox);
        ButterKnife.bind(this);
        // An empty or null title hides the title view. Otherwise, a title containing "金额" switches
        // the field to numeric input.
        if (TextUtils.isEmpty(mTitle)) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            if (mTitle.equals("充值金额") || mTitle.contains("金额"))
                mContentEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        mTitleTv.setText("" + mTitle);
        mContentEt.setHint("" + mDefaultHint);

    }

    @OnClick({R.id.dialog_submit, R.id.dialog_cancle})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_submit:
                // Trimming means input made only of spaces counts as empty; for example, "  12 "
                // reaches the callback as "12".
                String trim = mContentEt.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showToast("不能为空，请输入");
                } else {
                    // With no listener set, a valid submit does nothing. Submitting never
                    // dismisses the dialog here, so the callback must do that if it is wanted.
                    if (iOnClick != null)
                        iOnClick.onClik(trim);
                }
                break;
            case R.id.dialog_cancle:
                dismiss();
                break;
        }

    }

    public void setSubmitClick(ISubmitOnClick onClick) {
        this.iOnClick = onClick;
    }

    public interface ISubmitOnClick {
        void onClik(String content);
    }


}
