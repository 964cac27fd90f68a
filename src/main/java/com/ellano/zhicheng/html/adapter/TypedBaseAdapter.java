package com.ellano.zhicheng.html.adapter;

import android.widget.BaseAdapter;

/**
 * Like Baseadapter, but items are typed
 *
 * @param <T>
 */
public abstract class TypedBaseAdapter<T> extends BaseAdapter {
    
    /**
     * Typesafe field return
     */
    @Override
    public abstract T getItem(int position);
}
