// Stand-in for a Flyco exit animation (com.flyco.a.i.b, not served): fades out while shrinking a
// little.
package com.flyco.a.i;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class b extends com.flyco.a.a {
    @Override
    protected Animator[] create(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f)};
    }
}
