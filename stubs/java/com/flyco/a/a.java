// Stand-in for the Flyco animation library's base animation (com.flyco.a, not served): a set of
// property animations played on a dialog's content view.
package com.flyco.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class a {
    private static final long DURATION = 300;

    /** The animations that make up this effect on view. */
    protected abstract Animator[] create(View view);

    /** How far a slide moves: the view's height once laid out, else a quarter of the screen. */
    protected static float distance(View view) {
        int height = view.getHeight();
        return height > 0 ? height : view.getResources().getDisplayMetrics().heightPixels / 4f;
    }

    /** Plays on view; onEnd (may be null) runs when the effect ends or is cancelled. */
    public void playOn(View view, final Runnable onEnd) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(create(view));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            private boolean mDone;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mDone && onEnd != null) {
                    mDone = true;
                    onEnd.run();
                }
            }
        });
        set.start();
    }
}
