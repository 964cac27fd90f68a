/*
 * Returns a new CategoryFragment_ViewBinding for the given target, finder and source on each bind
 * call.
 */
package com.ellano.zhicheng.html.core.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoryFragment_ViewBinder implements ViewBinder<CategoryFragment> {
  @Override
  public Unbinder bind(Finder finder, CategoryFragment target, Object source) {
    return new CategoryFragment_ViewBinding<>(target, finder, source);
  }
}
