// Stand-in for a Flyco exit animation (com.flyco.a.i.d, not served): slides out upwards while
// fading out.
package com.flyco.a.i;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class d extends com.flyco.a.a {
    @Override
    protected Animator[] create(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "translationY", 0f, -distance(view)),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)};
    }
}
