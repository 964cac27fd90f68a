// Stand-in for the Flyco dialog library's base dialog (com.flyco.dialog.d.a.a, not served): a
// Dialog that shows the view from onCreateView() without a title, calls setUiBeforShow() each time
// it is shown, plays the show and dismiss animations it was given on that view, and can close
// itself after a delay.
package com.flyco.dialog.d.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class a<T extends a<T>> extends Dialog {
    protected Context mContext;

    private com.flyco.a.a mShowAnim;
    private com.flyco.a.a mDismissAnim;
    private boolean mAutoDismiss;
    private long mAutoDismissDelay = 1500;
    private View mContentView;
    private boolean mDismissing;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mAutoDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public a(Context context) {
        this(context, false);
    }

    /** showAnim true gives the dialog a bounce-in unless showAnim(...) sets another. */
    public a(Context context, boolean showAnim) {
        super(context);
        mContext = context;
        if (showAnim) {
            mShowAnim = new com.flyco.a.b.d();
        }
    }

    /** The dialog's content; called once, when it is first shown. */
    public abstract View onCreateView();

    /** Sets up the content's views; called each time before the dialog shows. */
    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T showAnim(com.flyco.a.a anim) {
        mShowAnim = anim;
        return self();
    }

    public T dismissAnim(com.flyco.a.a anim) {
        mDismissAnim = anim;
        return self();
    }

    public T autoDismiss(boolean autoDismiss) {
        mAutoDismiss = autoDismiss;
        return self();
    }

    public T autoDismissDelay(long delay) {
        mAutoDismissDelay = delay;
        return self();
    }

    /** Size, place and background of the window; a white centred box 85% of the screen wide. */
    protected void setUpWindow(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85f);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContentView = onCreateView();
        setContentView(mContentView);
        setUpWindow(getWindow());
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        // An earlier dismiss animation may have left the view faded or moved.
        mContentView.setAlpha(1f);
        mContentView.setTranslationY(0f);
        mContentView.setScaleX(1f);
        mContentView.setScaleY(1f);
        if (mShowAnim != null) {
            final com.flyco.a.a anim = mShowAnim;
            mContentView.post(new Runnable() {
                @Override
                public void run() {
                    anim.playOn(mContentView, null);
                }
            });
        }
        if (mAutoDismiss) {
            mHandler.postDelayed(mAutoDismissRunnable, mAutoDismissDelay);
        }
    }

    /** Plays the dismiss animation, if any, then closes. */
    @Override
    public void dismiss() {
        mHandler.removeCallbacks(mAutoDismissRunnable);
        if (mDismissing) {
            return;
        }
        if (mDismissAnim != null && isShowing() && mContentView != null) {
            mDismissing = true;
            mDismissAnim.playOn(mContentView, new Runnable() {
                @Override
                public void run() {
                    closeNow();
                }
            });
        } else {
            closeNow();
        }
    }

    private void closeNow() {
        mDismissing = false;
        super.dismiss();
    }
}
