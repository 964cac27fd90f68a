/*
 * Turns pull gestures into a vertical offset: positive shows the header, negative the footer.
 * onInterceptTouchEvent takes the gesture once it passes the touch slop toward a list edge that
 * cannot scroll further and whose direction is enabled. onTouchEvent then moves the offset at half
 * the finger's speed, and release decides whether to refresh, to load or to go back to 0. mWaiting
 * blocks new pulls from the listener call until onLoadFinished. animateTo runs every settling move
 * and sets the decors back to idle once a move ends at 0.
 */
package com.ellano.zhicheng.html.core.view.refresh_loadmore;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

import android.support.v7.widget.RecyclerView;

import cn.appsdream.nestrefresh.base.AbsRefreshLayout;

/**
 * Pull gestures over one content child (a list). Pulling down while the list is at its top shows
 * the header; letting go once the header is fully shown starts a refresh. Pulling up while the
 * list is at its end shows the footer; letting go once the footer is fully shown starts loading
 * more. Either stays shown until {@link #onLoadFinished()}.
 * <p>
 * Header and footer hear the states 0 (idle), 1 (pulled), 2 (refreshing or loading) and
 * 4 (finished, moving back).
 */
public abstract class MyAbsRefreshLayout extends AbsRefreshLayout {

    /**
     * These values go to the header and footer; 3 is never sent here.
     */
    static final int STATE_IDLE = 0;
    static final int STATE_PULLING = 1;
    static final int STATE_LOADING = 2;
    static final int STATE_FINISHED = 4;

    /** The content moves by this share of the finger's travel. */
    private static final float PULL_RATIO = 0.5f;
    private static final int ANIM_MS = 200;

    /**
     * Without a listener, release always animates back to 0.
     */
    private MyOnPullListener mListener;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable = true;

    private final int mTouchSlop;
    /**
     * Y where the gesture went down; a move is compared with it to find the pull direction.
     */
    private float mDownY;
    /**
     * Y of the last move handled while dragging, so each move adds only its own travel.
     */
    private float mLastY;
    private boolean mDragging;
    /**
     * Float copy of the offset while dragging; animateTo sets it to its target at once.
     */
    private float mPullOffset;

    /** The header, or the footer, is shown as working. */
    private boolean mRefreshing;
    private boolean mLoading;
    /** The listener was called and {@link #onLoadFinished()} has not come yet: no new pull. */
    private boolean mWaiting;
    /**
     * At most one animation runs; each new one cancels the old.
     */
    private ValueAnimator mAnimator;

    public MyAbsRefreshLayout(Context context) {
        this(context, null);
    }

    public MyAbsRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The drag starts only after the finger moves more than this many pixels.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadingListener(MyOnPullListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        // Checked only when a drag starts, so a drag already under way is not stopped.
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }

    /** Shows the header as refreshing, without calling the listener; a pull still works. */
    public void invokeRefresh() {
        // mWaiting stays false here, so the user can still pull; mRefreshing makes the animation
        // end skip the idle reset.
        mRefreshing = true;
        mLoading = false;
        setDecorState(getHeaderView(), STATE_LOADING);
        // The header height is 0 until the header is measured.
        if (getHeaderHeight() > 0) {
            animateTo(getHeaderHeight());
        } else {
            // Not measured yet: open the header after the first layout.
            post(new Runnable() {
                @Override
                public void run() {
                    // Skipped if onLoadFinished came before the first layout.
                    if (mRefreshing) {
                        animateTo(getHeaderHeight());
                    }
                }
            });
        }
    }

    /** Ends a refresh or load: the header or footer says so and moves back out of sight. */
    public void onLoadFinished() {
        // Only the decor that was working shows the finished state.
        if (mRefreshing) {
            setDecorState(getHeaderView(), STATE_FINISHED);
        }
        if (mLoading) {
            setDecorState(getFooterView(), STATE_FINISHED);
        }
        mRefreshing = false;
        mLoading = false;
        // Clearing this lets touches start pulls again.
        mWaiting = false;
        // Both flags are now false, so the header and footer go idle when this move ends.
        animateTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While waiting for the listener, children get every touch and the list scrolls normally.
        if (!isEnabled() || mWaiting) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once this sets mDragging, returning true takes the rest of the gesture from the
                // children.
                startDragIfPulled(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mWaiting) {
            // Disabled or waiting: no pull handling.
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached here because no child took the touch (e.g. an empty list).
                mDownY = ev.getY();
                mDragging = false;
                // Returning true on down keeps the later moves coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    // Not dragging yet: check the slop and the edges, and keep receiving events
                    // either way.
                    startDragIfPulled(ev.getY());
                    return true;
                }
                float y = ev.getY();
                // At offset 0, a finger 60 px down gives 30. The side rule below then keeps a pull
                // that started downward at 0 or more, so moving back up stops at 0 instead of
                // showing the footer.
                float offset = mPullOffset + (y - mLastY) * PULL_RATIO;
                mLastY = y;
                // A pull stays on the side it started on.
                offset = mPullOffset > 0 || (mPullOffset == 0 && y > mDownY)
                        ? Math.max(0, offset) : Math.min(0, offset);
                // The offset never goes past the layout's own height in either direction.
                offset = Math.max(-getHeight(), Math.min(getHeight(), offset));
                mPullOffset = offset;
                // The int cast drops the fraction; mPullOffset keeps it, so small moves still add
                // up.
                setOffset((int) offset);
                // At offset 0 the footer is picked, but the offset check below skips it.
                View decor = offset > 0 ? getHeaderView() : getFooterView();
                int decorHeight = offset > 0 ? getHeaderHeight() : getFooterHeight();
                // Only a decor that passes this type check hears the state; with a 120 px header
                // and an offset of 90 the percent is 75, and it passes 100 once the header is
                // fully shown.
                if (decor instanceof a && offset != 0) {
                    ((a) decor).setState(STATE_PULLING);
                    if (decorHeight > 0) {
                        ((a) decor).scrollRate((int) (Math.abs(offset) * 100 / decorHeight));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An up or cancel that never became a drag does nothing.
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDragIfPulled(float y) {
        float dy = y - mDownY;
        // Only the first move past the slop can start a drag.
        if (mDragging || Math.abs(dy) <= mTouchSlop) {
            return;
        }
        // Down needs the list at its top and refresh enabled; up needs the list at its end and
        // loading enabled.
        if ((dy > 0 && mPullRefreshEnable && !canTargetScroll(-1))
                || (dy < 0 && mPullLoadEnable && !canTargetScroll(1))) {
            mDragging = true;
            // A drag takes over a header opened by invokeRefresh, so the idle reset is no longer
            // skipped.
            mRefreshing = false;
            mLoading = false;
            mLastY = y;
            // Stops a settling animation so the content stays under the finger.
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            // Starts from where the content is now, e.g. a half-open header.
            mPullOffset = getOffset();
        }
    }

    private void release() {
        int offset = getOffset();
        // The header must be fully shown; with no listener the offset goes back to 0.
        if (offset > 0 && offset >= getHeaderHeight() && mListener != null) {
            mRefreshing = true;
            // Set before calling the listener, so an onLoadFinished made inside the call clears it
            // instead of leaving it set.
            mWaiting = true;
            setDecorState(getHeaderView(), STATE_LOADING);
            // Settles on exactly the header height, e.g. from 200 back to 120.
            animateTo(getHeaderHeight());
            mListener.onRefresh(this);
        } else if (offset < 0 && -offset >= getFooterHeight() && mListener != null) {
            mLoading = true;
            mWaiting = true;
            setDecorState(getFooterView(), STATE_LOADING);
            // Mirror of the refresh case for the footer, below the content.
            animateTo(-getFooterHeight());
            mListener.onLoading(this);
        } else {
            animateTo(0);
        }
    }

    /** Whether the list can scroll further up (direction -1) or down (1). */
    private boolean canTargetScroll(int direction) {
        // With no target view this is false, so the edge check in startDragIfPulled passes.
        View target = findScrollable(getTargetView());
        return target != null && target.canScrollVertically(direction);
    }

    /** The view itself when it is a list, else the first list inside it, else the view. */
    private static View findScrollable(View view) {
        // A list is returned as it is, and so is a view that is not a group.
        if (view == null || view instanceof RecyclerView || view instanceof AbsListView
                || !(view instanceof ViewGroup)) {
            return view;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Depth-first in child order: the first list found wins.
            View child = findScrollable(group.getChildAt(i));
            if (child instanceof RecyclerView || child instanceof AbsListView) {
                return child;
            }
        }
        // No list anywhere inside: the group itself is used.
        return view;
    }

    private void animateTo(final int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Set at once, before the animation moves the real offset.
        mPullOffset = target;
        // Starts from the offset that is set now, not from mPullOffset.
        mAnimator = ValueAnimator.ofInt(getOffset(), target);
        mAnimator.setDuration(ANIM_MS);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // One flag per animator: a cancelled animation still gets onAnimationEnd, which must
            // then skip the reset.
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // For example, after onLoadFinished both flags are false, so 200 ms later both
                // decors are idle; a cancelled move, or a settle to the header or footer height,
                // keeps their state.
                if (!mCancelled && target == 0 && !mRefreshing && !mLoading) {
                    setDecorState(getHeaderView(), STATE_IDLE);
                    setDecorState(getFooterView(), STATE_IDLE);
                }
            }
        });
        mAnimator.start();
    }

    /**
     * A null decor, or one of another type, is ignored.
     */
    private static void setDecorState(View decor, int state) {
        if (decor instanceof a) {
            ((a) decor).setState(state);
        }
    }
}
