/*
 * Links a SearchActivity to its search word box, history list, news frame and three images used as
 * buttons, whose clicks all go to the target's onClick with the clicked View. The constructor
 * fills the target's fields and records each clickable view here. unbind reverses both and throws
 * if run twice.
 */
package com.ellano.zhicheng.html.core.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellano.zhicheng.html.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    protected T target;

    /**
     * These three fields exist so that unbind can detach the listeners after the target's own
     * fields have been set to null.
     */
    private View viewIvDeleteWord;

    private View viewIvSearch;

    private View viewBtnDelete;

    public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.iv_delete_word, "field 'mIvDeleteWord' and method 'onClick'");
        target.mIvDeleteWord = finder.castView(view, R.id.iv_delete_word, "field 'mIvDeleteWord'", ImageView.class);
        viewIvDeleteWord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The edit text is bound as a field only; it takes no click listener from this binding.
        target.mEtSearchWord = finder.findRequiredViewAsType(source, R.id.et_search_word, "field 'mEtSearchWord'", EditText.class);
        view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onClick'");
        target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        viewIvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btn_delete is cast to ImageView, so the layout must use an ImageView or a subclass of it
        // for that id.
        view = finder.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onClick'");
        target.mBtnDelete = finder.castView(view, R.id.btn_delete, "field 'mBtnDelete'", ImageView.class);
        viewBtnDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A layout without rv_history_list or fl_search_news fails here, after the three listeners
        // are already attached.
        target.mRvHistoryList = finder.findRequiredViewAsType(source, R.id.rv_history_list, "field 'mRvHistoryList'", RecyclerView.class);
        target.mFlSearchNews = finder.findRequiredViewAsType(source, R.id.fl_search_news, "field 'mFlSearchNews'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvDeleteWord = null;
        target.mEtSearchWord = null;
        target.mIvSearch = null;
        target.mBtnDelete = null;
        target.mRvHistoryList = null;
        target.mFlSearchNews = null;

        // Each listener is set to null before its field, since the field is the only reference
        // this object has to the view.
        viewIvDeleteWord.setOnClickListener(null);
        viewIvDeleteWord = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
        viewBtnDelete.setOnClickListener(null);
        viewBtnDelete = null;

        this.target = null;
    }
}
