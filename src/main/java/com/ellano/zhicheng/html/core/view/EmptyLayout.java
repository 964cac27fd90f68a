/*
 * Every setter stores its value and calls switchView, which rebuilds the visibility of the layout,
 * the loading view, the empty view and the icon, plus the message, from mEmptyStatus, mShowIcon
 * and mEmptyMessage. Because of this, setters can be called in any order. A tap on the empty view
 * in the no-net state switches to loading and then calls the retry listener.
 */
package com.ellano.zhicheng.html.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellano.zhicheng.html.R;

/**
 * Covers a screen's content while it loads, when loading failed (tap to retry) or when there is
 * nothing to show. Starts in the loading state; {@link #STATUS_HIDE} gets it out of the way.
 */
public class EmptyLayout extends FrameLayout {

    /**
     * Any other value matches no case in switchView, so the views stay as they were.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_NET = 2;
    public static final int STATUS_NO_DATA = 3;
    public static final int STATUS_HIDE = 1001;

    private View mLoadingView;
    private View mEmptyView;
    private ImageView mIconView;
    private TextView mMessageView;

    /**
     * The loading view is shown from construction until the first status change.
     */
    private int mEmptyStatus = STATUS_LOADING;
    /**
     * Only hideErrorIcon changes this, and only to false.
     */
    private boolean mShowIcon = true;
    private String mEmptyMessage;
    private OnRetryListener mRetryListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_empty_view, this, true);
        mLoadingView = findViewById(R.id.empty_loading);
        mEmptyView = findViewById(R.id.empty_content);
        mIconView = findViewById(R.id.empty_icon);
        mMessageView = findViewById(R.id.empty_message);
        // Default text of the no-data view until setEmptyMessage replaces it.
        mEmptyMessage = context.getString(R.string.empty_no_data);
        mEmptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the error state offers a retry; the loading view is shown while it runs.
                if (mEmptyStatus == STATUS_NO_NET && mRetryListener != null) {
                    // Loading is set before the listener runs, so a status the listener sets at
                    // once is not overwritten.
                    setEmptyStatus(STATUS_LOADING);
                    mRetryListener.onRetry();
                }
            }
        });
        // A background given in XML is kept; only a missing one gets the default colour.
        if (getBackground() == null) {
            setBackgroundResource(R.color.empty_bg);
        }
        // Touches on the cover do not reach the content below it.
        setClickable(true);
        // Applies the starting loading state.
        switchView();
    }

    public int getEmptyStatus() {
        return mEmptyStatus;
    }

    public void setEmptyStatus(int emptyStatus) {
        mEmptyStatus = emptyStatus;
        switchView();
    }

    /** Leaves the no-data and error views with their message alone. */
    public void hideErrorIcon() {
        mShowIcon = false;
        switchView();
    }

    /** Message of the no-data view. */
    public void setEmptyMessage(String message) {
        mEmptyMessage = message;
        switchView();
    }

    public void setRetryListener(OnRetryListener retryListener) {
        mRetryListener = retryListener;
    }

    /**
     * STATUS_HIDE hides only the layout itself; the inner views keep their last visibility, and
     * the next status sets them again.
     */
    private void switchView() {
        switch (mEmptyStatus) {
            case STATUS_LOADING:
                setVisibility(VISIBLE);
                mLoadingView.setVisibility(VISIBLE);
                mEmptyView.setVisibility(GONE);
                break;
            case STATUS_NO_NET:
            case STATUS_NO_DATA:
                setVisibility(VISIBLE);
                mLoadingView.setVisibility(GONE);
                mEmptyView.setVisibility(VISIBLE);
                mIconView.setVisibility(mShowIcon ? VISIBLE : GONE);
                // The no-net text is fixed; setEmptyMessage changes only the no-data text.
                mMessageView.setText(mEmptyStatus == STATUS_NO_NET
                        ? getContext().getString(R.string.empty_no_net) : mEmptyMessage);
                break;
            case STATUS_HIDE:
                setVisibility(GONE);
                break;
        }
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
