/*
 * Works inside dispatchTouchEvent, before the scroll view and its children see the event. A pull
 * starts when the finger moves up, the content cannot scroll further down and isDoPull agrees.
 * From then on the first child is moved up by translationY, and the superclass gets one cancel and
 * no further events of that gesture. On release, handlePull is asked only after an up past the
 * foot view's height; in every other case springBack animates the child back.
 */
package com.ellano.zhicheng.html.core.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A NestedScrollView whose content ends with a foot view. At the end of the content the user can
 * pull further up: the content follows the finger at half speed, and letting go once the pull is
 * longer than the foot view's height hands the pull to the listener. Otherwise the content springs
 * back.
 */
public class PullScrollView extends NestedScrollView {

    /** The content moves by this share of the finger's travel while pulling. */
    private static final float PULL_RATIO = 0.5f;
    /**
     * Length of the spring-back animation in milliseconds.
     */
    private static final int SPRING_BACK_MS = 200;

    private View mFootView;
    private OnPullListener mPullListener;

    /**
     * Finger y of the last event, so each move adds only its own travel.
     */
    private float mLastY;
    private boolean mPulling;
    /**
     * How far the child is moved up, in pixels; never below 0.
     */
    private float mPullOffset;

    public PullScrollView(Context context) {
        super(context);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFootView(View footView) {
        mFootView = footView;
    }

    public void setPullListener(OnPullListener pullListener) {
        mPullListener = pullListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without a foot view, a listener or a child, this behaves as a plain NestedScrollView.
        if (mFootView == null || mPullListener == null || getChildCount() == 0) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts outside pull mode.
                mLastY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // Positive while the finger moves up.
                float dy = mLastY - y;
                mLastY = y;
                if (mPulling) {
                    // Clamped at 0, so moving the finger back down cannot drag the content
                    // downward; the gesture stays in pull mode until it ends. For example, 40 px
                    // of finger travel up adds 20.
                    setPullOffset(Math.max(0, mPullOffset + dy * PULL_RATIO));
                    return true;
                }
                // canScrollVertically(1) false means the content is at its end.
                if (dy > 0 && !canScrollVertically(1) && mPullListener.isDoPull()) {
                    mPulling = true;
                    setPullOffset(dy * PULL_RATIO);
                    // The scroll view and its children stop tracking this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // Only this cancel reaches the superclass; the moves that follow return true
                    // without calling it, so the scroll view does not scroll or fling.
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    // With a 120 px foot view the offset must reach 120, i.e. 240 px of finger
                    // travel.
                    boolean pulledPastFoot = mPullOffset >= mFootView.getHeight();
                    // A cancel always springs back. On an up past the foot, handlePull returning
                    // true leaves the content where it is; returning false springs back.
                    if (!(ev.getActionMasked() == MotionEvent.ACTION_UP && pulledPastFoot
                            && mPullListener.handlePull())) {
                        springBack();
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setPullOffset(float offset) {
        mPullOffset = offset;
        // Stops a running spring-back so it does not fight the finger.
        getChildAt(0).animate().cancel();
        // A negative translation moves the child up.
        getChildAt(0).setTranslationY(-offset);
    }

    private void springBack() {
        mPullOffset = 0;
        // The offset is zeroed at once while the animation is still running.
        getChildAt(0).animate().translationY(0).setDuration(SPRING_BACK_MS).start();
    }

    public interface OnPullListener {
        /** Whether a pull may start now. */
        boolean isDoPull();

        /** The user let go past the foot view; true when the pull was taken (e.g. the next page opened). */
        boolean handlePull();
    }
}
