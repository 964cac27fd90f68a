// Stand-in for the Flyco dialog library's bottom dialog (com.flyco.dialog.d.a.b, not served): the
// base dialog docked full-width at the bottom of the screen, sliding in from below. A view of the
// screen behind may be given: it shrinks a little while the dialog is open.
package com.flyco.dialog.d.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class b<T extends b<T>> extends a<T> {
    private final View mAnimateView;

    public b(Context context) {
        this(context, null);
    }

    public b(Context context, View animateView) {
        super(context);
        mAnimateView = animateView;
        showAnim(new com.flyco.a.h.b());
    }

    @Override
    protected void setUpWindow(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mAnimateView != null) {
            mAnimateView.animate().scaleX(0.9f).scaleY(0.9f).setDuration(300).start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAnimateView != null) {
            mAnimateView.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }
}
