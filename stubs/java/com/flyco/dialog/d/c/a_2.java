// Stand-in for the Flyco dialog library's anchored popup (com.flyco.dialog.d.c.a_2, not served):
// shows the given view next to an anchor view, below it (Gravity.BOTTOM, the default) or above it
// (Gravity.TOP), centred on the anchor, without dimming or blocking the screen.
package com.flyco.dialog.d.c;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class a_2 extends com.flyco.dialog.d.a.a<a_2> {
    private final View mView;
    private View mAnchor;
    private int mGravity = Gravity.BOTTOM;

    public a_2(Context context, View view) {
        super(context);
        mView = view;
    }

    /** The view the popup points at. */
    public a_2 b(View anchor) {
        mAnchor = anchor;
        return this;
    }

    /** Gravity.BOTTOM puts the popup below the anchor, Gravity.TOP above it. */
    public a_2 a(int gravity) {
        mGravity = gravity;
        return this;
    }

    @Override
    public View onCreateView() {
        return mView;
    }

    @Override
    public void setUiBeforShow() {
    }

    @Override
    protected void setUpWindow(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onStart() {
        placeNextToAnchor(getWindow());
        super.onStart();
    }

    private void placeNextToAnchor(Window window) {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        mView.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
        int width = mView.getMeasuredWidth();
        int height = mView.getMeasuredHeight();
        int x = (metrics.widthPixels - width) / 2;
        int y = (metrics.heightPixels - height) / 2;
        if (mAnchor != null) {
            int[] location = new int[2];
            mAnchor.getLocationOnScreen(location);
            x = location[0] + (mAnchor.getWidth() - width) / 2;
            y = mGravity == Gravity.TOP ? location[1] - height : location[1] + mAnchor.getHeight();
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = Math.max(0, Math.min(x, metrics.widthPixels - width));
        params.y = Math.max(0, y);
        window.setAttributes(params);
    }
}
