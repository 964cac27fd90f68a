/*
 * Tabbed main screen that hosts three fragments in a view pager, switched from a bottom bar, and
 * checks for an app upgrade when its data is initialized. The bar's selection callback changes the
 * pager page without animation, and activity results with two specific request codes are passed on
 * to the last fragment.
 */
package com.ellano.zhicheng.html;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.ellano.zhicheng.html.core.base.BaseActivity;
import com.ellano.zhicheng.html.core.tools.AppUtils;
import com.ellano.zhicheng.html.core.tools.DialogHelper;
import com.ellano.zhicheng.html.core.view.BottomBar;
import com.ellano.zhicheng.html.core.view.CustomViewPager;
import com.ellano.zhicheng.html.fragment.HomeFragment;
import com.ellano.zhicheng.html.fragment.LiveListFragment;
import com.ellano.zhicheng.html.fragment.MeFragment;
import com.ellano.zhicheng.html.net.ApiService;
import com.ellano.zhicheng.html.net.OnRequestListener;
import com.ellano.zhicheng.html.net.bean.UpgradeInfo;

import java.util.ArrayList;

/**
 * 主界面
 */
public class MainActivity2 extends BaseActivity implements BottomBar.ITabSelect {

    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.bottom_bar)
    BottomBar mBottomBar;

    /**
     * List order fixes the tab positions: 0 home, 1 live list, 2 me. onActivityResult relies on
     * the me fragment staying last.
     */
    private ArrayList<Fragment> mFragments;

    @Override
    protected int getLayoutId() {
        return R.layout.main_2;
    }

    @Override
    protected void initView() {
        mFragments = new ArrayList<>();
        mFragments.add(new HomeFragment());
        mFragments.add(new LiveListFragment());
        mFragments.add(new MeFragment());
        // With size minus one (2 here) pages kept off screen, all three fragments stay alive while
        // switching tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size() - 1);
        // Returns the instances created above instead of building a new fragment for each
        // position.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
    }

    @Override
    protected void initData() {
        // Registers this activity as the tab listener, so taps reach onTabSelect.
        mBottomBar.setTabSelect(this);
        checkUpgrade();
    }

    private void checkUpgrade() {
        ApiService.upgrade(new OnRequestListener() {

            @Override
            public void onResponse(Object t) {
                showUpgradeDialog((UpgradeInfo) t);
            }

            // A version below upgradeversioncode prompts and finishes the activity on dismiss; a
            // version below lastversioncode only prompts. Example: installed 3, upgrade code 2,
            // last code 4 prompts without exiting.
            void showUpgradeDialog(UpgradeInfo upgradeInfo) {
                boolean isTip = false;
                final boolean needForceExit;
                int nowVersion = AppUtils.getAppVersion(MainActivity2.this);
                if (nowVersion < upgradeInfo.getList().getUpgradeversioncode()) {
                    needForceExit = true;
                } else {
                    needForceExit = false;
                }
                if (nowVersion < upgradeInfo.getList().getLastversioncode() || needForceExit) {
                    isTip = true;
                }

                if (isTip) {
                    DialogHelper.showDownload(MainActivity2.this, upgradeInfo.getList().getDownfile(), new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (needForceExit) {
                                finish();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String error) {
                Logger.e(error);
            }
        });
    }

    /**
     * super handles every result first; only the two codes below are passed on, and the cast
     * requires the last page to be a MeFragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11101 || requestCode == 10103) { // 这两个请求码的结果交给最后一页 MeFragment 处理
            ((MeFragment) mFragments.get(mFragments.size() - 1)).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Passing false switches pages without the scroll animation.
        mViewPager.setCurrentItem(position, false);
    }

    public BottomBar getBottomBar() {
        return mBottomBar;
    }
}
