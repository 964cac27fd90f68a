/*
 * Binds CollectionActivity's annotated views and click handler by creating a
 * CollectionActivity_ViewBinding; the returned Unbinder releases them.
 */
package com.ellano.zhicheng.html.fragment.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectionActivity_ViewBinder implements ViewBinder<CollectionActivity> {
  @Override
  public Unbinder bind(Finder finder, CollectionActivity target, Object source) {
    return new CollectionActivity_ViewBinding<>(target, finder, source);
  }
}
