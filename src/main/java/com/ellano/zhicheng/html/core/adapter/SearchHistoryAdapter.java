/*
 * Puts each string item into a row's search_history_word view; the constructor passes no list to
 * the superclass and adds no click handler.
 */
package com.ellano.zhicheng.html.core.adapter;

import android.content.Context;

import com.ellano.zhicheng.html.R;

/**
 * The search words typed before, one per row.
 */
public class SearchHistoryAdapter extends com.dl7.recycler.a.b<String> {

    public SearchHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected int b() {
        return R.layout.adapter_search_history_item;
    }

    @Override
    protected void a(com.dl7.recycler.a.d holder, String item) {
        holder.a(R.id.search_history_word, item);
    }
}
