/*
 * Shows one article from a list and lets the reader pull at the bottom to move on to the next one.
 * The list and position arrive through the launch intent. initView() fills the headers and
 * installs the scroll, pull and web-loading listeners. initData() downloads the article page with
 * Jsoup off the main thread, drops one part of it and loads the HTML into the web view. Moving on
 * finishes this screen and relaunches it with the advanced position, so each article gets a fresh
 * instance.
 */
package com.ellano.zhicheng.html.core.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;
import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.data.cache.ListCacheHelper;
import com.ellano.zhicheng.html.event.NewsSelectedEvent;
import com.ellano.zhicheng.html.core.base.BaseSwipeBackActivity;
import com.ellano.zhicheng.html.core.tools.AnimateHelper;
import com.ellano.zhicheng.html.core.tools.PreferencesUtils;
import com.ellano.zhicheng.html.core.view.CustomWebView;
import com.ellano.zhicheng.html.core.view.EmptyLayout;
import com.ellano.zhicheng.html.core.view.PullScrollView;
import com.ellano.zhicheng.html.core.view.dialog.ShareBottomDialog;
import com.ellano.zhicheng.html.net.bean.NewsInfo;

import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class NewsDetailActivity extends BaseSwipeBackActivity {

    @BindView(R.id.web_view)
    CustomWebView mWebView;
    @BindView(R.id.scroll_view)
    PullScrollView mScrollView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_next_title)
    TextView mTvNextTitle;
    @BindView(R.id.fab_share)
    FloatingActionButton mFabShare;
    @BindView(R.id.ll_top_bar)
    LinearLayout mLlTopBar;
    @BindView(R.id.ll_pre_toolbar)
    LinearLayout mLlPreToolbar;
    @BindView(R.id.tv_title_2)
    TextView mTvTitle2;
    @BindView(R.id.iv_back_2)
    ImageView mIvBack2;
    @BindView(R.id.ll_foot_view)
    LinearLayout mLlFootView;

    /**
     * Full list from the launcher, kept so the move to the next article can pass it on unchanged.
     */
    private ArrayList<NewsInfo> mNewsList;
    /**
     * Index of the shown article in mNewsList; handlePull advances it before the relaunch.
     */
    private int mNewsPos;
    /**
     * Last top-bar slide animation; it is checked so a new slide never starts while one runs, and
     * it is released in onDestroy.
     */
    private Animator mTopBarAnimator;

    /**
     * Scroll offset below which the top bar stays parked off-screen; past it, the scroll direction
     * moves the bar.
     */
    private int mDetailToolbarHeight;
    /**
     * Distance the top bar is moved up to hide it: a translationY of -mToolbarHeight means hidden
     * and 0 means shown.
     */
    private int mToolbarHeight;
    /**
     * Message id for the delayed reappearance of the share button; only the handler below reacts
     * to it.
     */
    private static final int MSG_SHOW_SHARE_FAB = 1234;

    private static final String EXTRA_NEWS_LIST = "NewsKey";
    private static final String EXTRA_NEWS_POS = "NewsPos";
    /**
     * Preference flag that stays true until the guide popups have been shown once.
     */
    private static final String KEY_SHOW_POPUP = "ShowPopupDetail";

    /**
     * Scroll position at the last direction decision; each change is measured from here, not from
     * the previous callback.
     */
    private int mLastScrollY = 0;

    /**
     * Platform touch slop in pixels, the least scroll change that counts as a change of direction.
     */
    private int mTouchSlop;
    /**
     * Created on the first share tap and reused on later taps.
     */
    private ShareBottomDialog mShareDialog;

    /**
     * Created during construction on the main thread, so the delayed share-button message is
     * handled on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SHOW_SHARE_FAB) {
                mFabShare.show();
            }
        }
    };

    /**
     * pos must index list; the chosen article goes to ListCacheHelper.save before the whole list
     * and the position are sent as extras.
     */
    public static void start(Context context, ArrayList<NewsInfo> list, int pos) {
        ListCacheHelper.save(list.get(pos));
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_NEWS_LIST, list);
        intent.putExtra(EXTRA_NEWS_POS, pos);
        context.startActivity(intent);
    }

    /**
     * Moves to another article by relaunching this screen. It saves the article, posts a
     * NewsSelectedEvent with the article's id and position for any subscribers, then relaunches
     * with the same list and the new position.
     */
    private void openNewsAt(ArrayList<NewsInfo> list, int pos) {
        ListCacheHelper.save(list.get(pos));
        EventBus.getDefault().post(new NewsSelectedEvent(list.get(pos).getId(), pos));
        Intent intent = new Intent(NewsDetailActivity.this, NewsDetailActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_NEWS_LIST, list);
        intent.putExtra(EXTRA_NEWS_POS, pos);
        // Finishing before startActivity leaves a single detail screen; the slide-from-bottom
        // transition replaces the default one.
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.slide_bottom_entry, R.anim.hold);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initView() {
        mNewsList = getIntent().getParcelableArrayListExtra(EXTRA_NEWS_LIST);
        // -1 marks a missing position. A missing position, a null list or an empty list closes the
        // screen before any view is filled.
        mNewsPos = getIntent().getIntExtra(EXTRA_NEWS_POS, -1);

        if (mNewsList == null || mNewsList.size() == 0 || mNewsPos == -1) {
            finish();
        } else {
            mTvTime.setText(mNewsList.get(mNewsPos).getInputtime());
            mTvTitle.setText(mNewsList.get(mNewsPos).getTitle());
            mTvTitle2.setText(mNewsList.get(mNewsPos).getTitle());

            // At the last article the footer shows a fixed notice instead of a next title;
            // handlePull uses the same test to refuse moving on.
            if (mNewsPos == mNewsList.size() - 1) {
                mTvNextTitle.setText("已经是最后一篇了");
            } else {
                mTvNextTitle.setText(mNewsList.get(mNewsPos + 1).getTitle());
            }

            mDetailToolbarHeight = getResources().getDimensionPixelSize(R.dimen
                    .news_detail_toolbar_height);
            mToolbarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
            ViewConfiguration configuration = ViewConfiguration.get(this);
            mTouchSlop = configuration.getScaledTouchSlop();
            // The top bar starts hidden above the screen, and the scroll listener brings it in.
            ViewCompat.setTranslationY(mLlTopBar, -mToolbarHeight);

            mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int
                        oldScrollX, int oldScrollY) {
                    // Past the header area the bar follows the direction: scrolling down beyond
                    // the slop hides it, and scrolling up shows it. Example: with a slop of 8 and
                    // mLastScrollY at 400, a move to 405 does nothing, but a move to 410 hides the
                    // bar and records 410.
                    if (scrollY > mDetailToolbarHeight) {
                        // toolbar滑动隐藏出现
                        if (AnimateHelper.isRunning(mTopBarAnimator)) {
                            // A running slide is never interrupted; scroll changes made during it
                            // are ignored, and mLastScrollY is not updated.
                            return;
                        }
                        if (Math.abs(scrollY - mLastScrollY) > mTouchSlop) {
                            boolean show = false;
                            if (scrollY > mLastScrollY) {
                                show = true;
                            }
                            mLastScrollY = scrollY;
                            // A slide starts only when the bar is not already at its target, so
                            // repeated scrolls in one direction start no new animation.
                            if (show && mLlTopBar.getTranslationY() != -mToolbarHeight) {
                                mTopBarAnimator = AnimateHelper.doMoveVertical(mLlTopBar, (int)
                                        mLlTopBar.getTranslationY(), -mToolbarHeight, 300);
                            } else if (!show && mLlTopBar.getTranslationY() != 0) {
                                mTopBarAnimator = AnimateHelper.doMoveVertical(mLlTopBar, (int)
                                        mLlTopBar.getTranslationY(), 0, 300);
                            }
                        }
                    } else if (mLlTopBar.getTranslationY() != -mToolbarHeight) {
                        // Back within the header area, the bar snaps hidden without animation and
                        // the reference position resets to the top.
                        AnimateHelper.stopAnimator(mTopBarAnimator);
                        ViewCompat.setTranslationY(mLlTopBar, -mToolbarHeight);
                        mLastScrollY = 0;
                    }
                    // 设置新闻分享按钮动画
                    mFabShare.hide();
                    // Each scroll event cancels the pending reappearance and schedules a new one,
                    // so the button returns only 500 ms after the last scroll event.
                    mHandler.removeMessages(MSG_SHOW_SHARE_FAB);
                    mHandler.sendEmptyMessageDelayed(MSG_SHOW_SHARE_FAB, 500);
                }
            });
            // The footer holding the next-article title is handed to the scroll view for its pull
            // handling.
            mScrollView.setFootView(mLlFootView);
            mScrollView.setPullListener(new PullScrollView.OnPullListener() {

                // Read once when the listener is created; together with the stored-flag check in
                // showPopupsOnce, this limits the popups to a single showing.
                boolean showPopup = PreferencesUtils.getBoolean(NewsDetailActivity.this,
                        KEY_SHOW_POPUP, true);

                @Override
                public boolean isDoPull() {
                    // A pull counts only when the page has reached 50% progress and the empty
                    // layout is hidden.
                    if (mWebView.getProgress() >= 50 && mEmptyLayout.getEmptyStatus() == EmptyLayout.STATUS_HIDE) {
                        if (showPopup) {
                            showPopupsOnce();
                            showPopup = false;
                        }
                        return true;
                    } else {
                        return false;
                    }
                }

                @Override
                public boolean handlePull() {
                    // 跳转下一条
                    if (mNewsPos == mNewsList.size() - 1) {
                        // Returning false at the last article reports the pull as not handled.
                        return false;
                    }
                    // The pre-increment stores the new position in mNewsPos before openNewsAt
                    // reads it.
                    openNewsAt(mNewsList, ++mNewsPos);
                    return true;
                }
            });

            mWebView.setWebListener(new CustomWebView.OnWebViewListener() {
                @Override
                public void onProgressChanged(int progress) {
                    Logger.e("" + progress);
                    // The loading view hides once progress passes 50 while the empty layout
                    // shows loading, without waiting for 100.
                    if (progress > 50 && mEmptyLayout.getEmptyStatus() == EmptyLayout.STATUS_LOADING) {
                        hideLoading();
                    }
                }

                @Override
                public void onError() {
                    // Web loading errors use the same retry path as download errors: initData()
                    // fetches the page again.
                    showError(new EmptyLayout.OnRetryListener() {
                        @Override
                        public void onRetry() {
                            initData();
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void initData() {
        showLoading();
        // The page is fetched and parsed on the computation scheduler; results and errors are
        // delivered on the main thread.
        Observable.just(mNewsList.get(mNewsPos).getUrl())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        String html = null;
                        try {
                            // Blocking fetch with a 5000 ms timeout.
                            Document doc = Jsoup.connect(mNewsList.get(mNewsPos).getUrl())
                            .timeout(5000)
                                    .get();
                            // Only the first element with that class is used. If the page has
                            // none, null is emitted and showDetail shows the error view.
                            Element element = doc.getElementsByClass("deta-news").first();
                            if (element == null) {
                                return null;
                            } else {
                                // The whole document becomes the HTML, minus this element's first
                                // child. An element with no children makes child(0) throw, and the
                                // stream ends in onError.
                                element.child(0).remove();
                            }
                            html = doc.toString();
                        } catch (IOException e) {
                            // 加载失败时返回 null
                        }
                        // null here means the download failed with an IOException; RxJava 1 lets
                        // map emit null, and showDetail treats it as an error.
                        return html;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions from the map step other than the caught IOException arrive
                        // here and get the same retry view.
                        showError(new EmptyLayout.OnRetryListener() {
                            @Override
                            public void onRetry() {
                                initData();
                            }
                        });
                    }

                    @Override
                    public void onNext(String s) {
                        showDetail(s);
                    }

                    // Both null cases, no matching element and a failed download, end here with
                    // the error view.
                    public void showDetail(String html) {
                        if (html == null) {
                            showError(new EmptyLayout.OnRetryListener() {
                                @Override
                                public void onRetry() {
                                    initData();
                                }
                            });
                        } else {
                            // Loading is not hidden here; the web listener hides it once progress
                            // passes 50.
                            mWebView.loadHtmlString(html);
                        }
                    }
                });
    }

    private void showPopupsOnce() {
        // The stored flag is cleared after showing, so later instances of this screen skip the
        // popups.
        if (PreferencesUtils.getBoolean(this, KEY_SHOW_POPUP, true)) {

            // Top View
            View view = View.inflate(NewsDetailActivity.this, R.layout.layout_popup, null);
            // Each popup dismisses itself after 3500 ms.
            new com.flyco.dialog.d.c.a_2(NewsDetailActivity.this, view)
                    .b(mTvTitle2)
                    .a(Gravity.BOTTOM)
                    .showAnim(new com.flyco.a.h.a())
                    .dismissAnim(new com.flyco.a.i.d())
                    .autoDismiss(true)
                    .autoDismissDelay(3500)
                    .show();

            // Bottom View
            View bottomView = View.inflate(NewsDetailActivity.this, R.layout.layout_popup_bottom,
                    null);
            new com.flyco.dialog.d.c.a_2(NewsDetailActivity.this, bottomView)
                    .b(mLlFootView)
                    .a(Gravity.TOP)
                    .showAnim(new com.flyco.a.h.b())
                    .dismissAnim(new com.flyco.a.i.c())
                    .autoDismiss(true)
                    .autoDismissDelay(3500)
                    .show();

            PreferencesUtils.putBoolean(this, KEY_SHOW_POPUP, false);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_back_2, R.id.tv_title_2, R.id.fab_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_2:
            case R.id.iv_back:
                // Back first walks the web view's own history and closes the screen only when none
                // is left, the same as onBackPressed.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.tv_title_2:
                // Tapping the compact title scrolls the article back to the top, after stopping
                // any nested scroll in progress.
                mScrollView.stopNestedScroll();
                mScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.fab_share:
                if (mShareDialog == null) {
                    mShareDialog = new ShareBottomDialog(this, mNewsList.get(mNewsPos));
                    mShareDialog.show();
                } else {
                    mShareDialog.show();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Pending share-button messages are removed so that none runs after the views are torn
        // down.
        AnimateHelper.deleteAnimator(mTopBarAnimator);
        mWebView.destroy();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the UMeng share API so it can finish share flows that return
        // through this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
