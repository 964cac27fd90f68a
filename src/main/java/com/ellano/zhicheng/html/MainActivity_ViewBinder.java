package com.ellano.zhicheng.html;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder; bind delegates to bindActivity, which creates a MainActivity_ViewBinding for the
 * target.
 */
public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, MainActivity target, Object context) {
    return new MainActivity_ViewBinding<>(target, finder, context);
  }
}
