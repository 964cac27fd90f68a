/*
 * Shows the article list of one category, passed as a Parcelable CategoryInfo, with pull-down
 * refresh and paging. lazyLoad reads the category, calls invokeRefresh and loads the first page; a
 * pull-down resets the cursor and reloads, and the recycler helper's callback requests further
 * pages. Both paths go through loadList, whose flag picks between adapter.b and adapter.c with
 * their follow-up steps, and every successful response is also passed to ListCacheHelper.save.
 * categoryInfo is assigned only in lazyLoad, and loadList reads it, so that assignment must come
 * first.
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
import com.ellano.zhicheng.html.core.view.EmptyLayout;
import com.ellano.zhicheng.html.core.view.refresh_loadmore.MyAbsRefreshLayout;
import com.ellano.zhicheng.html.core.view.refresh_loadmore.MyNestRefreshLayout;
import com.ellano.zhicheng.html.core.view.refresh_loadmore.MyOnPullListener;
import com.ellano.zhicheng.html.net.ApiService;
import com.ellano.zhicheng.html.net.OnRequestListener;
import com.ellano.zhicheng.html.net.bean.CategoryInfo;
import com.ellano.zhicheng.html.net.bean.CategoryTopInfo;
import com.ellano.zhicheng.html.data.cache.ListCacheHelper;

/**
 * 栏目列表的Fragment
 *
  */
    public class NewCategoryFragment extends BaseFragment {
        /**
         * Written by newInstance and read back in lazyLoad, so both must use this same key.
         */
        private static final String CATEGORY_DATA_KEY = "CategoryData";

        @BindView(R.id.swipe_refresh)
        MyNestRefreshLayout mRefresh;
        @BindView(R.id.rv_list)
        RecyclerView mRvList;

        // 当前的栏目
        private CategoryInfo categoryInfo;

        /**
         * page and lastNewsId form the cursor shared by the refresh and load-more paths.
         */
        private int page = 1;
        private int lastNewsId = 0;
        private ArticleListAdapter adapter;

        public static NewCategoryFragment newInstance(CategoryInfo categoryInfo) {
            NewCategoryFragment fragment = new NewCategoryFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(CATEGORY_DATA_KEY, categoryInfo);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.list_include_refresh_and_norview;
        }

        @Override
        protected void initView() {
            adapter = new ArticleListAdapter(mContext);
            adapter.c(true);
            com.dl7.recycler.c.d.a(mContext, mRvList, true, adapter, new e() {
                @Override
                public void a() {
                    // Passing true sends the response down the load-more branch of loadList.
                    loadList(true);
                }
            });

            // Pull-up loading is off and onLoading is empty, so paging relies on the recycler
            // callback.
            mRefresh.setPullLoadEnable(false);
            mRefresh.setOnLoadingListener(new MyOnPullListener() {
                @Override
                public void onRefresh(MyAbsRefreshLayout absNestRefreshLayout) {
                    // The cursor is reset before reloading so the request starts at page 1 with no
                    // last id.
                    page = 1;
                    lastNewsId = 0;
                    loadList(false);
                }

                @Override
                public void onLoading(MyAbsRefreshLayout absNestRefreshLayout) {

                }
            });

        }

        @Override
        public void lazyLoad() {
            if (getArguments() != null) {
                // loadList calls categoryInfo.getCatid(), so it depends on this assignment.
                categoryInfo = getArguments().getParcelable(CATEGORY_DATA_KEY);
                mRefresh.invokeRefresh();
                loadList(false);
            }
        }

        private void loadList(final boolean isLoadMore) {
            ApiService.getCategoryTop(categoryInfo.getCatid(), page, lastNewsId, new OnRequestListener<CategoryTopInfo>() {
                @Override
                public void onResponse(CategoryTopInfo categoryTopInfo) {
                    Logger.w(categoryTopInfo.toString());
                    // Every successful response is saved, on both branches and before the empty
                    // check.
                    ListCacheHelper.save(categoryTopInfo.getList());
                    if (isLoadMore) {
                        // A null or empty page calls adapter.h() and leaves the cursor where it
                        // was.
                        if (categoryTopInfo.getList() == null || categoryTopInfo.getList().size() == 0) {
                            adapter.h();
                        } else {
                            adapter.c(categoryTopInfo.getList());
                            adapter.g();
                            page++;
                            lastNewsId = categoryTopInfo.getList().get(categoryTopInfo.getList().size() - 1).getId();
                        }
                    } else {
                        // The refresh branch ends the indicator on success; on failure
                        // onLoadFinished runs for both branches.
                        mRefresh.onLoadFinished();
                        adapter.b(categoryTopInfo.getList());
                        hideLoading();
                        page++;
                        // The guard keeps get(size - 1) from failing on an empty list, leaving
                        // lastNewsId at its previous value.
                        if (categoryTopInfo.getList() != null && categoryTopInfo.getList().size() != 0) {
                            lastNewsId = categoryTopInfo.getList().get(categoryTopInfo.getList().size() - 1).getId();
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    Logger.e(msg);
                    mRefresh.onLoadFinished();
                    if (isLoadMore) {
                        adapter.i();
                    } else {
                        showError(new EmptyLayout.OnRetryListener() {
                            @Override
                            public void onRetry() {
                                // Unlike the pull-down listener, this path does not reset page or
                                // lastNewsId before loading again.
                                lazyLoad();
                            }
                        });
                    }
                }
            });
        }
    }
