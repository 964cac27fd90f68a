// Stand-in for the recycler library's RecyclerView set-up helper (com.dl7.recycler, not served):
// vertical lists (with a divider when asked), load-more lists, grids, and swipe-remove.
package com.dl7.recycler.c;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.dl7.recycler.a.b;

public class d {

    /** Vertical list; isDivided adds a line between rows. */
    public static void a(Context context, RecyclerView view, boolean isDivided, RecyclerView.Adapter adapter) {
        view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        if (isDivided) {
            view.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        }
        view.setAdapter(adapter);
    }

    /** Vertical list that calls listener when its end is shown (load-more). */
    public static void a(Context context, RecyclerView view, boolean isDivided, b adapter,
                         com.dl7.recycler.d.e listener) {
        adapter.setRequestDataListener(listener);
        a(context, view, isDivided, adapter);
    }

    /** Grid with the given number of columns. */
    public static void a(Context context, RecyclerView view, RecyclerView.Adapter adapter, int column) {
        view.setLayoutManager(new GridLayoutManager(context, column));
        view.setAdapter(adapter);
    }

    /**
     * Swipe (and drag) on the list's rows, in the directions the adapter's o() and n() set. A
     * swiped row is removed from the adapter, which tells its remove listener.
     */
    public static void a(RecyclerView view, final b adapter) {
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
                if (!adapter.isDataPosition(holder.getAdapterPosition())) {
                    return 0;
                }
                return makeMovementFlags(adapter.getDragFlags(), adapter.getSwipeFlags());
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from,
                                  RecyclerView.ViewHolder to) {
                if (!adapter.isDataPosition(to.getAdapterPosition())) {
                    return false;
                }
                adapter.moveItem(from.getAdapterPosition() - adapter.getHeaderCount(),
                        to.getAdapterPosition() - adapter.getHeaderCount());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                adapter.removeItem(holder.getAdapterPosition() - adapter.getHeaderCount());
            }
        }).attachToRecyclerView(view);
    }
}
