/*
 * Returns a new NewCategoryFragment_ViewBinding for the given target, finder and source on each
 * bind call.
 */
package com.ellano.zhicheng.html.core.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewCategoryFragment_ViewBinder implements ViewBinder<NewCategoryFragment> {
  @Override
  public Unbinder bind(Finder finder, NewCategoryFragment target, Object source) {
    return new NewCategoryFragment_ViewBinding<>(target, finder, source);
  }
}
