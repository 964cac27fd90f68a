// Stand-in for a Flyco enter animation (com.flyco.a.b.d, not served): bounces in, growing from half
// size past full size and back, while fading in.
package com.flyco.a.b;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class d extends com.flyco.a.a {
    @Override
    protected Animator[] create(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 1f),
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.05f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.05f, 1f)};
    }
}
