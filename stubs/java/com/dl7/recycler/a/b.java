// Stand-in for the recycler library's base list adapter (com.dl7.recycler, not served).
// Rows come from the layout b() and are filled by a(holder, item). It keeps the
// data list, one optional header view, a load-more footer, an item click listener and the flags
// the swipe/drag helper (com.dl7.recycler.c.d) reads.
package com.dl7.recycler.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class b<T> extends RecyclerView.Adapter<d> {
    private static final int TYPE_HEADER = -1001;
    private static final int TYPE_FOOTER = -1002;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_NO_MORE = 2;
    private static final int LOAD_FAILED = 3;

    protected Context mContext;
    protected List<T> mData;

    private View mHeaderView;
    private boolean mLoadMoreEnable;
    private com.dl7.recycler.d.e mRequestDataListener;
    private int mLoadState = LOAD_IDLE;
    private TextView mFooterText;
    private ProgressBar mFooterProgress;

    private com.dl7.recycler.d.b mItemClickListener;
    private com.dl7.recycler.d.d mItemRemoveListener;
    private int mDragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
    private int mSwipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;

    public b(Context context) {
        this(context, null);
    }

    public b(Context context, List<T> data) {
        mContext = context;
        mData = data == null ? new ArrayList<T>() : new ArrayList<>(data);
    }

    /** Layout of a data row. */
    protected abstract int b();

    /** Fills a data row. */
    protected abstract void a(d holder, T item);

    // ---- data ----

    /** The data list itself (not a copy). */
    public List<T> p() {
        return mData;
    }

    /** Replaces all items; load-more starts over. */
    public void a(List<T> items) {
        replaceAll(items);
    }

    /** Replaces all items; load-more starts over. */
    public void b(List<T> items) {
        replaceAll(items);
    }

    /** Appends items after the current ones. */
    public void c(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        boolean hadFooter = hasFooter();
        int start = getHeaderCount() + mData.size();
        mData.addAll(items);
        if (hadFooter) {
            notifyItemRangeInserted(start, items.size());
        } else {
            // The footer may appear with the first items.
            notifyDataSetChanged();
        }
    }

    /** Appends one item. */
    public void a(T item) {
        boolean hadFooter = hasFooter();
        mData.add(item);
        if (hadFooter || !hasFooter()) {
            notifyItemInserted(getHeaderCount() + mData.size() - 1);
        } else {
            notifyDataSetChanged();
        }
    }

    /** Removes every item. */
    public void q() {
        replaceAll(null);
    }

    /** Redraws every row, e.g. after items changed in place. */
    public void f() {
        notifyDataSetChanged();
    }

    private void replaceAll(List<T> items) {
        mData.clear();
        if (items != null) {
            mData.addAll(items);
        }
        mLoadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /** Removes the data item at dataPosition and tells the remove listener. */
    public void removeItem(int dataPosition) {
        if (dataPosition < 0 || dataPosition >= mData.size()) {
            return;
        }
        mData.remove(dataPosition);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(getHeaderCount() + dataPosition);
        }
        if (mItemRemoveListener != null) {
            mItemRemoveListener.a(dataPosition);
        }
    }

    /** Swaps two neighbouring data items while dragging. */
    public void moveItem(int from, int to) {
        if (from < 0 || to < 0 || from >= mData.size() || to >= mData.size()) {
            return;
        }
        Collections.swap(mData, from, to);
        notifyItemMoved(getHeaderCount() + from, getHeaderCount() + to);
    }

    // ---- header ----

    /** Sets the one header view shown above the items, replacing an earlier one. */
    public void a(View header) {
        mHeaderView = header;
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return mHeaderView == null ? 0 : 1;
    }

    // ---- load more ----

    /** Turns load-more on or off. */
    public void c(boolean enable) {
        mLoadMoreEnable = enable;
        notifyDataSetChanged();
    }

    /** Listener called when the end of the list is shown; turns load-more on. */
    public void setRequestDataListener(com.dl7.recycler.d.e listener) {
        mRequestDataListener = listener;
        c(listener != null);
    }

    /** The requested page arrived: the next time the end is shown, more is requested. */
    public void g() {
        setLoadState(LOAD_IDLE);
    }

    /** No more data: the footer says so and nothing more is requested. */
    public void h() {
        setLoadState(LOAD_NO_MORE);
    }

    /** Loading failed: the footer offers a retry on tap. */
    public void i() {
        setLoadState(LOAD_FAILED);
    }

    private void setLoadState(int state) {
        mLoadState = state;
        updateFooter();
    }

    private boolean hasFooter() {
        return mLoadMoreEnable && mRequestDataListener != null && !mData.isEmpty();
    }

    private void requestData() {
        if (mRequestDataListener != null && mLoadState != LOAD_LOADING && mLoadState != LOAD_NO_MORE) {
            mLoadState = LOAD_LOADING;
            updateFooter();
            mRequestDataListener.a();
        }
    }

    private void updateFooter() {
        if (mFooterText == null) {
            return;
        }
        mFooterProgress.setVisibility(mLoadState == LOAD_LOADING ? View.VISIBLE : View.GONE);
        if (mLoadState == LOAD_NO_MORE) {
            mFooterText.setText("没有更多数据了");
        } else if (mLoadState == LOAD_FAILED) {
            mFooterText.setText("加载失败，点击重试");
        } else {
            mFooterText.setText("正在加载...");
        }
    }

    private View createFooter(ViewGroup parent) {
        LinearLayout footer = new LinearLayout(parent.getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        mFooterProgress = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleSmall);
        footer.addView(mFooterProgress);
        mFooterText = new TextView(parent.getContext());
        mFooterText.setPadding(padding, 0, 0, 0);
        footer.addView(mFooterText);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadState == LOAD_FAILED) {
                    requestData();
                }
            }
        });
        updateFooter();
        return footer;
    }

    // ---- listeners and swipe/drag flags ----

    public void a(com.dl7.recycler.d.b listener) {
        mItemClickListener = listener;
    }

    public void a(com.dl7.recycler.d.d listener) {
        mItemRemoveListener = listener;
    }

    /** Drag directions (ItemTouchHelper flags) for the helper; 0 turns dragging off. */
    public void n(int dragFlags) {
        mDragFlags = dragFlags;
    }

    /** Swipe directions (ItemTouchHelper flags) for the helper; 0 turns swipe-remove off. */
    public void o(int swipeFlags) {
        mSwipeFlags = swipeFlags;
    }

    public int getDragFlags() {
        return mDragFlags;
    }

    public int getSwipeFlags() {
        return mSwipeFlags;
    }

    /** Whether the adapter position holds a data item (not the header or footer). */
    public boolean isDataPosition(int position) {
        int index = position - getHeaderCount();
        return index >= 0 && index < mData.size();
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return getHeaderCount() + mData.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        int index = position - getHeaderCount();
        if (index >= mData.size()) {
            return TYPE_FOOTER;
        }
        return 0;
    }

    @Override
    public d onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // A holder for whichever header is current: the view is put in at bind time.
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new d(box);
        }
        if (viewType == TYPE_FOOTER) {
            return new d(createFooter(parent));
        }
        View view = LayoutInflater.from(mContext).inflate(b(), parent, false);
        final d holder = new d(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition() - getHeaderCount();
                if (mItemClickListener != null && index >= 0 && index < mData.size()) {
                    mItemClickListener.a(v, index);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(d holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_HEADER) {
            ViewGroup box = (ViewGroup) holder.itemView;
            if (box.getChildCount() == 0 || box.getChildAt(0) != mHeaderView) {
                box.removeAllViews();
                if (mHeaderView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mHeaderView.getParent()).removeView(mHeaderView);
                }
                box.addView(mHeaderView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return;
        }
        if (type == TYPE_FOOTER) {
            updateFooter();
            if (mLoadState == LOAD_IDLE) {
                // Asked after this layout pass, so the caller may change the list at once.
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (hasFooter() && mLoadState == LOAD_IDLE) {
                            requestData();
                        }
                    }
                });
            }
            return;
        }
        a(holder, mData.get(position - getHeaderCount()));
    }

    /** A footer taken back from the view cache is shown again without being bound: ask then too. */
    @Override
    public void onViewAttachedToWindow(d holder) {
        if (holder.getItemViewType() == TYPE_FOOTER) {
            onBindViewHolder(holder, holder.getAdapterPosition());
        }
    }
}
