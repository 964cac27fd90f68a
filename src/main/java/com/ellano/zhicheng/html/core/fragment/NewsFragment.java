/*
 * Shows search results for a keyword passed through the fragment arguments. Both pull gestures are
 * off; lazyLoad fetches page 1, and the recycler helper's callback fetches later pages through
 * loadMore. The only cursor is page, advanced after each successful response, so results are
 * requested by page number alone. initView also sets up the inherited empty layout, hiding its
 * error icon and giving it an empty message.
 */
package com.ellano.zhicheng.html.core.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dl7.recycler.d.e;
import com.orhanobut.logger.Logger;
import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.adapter.ArticleListAdapter;
import com.ellano.zhicheng.html.core.base.BaseFragment;
import com.ellano.zhicheng.html.core.view.refresh_loadmore.MyNestRefreshLayout;
import com.ellano.zhicheng.html.net.ApiService;
import com.ellano.zhicheng.html.net.OnRequestListener;
import com.ellano.zhicheng.html.net.bean.SearchInfo;

/**
 * 搜索结果列表的Fragment
 *
  */
    public class NewsFragment extends BaseFragment {
        /**
         * Written by newInstance and read back in initView, so both must use this same key.
         */
        private static final String SEARCH_KEY = "SearchKey";

        @BindView(R.id.swipe_refresh)
        MyNestRefreshLayout mRefresh;
        @BindView(R.id.rv_list)
        RecyclerView mRvList;

        // 搜索关键词
        private String keyword;

        /**
         * One-based number of the next search page, advanced after each successful response.
         */
        private int page = 1;
        private ArticleListAdapter adapter;

        public static NewsFragment newInstance(String keyword) {
            NewsFragment fragment = new NewsFragment();
            Bundle bundle = new Bundle();
            bundle.putString(SEARCH_KEY, keyword);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.list_include_refresh_and_norview;
        }

        @Override
        protected void initView() {
            mRefresh.setPullLoadEnable(false);
            mRefresh.setPullRefreshEnable(false);
            // Without arguments keyword stays null and is passed to search as it is.
            if (getArguments() != null) {
                keyword = getArguments().getString(SEARCH_KEY);
            }

            adapter = new ArticleListAdapter(mContext);
            com.dl7.recycler.c.d.a(mContext, mRvList, true, adapter, new e() {
                @Override
                public void a() {
                    loadMore();
                }
            });

            // mEmptyLayout is not declared here, so it comes from BaseFragment; it is set up once
            // per view.
            mEmptyLayout.hideErrorIcon();
            mEmptyLayout.setEmptyMessage("没有内容");
        }

        @Override
        public void lazyLoad() {
            loadFirstPage();
        }

        private void loadFirstPage() {
            // Resetting page makes each first load request page 1 again.
            page = 1;
            showLoading();
            ApiService.search(keyword, page, new OnRequestListener<SearchInfo>() {
                @Override
                public void onResponse(SearchInfo searchInfo) {
                    Logger.w(searchInfo.toString());
                    adapter.a(searchInfo.getList());
                    hideLoading();
                    page++;
                }

                @Override
                public void onFailure(String msg) {
                    Logger.e(msg);
                    // Unlike the category fragments, null is passed where a retry listener would
                    // go.
                    showError(null);
                }
            });
        }

        private void loadMore() {
            ApiService.search(keyword, page, new OnRequestListener<SearchInfo>() {
                @Override
                public void onResponse(SearchInfo searchInfo) {
                    Logger.w(searchInfo.toString());
                    // There is no empty check here: the list goes to adapter.c and page advances
                    // even when nothing came back.
                    adapter.c(searchInfo.getList());
                    adapter.g();
                    page++;
                }

                @Override
                public void onFailure(String msg) {
                    Logger.e(msg);
                    // A failure leaves page unchanged, so the next call requests the same page.
                    adapter.i();
                }
            });
        }
    }
