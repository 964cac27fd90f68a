/*
 * Main screen variant that builds one tab per top-level category. It requests the category menu,
 * creates a category fragment and a title for each entry, and gives both lists to the pager
 * adapter linked to the tab layout. Like the other main screens, it checks for an upgrade on start
 * and, for a launching or new intent with an "id" extra, fetches that article and opens its detail
 * screen. A failed category request shows an error view whose retry repeats only that request.
 */
package com.ellano.zhicheng.html;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellano.zhicheng.html.core.adapter.CategoryPagerAdapter;
import com.ellano.zhicheng.html.core.activity.NewsDetailActivity;
import com.ellano.zhicheng.html.core.activity.SearchActivity;
import com.ellano.zhicheng.html.core.base.BaseActivity;
import com.ellano.zhicheng.html.core.fragment.NewCategoryFragment;
import com.ellano.zhicheng.html.core.tools.AppUtils;
import com.ellano.zhicheng.html.core.tools.DialogHelper;
import com.ellano.zhicheng.html.core.view.EmptyLayout;
import com.ellano.zhicheng.html.net.ApiService;
import com.ellano.zhicheng.html.net.OnRequestListener;
import com.ellano.zhicheng.html.net.bean.CategoryInfo;
import com.ellano.zhicheng.html.net.bean.CategoryTopInfo;
import com.ellano.zhicheng.html.net.bean.NewsInfo;
import com.ellano.zhicheng.html.net.bean.UpgradeInfo;
import com.orhanobut.logger.Logger;
import com.zxinsight.mlink.annotation.MLinkRouter;

import java.util.ArrayList;
import java.util.List;

@MLinkRouter(keys = "newsDetail")
public class MainActivityNew extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;

    /**
     * Holds no pages until loadCategories succeeds and calls setItems.
     */
    private CategoryPagerAdapter mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_home_news;
    }

    @Override
    protected void initView() {
        mPagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // The adapter is attached before the tabs are linked, so the tabs pick up the titles that
        // setItems supplies later.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        // The categories, the upgrade check and the intent lookup are each started without waiting
        // on the others.
        loadCategories();
        checkUpgrade();

        Intent intent = getIntent();
        if (intent != null) {
            openNewsById(intent.getStringExtra("id"));
        }
    }

    /**
     * The three integer arguments are fixed, so every call, including a retry, sends the same menu
     * request.
     */
    public void loadCategories() {
        ApiService.getCategoryTop(0, 1, 0, new OnRequestListener() {
            @Override
            public void onResponse(Object t) {
                onCategoriesLoaded((CategoryTopInfo) t);
            }

            void onCategoriesLoaded(CategoryTopInfo categoryTopInfo) {
                // An empty or missing menu list returns early, which leaves the loading view up and
                // no tabs shown.
                if (categoryTopInfo == null || categoryTopInfo.getList_menu() == null || categoryTopInfo.getList_menu().size() == 0) {
                    return;
                }
                // The two lists are filled in step, so index i of each belongs to the same
                // category. Example: menu entries A and B give fragments for A then B, with titles
                // A and B.
                List<Fragment> fragments = new ArrayList<>();
                List<String> categoryTitles = new ArrayList<>();
                for (CategoryInfo category : categoryTopInfo.getList_menu()) {
                    fragments.add(NewCategoryFragment.newInstance(category));
                    categoryTitles.add(category.getCatname());
                }
                // Replaces the adapter's pages in one call; the loading view is hidden only after
                // the tabs exist.
                mPagerAdapter.setItems(fragments, categoryTitles);
                hideLoading();
            }

            @Override
            public void onFailure(String error) {
                // Retry reloads the categories only; the upgrade check and intent lookup are not
                // repeated.
                showError(new EmptyLayout.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        loadCategories();
                    }
                });
            }
        });
    }

    private void checkUpgrade() {
        ApiService.upgrade(new OnRequestListener() {

            @Override
            public void onResponse(Object t) {
                showUpgradeDialog((UpgradeInfo) t);
            }

            // Same rule as the other main screens: below upgradeversioncode it prompts and exits
            // on dismiss, below lastversioncode it only prompts. Example: installed 8, upgrade
            // code 8, last code 9 prompts without exiting.
            void showUpgradeDialog(UpgradeInfo upgradeInfo) {
                boolean isTip = false;
                final boolean needForceExit;
                int nowVersion = AppUtils.getAppVersion(MainActivityNew.this);
                if (nowVersion < upgradeInfo.getList().getUpgradeversioncode()) {
                    needForceExit = true;
                } else {
                    needForceExit = false;
                }
                if (nowVersion < upgradeInfo.getList().getLastversioncode() || needForceExit) {
                    isTip = true;
                }

                if (isTip) {
                    // On dismiss the activity closes only when the forced flag was set.
                    DialogHelper.showDownload(MainActivityNew.this, upgradeInfo.getList().getDownfile(), new DialogInterface.OnDismissListener() {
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
     * Only the search icon has a case; clicks on the other two bound ids do nothing.
     */
    @OnClick({R.id.iv_search, R.id.tv_title, R.id.iv_toolbar_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            openNewsById(intent.getStringExtra("id"));
        }
    }

    /**
     * A null or empty id sends no request; the response must be an ArrayList for the cast below,
     * and the detail screen opens at position 0.
     */
    private void openNewsById(String id) {
        if (!TextUtils.isEmpty(id))
            ApiService.outsideOpenNews(id, new OnRequestListener() {
                @Override
                public void onResponse(Object t) {
                    openNewsDetail((List<NewsInfo>) t);
                }

                void openNewsDetail(List<NewsInfo> newsInfo) {
                    NewsDetailActivity.start(MainActivityNew.this, (ArrayList<NewsInfo>) newsInfo, 0);
                }

                @Override
                public void onFailure(String error) {
                    Logger.e(error);
                }
            });
    }
}
