/*
 * Shows the "about us" screen. initView sets the title, and initData requests the about data from
 * ApiService, then fills the logo, official account and contact views from the response. The
 * version text comes from the installed package, not from the server, and is set in the same step.
 * Tapping the back text closes the screen.
 */
package com.ellano.zhicheng.html.fragment.me;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.base.BaseSwipeBackActivity;
import com.ellano.zhicheng.html.core.tools.ImageLoader;
import com.ellano.zhicheng.html.core.tools.PackageUtils;
import com.ellano.zhicheng.html.net.ApiService;
import com.ellano.zhicheng.html.net.OnRequestListener;
import com.ellano.zhicheng.html.net.bean.AboutInfo;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 关于我们
 */
public class AboutActivity extends BaseSwipeBackActivity {
    @BindView(R.id.tv_back)
    TextView mBackTv;
    @BindView(R.id.about_company_icon_iv)
    CircleImageView mConmpanyIcon;
    @BindView(R.id.about_weixin_public_num_tv)
    TextView mWeixinPublicNumTv;
    @BindView(R.id.about_contact_tv)
    TextView mContactTv;
    @BindView(R.id.about_version_tv)
    TextView mVersionTv;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        mBackTv.setText("关于我们");
    }

    @Override
    protected void initData() {
        ApiService.SettingAbout(new OnRequestListener() {
            @Override
            public void onResponse(Object object) {
                // The response object is cast to AboutInfo, so a response of any other type throws
                // ClassCastException here.
                showAboutInfo((AboutInfo) object);
            }

            @Override
            public void onFailure(String msg) {

            }

            public void showAboutInfo(AboutInfo aboutInfo) {
                // A null response leaves all four views unfilled, including the version, which
                // does not depend on the server.
                if (aboutInfo != null){
                    ImageLoader.loadCircleImg(AboutActivity.this, aboutInfo.getInfo().getLogo(), mConmpanyIcon, 0);//图片加载
                    // Concatenating with an empty string turns the field into a String for
                    // setText, whatever its type.
                    mWeixinPublicNumTv.setText("" + aboutInfo.getInfo().getWxgzh());//公众号
                    mContactTv.setText("" + aboutInfo.getInfo().getContact());// 联系方式
                    mVersionTv.setText(PackageUtils.getVersion(AboutActivity.this));// 版本号
                }
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
