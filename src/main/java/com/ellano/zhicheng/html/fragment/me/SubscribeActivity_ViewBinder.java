/*
 * Butter Knife entry point that binds a SubscribeActivity by creating a
 * SubscribeActivity_ViewBinding for the target, finder and source, returned as its Unbinder.
 */
package com.ellano.zhicheng.html.fragment.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubscribeActivity_ViewBinder implements ViewBinder<SubscribeActivity> {
  @Override
  public Unbinder bind(Finder finder, SubscribeActivity target, Object source) {
    return new SubscribeActivity_ViewBinding<>(target, finder, source);
  }
}
