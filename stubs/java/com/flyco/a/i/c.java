// Stand-in for a Flyco exit animation (com.flyco.a.i.c, not served): slides out downwards while
// fading out.
package com.flyco.a.i;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class c extends com.flyco.a.a {
    @Override
    protected Animator[] create(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "translationY", 0f, distance(view)),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)};
    }
}
