package com.ellano.zhicheng.html;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder; bind delegates to bindActivity, which creates a MainActivity2_ViewBinding for
 * the target.
 */
public final class MainActivity2_ViewBinder implements ViewBinder<MainActivity2> {
  @Override public Unbinder bind(Finder finder, MainActivity2 target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, MainActivity2 target, Object context) {
    return new MainActivity2_ViewBinding<>(target, finder, context);
  }
}
