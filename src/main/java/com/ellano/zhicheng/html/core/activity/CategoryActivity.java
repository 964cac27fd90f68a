/*
 * Shows one category's content as tabs. start() packs a CategoryInfo into the launch intent, and
 * initView() reads it back, sets the title and wires an empty pager to the tab strip. initData()
 * then requests the category's sub-menu list. When the list arrives, each menu entry becomes one
 * CategoryFragment in the pager adapter, and the pager jumps to the entry whose id matches the
 * launching category. A failed request shows an error view whose retry runs the request again.
 */
package com.ellano.zhicheng.html.core.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.adapter.CategoryPagerAdapter;
import com.ellano.zhicheng.html.core.base.BaseActivity;
import com.ellano.zhicheng.html.core.fragment.CategoryFragment;
import com.ellano.zhicheng.html.core.view.EmptyLayout;
import com.ellano.zhicheng.html.net.ApiService;
import com.ellano.zhicheng.html.net.OnRequestListener;
import com.ellano.zhicheng.html.net.bean.CategoryInfo;
import com.ellano.zhicheng.html.net.bean.CategoryTopInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 文 件 名: CategoryActivity
 * 描    述: 分类内容
 */

public class CategoryActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Intent extra key shared by start() and initView(); the category only arrives if both sides
     * use it.
     */
    private static final String EXTRA_CATEGORY_KEY = "CategoryKey";

    /**
     * Category the screen was opened for; its id drives both the request and the initial tab
     * choice.
     */
    private CategoryInfo mCategory;
    private CategoryPagerAdapter mPagerAdapter;

    /**
     * The category travels inside the intent and is read back with getParcelableExtra in
     * initView().
     */
    public static void start(Context context, CategoryInfo info) {
        Intent intent = new Intent(context, CategoryActivity.class);
        intent.putExtra(EXTRA_CATEGORY_KEY, info);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    protected void initView() {
        mCategory = getIntent().getParcelableExtra(EXTRA_CATEGORY_KEY);

        // Without a category there is nothing to title or request, so the screen closes.
        if (mCategory == null) {
            finish();
        } else {
            mTvTitle.setText(mCategory.getCatname());
            mPagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(mPagerAdapter);

            // Tabs take their titles from the adapter, so they stay empty until showCategories()
            // fills it.
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }

    @Override
    protected void initData() {
        loadCategories();
    }

    private void loadCategories() {

        // The loading view stays up until showCategories() hides it or onFailure replaces it with
        // the error view.
        showLoading();
        ApiService.getCategoryList(mCategory.getCatid(), 1, 0, new OnRequestListener<CategoryTopInfo>() {
            @Override
            public void onResponse(CategoryTopInfo response) {

                showCategories(response);
            }

            @Override
            public void onFailure(String msg) {
                showError(new EmptyLayout.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // Retry goes back through initData(), which shows loading again and
                        // repeats the same request.
                        initData();
                    }
                });
            }
        });
    }

    private void showCategories(CategoryTopInfo info) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Stays 0, the first tab, when no menu entry matches the launching category.
        int index = 0;
        // Fragments and titles are added in the same order, so tab i pairs title i with fragment
        // i. If several entries share the launching id, the last one wins because each match
        // overwrites index. Example: menu ids 5, 7, 9 opened from category 7 leave index 1, so the
        // second tab is selected.
        for (CategoryInfo menu : info.getList_menu()) {
            titles.add(menu.getCatname());
            fragments.add(CategoryFragment.newInstance(menu.getCatid()));

            // 回显选择的标题
            index = (mCategory.getCatid() == menu.getCatid()) ? fragments.size() - 1 : index;
        }

        mPagerAdapter.setItems(fragments, titles);
        // 回显选择的标题
        mViewPager.setCurrentItem(index);

        // Loading is hidden only after the pager has its pages.
        hideLoading();
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // Search opens as a separate screen on top, and this one stays underneath it.
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }
}
