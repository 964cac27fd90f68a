/*
 * Home screen that shows a paged article list under a header holding a banner slider and a
 * category grid, with pull-to-refresh and load-more. loadHomepage resets the cursor to page 1 and
 * last id 0, and each successful page advances mPage and stores the last article's id in mLastId,
 * which loadMoreHomepage then sends for the following page. On start it also checks for an app
 * upgrade, and for a launching or new intent carrying an "id" extra it fetches that article and
 * opens its detail screen. Between onCreate and onDestroy it is registered on the default EventBus
 * so it can mark articles as read.
 */
package com.ellano.zhicheng.html;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.slider.library.SliderLayout;
import com.dl7.recycler.d.e;
import com.ellano.zhicheng.html.data.cache.ListCacheHelper;
import com.ellano.zhicheng.html.event.NewsSelectedEvent;
import com.ellano.zhicheng.html.core.adapter.ArticleListAdapter;
import com.ellano.zhicheng.html.core.adapter.CategoryGridAdapter;
import com.ellano.zhicheng.html.core.activity.NewsDetailActivity;
import com.ellano.zhicheng.html.core.activity.SearchActivity;
import com.ellano.zhicheng.html.core.base.BaseActivity;
import com.ellano.zhicheng.html.core.tools.AppUtils;
import com.ellano.zhicheng.html.core.tools.DialogHelper;
import com.ellano.zhicheng.html.core.tools.PreferencesUtils;
import com.ellano.zhicheng.html.core.tools.SliderHelper;
import com.ellano.zhicheng.html.core.tools.SwipeRefreshHelper;
import com.ellano.zhicheng.html.core.view.EmptyLayout;
import com.ellano.zhicheng.html.net.ApiService;
import com.ellano.zhicheng.html.net.OnRequestListener;
import com.ellano.zhicheng.html.net.bean.HomepageInfo;
import com.ellano.zhicheng.html.net.bean.NewsInfo;
import com.ellano.zhicheng.html.net.bean.UpgradeInfo;
import com.orhanobut.logger.Logger;
import com.zxinsight.mlink.annotation.MLinkRouter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 首页
 */
@MLinkRouter(keys = "newsDetail")
public class MainActivity extends BaseActivity {

    /**
     * The default of true means the popup has not been shown yet; showPopup writes false after the
     * first time it shows the popup.
     */
    private static final String SHOW_POPUP_KEY = "ShowPopup";

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_title)
    ImageView mTvTitle;
    @BindView(R.id.iv_toolbar_icon)
    ImageView mIvToolbarIcon;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;

    private ArticleListAdapter mNewsAdapter;

    /**
     * Slider in the most recently built header; it stays null until the first homepage load
     * succeeds, and onResume and onStop check for that.
     */
    private SliderLayout mSlider;

    /**
     * Paging cursor sent with every homepage request: mPage is the next page number and mLastId is
     * the id of the last article received.
     */
    private int mPage = 1, mLastId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mNewsAdapter = new ArticleListAdapter(this);
        // The callback passed here runs loadMoreHomepage, which continues from the mPage/mLastId
        // cursor instead of resetting it.
        com.dl7.recycler.c.d.a(this, mRvList, true, mNewsAdapter, new e() {
            @Override
            public void a() {
                loadMoreHomepage();
            }
        });
        // Pull-to-refresh calls loadHomepage, which restarts from page 1 rather than appending.
        SwipeRefreshHelper.init(mSwipeRefresh, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHomepage();
            }
        });
    }

    @Override
    protected void initData() {
        showLoading();
        // 在数据加载出来之前禁用下拉刷新界面
        mSwipeRefresh.setEnabled(false);
        // On success, loadHomepage re-enables the refresh gesture that was disabled above and
        // hides the loading view.
        loadHomepage();

        checkUpgrade();

        // An absent or empty "id" extra does nothing; otherwise the article is fetched and its
        // detail screen is opened.
        Intent intent = getIntent();
        if (intent != null) {
            openNewsById(intent.getStringExtra("id"));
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
     * A null or empty id sends no request; on success the response is cast to ArrayList and the
     * detail screen opens at position 0, so the listener's result must be an ArrayList.
     */
    private void openNewsById(String id) {
        if (!TextUtils.isEmpty(id))
            ApiService.outsideOpenNews(id, new OnRequestListener() {
                @Override
                public void onResponse(Object t) {
                    openNewsDetail((List<NewsInfo>) t);
                }

                void openNewsDetail(List<NewsInfo> newsInfo) {
                    NewsDetailActivity.start(MainActivity.this, (ArrayList<NewsInfo>) newsInfo, 0);
                }

                @Override
                public void onFailure(String error) {
                    Logger.e(error);
                }
            });
    }

    private void checkUpgrade() {
        ApiService.upgrade(new OnRequestListener() {

            @Override
            public void onResponse(Object t) {
                showUpgradeDialog((UpgradeInfo) t);
            }

            // Compares the installed version code with two server values. Below
            // upgradeversioncode, the dialog is shown and the activity finishes when it is
            // dismissed; below lastversioncode only, the dialog is shown without exiting. Example:
            // installed 5, upgrade code 4, last code 7 prompts without exiting; with an upgrade
            // code of 6 it also finishes on dismiss.
            void showUpgradeDialog(UpgradeInfo upgradeInfo) {
                boolean isTip = false;
                // Declared final so the dismiss listener below can capture it.
                final boolean needForceExit;
                int nowVersion = AppUtils.getAppVersion(MainActivity.this);
                if (nowVersion < upgradeInfo.getList().getUpgradeversioncode()) {
                    needForceExit = true;
                } else {
                    needForceExit = false;
                }
                if (nowVersion < upgradeInfo.getList().getLastversioncode() || needForceExit) {
                    isTip = true;
                }

                if (isTip) {
                    DialogHelper.showDownload(MainActivity.this, upgradeInfo.getList().getDownfile(), new DialogInterface.OnDismissListener() {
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
     * Resets the cursor first, so a refresh after scrolling requests page 1 again.
     */
    private void loadHomepage() {
        mPage = 1;
        mLastId = 0;
        ApiService.getHomepage(mPage, mLastId, new OnRequestListener() {

            @Override
            public void onResponse(Object t) {
                handleHomepage((HomepageInfo) t);
            }

            void handleHomepage(HomepageInfo homepageInfo) {
                // The header is built from the response's positions and categories before the
                // articles are given to the adapter.
                addHomepageHeader(homepageInfo);
                ListCacheHelper.save(homepageInfo.getList());
                mNewsAdapter.a(homepageInfo.getList());
                hideLoading();
                showPopup(); // 只显示一次
                // Re-enables the gesture that initData disabled before the first load.
                if (!mSwipeRefresh.isEnabled()) {
                    mSwipeRefresh.setEnabled(true);
                }
                mSwipeRefresh.setRefreshing(false);
                // Example: a first page whose last article has id 1234 leaves mPage at 2 and
                // mLastId at 1234 for the next load-more.
                mPage++;
                // Reads the final element, so this path requires the returned list to hold at
                // least one article.
                mLastId = homepageInfo.getList().get(homepageInfo.getList().size() - 1).getId();
            }

            @Override
            public void onFailure(String error) {
                // Retry reloads the homepage only; the upgrade check and the intent's article
                // lookup are not repeated.
                showError(new EmptyLayout.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        loadHomepage();
                    }
                });
            }
        });
    }

    /**
     * Sends the current cursor without resetting it. The cursor advances only when a non-empty
     * page arrives, so an empty or failed page leaves it unchanged for the next attempt.
     */
    private void loadMoreHomepage() {
        ApiService.getHomepage(mPage, mLastId, new OnRequestListener() {
            @Override
            public void onResponse(Object t) {
                onMoreHomepageLoaded((HomepageInfo) t);
            }

            void onMoreHomepageLoaded(HomepageInfo moreHomepage) {
                Logger.w(moreHomepage.toString());
                // The page goes to the cache before the empty check, so a null or empty list is
                // passed to the cache as well.
                ListCacheHelper.save(moreHomepage.getList());
                // A null or empty list takes the first branch and leaves mPage and mLastId
                // unchanged.
                if (moreHomepage.getList() == null || moreHomepage.getList().size() == 0) {
                    mNewsAdapter.h();
                } else {
                    mNewsAdapter.c(moreHomepage.getList());
                    mNewsAdapter.g();
                    mPage++;
                    mLastId = moreHomepage.getList().get(moreHomepage.getList().size() - 1).getId();
                }
            }

            @Override
            public void onFailure(String error) {
                mNewsAdapter.i();
            }
        });
    }

    /**
     * EventBus rejects a second registration of the same subscriber, so the check prevents that;
     * onDestroy checks the same way before unregistering.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Slider cycling restarts only after a header exists; onStop stops it again.
        if (mSlider != null) {
            mSlider.startAutoCycle();
            mNewsAdapter.f();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mSlider != null) {
            mSlider.stopAutoCycle();
        }
    }

    /**
     * Inflates a fresh header and points mSlider at its slider, so the lifecycle methods control
     * this slider. It feeds the slider from getPosition and the grid from getCategory, then hands
     * the header view to the adapter.
     */
    private void addHomepageHeader(final HomepageInfo homepageInfo) {
        View headView = LayoutInflater.from(this).inflate(R.layout.head_homepage, null);
        mSlider = headView.findViewById(R.id.slider_banner);
        SliderHelper.initAdSlider(this, mSlider, homepageInfo.getPosition());
        com.dl7.recycler.c.d.a(this, headView.findViewById(R.id.rv_grid), new CategoryGridAdapter(this, homepageInfo.getCategory()), 4);

        mNewsAdapter.a(headView);
    }

    private void showPopup() {
        // Reads true until the flag written below is stored, so the popup shows only on the first
        // successful load.
        if (PreferencesUtils.getBoolean(this, SHOW_POPUP_KEY, true)) {
            View popupView = View.inflate(this, R.layout.layout_popup, null);
            // Built with mTvTitle and bottom gravity, and dismissed automatically after 2000 ms.
            new com.flyco.dialog.d.c.a_2(this, popupView)
                    .b(mTvTitle)
                    .a(Gravity.BOTTOM)
                    .showAnim(new com.flyco.a.b.d())
                    .dismissAnim(new com.flyco.a.i.b())
                    .autoDismiss(true)
                    .autoDismissDelay(2000L)
                    .show();
            PreferencesUtils.putBoolean(this, SHOW_POPUP_KEY, false);
        }
    }

    /**
     * iv_toolbar_icon is bound here but has no case below, so clicking it does nothing.
     */
    @OnClick({R.id.iv_search, R.id.tv_title, R.id.iv_toolbar_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                // Beyond row 30 the list jumps straight to the top instead of animating over that
                // distance. Example: a first visible row of 45 jumps, while row 10 scrolls
                // smoothly.
                if (((LinearLayoutManager) mRvList.getLayoutManager()).findFirstVisibleItemPosition() > 30) {
                    mRvList.scrollToPosition(0);
                } else {
                    mRvList.smoothScrollToPosition(0);
                }
                break;
            case R.id.iv_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

    /***
     * 收到新闻被读事件后标记为已读
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewsSelectedEvent event) {
        // Marks the element at event.position in the list returned by p() as read; the position
        // must be in range for that list.
        mNewsAdapter.p().get(event.position).setRead(true);
    }
}
