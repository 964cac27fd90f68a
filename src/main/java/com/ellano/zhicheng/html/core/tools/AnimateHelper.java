/*
 * Small static wrappers around Animator: one starts a vertical move, and the rest check, stop or
 * release an animator and accept null.
 */
package com.ellano.zhicheng.html.core.tools;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 动画辅助类
 */
public class AnimateHelper {

    /**
     * 把 view 从 from 竖直平移到 to，返回已启动的动画
     */
    public static Animator doMoveVertical(View view, int from, int to, int duration) {
        // from and to are offsets from the view's laid-out position; for example, 0 to -120 slides
        // the view up by 120 pixels of translationY.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        animator.setDuration(duration);
        animator.start();
        return animator;
    }

    public static boolean isRunning(Animator animator) {
        return animator != null && animator.isRunning();
    }

    /**
     * 停在当前位置
     */
    public static void stopAnimator(Animator animator) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * 页面销毁时释放动画
     */
    public static void deleteAnimator(Animator animator) {
        if (animator != null) {
            // Listeners are removed first, so cancel does not fire their end callbacks.
            animator.removeAllListeners();
            animator.cancel();
        }
    }
}
