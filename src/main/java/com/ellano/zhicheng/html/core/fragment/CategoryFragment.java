/*
 * Shows the article list of one category, whose int id arrives through the fragment arguments.
 * initView reads the id, turns off both pull gestures and attaches the adapter to the list through
 * the recycler helper, whose callback calls loadMore; lazyLoad then fetches the first page. The
 * two loaders share page and lastNewsId as a cursor: each successful non-empty response advances
 * page and records the id of the last item, and every request sends both values.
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
import com.ellano.zhicheng.html.core.view.refresh_loadmore.MyNestRefreshLayout;
import com.ellano.zhicheng.html.net.ApiService;
import com.ellano.zhicheng.html.net.OnRequestListener;
import com.ellano.zhicheng.html.net.bean.CategoryTopInfo;

/**
 * 栏目列表的Fragment
 *
  */
    public class CategoryFragment extends BaseFragment {
        /**
         * Written by newInstance and read back in initView, so both must use this same key.
         */
        private static final String CATEGORY_ID_KEY = "CategoryIdKey";

        @BindView(R.id.swipe_refresh)
        MyNestRefreshLayout mRefresh;
        @BindView(R.id.rv_list)
        RecyclerView mRvList;

        // 当前的栏目ID
        private int categoryId;

        /**
         * One-based number of the next page to request, advanced by one after each successful
         * load.
         */
        private int page = 1;
        /**
         * Id of the last article received so far, sent with each request; 0 means nothing has been
         * received yet.
         */
        private int lastNewsId = 0;
        private ArticleListAdapter adapter;

        public static CategoryFragment newInstance(int categoryId) {
            CategoryFragment fragment = new CategoryFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(CATEGORY_ID_KEY, categoryId);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.list_include_refresh_and_norview;
        }

        @Override
        protected void initView() {
            // Without arguments categoryId keeps its default of 0, and that id is what gets
            // requested.
            if (getArguments() != null) {
                categoryId = getArguments().getInt(CATEGORY_ID_KEY);
            }

            // With both gestures off, further pages come only from the callback given to the
            // recycler helper below.
            mRefresh.setPullLoadEnable(false);
            mRefresh.setPullRefreshEnable(false);

            adapter = new ArticleListAdapter(mContext);
            com.dl7.recycler.c.d.a(mContext, mRvList, true, adapter, new e() {
                @Override
                public void a() {
                    loadMore();
                }
            });
        }

        @Override
        public void lazyLoad() {
            loadFirstPage();
        }

        private void loadFirstPage() {
            // Resetting the cursor here means a retry from the error view starts again at page 1.
            page = 1;
            lastNewsId = 0;
            showLoading();
            ApiService.getCategoryList(categoryId, page, lastNewsId, new OnRequestListener<CategoryTopInfo>() {
                @Override
                public void onResponse(CategoryTopInfo categoryTopInfo) {
                    Logger.w(categoryTopInfo.toString());
                    // The list goes to adapter.a as received, even when null or empty, and page
                    // still advances below.
                    adapter.a(categoryTopInfo.getList());
                    hideLoading();
                    page++;
                    // The guard keeps get(size - 1) from failing on an empty list; lastNewsId then
                    // stays 0. For example, items ending with id 57 leave page 2 and lastNewsId
                    // 57.
                    if (categoryTopInfo.getList() != null && categoryTopInfo.getList().size() != 0) {
                        lastNewsId = categoryTopInfo.getList().get(categoryTopInfo.getList().size() - 1).getId();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    Logger.e(msg);
                    showError(new EmptyLayout.OnRetryListener() {
                        @Override
                        public void onRetry() {
                            // Retrying goes through lazyLoad, that is loadFirstPage, which resets
                            // page and lastNewsId first.
                            lazyLoad();
                        }
                    });
                }
            });
        }

        private void loadMore() {
            ApiService.getCategoryList(categoryId, page, lastNewsId, new OnRequestListener<CategoryTopInfo>() {
                @Override
                public void onResponse(CategoryTopInfo categoryTopInfo) {
                    Logger.w(categoryTopInfo.toString());
                    // A null or empty result calls adapter.h() and leaves page and lastNewsId
                    // unchanged.
                    if (categoryTopInfo.getList() == null || categoryTopInfo.getList().size() == 0) {
                        adapter.h();
                    } else {
                        adapter.c(categoryTopInfo.getList());
                        adapter.g();
                        page++;
                        // Page 2 ending with id 80 leaves page 3 and lastNewsId 80 for the next
                        // request.
                        lastNewsId = categoryTopInfo.getList().get(categoryTopInfo.getList().size() - 1).getId();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    Logger.e(msg);
                    // A failure does not move the cursor, so the next call asks for the same page
                    // again.
                    adapter.i();
                }
            });
        }
    }
