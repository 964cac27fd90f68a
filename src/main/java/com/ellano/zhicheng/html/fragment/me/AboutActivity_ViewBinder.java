/*
 * Binds AboutActivity's annotated views and click handler by creating an
 * AboutActivity_ViewBinding; the returned Unbinder releases them.
 */
package com.ellano.zhicheng.html.fragment.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutActivity_ViewBinder implements ViewBinder<AboutActivity> {
  @Override
  public Unbinder bind(Finder finder, AboutActivity target, Object source) {
    return new AboutActivity_ViewBinding<>(target, finder, source);
  }
}
