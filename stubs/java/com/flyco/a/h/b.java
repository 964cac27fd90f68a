// Stand-in for a Flyco enter animation (com.flyco.a.h.b, not served): slides in from below while
// fading in.
package com.flyco.a.h;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class b extends com.flyco.a.a {
    @Override
    protected Animator[] create(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "translationY", distance(view), 0f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)};
    }
}
