package com.ellano.zhicheng.html;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder; bind delegates to bindActivity, which creates a MainActivityNew_ViewBinding for
 * the target.
 */
public final class MainActivityNew_ViewBinder implements ViewBinder<MainActivityNew> {
  @Override public Unbinder bind(Finder finder, MainActivityNew target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, MainActivityNew target, Object context) {
    return new MainActivityNew_ViewBinding<>(target, finder, context);
  }
}
