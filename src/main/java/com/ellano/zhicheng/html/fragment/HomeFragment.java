/*
 * Builds the home screen's category tabs: initView attaches an empty CategoryPagerAdapter to the
 * ViewPager and links the TabLayout to it, then lazyLoad requests the top categories from
 * ApiService. A non-empty menu becomes one NewCategoryFragment and one tab title per CategoryInfo,
 * in menu order, before the loading state is hidden. On failure an error view is shown whose retry
 * runs lazyLoad again. The response callback uses pagerAdapter, so initView must run before a
 * response arrives. Tapping the search icon opens SearchActivity.
 */
package com.ellano.zhicheng.html.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.adapter.CategoryPagerAdapter;
import com.ellano.zhicheng.html.core.activity.SearchActivity;
import com.ellano.zhicheng.html.core.base.BaseFragment;
import com.ellano.zhicheng.html.core.fragment.NewCategoryFragment;
import com.ellano.zhicheng.html.core.view.EmptyLayout;
import com.ellano.zhicheng.html.net.ApiService;
import com.ellano.zhicheng.html.net.OnRequestListener;
import com.ellano.zhicheng.html.net.bean.CategoryInfo;
import com.ellano.zhicheng.html.net.bean.CategoryTopInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;

    private CategoryPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_home_news;
    }

    @Override
    protected void initView() {
        // The child fragment manager ties the category pages to this fragment's own lifecycle
        // rather than the activity's.
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // The tabs come from the adapter, which stays empty until handleCategories gives it items.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void lazyLoad() {
        requestCategories();
    }

    public void requestCategories() {
        ApiService.getCategoryTop(0, 1, 0, new OnRequestListener<CategoryTopInfo>() {
            @Override
            public void onResponse(CategoryTopInfo response) {
                handleCategories(response);
            }

            @Override
            public void onFailure(String message) {
                // Retry repeats the whole category request through lazyLoad.
                showError(new EmptyLayout.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        lazyLoad();
                    }
                });
            }

            public void handleCategories(CategoryTopInfo response) {
                // A null response or an empty menu returns early, so the loading state stays shown
                // and no tabs are created.
                if (response == null || response.getList_menu() == null || response.getList_menu().size() == 0)
                    return;
                // Both lists are filled in the same loop, so index i of each belongs to the same
                // category and setItems can pair them.
                List<Fragment> fragments = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                for (CategoryInfo categoryInfo : response.getList_menu()) {
                    fragments.add(NewCategoryFragment.newInstance(categoryInfo));
                    titles.add(categoryInfo.getCatname());
                }
                pagerAdapter.setItems(fragments, titles);
                // The loading state is hidden only after the pages are in place; the early return
                // above skips this.
                hideLoading();
            }
        });
    }

    @OnClick({R.id.iv_search, R.id.tv_title, R.id.iv_toolbar_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }
}
