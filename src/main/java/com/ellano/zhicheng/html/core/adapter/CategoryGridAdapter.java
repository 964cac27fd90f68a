/*
 * Binds CategoryInfo items to grid cells that show each catname; the list given to the constructor
 * goes straight to the superclass.
 */
package com.ellano.zhicheng.html.core.adapter;

import android.content.Context;
import android.view.View;

import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.activity.CategoryActivity;
import com.ellano.zhicheng.html.net.bean.CategoryInfo;

import java.util.List;

/**
 * The homepage's grid of categories; tapping one opens it in CategoryActivity.
 */
public class CategoryGridAdapter extends com.dl7.recycler.a.b<CategoryInfo> {

    public CategoryGridAdapter(Context context, List<CategoryInfo> list) {
        super(context, list);
        a(new com.dl7.recycler.d.b() {
            @Override
            public void a(View v, int pos) {
                // The tapped item is read from p() at pos when the tap happens; it is not captured
                // when the row is bound.
                CategoryActivity.start(mContext, p().get(pos));
            }
        });
    }

    @Override
    protected int b() {
        return R.layout.adapter_category_grid_item;
    }

    @Override
    protected void a(com.dl7.recycler.a.d holder, CategoryInfo item) {
        holder.a(R.id.category_grid_name, item.getCatname());
    }
}
