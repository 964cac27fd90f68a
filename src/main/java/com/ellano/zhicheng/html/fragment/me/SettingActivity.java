/*
 * Settings screen that shows a header label and the app version, written as "v" plus
 * PackageUtils.getVersion. Taps on the header close the screen, and taps on the suggestion and
 * about rows open those activities.
 */
package com.ellano.zhicheng.html.fragment.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.base.BaseSwipeBackActivity;
import com.ellano.zhicheng.html.core.tools.PackageUtils;

public class SettingActivity extends BaseSwipeBackActivity {

    @BindView(R.id.tv_back)
    TextView mBackTv;
    @BindView(R.id.setting_version_tv)
    TextView mVersionTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // The header view bound to tv_back carries the title, and the same id closes the screen in
        // onClick.
        mBackTv.setText("设置");
    }

    @Override
    protected void initData() {
        mVersionTv.setText("v" + PackageUtils.getVersion(this));
    }

    @OnClick({R.id.tv_back, R.id.setting_suggest_tv, R.id.setting_about_tv, R.id.setting_update_tv})
    public void onClick(View view) {
        // Ids without a case of their own, setting_update_tv among them, reach default and do
        // nothing.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.setting_suggest_tv:
                startActivity(new Intent(this, SuggestionActivity.class));
                break;
            case R.id.setting_about_tv:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            default:
                break;
        }
    }
}
