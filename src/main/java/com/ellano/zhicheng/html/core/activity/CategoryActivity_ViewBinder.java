/*
 * Connects CategoryActivity to ButterKnife: bind() passes the target, finder and source to a new
 * CategoryActivity_ViewBinding and returns it as the Unbinder.
 */
package com.ellano.zhicheng.html.core.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 文 件 名: CategoryActivity_ViewBinder
 * 描    述: Butter_Knife 绑定
 */

public final class CategoryActivity_ViewBinder implements ViewBinder<CategoryActivity> {
  @Override
  public Unbinder bind(Finder finder, CategoryActivity target, Object source) {
    return new CategoryActivity_ViewBinding<>(target, finder, source);
  }
}
