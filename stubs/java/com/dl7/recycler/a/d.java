// Stand-in for the recycler library's view holder (com.dl7.recycler, not served): finds the row's
// child views once and keeps them.
package com.dl7.recycler.a;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class d extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public d(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    /** Sets the text of the TextView with the given id. */
    public d a(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
