/*
 * Search screen with a query box and a saved history list. Submitting a non-empty word, from the
 * keyboard's search action or the search icon, adds it to the history, saves the history through
 * PreferencesUtils, shows a NewsFragment for the word in a container below and clears the box.
 * Tapping a history entry shows results for that word without saving the history again. The first
 * search reveals the container and adds the fragment; later searches replace the fragment.
 */
package com.ellano.zhicheng.html.core.activity;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.adapter.SearchHistoryAdapter;
import com.ellano.zhicheng.html.core.base.BaseActivity;
import com.ellano.zhicheng.html.core.fragment.NewsFragment;
import com.ellano.zhicheng.html.core.tools.PreferencesUtils;
import com.ellano.zhicheng.html.core.tools.SoftInputUtils;

import jp.wasabeef.recyclerview.b.q;

/**
 * 文 件 名: SearchActivity
 * 描    述: 查找页面
 */

public class SearchActivity extends BaseActivity {

    @BindView(R.id.iv_delete_word)
    ImageView mIvDeleteWord;
    @BindView(R.id.et_search_word)
    EditText mEtSearchWord;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.btn_delete)
    ImageView mBtnDelete;
    @BindView(R.id.rv_history_list)
    RecyclerView mRvHistoryList;
    @BindView(R.id.fl_search_news)
    FrameLayout mFlSearchNews;

    /**
     * Holds the history words in memory; after each change the whole list is written back to
     * preferences.
     */
    private SearchHistoryAdapter mHistoryAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {

        mHistoryAdapter = new SearchHistoryAdapter(this);
        com.dl7.recycler.c.d.a(this, mRvHistoryList, true, mHistoryAdapter);
        com.dl7.recycler.c.d.a(mRvHistoryList, mHistoryAdapter);
        mHistoryAdapter.o(4);
        mHistoryAdapter.n(0);
        mRvHistoryList.setItemAnimator(new q());
        mHistoryAdapter.a(new com.dl7.recycler.d.d() {
            @Override
            public void a(int position) {
                PreferencesUtils.putSearchHistory(SearchActivity.this,
                        mHistoryAdapter.p());
            }
        });
        mHistoryAdapter.a(new com.dl7.recycler.d.b() {
            @Override
            public void a(View v, int pos) {
                // 开启搜索页面
                showSearchResults(mHistoryAdapter.p().get(pos));
            }
        });

        // 搜索框的键盘搜索键点击回调
        mEtSearchWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the platform.
                boolean isSearch = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                    isSearch = true;
                }
                return isSearch;
            }
        });
        mEtSearchWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the box holds text.
                mIvDeleteWord.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        mHistoryAdapter.a(PreferencesUtils.getSearchHistory(this));
    }

    private void submitSearch() {
        String word = mEtSearchWord.getText().toString();
        // Empty input does nothing; whitespace-only text is not empty to TextUtils, so it is saved
        // and searched as typed.
        if (!TextUtils.isEmpty(word)) {
            // 把输入的历史记录保存起来
            mHistoryAdapter.a(word);
            PreferencesUtils.putSearchHistory(this,
                    mHistoryAdapter.p());
            // 开启搜索页面
            showSearchResults(word);
            // The box is cleared after the search starts, which also hides the clear icon through
            // the text watcher.
            mEtSearchWord.setText("");
        }
    }

    private void showSearchResults(String word) {
        // Focus is cleared and the keyboard closed before the results appear.
        hideKeyboard();
        // The container's visibility works as the added flag: GONE means no fragment is in it yet,
        // so the first search adds one, and every later search replaces it.
        if (mFlSearchNews.getVisibility() == View.GONE) {
            mFlSearchNews.setVisibility(View.VISIBLE);
            addFragment(R.id.fl_search_news, NewsFragment.newInstance(word));
        } else {
            replaceFragment(R.id.fl_search_news, NewsFragment.newInstance(word), false);
        }
    }

    @OnClick({R.id.iv_delete_word, R.id.iv_search, R.id.btn_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                submitSearch();
                break;
            case R.id.iv_delete_word:
                // Clearing the text also hides this icon through the text watcher.
                mEtSearchWord.setText("");
                break;
            case R.id.btn_delete:
                mHistoryAdapter.q();
                // The stored history is cleared through PreferencesUtils as well, so a reopened
                // screen starts with an empty list.
                PreferencesUtils.cleanSearchHistory(this);
                break;
        }
    }

    /**
     * Called before any results fragment is shown.
     */
    private void hideKeyboard() {
        mEtSearchWord.clearFocus();
        SoftInputUtils.closeSoftInput(this);
    }
}
