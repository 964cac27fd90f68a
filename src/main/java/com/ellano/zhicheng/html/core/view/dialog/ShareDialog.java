/*
 * Offers QQ, WEIXIN and WEIXIN_CIRCLE share rows. Each calls UmengHelper.doShare with the url,
 * title, content and image given at construction, then dismisses the dialog; cancel only
 * dismisses. It inflates the same dialog_share layout as ShareBottomDialog, so the same ids bind
 * here. onCreateView binds the views that setUiBeforShow needs, so it must run first.
 */
package com.ellano.zhicheng.html.core.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.d.a.b;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.tools.UmengHelper;

public class ShareDialog extends b<ShareDialog> {
    @BindView(R.id.ll_qq)
    LinearLayout mLlQq;
    @BindView(R.id.ll_wei_xin)
    LinearLayout mLlWeiXin;
    @BindView(R.id.ll_circle)
    LinearLayout mLlCircle;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    /**
     * Set once in the constructor and passed unchanged, in url, title, content, image order, to
     * every doShare call.
     */
    private String mUrl;
    private UMImage mImg;
    private String mContent;
    private String mTitle;

    public ShareDialog(Context context, String url, String title, String content, UMImage img) {
        super(context);
        this.mUrl = url;
        this.mImg = img;
        this.mTitle = title;
        this.mContent = content;
    }

    @Override
    public View onCreateView() {
        // With a null root, the inflated layout is returned without being attached to any parent,
        // so the dialog's base class can place it.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_share, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mLlCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an Activity, or this cast throws ClassCastException when a row
                // is tapped. The dialog is dismissed only after doShare returns.
                UmengHelper.doShare((Activity) mContext, SHARE_MEDIA.WEIXIN_CIRCLE, mUrl, mTitle, mContent, mImg);
                dismiss();
            }
        });
        mLlWeiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengHelper.doShare((Activity) mContext, SHARE_MEDIA.WEIXIN, mUrl, mTitle, mContent, mImg);
                dismiss();
            }
        });
        mLlQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengHelper.doShare((Activity) mContext, SHARE_MEDIA.QQ, mUrl, mTitle, mContent, mImg);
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
