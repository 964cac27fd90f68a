/*
 * Offers QQ, WEIXIN and WEIXIN_CIRCLE share rows plus a cancel text. Each row calls
 * UmengHelper.doShare with the matching SHARE_MEDIA value and the stored NewsInfo, then dismisses
 * the dialog; cancel only dismisses. Views are bound in onCreateView, and the listeners set in
 * setUiBeforShow read those fields, so binding must come first.
 */
package com.ellano.zhicheng.html.core.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.d.a.b;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.tools.UmengHelper;
import com.ellano.zhicheng.html.net.bean.NewsInfo;

public class ShareBottomDialog extends b<ShareBottomDialog> {
    @BindView(R.id.ll_qq)
    LinearLayout mLlQq;
    @BindView(R.id.ll_wei_xin)
    LinearLayout mLlWeiXin;
    @BindView(R.id.ll_circle)
    LinearLayout mLlCircle;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    /**
     * This field is final, so each constructor must assign it. The constructor that takes an
     * animate view sets it to null, and every share click then passes that null on.
     */
    private final NewsInfo mNewsInfo;

    public ShareBottomDialog(Context context, NewsInfo newsInfo) {
        super(context);
        mNewsInfo = newsInfo;
    }

    public ShareBottomDialog(Context context, View animateView) {
        super(context, animateView);
        mNewsInfo = null;
    }

    @Override
    public View onCreateView() {
        dismissAnim(null);
        View inflate = View.inflate(mContext, R.layout.dialog_share, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mLlCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the dialog to be built with an Activity context; with any
                // other Context, the first share tap throws ClassCastException.
                UmengHelper.doShare((Activity) mContext, SHARE_MEDIA.WEIXIN_CIRCLE, mNewsInfo);
                dismiss();
            }
        });
        mLlWeiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengHelper.doShare((Activity) mContext, SHARE_MEDIA.WEIXIN, mNewsInfo);
                dismiss();
            }
        });
        mLlQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengHelper.doShare((Activity) mContext, SHARE_MEDIA.QQ, mNewsInfo);
                dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
