// Stand-in for the nest-refresh library's base layout (cn.appsdream.nestrefresh), which is not
// served. A ViewGroup that holds one content child, with a header decor view laid out above it and
// a footer decor view below it. The pull gesture lives in the subclass: it moves the content with
// setOffset(int) and drives the decor views through AbsRefreshLayout.a.
package cn.appsdream.nestrefresh.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbsRefreshLayout extends ViewGroup {

    /** A header or footer decor view: told how far it is pulled and which state it is in. */
    public interface a {
        void scrollRate(int rate);

        void setState(int state);
    }

    private View mHeaderView;
    private View mFooterView;
    private View mTargetView;
    /** How far the content is moved: above 0 shows the header, below 0 shows the footer. */
    private int mOffset;

    public AbsRefreshLayout(Context context) {
        super(context);
    }

    public AbsRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The header must also implement {@link a}. A previous header is removed. */
    public void setHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        if (header != null) {
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** The footer must also implement {@link a}. A previous footer is removed. */
    public void setFooterView(View footer) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = footer;
        if (footer != null) {
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getFooterView() {
        return mFooterView;
    }

    /** The one child that is neither header nor footer (the list), or null. */
    public View getTargetView() {
        if (mTargetView == null || mTargetView.getParent() != this) {
            mTargetView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView && child != mFooterView) {
                    mTargetView = child;
                    break;
                }
            }
        }
        return mTargetView;
    }

    public int getOffset() {
        return mOffset;
    }

    /** Moves the content, and the decor views with it, to the given offset. */
    protected void setOffset(int offset) {
        if (offset != mOffset) {
            mOffset = offset;
            requestLayout();
        }
    }

    /** Height of the header once measured, 0 without one. */
    public int getHeaderHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
    }

    /** Height of the footer once measured, 0 without one. */
    public int getFooterHeight() {
        return mFooterView == null ? 0 : mFooterView.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int decorWidthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        int decorHeightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView || child == mFooterView) {
                child.measure(decorWidthSpec, decorHeightSpec);
            } else {
                child.measure(decorWidthSpec, MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        int right = left + Math.max(0, r - l - getPaddingLeft() - getPaddingRight());
        int contentHeight = Math.max(0, b - t - getPaddingTop() - getPaddingBottom());
        View target = getTargetView();
        if (target != null) {
            target.layout(left, top, right, top + contentHeight);
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(), right, top);
        }
        if (mFooterView != null) {
            int footerTop = top + contentHeight;
            mFooterView.layout(left, footerTop, right, footerTop + mFooterView.getMeasuredHeight());
        }
    }
}
